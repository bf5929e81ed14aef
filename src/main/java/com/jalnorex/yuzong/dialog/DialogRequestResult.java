/*
 * Shows a request result with a single button and forwards both confirm and closing to the
 * caller's listener.
 */
package com.jalnorex.yuzong.dialog;

import android.content.Context;
import android.view.View;

import com.jalnorex.yuzong.callback.DialogActionListener;

/**
 * 请求结果提示：一个“确定”按钮。点确定回调 onConfirm 后关闭；无论怎样关闭都回调 onCancel
 */
public class DialogRequestResult extends TipsDialog {
    private final DialogActionListener<?> listener;

    public DialogRequestResult(Context context, String message, DialogActionListener<?> listener) {
        super(context, message);
        this.listener = listener;
        // Only the confirm button remains, so dismissal is the only other way out.
        cancelView.setVisibility(View.GONE);
        // Fires on every dismissal, including the one after confirm, so a confirm tap reports
        // onConfirm and then onCancel, in that order.
        setOnDismissListener(dialog -> listener.onCancel(this, null));
    }

    @Override
    void onConfirmClick() {
        listener.onConfirm(this, null);
        dismiss();
    }
}
