/*
 * Holds, in final fields, one page's fragment class, arguments, title and tab holder.
 * TabPagerAdapter reads these to create the page, and TabPagerLayout reads them to place and label
 * its tab.
 */
package com.jalnorex.yuzong.view.tap;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * 一个标签页：页面 Fragment 的类与参数、标题、标签视图
 */
public class TabInfo {
    final Class<? extends Fragment> fragmentClass;
    final Bundle arguments;
    final String title;
    final DefaultTabHolder tabHolder;

    TabInfo(Class<? extends Fragment> fragmentClass, Bundle arguments, String title, DefaultTabHolder tabHolder) {
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
        this.title = title;
        this.tabHolder = tabHolder;
    }
}
