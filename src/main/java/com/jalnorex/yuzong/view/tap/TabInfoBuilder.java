/*
 * Collects the four TabInfo values. Each setter returns the builder, so calls chain from
 * newBuilder to build.
 */
package com.jalnorex.yuzong.view.tap;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * TabInfo 构造器
 */
public class TabInfoBuilder {
    private Class<? extends Fragment> fragmentClass;
    private Bundle arguments;
    private String title;
    private DefaultTabHolder tabHolder;

    public static TabInfoBuilder newBuilder() {
        return new TabInfoBuilder();
    }

    public TabInfoBuilder setFragmentClass(Class<? extends Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
        return this;
    }

    public TabInfoBuilder setArguments(Bundle arguments) {
        this.arguments = arguments;
        return this;
    }

    public TabInfoBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public TabInfoBuilder setTabHolder(DefaultTabHolder tabHolder) {
        this.tabHolder = tabHolder;
        return this;
    }

    public TabInfo build() {
        // No field is checked here. A null fragment class fails only when the adapter creates the
        // page, and a null holder fails when TabPagerLayout binds it.
        return new TabInfo(fragmentClass, arguments, title, tabHolder);
    }
}
