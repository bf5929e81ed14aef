/*
 * Asks the user to confirm blacklisting someone and forwards both buttons to the caller's listener
 * with a null second argument.
 */
package com.jalnorex.yuzong.dialog;

import android.content.Context;

import com.jalnorex.yuzong.callback.DialogActionListener;

/**
 * 拉黑确认
 */
public class DialogBlacklist extends TipsDialog {
    private final DialogActionListener<?> listener;

    public DialogBlacklist(Context context, DialogActionListener<?> listener) {
        super(context, "拉黑后将不再收到对方的消息，确定拉黑TA吗？");
        this.listener = listener;
        setTitleText("拉黑");
    }

    @Override
    void onCancelClick() {
        // Only forwards to the listener; this override does not dismiss the dialog itself.
        listener.onCancel(this, null);
    }

    @Override
    void onConfirmClick() {
        // The listener runs before dismiss, so it can still use the dialog it is given.
        listener.onConfirm(this, null);
        dismiss();
    }
}
