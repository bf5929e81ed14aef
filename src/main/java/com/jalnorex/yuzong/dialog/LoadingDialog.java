/*
 * Builds a loading dialog in code. It uses a centered vertical layout holding a spinner and a
 * "加载中..." label, on the dialog background, styled with MyDialog.
 */
package com.jalnorex.yuzong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnorex.yuzong.R;

/**
 * 加载中对话框
 */
public class LoadingDialog {

    public static Dialog create(Context context) {
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundResource(R.drawable.ui_bg_dialog);
        // Converts 20dp to pixels; for example, density 3 gives 60 px.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 20);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        layout.addView(text);
        dialog.setContentView(layout);
        // Touches outside do not close the dialog, but the back key still can, because the dialog
        // stays cancelable by default.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
