/*
 * Recharge screen that only supplies its layout and does no setup when its content is added.
 */
package com.jalnorex.yuzong.activity;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;

/*
 *充值
 */
public class RechargeActivity extends BaseActivity{
    @Override
    protected int layoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onContentAdded() {

    }
}
