/*
 * Tests the main screen after sign-in: start-up permissions, services and jobs, tab switching and
 * back handling, the update dialog, location upload, refreshed user info, the red packet, incoming
 * IM messages and the messages tab. Server data is prepared with user() and the Messages and
 * Settings helpers. IM traffic is injected through ImCloud.sendAs, and the app's reaction is read
 * from views, toasts, notifications and Robolectric shadows. The helpers are static and
 * package-visible. await moves the main looper while it polls, so delayed work and animations can
 * finish.
 */
package com.jalnorex.yuzong.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebounceReset;

import com.jalnorex.yuzong.AppRun;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.activity.FansActivity;
import com.jalnorex.yuzong.activity.GiftActivity;
import com.jalnorex.yuzong.activity.HellowSayToMeActivity;
import com.jalnorex.yuzong.activity.LikeActivity;
import com.jalnorex.yuzong.activity.MainActivity;
import com.jalnorex.yuzong.activity.MyDynamicActivity;
import com.jalnorex.yuzong.activity.SearchUserActivity;
import com.jalnorex.yuzong.activity.SystemNoticeActivity;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.fragment.MessageFragment;
import com.jalnorex.yuzong.im.ChatActivity;
import com.jalnorex.yuzong.socket.ConnectService;
import com.jalnorex.yuzong.socket.WakeupService;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.ImCloud;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import standin.server.Messages;
import standin.server.Settings;
import standin.server.User;

/** M1–M9: the main screen, its start-up work, incoming messages and the messages tab. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    /**
     * Tests that call user() with this phone before signIn then check the record user() returned.
     */
    static final String PHONE = "13800000011";
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        // the IM stand-in outlives a test, with earlier main screens listening: each test starts with a new one
        ImCloud.reset();
        run.start();
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
        ImCloud.reset();
    }

    /** A registered user with a complete profile (as AppRun.signIn makes one). */
    static User user(AppRun run, String phone, String nickName) {
        // Adds a record on every call without looking up the phone, so two calls for one phone
        // make two users.
        synchronized (run.server.state()) {
            User user = run.server.state().addUser();
            user.phone = phone;
            user.sex = 1;
            user.nickName = nickName;
            return user;
        }
    }

    static void tap(View view) {
        // Resets ButterKnife's click debounce so taps in quick succession are not dropped. Unlike
        // the login tests' tap, this one neither checks visibility nor clears toasts.
        DebounceReset.reset();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Searches the whole window's decor view, not just the content view.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Waits in real time, letting the app's clock run (animations, delayed work), until the condition holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is 10 s of real time. Each round sleeps 10 ms and advances the main looper
        // 50 ms, so at most about 1,000 rounds and 50 s of app time pass before timing out.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static Dialog dialogWith(int id) {
        // Returns the first dialog that is showing and contains the view, or null. Dialogs shown
        // earlier and since closed are skipped through isShowing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static View tab(Activity main, int index) {
        // Tab indexes run from 0, home, to 4, mine, as the first test checks by title.
        return ((ViewGroup) main.findViewById(R.id.tabpager)).getChildAt(index);
    }

    private static String badge(Activity main) {
        // Index 3 is the messages tab. A badge that is not visible counts as an empty string.
        View badge = tab(main, 3).findViewById(R.id.ui_tab_badge);
        return badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText().toString() : "";
    }

    private static int imSend(String from, String to, String text) {
        // Returns the result of ImCloud.sendAs, which the badge test expects to be 0.
        return ImCloud.sendAs(from, to, V2TIMManager.getMessageManager().createTextMessage(text));
    }

    /** The messages tab, opened by its tab. */
    private static View messageTab(MainActivity main) {
        // Taps the messages tab, then takes the view of the MessageFragment among the fragments.
        // If there are several it takes the last one, and if there are none it returns null.
        tap(tab(main, 3));
        View page = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            page = fragment instanceof MessageFragment ? fragment.getView() : page;
        }
        return page;
    }

    /** The conversation list of the messages tab, once it shows count rows. */
    private static RecyclerView messageList(MainActivity main, int count) throws InterruptedException {
        // Waits for exactly count rows, so a list with a different row count waits until await
        // times out.
        RecyclerView list = messageTab(main).findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() == count);
        return list;
    }

    @Test
    public void mainScreenAsksPermissionsStartsServicesSwitchesTabsAndLeavesOnSecondBack() throws Exception {
        MainActivity main = (MainActivity) run.signIn(PHONE);
        // The last permission request must include camera, audio and fine location, and it may
        // include others.
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION)));
        Application app = RuntimeEnvironment.getApplication();
        boolean connect = false;
        // Drains the started-service queue, noting whether ConnectService was among the services.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            connect |= ConnectService.class.getName().equals(service.getComponent().getClassName());
        }
        assertTrue(connect);
        // Job id 1 must be a pending periodic job for WakeupService.
        JobInfo wakeup = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1);
        assertEquals(WakeupService.class.getName(), wakeup.getService().getClassName());
        assertTrue(wakeup.isPeriodic());
        // With no newer release on the server, no update dialog is shown.
        assertNull(dialogWith(R.id.click_tv));

        ViewPager pager = main.findViewById(R.id.content_vp);
        List<String> titles = Arrays.asList("首页", "动态", "视频", "消息", "我的");
        assertEquals(5, ((ViewGroup) main.findViewById(R.id.tabpager)).getChildCount());
        // Tabs are tapped from 4 down to 0. After tapping i, tab (i + 1) % 5 must not be selected:
        // i = 3 checks tab 4, the one just left, and i = 4 checks tab 0.
        for (int i = 4; i >= 0; i--) {
            tap(tab(main, i));
            assertEquals(i, pager.getCurrentItem());
            assertTrue(tab(main, i).isSelected());
            assertFalse(tab(main, (i + 1) % 5).isSelected());
            assertEquals(titles.get(i), text(tab(main, i), R.id.ui_tab_title));
        }

        // The first back press shows the press-again toast and keeps the screen open. The second
        // back press finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void messageBadgeCountsUnreadNoticesAndImMessages() throws Exception {
        User me = user(run, PHONE, "小明");
        // Two unread notices give a badge of 2, and the notice added last is shown as the system
        // tip.
        Messages.notice(run.server, me.id, "欢迎来到遇纵");
        Messages.notice(run.server, me.id, "系统维护通知");
        MainActivity main = (MainActivity) run.signIn(PHONE);
        await(() -> badge(main).equals("2"));
        View page = messageTab(main);
        assertEquals("2", text(page, R.id.tv_system_message_number));
        assertEquals("系统维护通知", text(page, R.id.tv_system_tips));

        // One IM message to this user's IM id raises the badge from 2 to 3, so notices and IM
        // unread counts add up.
        assertEquals(0, imSend("10002", String.valueOf(me.id + 10000), "你好"));
        await(() -> badge(main).equals("3"));
    }

    @Test
    public void newerVersionOnTheServerShowsTheUpdateDialogOnMain() throws Exception {
        // With a release that has notes but no package file, the dialog on the main screen cannot
        // be cancelled. Its title is the new-version string followed by the version.
        Settings.release(run.server, "1.1.0", "修复若干问题", null);
        run.signIn(PHONE);
        Dialog dialog = dialogWith(R.id.click_tv);
        assertEquals(string(R.string.new_version_des_one) + "1.1.0", text(dialog.getWindow().getDecorView(), R.id.title_tv));
        assertEquals("修复若干问题", text(dialog.getWindow().getDecorView(), R.id.des_tv));
        assertFalse(shadowOf(dialog).isCancelable());
        // With no package file on the server, update_tv reports that no download URL could be got.
        tap(dialog.findViewById(R.id.update_tv));
        assertEquals(string(R.string.get_download_url_fail_one), ShadowToast.getTextOfLatestToast());

        // Once the release has a package, click_tv opens baseUrl/files/app/chatNew-1.1.0.apk in an
        // ACTION_VIEW intent and closes the dialog.
        Settings.release(run.server, "1.1.0", "修复若干问题", new byte[]{1, 2, 3});
        tap(dialog.findViewById(R.id.click_tv));
        Intent download = run.awaitStart();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(run.server.baseUrl() + "/files/app/chatNew-1.1.0.apk", download.getDataString());
        assertFalse(dialog.isShowing());
    }

    /** The device's geocoder names the city of a location. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("杭州市");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = CityGeocoder.class)
    public void locationIsUploadedOnceTheUserHasGrantedIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The last known GPS fix is set before sign-in. Permission is not granted yet, so lat
        // stays 0 after signIn.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.17);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        run.signIn(PHONE);
        User me = run.server.state().userByPhone(PHONE);
        assertEquals(0, me.lat, 0);

        // the user allows location when asked, and comes back to the app later
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(run.launch() instanceof MainActivity);
        await(() -> me.lat != 0);
        assertEquals(30.25, me.lat, 1e-9);
        assertEquals(120.17, me.lng, 1e-9);
        assertEquals("杭州市", me.city);
        assertEquals("杭州市", LocationUtils.getAddressName(app));
        assertEquals("30.25", LocationUtils.getLatitude(app));
    }

    @Test
    public void userInfoChangedOnTheServerIsRefreshedOnTheNextStart() throws Exception {
        run.signIn(PHONE);
        User me = run.server.state().userByPhone(PHONE);
        synchronized (run.server.state()) {
            // Both changes are made on the server, and the next start must show the new name and
            // store it together with location flag 0.
            me.nickName = "新名字";
            me.locationFlag = 0;
        }
        Activity main = run.launch();
        await(() -> text(main, R.id.tv_name).equals("新名字"));
        assertEquals("新名字", LocationUtils.getUserInfo(main).nickName);
        assertEquals(0, LocationUtils.getLocationFlag(main));
    }

    @Test
    public void redPacketIsCreditedOnceWhenTheMainScreenOpens() throws Exception {
        User me = user(run, PHONE, "小明");
        // The red packet is worth 88 gold. A second readRedBox call plus 1 s of app time still
        // leaves 88, so the packet is credited once.
        Settings.redPacket(run.server, me.id, 88);
        MainActivity main = (MainActivity) run.signIn(PHONE);
        await(() -> me.gold == 88);
        main.readRedBox();
        run.settle(Duration.ofSeconds(1));
        assertEquals(88, me.gold);
    }

    @Test
    public void incomingMessagesShowGiftsNotifyRingVibrateAndRefreshTheList() throws Exception {
        User me = user(run, PHONE, "小明");
        User peer = user(run, "13800000012", "小红");
        // On both sides the IM id is the user id plus 10000.
        String myIm = String.valueOf(me.id + 10000);
        String peerIm = String.valueOf(peer.id + 10000);
        MainActivity main = (MainActivity) run.signIn(PHONE);
        Application app = RuntimeEnvironment.getApplication();
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);

        // A custom IM message whose JSON describes a gift of 10 gold with an empty GIF URL.
        String gift = "{\"type\":\"1\",\"gift_name\":\"玫瑰\",\"nickName\":\"小红\",\"gift_gif_url\":\"\",\"gold_number\":10}";
        ImCloud.sendAs(peerIm, myIm, V2TIMManager.getMessageManager().createCustomMessage(gift.getBytes()));
        ViewGroup layer = main.findViewById(R.id.rl_floatingscreen);
        // earlier tests' main screens still take the gift event: count what is shown, not how often
        await(() -> layer.getChildCount() > 0);
        // The gift must appear in the floating layer and in the messages tab's gift counter. The
        // first notification uses the custom-message placeholder, and the vibration lasts 400 ms.
        assertTrue(AppRun.describe(main).contains("小红 送给你 玫瑰"));
        assertEquals("1", text(messageTab(main), R.id.mtb_gift));
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("[自定义消息]", shadowOf(notification).getContentText().toString());
        assertEquals(400, shadowOf(vibrator).getMilliseconds());
        // mSoundPool is private, so it is read by reflection. The sound is reported loaded before
        // the check that it was played.
        Field field = MainActivity.class.getDeclaredField("mSoundPool");
        field.setAccessible(true);
        SoundPool sounds = (SoundPool) field.get(main);
        shadowOf(sounds).notifyResourceLoaded(R.raw.new_message, true);
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.new_message));
        RecyclerView list = messageList(main, 1);
        // A custom message appears in the conversation row as the [消息] placeholder.
        assertEquals("[消息]", text(list.getChildAt(0), R.id.tv_content));

        // sound and vibration switched off
        app.getSharedPreferences("user_store", Context.MODE_PRIVATE).edit()
                .putBoolean("sound_enabled", false).putBoolean("vibrate_enabled", false).commit();
        // Played sounds and the vibrator's record are cleared, so the checks below see only the
        // next message.
        shadowOf(sounds).clearPlayed();
        ShadowVibrator.reset();
        run.settle(Duration.ofSeconds(2));
        // With both switches off, the text message still updates the row and the notification, but
        // nothing vibrates (0 ms) and no sound plays.
        imSend(peerIm, myIm, "在吗");
        await(() -> "在吗".equals(text(list.getChildAt(0), R.id.tv_content)));
        assertEquals("在吗", shadowOf(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0)).getContentText().toString());
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        assertFalse(shadowOf(sounds).wasResourcePlayed(R.raw.new_message));
    }

    @Test
    public void messagesTabOpensItsRowsListsConversationsAndDeletesOne() throws Exception {
        User me = user(run, PHONE, "小明");
        User peer = user(run, "13800000012", "小红");
        MainActivity main = (MainActivity) run.signIn(PHONE);
        // One message from the peer gives one row showing the peer's name, the text and an unread
        // count of 1.
        imSend(String.valueOf(peer.id + 10000), String.valueOf(me.id + 10000), "你好");
        RecyclerView list = messageList(main, 1);
        View page = messageTab(main);
        View row = list.getChildAt(0);
        await(() -> text(row, R.id.tv_user_name).equals("小红"));
        assertEquals("你好", text(row, R.id.tv_content));
        assertEquals("1", text(row, R.id.tv_message_number));
        // Tapping the row starts ChatActivity.
        tap(row.findViewById(R.id.rl_item));
        Intent chat = run.awaitStart();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());

        // rows and screens are paired by index, so they must keep the same length and order. Each
        // tap is checked against the class of the intent it starts.
        int[] rows = {R.id.ll_fans, R.id.ll_message_gift, R.id.ll_message_like, R.id.ll_message_comment, R.id.rl_system,
                R.id.rl_greet, R.id.iv_search};
        Class<?>[] screens = {FansActivity.class, GiftActivity.class, LikeActivity.class, MyDynamicActivity.class,
                SystemNoticeActivity.class, HellowSayToMeActivity.class, SearchUserActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(page.findViewById(rows[i]));
            assertEquals(screens[i].getName(), run.awaitStart().getComponent().getClassName());
        }

        // Deleting the row empties the list. The IM conversation remains but has no last message,
        // and the badge clears.
        tap(row.findViewById(R.id.ll_delete));
        await(() -> list.getChildCount() == 0);
        assertTrue(ImCloud.conversationsOf(String.valueOf(me.id + 10000)).get(0).getLastMessage() == null);
        await(() -> badge(main).isEmpty());
    }

    @Test
    public void systemNoticesArePagedAndMarkedRead() throws Exception {
        User me = user(run, PHONE, "小明");
        // Twelve notices make a first page of 10 rows with the newest, 通知12, on top. Loading more
        // brings the list to 12, and the screen sets RESULT_OK.
        for (int i = 1; i <= 12; i++) {
            Messages.notice(run.server, me.id, "通知" + i);
        }
        MainActivity main = (MainActivity) run.signIn(PHONE);
        await(() -> badge(main).equals("12"));
        View page = messageTab(main);
        tap(page.findViewById(R.id.rl_system));
        Activity notices = run.open(run.awaitStart());
        RecyclerView list = notices.findViewById(R.id.content_rv);
        await(() -> list.getAdapter().getItemCount() == 10);
        run.settle(Duration.ofMillis(500));
        assertEquals("通知12", text(list.getChildAt(0), R.id.tv_message_content));
        ((SmartRefreshLayout) notices.findViewById(R.id.refresh_layout)).autoLoadMore();
        await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(Activity.RESULT_OK, shadowOf(notices).getResultCode());

        // back on the messages tab, a pull to refresh shows nothing unread
        tap(notices.findViewById(R.id.iv_back));
        // Back finishes the notice screen. A refresh of the messages tab then clears the badge and
        // hides the system counter.
        assertTrue(notices.isFinishing());
        ((SmartRefreshLayout) page.findViewById(R.id.s_refresh)).autoRefresh();
        await(() -> badge(main).isEmpty());
        assertEquals(View.GONE, page.findViewById(R.id.tv_system_message_number).getVisibility());
    }
}
