// Stand-in for Android-PickerView (com.bigkoo.pickerview): a bottom dialog with wheel columns
// (platform NumberPicker) under a 取消/确定 bar; 确定 hands the chosen values to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {
    protected final Context context;

    protected BasePickerView(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new dialog with fresh wheels set from the stored values, so choices made
     * before a cancel are not kept; the library builds its views once and shows the same ones
     * again.
     */
    public void show() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barButton("取消");
        TextView confirm = barButton("确定");
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        LinearLayout columns = new LinearLayout(context);
        columns.setGravity(Gravity.CENTER);
        addColumns(columns);
        root.addView(bar);
        root.addView(columns);
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            onConfirm();
            dialog.dismiss();
        });
        dialog.setContentView(root);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    protected abstract void addColumns(LinearLayout columns);

    protected abstract void onConfirm();

    protected NumberPicker addWheel(LinearLayout columns, String label) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        columns.addView(wheel);
        if (label != null && !label.isEmpty()) {
            TextView labelView = new TextView(context);
            labelView.setText(label);
            columns.addView(labelView);
        }
        return wheel;
    }

    private TextView barButton(String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor("#A860F5"));
        int padding = (int) (context.getResources().getDisplayMetrics().density * 14);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }
}
