/*
 * Holds two spread counts and a total profit, all ints defaulting to 0.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 描述：我的邀请
 */

public class InviteBean extends BaseBean {
    public int oneSpreadCount;
    public int twoSpreadCount;
    public int profitTotal;//累计金币
}
