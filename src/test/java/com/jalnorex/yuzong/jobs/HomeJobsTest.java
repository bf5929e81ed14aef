/*
 * Robolectric tests for the home tab: nearby people (order, paging, the filter dialog, swiping
 * through profiles) and the friends tab. Each test seeds people through helpers inherited from
 * PeopleJobs, signs in, drives taps, pulls and touch drags, and then checks the rows shown and the
 * server state. The filter button belongs to the home page and applies only to the nearby-people
 * list, not to nearby dynamics.
 */
package com.jalnorex.yuzong.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.yuzong.AppRun;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.activity.NearPeopleListActivity;
import com.jalnorex.yuzong.fragment.DynamicNearbyFragment;
import com.jalnorex.yuzong.fragment.HomeGoodFriendFragment;
import com.jalnorex.yuzong.fragment.HomePageFragment;
import com.jalnorex.yuzong.fragment.HomePeopleNearbyFragment;
import com.jalnorex.yuzong.view.RangeSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.server.User;

/** H1-H5: the home tab, nearby people (list, filter, swipe) and the friends tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends PeopleJobs {

    @Test
    public void h1HomeTabShowsNearbyPeopleAndNearbyDynamicsWithTheFilterOnlyOnPeople() throws Exception {
        FragmentActivity main = signIn();
        View home = fragment(main, HomePageFragment.class).getView();
        ViewGroup tabs = home.findViewById(R.id.home_one_labels_ll);
        assertTrue(texts(tabs).containsAll(java.util.Arrays.asList("附近的人", "附近动态")));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_screen).getVisibility());
        // Switching to the second label shows the nearby dynamics and hides the filter button with
        // INVISIBLE. Switching back shows it again.
        tap(tabs.getChildAt(1));
        assertTrue(fragment(main, DynamicNearbyFragment.class).isVisible());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.ll_screen).getVisibility());
        tap(tabs.getChildAt(0));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_screen).getVisibility());
    }

    @Test
    public void h2NearbyPeopleComeNearestFirstTenAPage() throws Exception {
        for (int i = 12; i >= 1; i--) {
            // Row 0's texts show what these arguments become on screen: 邻居1 is at age 21 and
            // 1.00km. The twelfth person, and the people hidden below, show that sorting goes by
            // distance, not by insertion order.
            person("邻居" + i, i % 2, 20 + i, i);
        }
        synchronized (state()) {
            // At 0.5 km this person would come first, but with locationFlag 0 they never appear:
            // the two pages total 12.
            person("隐身", 0, 22, 0.5).locationFlag = 0;
        }
        View nearby = fragment(signIn(), HomePeopleNearbyFragment.class).getView();
        RecyclerView list = nearby.findViewById(R.id.recycler_view);
        AppRun.await(() -> count(list) == 10);
        assertEquals(java.util.Arrays.asList("邻居1", "21", "1.00km", "这个人很懒，什么都没写"), texts(row(list, 0)));
        assertEquals("邻居10", text(row(list, 9), R.id.tv_user_name));
        // Pulling with true loads the next page, which adds the last two people.
        pull(nearby.findViewById(R.id.s_refresh), true);
        AppRun.await(() -> count(list) == 12);
        assertEquals("邻居12", text(row(list, 11), R.id.tv_user_name));
    }

    @Test
    public void h3FilterBySexAgeAndOnlineReloadsTheList() throws Exception {
        // After the filter (women, aged 20 to 30, online only), 小红 is out for being offline, 小兰
        // for age 35, and 小明 for sex. Only 小青 and 小白 remain.
        person("小红", 0, 25, 1);
        person("小兰", 0, 35, 2);
        person("小明", 1, 25, 3);
        User rich;
        synchronized (state()) {
            person("小青", 0, 26, 4).online = true;
            rich = person("小白", 0, 27, 5);
            rich.online = true;
            rich.gold = 1000;
        }
        FragmentActivity main = signIn();
        View home = fragment(main, HomePageFragment.class).getView();
        RecyclerView list = fragment(main, HomePeopleNearbyFragment.class).getView().findViewById(R.id.recycler_view);
        AppRun.await(() -> count(list) == 5);
        tap(home.findViewById(R.id.ll_screen));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.ll_woman));
        RangeSeekBar ages = dialog.findViewById(R.id.range_seek_bar);
        drag(ages, 18, 20);
        drag(ages, 40, 30);
        assertEquals("20", ((TextView) dialog.findViewById(R.id.tv_min)).getText().toString());
        assertEquals("30", ((TextView) dialog.findViewById(R.id.tv_max)).getText().toString());
        ((Switch) dialog.findViewById(R.id.switch_on_line)).setChecked(true);
        tap(dialog.findViewById(R.id.bt_submission));
        assertFalse(dialog.isShowing());
        AppRun.await(() -> count(list) == 2);
        assertEquals("小青", text(row(list, 0), R.id.tv_user_name));
        assertEquals("小白", text(row(list, 1), R.id.tv_user_name));
        // 土豪: a running 土豪炫富 membership, bought with the balance
        post("member/buy.html", "userId", rich.id, "memberId", 4);
        run.settle(Duration.ofSeconds(1));
        tap(home.findViewById(R.id.ll_screen));
        Dialog again = ShadowDialog.getLatestDialog();
        ((Switch) again.findViewById(R.id.switch_vulgar_tycoon)).setChecked(true);
        tap(again.findViewById(R.id.bt_submission));
        AppRun.await(() -> count(list) == 1);
        assertEquals("小白", text(row(list, 0), R.id.tv_user_name));
    }

    /** Drags the range bar's thumb from one age to another. */
    private void drag(RangeSeekBar bar, float from, float to) {
        // The touch x for an age is left + (age − 18) / 22 × track, a linear 18–40 scale. For
        // example, 20 is at 2/22 of the track. The offset named thumb is 10 dp scaled by the
        // screen density.
        float thumb = bar.getResources().getDisplayMetrics().density * 10;
        float left = bar.getPaddingLeft() + thumb;
        float track = bar.getWidth() - bar.getPaddingRight() - thumb - left;
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A press near the minimum thumb moves that thumb. The second drag, starting at 40, moves
        // the maximum thumb to 30.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, left + (from - 18) / 22 * track, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, left + (to - 18) / 22 * track, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, left + (to - 18) / 22 * track, y, 0));
    }

    @Test
    public void h4SwipingThroughNearbyProfilesLoadsEachFollowsAndAppliesAsLovers() throws Exception {
        User[] people = new User[11];
        for (int i = 0; i < people.length; i++) {
            people[i] = person("邻居" + i, 0, 25, i + 1);
        }
        RecyclerView nearby = fragment(signIn(), HomePeopleNearbyFragment.class).getView().findViewById(R.id.recycler_view);
        AppRun.await(() -> count(nearby) == 10);
        // Row 8 of the first page opens the swipe screen at the same position, so page 8 shows
        // 邻居8.
        tap(row(nearby, 8).findViewById(R.id.rl_item));
        NearPeopleListActivity swipe = (NearPeopleListActivity) next();
        RecyclerView pages = swipe.findViewById(R.id.recycler_view);
        AppRun.await(() -> "邻居8".equals(text(row(pages, 8), R.id.tv_name)));
        View page = row(pages, 8);
        tap(page.findViewById(R.id.tv_follow));
        AppRun.await(() -> "已关注".equals(text(page, R.id.tv_follow)));
        assertEquals("关注成功", toast());
        assertTrue(me.follows.containsKey(people[8].id));
        tap(page.findViewById(R.id.ll__bind_lovers));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ui_tips_confirm));
        AppRun.await(() -> "申请成功".equals(toast()));
        assertTrue(people[8].loverApplies.containsKey(me.id));
        // the last one of the page: the next page is loaded
        pages.smoothScrollToPosition(9);
        run.settle(Duration.ofSeconds(2));
        AppRun.await(() -> count(pages) == 11);
        AppRun.await(() -> "邻居9".equals(text(row(pages, 9), R.id.tv_name)));
    }

    @Test
    public void h5FriendsTabPagesAndUnfollowsAFriend() throws Exception {
        User[] friends = new User[12];
        for (int i = 0; i < friends.length; i++) {
            friends[i] = person("好友" + i, 1, 30, i);
        }
        FragmentActivity main = signIn();
        for (User friend : friends) {
            // The mutual follows are written after sign-in, so the tab's first load only starts
            // with the pull below.
            follow(me, friend);
            follow(friend, me);
        }
        tap(((ViewGroup) main.findViewById(R.id.tabpager)).getChildAt(1));
        View tab = fragment(main, HomeGoodFriendFragment.class).getView();
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        pull(tab.findViewById(R.id.s_refresh), false);
        AppRun.await(() -> count(list) == 10);
        assertEquals("好友11", text(row(list, 0), R.id.tv_user_name));
        pull(tab.findViewById(R.id.s_refresh), true);
        AppRun.await(() -> count(list) == 12);
        // Row 0 is 好友11. Its delete unfollows friends[11] and drops the row, so 好友10 moves up to
        // row 0.
        tap(row(list, 0).findViewById(R.id.ll_delete));
        AppRun.await(() -> count(list) == 11);
        assertEquals("取消关注成功", toast());
        assertFalse(me.follows.containsKey(friends[11].id));
        assertEquals("好友10", text(row(list, 0), R.id.tv_user_name));
    }
}
