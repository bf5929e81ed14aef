/*
 * Property check data holding only province and city strings.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 描述：房产认证
 */
public class HomeRealBean extends BaseBean {
    public String province;
    public String city;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
