/*
 * Holds the logged-in user's fields; flags such as sex, role and VIP are int codes rather than
 * booleans.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 描述：登录用户信息（登录接口返回，本地保存）
 */
public class ChatUserInfo extends BaseBean {
    public int t_id;//用户id
    public int t_sex;//0 女 1 男 2 未选择
    public int t_role;//1 主播
    /**
     * Only 1 counts as VIP; compare against 1, not against non-zero.
     */
    public int t_is_vip;//0 否 1 是
    public int t_user_level;//等级
    public String phone;//手机号
    public String nickName;//昵称
    public String headUrl;//头像

    public int getT_id() {
        return t_id;
    }

    public int getT_sex() {
        return t_sex;
    }

    public int getT_is_vip() {
        return t_is_vip;
    }

    public int getT_user_level() {
        return t_user_level;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }
}
