/*
 * An image entry with a URL and a string type code; imageType has a setter but no getter.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 描述：图片
 */
public class ImageBean extends BaseBean {
    public String imageUrl;
    public String imageType;//0 图片

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }
}
