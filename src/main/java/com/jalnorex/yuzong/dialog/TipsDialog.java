/*
 * Shared base for tip dialogs. It inflates one layout holding an icon, a title, a scrollable
 * message and cancel/confirm buttons, and wires the buttons to onCancelClick and onConfirmClick.
 * Subclasses set the title, icon or button text through the package-visible views and must
 * implement onConfirmClick; cancel just dismisses unless overridden.
 */
package com.jalnorex.yuzong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorex.yuzong.R;

/**
 * 提示类对话框的共用外壳：图标、标题、内容，取消/确定两个按钮
 */
abstract class TipsDialog extends Dialog {
    final ImageView iconView;
    final TextView titleView;
    final TextView cancelView;
    final TextView confirmView;

    TipsDialog(Context context, int themeResId, String message) {
        super(context, themeResId);
        // The layout must be set before the findViewById calls below, because they search this
        // content view.
        setContentView(R.layout.ui_dialog_tips);
        iconView = findViewById(R.id.ui_tips_icon);
        titleView = findViewById(R.id.ui_tips_title);
        cancelView = findViewById(R.id.ui_tips_cancel);
        confirmView = findViewById(R.id.ui_tips_confirm);
        TextView messageView = findViewById(R.id.ui_tips_message);
        messageView.setText(message);
        // Lets a long message scroll inside its own text view.
        messageView.setMovementMethod(new ScrollingMovementMethod());
        cancelView.setOnClickListener(v -> onCancelClick());
        confirmView.setOnClickListener(v -> onConfirmClick());
    }

    TipsDialog(Context context, String message) {
        this(context, R.style.MyDialog, message);
    }

    void setTitleText(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    void onCancelClick() {
        dismiss();
    }

    abstract void onConfirmClick();
}
