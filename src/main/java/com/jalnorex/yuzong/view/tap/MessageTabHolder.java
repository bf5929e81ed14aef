/*
 * Adds an unread-count badge to an icon tab, using the message icon unless another icon is given.
 */
package com.jalnorex.yuzong.view.tap;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalnorex.yuzong.R;

/**
 * 图标加文字的标签，图标右上角显示未读数
 */
public class MessageTabHolder extends DefaultTabHolder {
    private final TextView badgeView;

    public MessageTabHolder(TabPagerLayout tabLayout, Context context) {
        this(tabLayout, context, R.drawable.ui_tab_message);
    }

    public MessageTabHolder(TabPagerLayout tabLayout, Context context, int iconRes) {
        super(tabLayout, context, iconRes);
        badgeView = itemView.findViewById(R.id.ui_tab_badge);
    }

    /**
     * 未读数大于 0 时显示角标
     */
    public void setUnreadCount(int count) {
        badgeView.setText(String.valueOf(count));
        // The text is set for any count, but only a positive count shows the badge; GONE frees its
        // space.
        badgeView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
