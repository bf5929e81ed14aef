/*
 * Adds no behaviour to TextView; both constructors only pass through, so the badge's whole look
 * comes from layout attributes.
 */
package com.jalnorex.yuzong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 未读数角标（样式写在布局里）
 */
public class MessageTextView extends TextView {

    public MessageTextView(Context context) {
        super(context);
    }

    public MessageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
