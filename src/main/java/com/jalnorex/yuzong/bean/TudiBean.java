package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 徒弟bean
 */

public class TudiBean extends BaseBean {

    public int t_id;//用户id
    public String t_handImg;//头像地址
    public String t_nickName;//昵称
    public int t_role;//身份
    public String t_create_time;//加入时间
    /**
     * The money amounts are Strings and must be parsed before summing, since as text "1.5" + "2"
     * gives "1.52".
     */
    public String spreadMoney;//获得收益
    public String balance;//我当前佣金
    public String totalStorageGold;//徒弟充值总收益
}
