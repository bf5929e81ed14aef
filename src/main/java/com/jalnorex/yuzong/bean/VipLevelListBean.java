/*
 * Holds one entry of membership level description text.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 描述：会员等级说明
 */
public class VipLevelListBean extends BaseBean {
    public String content;

    public String getContent() {
        return content;
    }
}
