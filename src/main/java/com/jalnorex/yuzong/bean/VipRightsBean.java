/*
 * Pairs a membership right's name with an int imageUrl value, both readable and settable; imageUrl
 * is an int, so it cannot hold text.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 描述：会员权益
 */
public class VipRightsBean extends BaseBean {
    public int imageUrl;
    public String name;

    public int getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(int imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
