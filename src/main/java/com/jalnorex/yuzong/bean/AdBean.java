/*
 * Holds one ad record as public fields: an int type plus name, URL, target and content strings.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 描述：广告业务逻辑
 */

public class AdBean extends BaseBean {
    public int t_ad_table_type;
    public String t_ad_table_name;//名称
    public String t_ad_table_url;//URL地址
    public String t_ad_table_target;//跳转URl
    public String t_ad_table_content;// 内容
}
