/*
 * Carries the real-name record of a user, a name and a card number, through read-only getters.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 描述：实名认证
 */
public class RealNameBean extends BaseBean {
    public String userName;
    public String cardNumber;

    public String getUserName() {
        return userName;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
