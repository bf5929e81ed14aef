/*
 * One recharge option: BigDecimal money, gold amount, description, id, and an isSelected flag that
 * starts false.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

import java.math.BigDecimal;

/**
 * 描述：充值列表数据
 */

public class ChargeListBean extends BaseBean {
    public BigDecimal t_money;
    public int t_gold;
    public String t_describe;
    public int t_id;
    public boolean isSelected = false;//是否被选中
}
