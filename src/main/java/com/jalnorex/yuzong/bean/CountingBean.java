/*
 * Holds a count and an rmb amount, both ints, plus a selection flag.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 描述：计时
 */

public class CountingBean extends BaseBean {

    private int countingNumber;
    private int rmb;
    /**
     * Public yet also wrapped by isSelected() and setSelected(), so callers may change it either
     * way; it starts false.
     */
    public boolean isSelected = false;//是否被选中

    public int getCountingNumber() {
        return countingNumber;
    }

    public void setCountingNumber(int countingNumber) {
        this.countingNumber = countingNumber;
    }

    public int getRmb() {
        return rmb;
    }

    public void setRmb(int rmb) {
        this.rmb = rmb;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
