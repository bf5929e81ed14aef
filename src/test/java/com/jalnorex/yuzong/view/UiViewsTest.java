/*
 * Robolectric tests for two custom views: a tab strip bound to a ViewPager, and the RangeSeekBar
 * age slider. The first test puts the strip above the pager in a resumed activity and gives the
 * adapter three tabs. It then checks that a click on a tab moves the pager and a page change moves
 * the selection, that every page exists with a view and its arguments, and that the message badge
 * follows the unread count. The second test drives the slider with synthetic drags and checks the
 * values reported for each drag.
 */
package com.jalnorex.yuzong.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.view.tap.DefaultTabHolder;
import com.jalnorex.yuzong.view.tap.MessageTabHolder;
import com.jalnorex.yuzong.view.tap.SelectedTabHolder;
import com.jalnorex.yuzong.view.tap.TabInfo;
import com.jalnorex.yuzong.view.tap.TabInfoBuilder;
import com.jalnorex.yuzong.view.tap.TabPagerAdapter;
import com.jalnorex.yuzong.view.tap.TabPagerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UiViewsTest {

    /**
     * Each page is an empty view, so only the tab and paging logic is under test; the class is
     * public and static because pages are handed over as a class, which can become an instance
     * only through a public no-argument constructor.
     */
    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }
    }

    /**
     * A tab child without a ui_tab_title view gives a NullPointerException here.
     */
    private static String title(TabPagerLayout tabs, int index) {
        return ((TextView) tabs.getChildAt(index).findViewById(R.id.ui_tab_title)).getText().toString();
    }

    @Test
    public void tabsShowTitlesFollowPagesKeepEveryPageAndShowUnreadBadge() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TabPagerLayout tabs = new TabPagerLayout(activity);
        ViewPager pager = new ViewPager(activity);
        // The pager needs an id because fragments shown in a ViewPager are placed into their
        // container by its view id.
        pager.setId(View.generateViewId());
        root.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
        activity.setContentView(root);

        Bundle args = new Bundle();
        args.putInt("type", 4);
        MessageTabHolder messageTab = new MessageTabHolder(tabs, activity);
        new TabPagerAdapter(activity.getSupportFragmentManager(), pager).setTabs(new TabInfo[]{
                TabInfoBuilder.newBuilder().setTitle("首页").setFragmentClass(PageFragment.class)
                        .setTabHolder(new DefaultTabHolder(tabs)).build(),
                TabInfoBuilder.newBuilder().setFragmentClass(PageFragment.class).setTabHolder(messageTab)
                        .setTitle("消息").build(),
                TabInfoBuilder.newBuilder().setTitle("超级土豪").setFragmentClass(PageFragment.class)
                        .setTabHolder(new SelectedTabHolder(tabs, activity)).setArguments(args).build()});
        tabs.setViewPager(pager);
        // Runs the messages queued on the main looper, such as fragment transactions and posted
        // layout, so the tabs and pages exist before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, tabs.getChildCount());
        assertEquals("首页", title(tabs, 0));
        assertEquals("消息", title(tabs, 1));
        assertTrue(tabs.getChildAt(0).isSelected());

        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        // all pages stay alive (they register EventBus when their view is made) and get their arguments
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        // Going from page 0 straight to page 2 puts page 0 two positions away, beyond ViewPager's
        // default offscreen limit of one page on each side, so three fragments with views show
        // that the adapter keeps every page.
        assertEquals(3, pages.size());
        for (Fragment page : pages) {
            assertTrue(page.getView() != null);
        }
        // Index 2 is taken as the third tab's page, the only one built with a type argument of 4.
        assertEquals(4, pages.get(2).getArguments().getInt("type"));

        // This is the reverse direction: a change made on the pager rather than the strip must
        // move the selection from tab 2 to tab 1.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());

        TextView badge = tabs.getChildAt(1).findViewById(R.id.ui_tab_badge);
        // The badge is checked right after each call without idling the looper, so setUnreadCount
        // must update the view at once.
        messageTab.setUnreadCount(7);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("7", badge.getText().toString());
        messageTab.setUnreadCount(0);
        // A count of zero hides the badge as GONE, not INVISIBLE, so it takes no space in the tab.
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void ageRangeReportsUpperThenLowerWithinEighteenToForty() {
        FrameLayout parent = new FrameLayout(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        RangeSeekBar bar = new RangeSeekBar(parent.getContext());
        parent.addView(bar);
        float radius = parent.getResources().getDisplayMetrics().density * 10;
        // track of 22 years, 20 px per year
        bar.layout(0, 0, (int) (2 * radius + 440), 40);
        List<float[]> changes = new ArrayList<>();
        // onRangeMoved is left empty, so only the values reported through onRangeChanged are
        // recorded and counted.
        bar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeMoved(float upper, float lower) {
            }

            @Override
            public void onRangeChanged(float upper, float lower) {
                changes.add(new float[]{upper, lower});
            }
        });

        drag(bar, radius, radius + 4 * 20);         // lower thumb 18 -> 22
        drag(bar, radius + 440, radius + 13 * 20);  // upper thumb 40 -> 31
        // The expected result is upper 22 and lower 22: the upper thumb, dragged toward the 18
        // end, halts where the lower thumb sits at 22.
        drag(bar, radius + 13 * 20, radius);        // upper thumb can't pass the lower one
        drag(bar, radius + 4 * 20, -100);           // lower thumb stops at 18

        // Four drags give exactly four reports, one per drag, each stored as {upper, lower}.
        assertEquals(4, changes.size());
        assertEquals(40, changes.get(0)[0], 0.01);
        assertEquals(22, changes.get(0)[1], 0.01);
        assertEquals(31, changes.get(1)[0], 0.01);
        assertEquals(22, changes.get(1)[1], 0.01);
        assertEquals(22, changes.get(2)[0], 0.01);
        assertEquals(22, changes.get(2)[1], 0.01);
        assertEquals(22, changes.get(3)[0], 0.01);
        assertEquals(18, changes.get(3)[1], 0.01);
    }

    /**
     * Sends a down, one move to the midpoint and an up, all sharing one down time; y = 20 is the
     * vertical middle of the 40-pixel-high bar.
     */
    private static void drag(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 20, 0));
    }
}
