package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

public class CoverUrlBean extends BaseBean {
    //t_id: 数据表ID
    //t_img_url: 图片URL
    //t_first: 是否是第一张  1是  0否
    public int t_id ;
    public String t_img_url;
    /**
     * t_first defaults to 1, so a new instance counts as the first image until it is set to 0.
     */
    public int t_first=1;
}
