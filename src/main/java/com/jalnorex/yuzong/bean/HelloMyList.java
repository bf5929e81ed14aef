/*
 * A record of someone who greeted the user: the anchor's name, head image and time, each read
 * through a getter.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 描述：向我打招呼的人
 */
public class HelloMyList extends BaseBean {
    public String anchorName;
    public String anchorHeadImage;
    public String createTime;

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorHeadImage() {
        return anchorHeadImage;
    }

    public String getCreateTime() {
        return createTime;
    }
}
