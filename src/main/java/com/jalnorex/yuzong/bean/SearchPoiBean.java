/*
 * Holds one location search result with its query text, name, address and city, all starting null.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 搜索兴趣点bean
 */

public class SearchPoiBean extends BaseBean {

    public String searchText;
    public String name;
    public String address;
    public String addCity;
}
