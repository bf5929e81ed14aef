/*
 * Tests for another user's profile and the social calls behind it. Each runs the app under
 * Robolectric against the server state reached through state(). openHerProfile seeds one fully
 * filled-in user and a gift she received, then opens her profile the way a user would: from the
 * nearby list, by tapping her avatar. h6, h7, h19 and h20 all start from that screen. h8 calls
 * SocialApiImpl directly, and call turns each callback into a string to compare. Every edit to the
 * shared server state is made while holding the lock on state().
 */
package com.jalnorex.yuzong.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.yuzong.AppRun;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.activity.MoreActivity;
import com.jalnorex.yuzong.activity.OtherDynamicActivity;
import com.jalnorex.yuzong.activity.OtherGiftActivity;
import com.jalnorex.yuzong.activity.PeopleInformationActivity;
import com.jalnorex.yuzong.dialog.GiftDialog;
import com.jalnorex.yuzong.dialog.ShareDialog;
import com.jalnorex.yuzong.follow.SocialApiImpl;
import com.jalnorex.yuzong.follow.SocialCallback;
import com.jalnorex.yuzong.fragment.HomePeopleNearbyFragment;
import com.jalnorex.yuzong.im.ChatActivity;
import com.tencent.imsdk.v2.ImCloud;
import com.tencent.imsdk.v2.V2TIMConversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.Consumer;

import standin.server.Dynamics;
import standin.server.User;

/** H6-H8, H19, H20: another user's profile, follow, the other social calls, the photo viewer, say hello. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends PeopleJobs {
    /**
     * Set by openHerProfile or by h8, so later asserts and await lambdas can read her id and her
     * follow, fan, visitor and blacklist maps.
     */
    private User her;

    /** A user with a full profile, opened from the nearby list by her avatar. */
    private PeopleInformationActivity openHerProfile() throws Exception {
        her = person("小美", 0, 25, 1);
        User giver = person("阿强", 1, 30, 50);
        // All seeding happens under the state lock, in one block, before the app is signed in and
        // asked to load anything.
        synchronized (state()) {
            her.autograph = "爱旅行";
            her.height = "165";
            her.weight = "48";
            her.province = "广东";
            her.city = "深圳";
            her.level = 2;
            // Exactly two covers are added, one with t_first 0 and one with 1; h19 relies on this
            // count when it expects the viewer index to read "x/2".
            her.covers.add(new JSONObject().fluentPut("t_id", 1).fluentPut("t_img_url", "http://127.0.0.1/a.png").fluentPut("t_first", 0));
            her.covers.add(new JSONObject().fluentPut("t_id", 2).fluentPut("t_img_url", "http://127.0.0.1/b.png").fluentPut("t_first", 1));
            her.assets.add(new JSONObject().fluentPut("type", "1").fluentPut("province", "广东").fluentPut("city", "深圳").fluentPut("auditFlag", "SUC"));
            // Gives her one dynamic, whose text h6 expects on the profile as her last dynamic.
            Dynamics.of(state()).add(her.id, "今天去爬山");
            giver.gold = 10;
            giver.locationFlag = 0;
        }
        // The gift is posted straight to the server, from the giver to her; h6 then expects
        // exactly one row in the profile's gift list.
        post("userGiveGift.html", "userId", giver.id, "coverConsumeUserId", her.id, "giftId", 1, "giftNum", 1);
        RecyclerView nearby = fragment(signIn(), HomePeopleNearbyFragment.class).getView().findViewById(R.id.recycler_view);
        // Waiting for exactly one row means row 0 is the only listed user when its avatar is
        // tapped.
        AppRun.await(() -> count(nearby) == 1);
        tap(row(nearby, 0).findViewById(R.id.iv_user));
        // next() returns the activity the tap started; the cast fails the test if the avatar
        // opened any other screen.
        PeopleInformationActivity profile = (PeopleInformationActivity) next();
        // Waiting for her name means the profile data has arrived before callers read any of its
        // views.
        AppRun.await(() -> "小美".equals(text(profile.getWindow().getDecorView(), R.id.tv_name)));
        return profile;
    }

    @Test
    public void h6ProfileShowsHerDataTagsLastDynamicGiftsAndOpensHerScreens() throws Exception {
        PeopleInformationActivity profile = openHerProfile();
        List<String> texts = texts(profile.getWindow().getDecorView());
        // The birthday part is built from her.birthday rather than written out, so the test does
        // not fix a date; the remaining strings come from the seeded fields and the follow
        // button's initial label.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("ID:" + (her.id + 10000), "25", "关注", "爱旅行",
                "身高165 | 体重48", "摩羯座 | " + her.birthday, "广东/深圳", "今天去爬山", "广东·深圳·1.00km离线")));
        AppRun.await(() -> ((ImageView) profile.findViewById(R.id.iv_vip)).getDrawable() != null);
        assertEquals(1, count(profile.findViewById(R.id.rv_gift)));
        // Just opening her profile has to record the signed-in user among her visitors.
        assertTrue(her.visitors.containsKey(me.id));
        tap(profile.findViewById(R.id.dian_black_iv));
        // getNextStartedActivity consumes started intents one at a time, so each tap below is
        // checked against the intent it caused.
        Intent more = shadowOf(profile).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(String.valueOf(her.id), more.getStringExtra("other_id"));
        tap(profile.findViewById(R.id.ll_other_dynamic));
        assertEquals(OtherDynamicActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        tap(profile.findViewById(R.id.ll_other_gift));
        assertEquals(OtherGiftActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        tap(profile.findViewById(R.id.tv_gift));
        assertTrue(ShadowDialog.getLatestDialog() instanceof GiftDialog);
        tap(profile.findViewById(R.id.ll_share_your_cards));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        tap(profile.findViewById(R.id.back_iv));
        assertTrue(profile.isFinishing());
    }

    @Test
    public void h7FollowAndUnfollowFromTheProfile() throws Exception {
        PeopleInformationActivity profile = openHerProfile();
        View follow = profile.findViewById(R.id.tv_follow);
        // The same view is tapped twice: the first tap follows her and the second unfollows her.
        // Each change is checked on the button label, in the toast and on both sides of the
        // relation.
        tap(follow);
        AppRun.await(() -> "已关注".equals(text(profile.getWindow().getDecorView(), R.id.tv_follow)));
        assertEquals("关注成功", toast());
        assertTrue(me.follows.containsKey(her.id) && her.fans.containsKey(me.id));
        tap(follow);
        AppRun.await(() -> "关注".equals(text(profile.getWindow().getDecorView(), R.id.tv_follow)));
        assertEquals("取消关注成功", toast());
        // Both maps must be empty after the unfollow, not merely missing this pair.
        assertTrue(me.follows.isEmpty() && her.fans.isEmpty());
    }

    @Test
    public void h8GreetThumbsFindAssetsAndBlacklistThroughTheSocialApi() throws Exception {
        her = person("小美", 0, 25, 1);
        Activity main = signIn();
        int dynamic;
        synchronized (state()) {
            // The dynamic's id is kept so the like and unlike calls below can target it and be
            // checked on its likes map.
            dynamic = Dynamics.of(state()).add(her.id, "今天去爬山").id;
            me.assets.add(new JSONObject().fluentPut("type", "1").fluentPut("province", "广东").fluentPut("city", "深圳"));
        }
        SocialApiImpl api = new SocialApiImpl();
        assertEquals("success 打招呼成功", call(cb -> api.greet(main, String.valueOf(her.id), "你好", cb)));
        assertEquals("success 点赞成功", call(cb -> api.giveThumbsUp(main, String.valueOf(dynamic), cb)));
        assertTrue(Dynamics.of(state()).dynamic(dynamic).likes.containsKey(me.id));
        assertEquals("success 已取消点赞", call(cb -> api.cancelThumbsUp(main, String.valueOf(dynamic), cb)));
        assertTrue(Dynamics.of(state()).dynamic(dynamic).likes.isEmpty());
        String houses = call(cb -> api.findAssets(main, 1, cb));
        assertEquals("深圳", JSONArray.parseArray(houses.substring("success ".length())).getJSONObject(0).getString("city"));
        assertEquals("success 拉黑成功", call(cb -> api.addBlackUser(main, String.valueOf(her.id), cb)));
        assertTrue(me.blacklist.contains(her.id));
        // Blocking her a second time has to reach fail, not success, with the duplicate message.
        assertEquals("fail 已拉黑该用户", call(cb -> api.addBlackUser(main, String.valueOf(her.id), cb)));
        synchronized (state()) {
            // Once she has blocked the signed-in user, a greet that worked at the start of the
            // test must now fail.
            her.blacklist.add(me.id);
        }
        assertEquals("fail 对方已将你拉黑", call(cb -> api.greet(main, String.valueOf(her.id), "你好", cb)));
    }

    /** Makes one SocialApi call and waits for its callback. */
    private String call(Consumer<SocialCallback> request) throws InterruptedException {
        // A one-element array lets the anonymous callback store its result. The prefix records
        // which of the three callbacks fired, and await polls until one of them has.
        String[] result = new String[1];
        request.accept(new SocialCallback() {
            public void success(String message) {
                result[0] = "success " + message;
            }

            public void fail(String message) {
                result[0] = "fail " + message;
            }

            public void netWorkErr(String message) {
                result[0] = "error " + message;
            }
        });
        AppRun.await(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void h19CoverPhotosOpenInTheViewerWithTheirIndex() throws Exception {
        PeopleInformationActivity profile = openHerProfile();
        ViewGroup banner = profile.findViewById(R.id.my_banner);
        // The banner's first child, and that child's first child, is the cover view that gets
        // tapped. The viewer's start position is read from the intent instead of assumed.
        tap(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        Activity viewer = next();
        int position = viewer.getIntent().getIntExtra("position", -1);
        assertEquals((position + 1) + "/2", text(viewer.getWindow().getDecorView(), R.id.index_tv));
        ((ViewPager) viewer.findViewById(R.id.content_vp)).setCurrentItem(1 - position);
        assertEquals((2 - position) + "/2", text(viewer.getWindow().getDecorView(), R.id.index_tv));
        tap(viewer.findViewById(R.id.finish_btn));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void h20SayHelloGreetsSendsTheGreetingByImAndOpensTheChat() throws Exception {
        PeopleInformationActivity profile = openHerProfile();
        tap(profile.findViewById(R.id.tv_say_hello));
        // The chat screen is awaited through run.awaitStart, and it must be launched with type 1.
        Intent chat = run.awaitStart();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(1, chat.getIntExtra("type", 0));
        // The server's hello list for her, page 1, must hold the greeting that the say-hello tap
        // sent.
        JSONObject hello = post("hello/list.html", "userId", her.id, "page", 1);
        assertEquals("用户0000", hello.getJSONArray("m_object").getJSONObject(0).getString("anchorName"));
        // Her IM conversation list is keyed by her id plus 10000. The conversation found there
        // must be with the signed-in user, under the same offset, and must end with the greeting
        // text.
        AppRun.await(() -> !ImCloud.conversationsOf(String.valueOf(her.id + 10000)).isEmpty());
        V2TIMConversation conversation = ImCloud.conversationsOf(String.valueOf(her.id + 10000)).get(0);
        assertEquals(String.valueOf(me.id + 10000), conversation.getUserID());
        assertEquals("你好，很高兴认识你", conversation.getLastMessage().getTextElem().getText());
    }
}
