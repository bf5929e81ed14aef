/*
 * A payment option from configuration plus isSelected, a local flag that PayOptionAdapter toggles
 * to keep a single choice.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 描述：支付方式
 */
public class PayOptionBean extends BaseBean {
    public int t_id;//支付配置id
    public int payType;//-1 支付宝 -2 微信
    public int isdefault;//1 默认
    public String t_name;//支付方式名称
    public boolean isSelected;

    public int getPayType() {
        return payType;
    }
}
