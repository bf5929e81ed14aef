/*
 * Pairs a video category name with a numeric icon value; the icon has only a setter here, so
 * reading it goes through the public field.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 描述：视频分类
 */
public class PushVideoTypeBean extends BaseBean {
    public long icon;
    public String name;

    public void setIcon(long icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
