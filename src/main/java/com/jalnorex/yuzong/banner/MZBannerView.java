/*
 * Banner carousel made of a ViewPager and a row of indicator dots in one FrameLayout. setPages
 * installs an adapter that builds a new holder and view for each page, plus one dot per page. Page
 * changes repaint the dots. After start(), a runnable posted on this view turns one page every
 * DELAY ms. At the last page it wraps to the first only when looping is on, and otherwise stops.
 * Detaching removes the pending runnable, and reattaching restarts it if start() was called.
 */
package com.jalnorex.yuzong.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 轮播图：ViewPager 加底部指示点，start() 后每 3 秒翻一页
 */
public class MZBannerView extends FrameLayout {
    /**
     * Milliseconds between automatic page turns, and also before the first turn after start().
     */
    private static final long DELAY = 3000;

    public enum IndicatorAlign {
        LEFT, CENTER, RIGHT
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    /**
     * Both ids are 0 until setIndicatorRes is called, so the dots show no image until then.
     */
    private int indicatorUnselectedRes;
    private int indicatorSelectedRes;
    private BannerPageClickListener clickListener;
    private boolean canLoop;
    /**
     * Remembers that start() was called so reattaching resumes paging; nothing here sets it back
     * to false.
     */
    private boolean started;
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // With no adapter the count is 0, so the wrap branch is always taken.
            int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
            int next = viewPager.getCurrentItem() + 1;
            // Example with 3 pages: from page 2, next is 3. That wraps to 0 when looping;
            // otherwise the runnable returns without reposting, and paging stays stopped until
            // start() runs again.
            if (next >= count) {
                if (!canLoop) {
                    return;
                }
                next = 0;
            }
            viewPager.setCurrentItem(next);
            // Reposts itself, so one callback chain keeps running.
            postDelayed(this, DELAY);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        // 8 dp of padding converted to pixels; at a density of 2.0 that is 16 px.
        int padding = (int) (getResources().getDisplayMetrics().density * 8);
        indicatorLayout.setPadding(padding, padding, padding, padding);
        addView(indicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Keeps the dots in step whether the page changes by swipe or by the runnable.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public void setIndicatorRes(int unselectedRes, int selectedRes) {
        indicatorUnselectedRes = unselectedRes;
        indicatorSelectedRes = selectedRes;
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        clickListener = listener;
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorAlign(IndicatorAlign align) {
        // Keeps BOTTOM and swaps only the horizontal gravity; requestLayout applies the changed
        // params.
        int horizontal = align == IndicatorAlign.LEFT ? Gravity.START
                : align == IndicatorAlign.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicatorLayout.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        indicatorLayout.requestLayout();
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public <T> void setPages(final List<T> pages, final BannerHolderCreator creator) {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page view is also the key object that instantiateItem returns.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                // A new holder is made for every instantiation because each BannerHolder keeps
                // just one view; views removed in destroyItem are not reused.
                BannerHolder holder = creator.createViewHolder();
                View page = holder.createView(getContext());
                holder.onBind(getContext(), position, pages.get(position));
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            // The position captured at instantiation matches this page's index in
                            // pages.
                            clickListener.onPageClick(v, position);
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Dots are rebuilt so there is exactly one per page in the new list.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            // 3 dp side margins per dot, converted to pixels.
            int margin = (int) (getResources().getDisplayMetrics().density * 3);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            indicatorLayout.addView(dot, params);
        }
        // Paints dot 0 as selected to match the pager's start position.
        showIndicator(0);
    }

    /**
     * 开始自动翻页
     */
    public void start() {
        started = true;
        // Removing first stops repeated start() calls from stacking several chains, which would
        // turn pages faster.
        removeCallbacks(nextPage);
        postDelayed(nextPage, DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending turn while detached; started stays true so onAttachedToWindow
        // restarts it.
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    private void showIndicator(int position) {
        // Works on however many dots exist; a position past them selects none.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(
                    i == position ? indicatorSelectedRes : indicatorUnselectedRes);
        }
    }
}
