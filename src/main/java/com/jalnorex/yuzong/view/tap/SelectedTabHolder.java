/*
 * A text-only tab that, on top of the shared selected state, switches the title between bold 17sp
 * when selected and regular 14sp otherwise.
 */
package com.jalnorex.yuzong.view.tap;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

/**
 * 文字标签，选中时字体加粗放大
 */
public class SelectedTabHolder extends DefaultTabHolder {

    public SelectedTabHolder(TabPagerLayout tabLayout, Context context) {
        super(tabLayout, context, 0);
    }

    @Override
    void setSelected(boolean selected) {
        super.setSelected(selected);
        titleView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 17 : 14);
    }
}
