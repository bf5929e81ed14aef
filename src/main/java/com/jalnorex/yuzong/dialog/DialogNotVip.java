/*
 * Shows a notice that the user lacks permission, such as not being a member, with configurable
 * text, title and button, and hands the button to the caller.
 */
package com.jalnorex.yuzong.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 权限不足提示（如非会员），确定按钮交给调用方处理
 */
public class DialogNotVip extends TipsDialog {

    public interface NotVipListener {
        void onConfirm(Dialog dialog);
    }

    private final NotVipListener listener;

    public DialogNotVip(Context context, String message, NotVipListener listener) {
        // Short form that fills in the default button text and title.
        this(context, message, "开通会员", "温馨提示", listener);
    }

    public DialogNotVip(Context context, String message, String buttonText, String title, NotVipListener listener) {
        super(context, message);
        this.listener = listener;
        setTitleText(title);
        confirmView.setText(buttonText);
    }

    @Override
    void onConfirmClick() {
        // Does not dismiss; the dialog is passed so the caller decides whether to close it.
        listener.onConfirm(this);
    }
}
