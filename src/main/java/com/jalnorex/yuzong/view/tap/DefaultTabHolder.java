/*
 * Inflates one tab view from a shared layout and keeps its title view. TabPagerLayout binds the
 * title and toggles selection through this holder, and subclasses add an icon, a badge or a
 * selected style.
 */
package com.jalnorex.yuzong.view.tap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorex.yuzong.R;

/**
 * 文字标签；带图标的标签传入图标资源
 */
public class DefaultTabHolder {
    final View itemView;
    final TextView titleView;

    public DefaultTabHolder(TabPagerLayout tabLayout) {
        this(tabLayout, tabLayout.getContext(), 0);
    }

    DefaultTabHolder(TabPagerLayout tabLayout, Context context, int iconRes) {
        // Inflating with attachToRoot false leaves adding the view to TabPagerLayout.
        itemView = LayoutInflater.from(context).inflate(R.layout.ui_tab_item, tabLayout, false);
        titleView = itemView.findViewById(R.id.ui_tab_title);
        // Zero means text only, and the icon view then keeps its layout visibility.
        if (iconRes != 0) {
            ImageView iconView = itemView.findViewById(R.id.ui_tab_icon);
            iconView.setImageResource(iconRes);
            iconView.setVisibility(View.VISIBLE);
        }
    }

    public void bindTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 选中状态传给标签内所有视图（图标与文字颜色用 selector）
     */
    void setSelected(boolean selected) {
        // View.setSelected passes the state down to child views, so the drawable and colour
        // selectors react.
        itemView.setSelected(selected);
    }
}
