/*
 * Confirmation notice that also shows an icon given as a resource id, and passes the confirm tap
 * to the caller.
 */
package com.jalnorex.yuzong.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * 带图标的确认提示（如确认开通会员）
 */
public class DialogOpenTips extends TipsDialog {

    public interface OpenTipsListener {
        void onConfirm(Dialog dialog);
    }

    private final OpenTipsListener listener;

    public DialogOpenTips(Activity activity, String message, int iconRes, OpenTipsListener listener) {
        super(activity, message);
        this.listener = listener;
        iconView.setImageResource(iconRes);
        // The icon view is made visible only here, so plain tips dialogs keep it hidden.
        iconView.setVisibility(View.VISIBLE);
    }

    @Override
    void onConfirmClick() {
        // Passes the dialog to the caller without dismissing it.
        listener.onConfirm(this);
    }
}
