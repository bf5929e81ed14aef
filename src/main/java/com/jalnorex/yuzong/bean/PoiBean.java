/*
 * Holds one point of interest with a title, detail, city and selected flag. Its strings start as
 * empty text rather than null.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 兴趣点bean
 */

public class PoiBean extends BaseBean {

    public String title = "";
    public String detail = "";
    public boolean isSelected = false;
    public String addCity = "";
}
