/*
 * Gift data; isSelected is local UI state that GiftAdapter reads and writes to keep a single
 * choice.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 描述：礼物
 */
public class GiftBean extends BaseBean {
    public int t_gift_id;
    public String t_gift_name;
    public String t_gift_still_url;//静态图
    public String t_gift_gif_url;//动图
    public int t_gift_gold;//价格
    public boolean isSelected;//是否选中
}
