/*
 * Holds a single image string, imageOne, read through its getter.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 描述：学历认证
 */
public class EducationRealBean extends BaseBean {
    public String imageOne;

    public String getImageOne() {
        return imageOne;
    }
}
