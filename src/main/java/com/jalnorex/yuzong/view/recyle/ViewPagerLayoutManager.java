/*
 * Makes a RecyclerView page one item at a time by attaching a PagerSnapHelper when the manager
 * joins a window. A child-attach listener, added on attach and removed on detach, reports the
 * first child once and every detached child. When scrolling rests, the snapped position is
 * compared with currentPosition, and only a change is reported as a selection.
 */
package com.jalnorex.yuzong.view.recyle;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 整页滑动的 RecyclerView 布局：每次停在一页上，并回调选中与移出
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private ViewPagerListener pagerListener;
    /**
     * -1 means nothing is selected yet, so the first resting snap reports, even at position 0.
     */
    private int currentPosition = -1;
    /**
     * This is never reset, so the first-child callback fires at most once per manager, even across
     * reattaches.
     */
    private boolean firstAttached;
    private RecyclerView.OnChildAttachStateChangeListener childAttachListener;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setPagerListener(ViewPagerListener listener) {
        this.pagerListener = listener;
    }

    /**
     * 当前页（外部滚动到某页时同步），停在这一页时不再回调选中
     */
    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View child) {
                // The listener is checked first, so a child attached before setPagerListener does
                // not use up the one-time callback.
                if (!firstAttached && pagerListener != null) {
                    firstAttached = true;
                    pagerListener.onFirstChildAttached();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View child) {
                if (pagerListener != null) {
                    // This fires for every detached child, including recycled ones, not only the
                    // page that was selected.
                    pagerListener.onPageReleased(child);
                }
            }
        };
        view.addOnChildAttachStateChangeListener(childAttachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (childAttachListener != null) {
            view.removeOnChildAttachStateChangeListener(childAttachListener);
            childAttachListener = null;
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the resting state is examined; dragging and settling frames are ignored.
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View snapView = snapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        if (position != currentPosition) {
            currentPosition = position;
            if (pagerListener != null) {
                // isLast is true when the snapped item is the last adapter item, for example
                // position 4 of 5.
                pagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }
}
