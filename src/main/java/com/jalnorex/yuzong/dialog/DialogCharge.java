/*
 * Tells the user their balance is too low, and its confirm button opens the wallet screen.
 */
package com.jalnorex.yuzong.dialog;

import android.app.Activity;
import android.content.Intent;

import com.jalnorex.yuzong.activity.MyWalletActivity;

/**
 * 余额不足，去充值
 */
public class DialogCharge extends TipsDialog {
    private final Activity activity;

    public DialogCharge(Activity activity, int themeResId) {
        super(activity, themeResId, "余额不足，请先充值");
        this.activity = activity;
        confirmView.setText("去充值");
    }

    @Override
    void onConfirmClick() {
        // The wallet is started from the stored activity, then the dialog closes; the cancel
        // button keeps the base behaviour.
        activity.startActivity(new Intent(activity, MyWalletActivity.class));
        dismiss();
    }
}
