/*
 * Rules dialog built on TipsDialog: it shows the given text under a fixed title, hides cancel, and
 * its only button just dismisses.
 */
package com.jalnorex.yuzong.dialog;

import android.content.Context;
import android.view.View;

/**
 * 活动规则说明
 */
public class DialogRule extends TipsDialog {

    public DialogRule(Context context, String content) {
        super(context, content);
        setTitleText("活动规则");
        cancelView.setVisibility(View.GONE);
        confirmView.setText("我知道了");
    }

    @Override
    void onConfirmClick() {
        dismiss();
    }
}
