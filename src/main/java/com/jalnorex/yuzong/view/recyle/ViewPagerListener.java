package com.jalnorex.yuzong.view.recyle;

import android.view.View;

/**
 * 整页滑动的回调
 */
public interface ViewPagerListener {
    /**
     * 第一个页面已显示
     */
    void onFirstChildAttached();

    /**
     * 滑动停在新的一页
     *
     * @param isLast 是否最后一页
     */
    void onPageSelected(int position, boolean isLast);

    /**
     * 页面被移出屏幕
     */
    void onPageReleased(View view);
}
