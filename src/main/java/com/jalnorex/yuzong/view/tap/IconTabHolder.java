/*
 * A tab holder that only passes the given icon resource to the shared constructor.
 */
package com.jalnorex.yuzong.view.tap;

import android.content.Context;

/**
 * 图标加文字的标签
 */
public class IconTabHolder extends DefaultTabHolder {

    public IconTabHolder(TabPagerLayout tabLayout, int iconRes, Context context) {
        super(tabLayout, context, iconRes);
    }
}
