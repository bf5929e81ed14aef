/*
 * A horizontal tab strip driven by a ViewPager whose adapter is a TabPagerAdapter. Setup rebuilds
 * the strip from the adapter's tabs, makes each tab click jump to its page, and follows page
 * changes to move the selected state. setViewPager and bindViewPager only call setupWithViewPager.
 */
package com.jalnorex.yuzong.view.tap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * 标签栏：按 ViewPager 的 TabPagerAdapter 排出各标签，点击切页，跟随切页显示选中
 */
public class TabPagerLayout extends LinearLayout {

    private ViewPager boundPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public TabPagerLayout(Context context) {
        this(context, null);
    }

    public TabPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        // This is an unchecked cast: the pager's adapter must already be a TabPagerAdapter
        // installed by setTabs.
        final TabInfo[] tabs = ((TabPagerAdapter) viewPager.getAdapter()).getTabs();
        removeAllViews();
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            DefaultTabHolder holder = tabs[i].tabHolder;
            holder.bindTitle(tabs[i].title);
            // Passing false jumps to the page without the smooth-scroll animation.
            holder.itemView.setOnClickListener(v -> viewPager.setCurrentItem(index, false));
            addView(holder.itemView);
        }
        // Removing the previous listener lets setup run again without old tabs reacting to page
        // changes.
        if (boundPager != null) {
            boundPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(tabs, position);
            }
        };
        boundPager = viewPager;
        viewPager.addOnPageChangeListener(pageChangeListener);
        // No page-change event comes for the page already showing, so its tab is marked here.
        select(tabs, viewPager.getCurrentItem());
    }

    public void setViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager);
    }

    public void bindViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager);
    }

    private void select(TabInfo[] tabs, int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].tabHolder.setSelected(i == position);
        }
    }
}
