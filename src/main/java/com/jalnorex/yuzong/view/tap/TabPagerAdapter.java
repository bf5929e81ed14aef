/*
 * Turns a TabInfo array into a ViewPager's pages. setTabs stores the array, keeps every page alive
 * and installs this adapter. getItem creates each fragment through its class's no-argument
 * constructor and hands it the tab's arguments.
 */
package com.jalnorex.yuzong.view.tap;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 按 TabInfo 创建各页 Fragment，并设为 ViewPager 的适配器
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final ViewPager viewPager;
    private TabInfo[] tabs = new TabInfo[0];

    public TabPagerAdapter(FragmentManager fm, ViewPager viewPager) {
        super(fm);
        this.viewPager = viewPager;
    }

    public void setTabs(TabInfo[] tabs) {
        this.tabs = tabs;
        // 所有页常驻：页面在 initView 里注册 EventBus，视图重建会重复注册
        viewPager.setOffscreenPageLimit(Math.max(1, tabs.length - 1));
        // setTabs must run before TabPagerLayout.setupWithViewPager, which reads getTabs from the
        // installed adapter.
        viewPager.setAdapter(this);
    }

    TabInfo[] getTabs() {
        return tabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        try {
            Fragment fragment = tabs[position].fragmentClass.getDeclaredConstructor().newInstance();
            fragment.setArguments(tabs[position].arguments);
            return fragment;
        } catch (ReflectiveOperationException e) {
            // A reflection failure, such as no accessible no-argument constructor, becomes an
            // unchecked error naming the class.
            throw new IllegalStateException("无法创建页面 " + tabs[position].fragmentClass, e);
        }
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position].title;
    }
}
