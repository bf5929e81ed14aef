/*
 * Bottom-anchored, full-width dialog that inflates the share layout and closes when the user
 * touches outside it; it attaches no click handling of its own.
 */
package com.jalnorex.yuzong.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.jalnorex.yuzong.R;

public class ShareDialog extends Dialog{
    Activity activity;
    public ShareDialog(@NonNull Activity context) {
        super(context, R.style.listDialogWindowAnim);
        activity=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_share,null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        // The window is made full-width and content-high and pinned to the bottom edge, forming a
        // bottom sheet.
        Window w = getWindow();
        WindowManager.LayoutParams attributes = w.getAttributes();
        attributes.height=WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width= WindowManager.LayoutParams.MATCH_PARENT;
        w.setGravity(Gravity.BOTTOM);
        w.setAttributes(attributes);
    }
}
