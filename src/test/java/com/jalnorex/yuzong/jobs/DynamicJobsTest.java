/*
 * Robolectric tests that drive the app's dynamics screens against the server started by AppRun:
 * feeds, detail, comments, likes, follow, menu, gifts, images and video, publishing and the video
 * grid and player. Each test seeds users and dynamics straight into the server state, signs in,
 * taps through the screens, and then checks both what the views show and what the server state
 * holds afterwards. The shared helpers find fragments, wait on the main looper until a list
 * reaches an exact row count, scroll a row into place before reading a cell, and open the activity
 * that a tap started. setUp always builds three users: me and friend follow each other, while
 * other only follows me.
 */
package com.jalnorex.yuzong.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jalnorex.yuzong.AppRun;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.activity.MyDynamicActivity;
import com.jalnorex.yuzong.activity.OtherDynamicActivity;
import com.jalnorex.yuzong.activity.PushDynamicActivity;
import com.jalnorex.yuzong.activity.SlidePhotoActivity;
import com.jalnorex.yuzong.dialog.DialogCharge;
import com.jalnorex.yuzong.dialog.ShareDialog;
import com.jalnorex.yuzong.fragment.DynamicGoodFriendFragment;
import com.jalnorex.yuzong.fragment.DynamicNearbyFragment;
import com.jalnorex.yuzong.fragment.VideoFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.Dynamics;
import standin.server.Gifts;
import standin.server.User;

/** D1–D16: dynamics feeds, detail, comments, likes, follow, menu, gifts, media, publishing, videos. */
@RunWith(RobolectricTestRunner.class)
public class DynamicJobsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own AppRun, started in setUp
     * and stopped in tearDown.
     */
    private final AppRun run = new AppRun();
    /**
     * Bound to the state of the server that run starts, so it can only be created after
     * run.start().
     */
    private Dynamics dynamics;
    private User me;
    private User friend;
    private User other;
    /**
     * The signed-in main activity. page() searches its fragment manager, so a test must set it
     * through signIn before calling page.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        // The server state exists only once the run has started, so this call must come before
        // Dynamics.of and before any user is added.
        run.start();
        dynamics = Dynamics.of(run.server.state());
        me = user("13800000001", "我");
        friend = user("13800000002", "好友");
        other = user("13800000003", "路人");
        follow(me, friend);
        follow(friend, me);
        follow(other, me);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Adds a user to the server state and gives it a phone, a nickname and sex 1. The phone is
     * what run.signIn later uses to sign in.
     */
    private User user(String phone, String name) {
        User user = run.server.state().addUser();
        user.phone = phone;
        user.nickName = name;
        user.sex = 1;
        return user;
    }

    /**
     * Writes both sides of the relation, a's follows and b's fans, so the two maps agree. The
     * stored value is always 1L.
     */
    private static void follow(User a, User b) {
        a.follows.put(b.id, 1L);
        b.fans.put(a.id, 1L);
    }

    /**
     * Adds a dynamic directly on the server with the given visibility and one file entry per URL.
     * An entry gets fileType 1 when the URL ends in .mp4 and 0 otherwise, so "/files/a.png"
     * becomes {fileType:0, fileUrl:…}. The tests pass 0 for public posts and 1 and 2 for the ones
     * whose text says friends-only and self-only.
     */
    private Dynamics.Dynamic post(User user, String text, int visible, String... urls) {
        Dynamics.Dynamic d = dynamics.add(user.id, text);
        d.visible = visible;
        for (String url : urls) {
            JSONObject file = new JSONObject();
            file.put("fileType", url.endsWith(".mp4") ? 1 : 0);
            file.put("fileUrl", url);
            d.files.add(file);
        }
        return d;
    }

    /**
     * Always a public post by other with a single .mp4 under the server's /files path, named after
     * the text; for example "视频3" gets …/files/视频3.mp4. The caller's type goes into videoType.
     */
    private Dynamics.Dynamic video(int type, String text) {
        Dynamics.Dynamic d = post(other, text, 0, run.server.baseUrl() + "/files/" + text + ".mp4");
        d.videoType = type;
        return d;
    }

    private <T extends Fragment> T page(Class<T> type) {
        return find(((FragmentActivity) main).getSupportFragmentManager(), type);
    }

    /**
     * Searches depth-first, checking each fragment before its children, and returns the first
     * instance of type it meets. It returns null when no fragment matches.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            T found = type.isInstance(f) ? type.cast(f) : find(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list shown by a screen or page, once it holds n rows. */
    private static RecyclerView rows(View view, int n) throws Exception {
        // Accepts either the list itself or a container whose list has the id recycler_view.
        RecyclerView list = view instanceof RecyclerView ? (RecyclerView) view : view.findViewById(R.id.recycler_view);
        // The wait ends only at exactly n rows, so a page that loads too many or too few fails
        // here with "timed out".
        await(() -> list.getAdapter().getItemCount() == n);
        // One more idle after the count is reached gives the list time to lay out and bind its
        // rows before cells are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list;
    }

    /** Waits (in real time, running the main looper and its clock) until the condition holds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms real sleep plus a 100 ms looper idle. That is about 5 s of
        // wall time and 50 s of looper clock before the 501st check fails with "timed out".
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 500);
            // The real sleep lets work off the main thread, such as network calls to the server,
            // make progress between idles.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out. Scrolling
     * first and idling makes sure the row at position has a holder.
     */
    private static View cell(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * showedToast looks at every toast shown so far, not only the latest. Awaiting a text that has
     * already appeared in the same test returns at once.
     */
    private static void awaitToast(String text) throws Exception {
        await(() -> ShadowToast.showedToast(text));
    }

    /**
     * The settle before gives the first page time to finish loading. autoLoadMore must report that
     * it started a load, and the settle after lets that load come back.
     */
    private void loadMore(View root) throws Exception {
        run.settle(Duration.ofSeconds(1));
        assertTrue(((SmartRefreshLayout) root.findViewById(R.id.s_refresh)).autoLoadMore());
        run.settle(Duration.ofSeconds(1));
    }

    /** Waits for the feed to reload (a like refreshes the user, which reloads the friends' feed). */
    private static void reloaded(View feed) throws Exception {
        // started latches to true once the layout leaves None. The wait then ends only when it
        // returns to None, so a check made before the reload begins cannot pass early.
        SmartRefreshLayout refresh = feed.findViewById(R.id.s_refresh);
        boolean[] started = {false};
        await(() -> (started[0] |= refresh.getState() != RefreshState.None) && refresh.getState() == RefreshState.None);
    }

    /** Signs in and taps a view of the only row of a feed; returns the screen it opens. */
    private Activity fromFeed(Class<? extends Fragment> feed, int id) throws Exception {
        // Signs in as me. rows(…, 1) requires the feed to hold exactly one row before the tap.
        main = run.signIn(me.phone);
        cell(rows(page(feed).getView(), 1), 0, id).performClick();
        // The tap only starts an intent; awaitStart waits for it and open creates the activity it
        // names.
        return run.open(run.awaitStart());
    }

    /** Taps a view and returns the dialog it shows. */
    private static Dialog dialog(View view) {
        // If the tap shows no dialog, the result is whatever dialog was shown last.
        view.performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void send(Dialog comment, String text) {
        ((EditText) comment.findViewById(R.id.et_commentcontent)).setText(text);
        // The text must be set before the tap, because tv_push submits what the field holds.
        comment.findViewById(R.id.tv_push).performClick();
    }

    /**
     * Whatever the name, the file holds a 4×4 PNG written to the app's cache directory. The tests
     * also hand it over as v.mp4.
     */
    private static File file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void friendsFeedShowsMutualFollowsTenAPage() throws Exception {
        for (int i = 1; i <= 11; i++) {
            post(friend, "好友动态" + i, i % 2);
        }
        post(friend, "仅自己", 2);
        post(other, "路人动态", 0);
        main = run.signIn(me.phone);
        View feed = page(DynamicGoodFriendFragment.class).getView();
        RecyclerView list = rows(feed, 10);
        // Newest first: the last post added, 好友动态11, is row 0, and after loading more the first
        // one, 好友动态1, is row 10.
        assertEquals("好友动态11", text(cell(list, 0, R.id.tvcontent)));
        loadMore(feed);
        assertEquals("好友动态1", text(cell(rows(feed, 11), 10, R.id.tvcontent)));
    }

    @Test
    public void nearbyFeedIsSortedByDistanceAndPaged() throws Exception {
        // Posted first and given no coordinates. It ends up as row 11, the only row of the second
        // page.
        post(other, "没有位置", 0);
        // 附近i lies i × 0.01° of latitude from one base point. 0.01° of latitude is about 1.1 km,
        // which is the distance the nearest row, 附近1, must end with.
        for (int i = 10; i >= 1; i--) {
            Dynamics.Dynamic d = post(other, "附近" + i, 0);
            d.lat = String.valueOf(22.58034519330602 + i * 0.01);
            d.lng = "113.05522431347654";
        }
        // Friend's friends-only post never shows here: the test expects 10 located posts plus the
        // one without a location, 11 rows in all.
        post(friend, "仅好友", 1);
        main = run.signIn(me.phone);
        View feed = page(DynamicNearbyFragment.class).getView();
        RecyclerView list = rows(feed, 10);
        assertEquals("附近1", text(cell(list, 0, R.id.tvcontent)));
        assertTrue(text(cell(list, 0, R.id.tv_time_and_distance)).endsWith("·1.1km"));
        loadMore(feed);
        assertEquals("没有位置", text(cell(rows(feed, 11), 10, R.id.tvcontent)));
    }

    @Test
    public void likeAndUnlikeADynamic() throws Exception {
        Dynamics.Dynamic d = post(friend, "点赞我", 0);
        main = run.signIn(me.phone);
        View feed = page(DynamicGoodFriendFragment.class).getView();
        cell(rows(feed, 1), 0, R.id.ll_spot).performClick();
        awaitToast("点赞成功");
        // The like reloads the feed, so the row must be read again after the reload, not from the
        // earlier holder.
        reloaded(feed);
        assertTrue(d.likes.containsKey(me.id));
        assertEquals("1", text(cell(rows(feed, 1), 0, R.id.tv_give_like)));
        cell(rows(feed, 1), 0, R.id.ll_spot).performClick();
        awaitToast("已取消点赞");
        reloaded(feed);
        assertTrue(d.likes.isEmpty());
        // liked elsewhere meanwhile: the row still offers a like, the server refuses it
        synchronized (run.server.state()) {
            d.likes.put(me.id, 1L);
        }
        cell(rows(feed, 1), 0, R.id.ll_spot).performClick();
        awaitToast("已经赞过了");
    }

    @Test
    public void detailShowsTheDynamicAndItsComments() throws Exception {
        Dynamics.Dynamic d = post(friend, "详情内容", 0);
        // The second comment is a reply, shown as 好友 回复 路人. The list therefore holds one row and
        // the count reads ·1.
        d.comment(other.id, friend.id, 0, "第一条");
        d.comment(friend.id, other.id, 1, "回复你");
        Activity detail = fromFeed(DynamicGoodFriendFragment.class, R.id.ll_item);
        RecyclerView comments = detail.findViewById(R.id.rl_comment);
        await(() -> comments.getAdapter().getItemCount() == 1);
        // The follow button reads 已关注 because me follows friend. Waiting for it means the author's
        // profile call has also come back.
        await(() -> text(detail.findViewById(R.id.bt_is_follow)).equals("已关注"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // describe returns the screen's text. It doubles as the failure message, so a failed check
        // shows what was on screen.
        String screen = AppRun.describe(detail);
        assertTrue(screen, screen.contains("详情内容") && screen.contains("路人, 第一条") && screen.contains("好友, 回复, 路人, ：, 回复你"));
        assertEquals("·1", text(detail.findViewById(R.id.tv_comment_number)));
    }

    @Test
    public void commentAndReplyOnTheDetail() throws Exception {
        Dynamics.Dynamic d = post(friend, "求评论", 0);
        Activity detail = fromFeed(DynamicGoodFriendFragment.class, R.id.ll_item);
        Dialog comment = dialog(detail.findViewById(R.id.ll_push_comment));
        // A single space counts as empty and is refused with a toast. The same dialog then sends
        // the real comment.
        send(comment, " ");
        awaitToast("请输入评论内容");
        send(comment, "沙发");
        RecyclerView comments = detail.findViewById(R.id.rl_comment);
        await(() -> comments.getAdapter().getItemCount() == 1);
        assertTrue(AppRun.describe(detail).contains("评论成功，等待审核"));
        // The new comment targets the dynamic's author, friend, not the commenter.
        assertEquals(friend.id, d.comments.get(0).coverUserId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Replying from row 0 creates a second comment whose parentId is the first comment's id.
        // It renders as me replying to me, because me wrote both.
        send(dialog(cell(comments, 0, R.id.tv_reply)), "谢谢");
        await(() -> d.comments.size() == 2);
        assertEquals(d.comments.get(0).id, d.comments.get(1).parentId);
        await(() -> AppRun.describe(detail).contains("我, 回复, 我, ：, 谢谢"));
    }

    @Test
    public void followAndUnfollowTheAuthor() throws Exception {
        post(other, "路人的动态", 0);
        Activity detail = fromFeed(DynamicNearbyFragment.class, R.id.ll_item);
        TextView button = detail.findViewById(R.id.bt_is_follow);
        // the author's profile has answered (the layout already shows 关注)
        await(() -> detail.findViewById(R.id.tv_say_hello).getVisibility() == View.INVISIBLE);
        assertEquals("关注", text(button));
        button.performClick();
        awaitToast("关注成功");
        assertEquals("已关注", text(button));
        // tv_say_hello becomes visible only while me follows the author, and goes back to
        // INVISIBLE after the unfollow.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_say_hello).getVisibility());
        assertTrue(me.follows.containsKey(other.id));
        run.settle(Duration.ofSeconds(1));
        button.performClick();
        awaitToast("取消关注成功");
        assertEquals("关注", text(button));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tv_say_hello).getVisibility());
    }

    @Test
    public void reportOrBlacklistFromTheMenu() throws Exception {
        post(other, "路人的动态", 0);
        Activity detail = fromFeed(DynamicNearbyFragment.class, R.id.ll_item);
        // The report entry only starts an intent carrying the author's id as a string. That
        // activity is never opened, and the test goes on from the detail screen.
        dialog(detail.findViewById(R.id.iv_menu)).findViewById(R.id.ui_menu_tip_off).performClick();
        assertEquals(String.valueOf(other.id), run.awaitStart().getStringExtra("other_id"));
        run.settle(Duration.ofSeconds(1));
        dialog(detail.findViewById(R.id.iv_menu)).findViewById(R.id.ui_menu_blacklist).performClick();
        Activity more = run.open(run.awaitStart());
        // Confirming the blacklist dialog on the opened screen puts other in me's blacklist.
        dialog(more.findViewById(R.id.ll_blacklist)).findViewById(R.id.ui_tips_confirm).performClick();
        await(() -> AppRun.describe(more).contains("拉黑成功"));
        assertTrue(me.blacklist.contains(other.id));
        ShadowDialog.getLatestDialog().findViewById(R.id.ui_tips_cancel).performClick();
        // The only post in the nearby feed was other's, so once other is blacklisted the feed
        // shows its empty view.
        View empty = page(DynamicNearbyFragment.class).getView().findViewById(R.id.no_content);
        await(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void viewTheImagesAndPlayTheVideo() throws Exception {
        String video = run.server.baseUrl() + "/files/v.mp4";
        post(friend, "视频", 0, video);
        // The image post is added last, so it is row 0 and the video post is row 1. Tapping image
        // 1 of 2 opens the slides at "2/2".
        post(friend, "图片", 0, run.server.baseUrl() + "/files/a.png", run.server.baseUrl() + "/files/b.png");
        main = run.signIn(me.phone);
        RecyclerView feed = rows(page(DynamicGoodFriendFragment.class).getView(), 2);
        RecyclerView images = (RecyclerView) cell(feed, 0, R.id.rl_image);
        cell(images, 1, R.id.image).performClick();
        Activity slides = run.open(run.awaitStart());
        assertTrue(slides instanceof SlidePhotoActivity);
        assertEquals("2/2", text(slides.findViewById(R.id.index_tv)));
        // Registers a 3000 ms media entry for the video URL so the player can prepare and start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // run.current is set back to main before tapping again in main's feed.
        run.current = main;
        cell(feed, 1, R.id.rl_video).performClick();
        Activity player = run.open(run.awaitStart());
        await(() -> ((xyz.doikki.videoplayer.player.VideoView) player.findViewById(R.id.video_view)).isPlaying());
    }

    @Test
    public void oneUsersDynamicsFromTheProfile() throws Exception {
        // The feed shows 2 rows: self-only is left out. The newest, 公开, is row 0, and tapping its
        // avatar opens friend's profile.
        post(friend, "仅好友", 1);
        post(friend, "仅自己", 2);
        post(friend, "公开", 0);
        main = run.signIn(me.phone);
        cell(rows(page(DynamicGoodFriendFragment.class).getView(), 2), 0, R.id.iv_user).performClick();
        Activity profile = run.open(run.awaitStart());
        run.settle(Duration.ofSeconds(1));
        profile.findViewById(R.id.ll_more_dynamic).performClick();
        Activity list = run.open(run.awaitStart());
        assertTrue(list instanceof OtherDynamicActivity);
        RecyclerView rows = rows(list.getWindow().getDecorView(), 2);
        // The list of friend's dynamics also holds 2 rows, with the older 仅好友 as row 1.
        assertEquals("仅好友", text(cell(rows, 1, R.id.tv_content)));
    }

    @Test
    public void shareCardFromTheProfile() throws Exception {
        post(friend, "公开", 0);
        Activity profile = fromFeed(DynamicGoodFriendFragment.class, R.id.iv_user);
        Dialog share = dialog(profile.findViewById(R.id.ll_share_your_cards));
        assertTrue(share instanceof ShareDialog && share.isShowing());
    }

    @Test
    public void myDynamicsShowWhatIPublish() throws Exception {
        main = run.signIn(me.phone);
        ((ViewGroup) main.findViewById(R.id.tabpager)).getChildAt(4).performClick();
        main.findViewById(R.id.rl_my_dynamic).performClick();
        Activity mine = run.open(run.awaitStart());
        assertTrue(mine instanceof MyDynamicActivity);
        run.settle(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_not_data).getVisibility());
        mine.findViewById(R.id.iv_menu).performClick();
        Activity push = run.open(run.awaitStart());
        ((EditText) push.findViewById(R.id.etcontent)).setText("我的第一条");
        push.findViewById(R.id.tv_push).performClick();
        awaitToast("发布成功");
        // Publishing finishes the publish screen, and my list, still open underneath, shows the
        // new post.
        assertTrue(push.isFinishing());
        assertEquals("我的第一条", text(cell(rows(mine.getWindow().getDecorView(), 1), 0, R.id.tv_content)));
    }

    @Test
    public void publishADynamicWithImages() throws Exception {
        main = run.signIn(me.phone);
        ((ViewGroup) main.findViewById(R.id.tabpager)).getChildAt(1).performClick();
        main.findViewById(R.id.bt_push_dynamic).performClick();
        Activity push = run.open(run.awaitStart());
        assertTrue(push instanceof PushDynamicActivity);
        // Publishing with no text is refused with 请输入内容 before any media is chosen.
        push.findViewById(R.id.tv_push).performClick();
        awaitToast("请输入内容");
        ((EditText) push.findViewById(R.id.etcontent)).setText("晒图");
        List<LocalMedia> picked = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png"}) {
            LocalMedia media = new LocalMedia();
            media.setPath(file(name).getPath());
            media.setMimeType("image/png");
            picked.add(media);
        }
        run.settle(Duration.ofSeconds(1));
        push.findViewById(R.id.iv_choice_photo).performClick();
        // The picker is never shown. Its result, the two PNGs, is delivered straight to the
        // publish screen through PictureSelector's result intent.
        shadowOf(push).receiveResult(run.awaitStart(), Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        RecyclerView images = push.findViewById(R.id.rl_images);
        // Two picked images give three rows. Deleting the image at row 1 leaves two rows and one
        // image to upload.
        cell(rows(images, 3), 1, R.id.iv_del).performClick();
        rows(images, 2);
        push.findViewById(R.id.ll_who_see).performClick();
        Intent who = run.awaitStart();
        Activity see = run.open(who);
        see.findViewById(R.id.tv_see_friend).performClick();
        // The who-can-see screen's result intent is handed back to the publish screen. Choosing
        // friends gives 仅好友可见 and later visible 1.
        shadowOf(push).receiveResult(who, Activity.RESULT_OK, shadowOf(see).getResultIntent());
        assertEquals("仅好友可见", text(push.findViewById(R.id.tv_who_see)));
        run.current = push;
        push.findViewById(R.id.ll_loaction).performClick();
        // The location picker's answer is faked with the choose_position extra, which ends up as
        // the dynamic's address.
        shadowOf(push).receiveResult(run.awaitStart(), Activity.RESULT_OK, new Intent().putExtra("choose_position", "人民公园"));
        push.findViewById(R.id.tv_push).performClick();
        awaitToast("发布成功");
        Dynamics.Dynamic d = dynamics.dynamic(1);
        assertEquals("晒图 1 人民公园 1", d.content + " " + d.visible + " " + d.address + " " + d.files.size());
        assertTrue(d.files.getJSONObject(0).getString("fileUrl").startsWith(run.server.baseUrl() + "/files/"));
        // Only the image left after the delete is uploaded, so the server holds exactly one file,
        // and the dynamic's URL points into /files/.
        assertEquals(1, run.server.state().files.size());
    }

    @Test
    public void aDynamicWithAVideoWaitsForItsUpload() throws Exception {
        main = run.signIn(me.phone);
        ((ViewGroup) main.findViewById(R.id.tabpager)).getChildAt(1).performClick();
        main.findViewById(R.id.bt_push_dynamic).performClick();
        Activity push = run.open(run.awaitStart());
        LocalMedia media = new LocalMedia();
        media.setPath(file("v.mp4").getPath());
        media.setMimeType("video/mp4");
        run.settle(Duration.ofSeconds(1));
        push.findViewById(R.id.iv_choice_video).performClick();
        Intent picker = run.awaitStart();
        // The result delivery and the push tap run inside one synchronized block on the server
        // state. The expected toast shows the tap came before the upload had finished.
        synchronized (run.server.state()) {
            // the user posts while the video is still uploading
            shadowOf(push).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
            push.findViewById(R.id.tv_push).performClick();
        }
        awaitToast("视频未上传完成");
        run.settle(Duration.ofSeconds(1));
        // The refused publish creates no dynamic: id 1, the first id a publish gets in these
        // tests, stays null.
        assertNull(dynamics.dynamic(1));
    }

    @Test
    public void sendTheAuthorAGift() throws Exception {
        post(friend, "送礼物", 0);
        me.gold = 10;
        Activity detail = fromFeed(DynamicGoodFriendFragment.class, R.id.ll_item);
        Dialog gifts = dialog(detail.findViewById(R.id.tv_gift));
        RecyclerView pages = gifts.findViewById(R.id.gift_rv);
        // Waits until the gift pages are bound and the balance shows 10. Gifts tapped before that
        // have nothing to click.
        await(() -> pages.getChildCount() > 0 && text(gifts.findViewById(R.id.gold_tv)).contains("10"));
        ((ViewGroup) pages.getChildAt(0).findViewById(R.id.gift_grid)).getChildAt(2).performClick();
        gifts.findViewById(R.id.reward_tv).performClick();
        awaitToast("赠送成功");
        // The third gift of the first page costs the whole balance, 10 → 0, and one gift record is
        // stored for friend.
        assertEquals(0, me.gold);
        assertEquals(1, Gifts.records(run.server.state(), friend.id, true).size());
    }

    @Test
    public void recommendedVideoGridPagesFiltersAndLikes() throws Exception {
        for (int i = 1; i <= 16; i++) {
            // 2 + i % 2 gives type 3 for odd i and 2 for even i, eight of each. The non-video post
            // never appears: the grid pages 15 + 1 = 16 rows.
            video(2 + i % 2, "视频" + i);
        }
        post(other, "不是视频", 0);
        main = run.signIn(me.phone);
        View grid = page(VideoFragment.class).getView();
        RecyclerView list = rows(grid, 15);
        assertEquals("路人", text(cell(list, 0, R.id.tv_name)));
        loadMore(grid);
        rows(grid, 16);
        grid.findViewById(R.id.iv_screen_3).performClick();
        // Filtering on type 3 leaves the eight odd videos. Row 0 is the newest of them, 视频15,
        // which is dynamic 15.
        list = rows(grid, 8);
        cell(list, 0, R.id.ll_spot).performClick();
        awaitToast("点赞成功");
        assertTrue(dynamics.dynamic(15).likes.containsKey(me.id));
    }

    @Test
    public void playerPagesThroughVideosWithLikeCommentGiftAndFollow() throws Exception {
        for (int i = 1; i <= 16; i++) {
            video(2, "视频" + i);
        }
        main = run.signIn(me.phone);
        cell(rows(page(VideoFragment.class).getView(), 15), 0, R.id.fl_item).performClick();
        Activity player = run.open(run.awaitStart());
        RecyclerView pages = player.findViewById(R.id.recycler_view);
        // Tapping row 0 of the grid opens the player on the newest video, 视频16. The player's own
        // list is paged, and the check re-reads row 0 until it shows that text.
        await(() -> pages.getChildCount() > 0 && "视频16".equals(text(cell(pages, 0, R.id.tv_content))));
        assertTrue(((PLVideoTextureView) cell(pages, 0, R.id.video_view)).isPlaying());
        cell(pages, 0, R.id.iv_give_like).performClick();
        awaitToast("点赞成功");
        assertTrue(dynamics.dynamic(16).likes.containsKey(me.id));
        send(dialog(cell(pages, 0, R.id.iv_comment)), "好看");
        awaitToast("评论成功，等待审核");
        // A comment in the player, like one on the detail, targets the video's author, other.
        assertEquals(other.id, dynamics.dynamic(16).comments.get(0).coverUserId);
        assertTrue(dialog(cell(pages, 0, R.id.iv_gift)).isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        run.settle(Duration.ofSeconds(1));
        dialog(player.findViewById(R.id.iv_menu)).findViewById(R.id.ui_menu_follow).performClick();
        awaitToast("关注成功");
        assertTrue(me.follows.containsKey(other.id));
        // Scrolling past the first 15 pages must load the 16th, so the wait is for 16 rows.
        pages.smoothScrollToPosition(12);
        rows(pages, 16);
    }

    @Test
    public void publishAVideoPaysItsPrice() throws Exception {
        // The price is read from the server when the screen opens: 5 appears in the hint and is
        // later charged.
        dynamics.videoPrice = 5;
        main = run.signIn(me.phone);
        page(VideoFragment.class).getView().findViewById(R.id.push_video).performClick();
        Activity push = run.open(run.awaitStart());
        await(() -> "提示：发布动态需要扣除5对点".equals(text(push.findViewById(R.id.tv_video_price))));
        push.findViewById(R.id.tv_push).performClick();
        // With no video chosen, publishing is refused with the same toast as an unfinished upload.
        awaitToast("视频未上传完成");
        ((EditText) push.findViewById(R.id.etcontent)).setText("我的视频");
        // Row 1 of this three-row list is tapped before the video is chosen. The saved dynamic
        // ends with videoType 3.
        cell(rows(push.findViewById(R.id.recycler_view), 3), 1, R.id.rl_item).performClick();
        File file = file("v.mp4");
        // the frame getFrameAtTime() reads under Robolectric
        ShadowMediaMetadataRetriever.addFrame(file.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // The 3000 ms duration is stored as t_video_time "3", as the final assertion shows.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setMimeType("video/mp4");
        // the uploaded video plays in the preview
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        run.settle(Duration.ofSeconds(1));
        push.findViewById(R.id.iv_choice_video).performClick();
        shadowOf(push).receiveResult(run.awaitStart(), Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        await(() -> push.findViewById(R.id.video_done_tv).getVisibility() == View.VISIBLE);
        push.findViewById(R.id.tv_push).performClick();
        // With 0 gold, the publish opens the charge dialog instead of posting. It is dismissed and
        // the balance is set to exactly the price.
        await(() -> ShadowDialog.getLatestDialog() instanceof DialogCharge);
        ShadowDialog.getLatestDialog().dismiss();
        synchronized (run.server.state()) {
            me.gold = 5;
        }
        run.settle(Duration.ofSeconds(1));
        push.findViewById(R.id.tv_push).performClick();
        awaitToast("发布成功");
        Dynamics.Dynamic d = dynamics.dynamic(1);
        JSONObject file0 = d.files.getJSONObject(0);
        // The assertion reads content, videoType, fileType, seconds and the balance left: 5 − 5 =
        // 0.
        assertEquals("我的视频 3 1 3 0", d.content + " " + d.videoType + " " + file0.getIntValue("fileType") + " " + file0.getString("t_video_time") + " " + me.gold);
        assertTrue(file0.getString("fileUrl").startsWith(run.server.baseUrl()) && file0.getString("t_cover_img_url").startsWith(run.server.baseUrl()));
    }
}
