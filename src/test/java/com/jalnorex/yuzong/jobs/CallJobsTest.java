/*
 * End-to-end call tests that drive the real audio, one-to-one video and incoming-wait screens
 * against the in-process server. The peer is played through ChatRun by HTTP posts, socket rings
 * and a second RTC engine joining the channel. run.settle advances simulated time so ringing
 * timeouts, per-minute billing checks and hang-up requests fire. Assertions then check balances,
 * toasts, view visibility, whether the screen is finishing and whether the server marked the room
 * broken. setUp and tearDown start and stop a fresh ChatRun for each test, and me and peer are
 * copied from it after start creates them.
 */
package com.jalnorex.yuzong.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.jalnorex.yuzong.AppRun;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.activity.MyVipActivity;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.voice_and_video.AudioChatActivity;
import com.jalnorex.yuzong.voice_and_video.VideoChatOneActivity;
import com.jalnorex.yuzong.voice_and_video.WaitActorActivity;
import com.xw.repo.BubbleSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import standin.server.Calls;
import standin.server.User;

@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {
    private final ChatRun chat = new ChatRun();
    private final AppRun run = chat.run;
    private User me;
    private User peer;

    @Before
    public void setUp() throws Exception {
        chat.start();
        me = chat.me;
        peer = chat.peer;
    }

    @After
    public void tearDown() {
        chat.stop();
    }

    /** A member with a balance (as after paying, which only a test may do). */
    private void member(User user, int gold) {
        // Holds the server state's monitor, like every other edit of server data in these tests,
        // so the change does not interleave with a request being handled.
        synchronized (run.server.state()) {
            user.vip = 1;
            user.gold = gold;
        }
    }

    private String text(int id) {
        return ((TextView) run.current.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return run.current.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps a hang-up button and "狠心挂断" in the dialog it asks with. */
    private void hangUp(int id) throws Exception {
        run.current.findViewById(id).performClick();
        // Assumes the tap opened a confirmation AlertDialog and that it is the latest dialog; the
        // positive button is the one that really hangs up.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One simulated second lets the hang-up request and the screen's finish run before the
        // caller asserts.
        run.settle(Duration.ofSeconds(1));
    }

    /** I call the peer from the chat; returns the call screen's intent. */
    private Intent call(int button) throws Exception {
        // menu looks buttons up in run.current, so the chat screen is made current again even if a
        // call screen was opened since.
        run.current = chat.chatActivity;
        Intent started = chat.menu(button);
        // menu returns an intent only if the app started a screen during its settle; otherwise
        // this blocks until one is started.
        return started != null ? started : run.awaitStart();
    }

    /** The peer's app calls me; the server rings me through the socket. */
    private Intent peerCalls(int chatType) throws Exception {
        // The calling side needs membership and a balance; 100 gold leaves room for the
        // first-minute charge.
        member(peer, 100);
        JSONObject room = chat.peerPosts("getVideoChatAutograph.html", Map.of("userId", peer.id, "anthorId", me.id));
        // The first request creates the room on the server, and its id comes back under
        // m_object.roomId.
        int roomId = room.getJSONObject("m_object").getIntValue("roomId");
        chat.peerPosts("launchVideoChat.html", Map.of("roomId", roomId, "chatType", chatType, "userId", peer.id, "coverLinkUserId", me.id));
        // Launching the call makes the server ring me over the socket, and the app reacts by
        // starting a call screen whose intent is returned.
        return run.awaitStart();
    }

    @Test
    public void c7CallsFromTheChatNeedMembershipAndAnOnlinePeer() throws Exception {
        // Without membership, the first tap shows a tips dialog instead of calling, and its
        // confirm button closes it and opens MyVipActivity.
        chat.openChat();
        chat.menu(R.id.btn_video);
        Dialog vip = ShadowDialog.getLatestDialog();
        assertEquals("开通会员后才能发起通话", ((TextView) vip.findViewById(R.id.ui_tips_message)).getText().toString());
        vip.findViewById(R.id.ui_tips_confirm).performClick();
        assertFalse(vip.isShowing());
        assertEquals(MyVipActivity.class.getName(), run.awaitStart().getComponent().getClassName());

        // Membership with a zero balance is enough to get past the membership check, so the
        // offline peer is what stops this call, with a toast.
        member(me, 0);
        synchronized (run.server.state()) {
            peer.online = false;
        }
        chat.menu(R.id.btn_audio);
        assertEquals("对方不在线", ShadowToast.getTextOfLatestToast());

        synchronized (run.server.state()) {
            peer.online = true;
        }
        Intent audio = call(R.id.btn_audio);
        assertEquals(AudioChatActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals(chat.room().id, audio.getIntExtra("roomId", 0));
        // The audio button creates a room with chatType 2; in these tests 2 is audio and 1 is
        // video.
        assertEquals(2, chat.room().chatType);
    }

    @Test
    public void c11OutgoingAudioCallRingsTalksIsBilledAndHangsUp() throws Exception {
        member(me, 7);
        chat.openChat();
        chat.open(AudioChatActivity.class, call(R.id.btn_audio));
        // Robolectric reports every window as GONE: the call screen is on the phone's screen
        run.current.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        assertTrue(shown(R.id.calling_des_tv));
        assertEquals("小美", text(R.id.name_tv));

        // 对方接听：开始计费（主叫付第一分钟）并进入频道
        Calls.Room room = chat.room();
        // The peer's begin-timing request charges the caller for the first minute: 7 gold drops to
        // 2, so an audio minute costs 5.
        chat.peerPosts("videoCharBeginTiming.html", Map.of("anthorId", peer.id, "userId", me.id, "chatType", 2, "roomId", room.id));
        chat.peerJoins(room.id);
        assertTrue(shown(R.id.time_ch));
        assertFalse(shown(R.id.calling_des_tv));
        assertEquals(2, me.gold);

        run.current.findViewById(R.id.mute_tv).performClick();
        // The short settle between the two taps lets the mute change apply before the speaker tap.
        run.settle(Duration.ofMillis(300));
        run.current.findViewById(R.id.speaker_tv).performClick();
        assertTrue(run.current.findViewById(R.id.mute_tv).isSelected());
        assertTrue(run.current.findViewById(R.id.speaker_tv).isSelected());

        // 一分钟时的状态查询收第二分钟：余额不够，服务器挂断
        room.billedFrom -= 60_000;
        run.settle(Duration.ofSeconds(61));
        assertEquals("已挂断", ShadowToast.getTextOfLatestToast());
        assertTrue(run.current.isFinishing());
        assertTrue(room.broken);

        // 再打一次，对方不接：30 秒无应答
        member(me, 7);
        AudioChatActivity second = chat.open(AudioChatActivity.class, call(R.id.btn_audio));
        run.settle(Duration.ofSeconds(31));
        assertEquals("对方无应答", ShadowToast.getTextOfLatestToast());
        assertTrue(second.isFinishing());
        assertTrue(chat.room().broken);

        // 接通后自己挂断
        AudioChatActivity third = chat.open(AudioChatActivity.class, call(R.id.btn_audio));
        chat.peerJoins(chat.room().id);
        hangUp(R.id.middle_hang_up_tv);
        assertTrue(third.isFinishing());
        assertTrue(chat.room().broken);
    }

    @Test
    public void c12IncomingAudioCallIsAnsweredOrRefusedByBilling() throws Exception {
        // Only signs in, with no chat open, because the call arrives through the socket.
        chat.signIn();
        AudioChatActivity call = chat.open(AudioChatActivity.class, peerCalls(2));
        assertTrue(shown(R.id.answer_tv));
        assertTrue(shown(R.id.left_hang_up_tv));
        chat.peerJoins(chat.room().id);
        call.findViewById(R.id.answer_tv).performClick();
        run.settle(Duration.ofSeconds(1));
        assertTrue(shown(R.id.time_ch));
        // Answering charges the caller, not me: the peer's 100 gold drops to 95.
        assertEquals(95, peer.gold);

        call.finish();
        // The settle lets the first call's teardown finish before the second ring.
        run.settle(Duration.ofSeconds(1));
        AudioChatActivity broke = chat.open(AudioChatActivity.class, peerCalls(2));
        synchronized (run.server.state()) {
            peer.gold = 0;
        }
        broke.findViewById(R.id.answer_tv).performClick();
        run.settle(Duration.ofSeconds(1));
        assertEquals("对点不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertTrue(broke.isFinishing());
    }

    @Test
    public void c13c16VideoCallWithBeautyCameraBillingAndScreenshotSchedule() throws Exception {
        synchronized (run.server.state()) {
            // Turns on the screenshot settings for users and video and adds one scheduled time,
            // "30"; the call screen then stores true in the "screen_switch" preference.
            Calls calls = Calls.of(run.server.state());
            calls.screenshotUser = 1;
            calls.screenshotVideo = 1;
            calls.screenshotTimes.add("30");
        }
        // 15 gold pays one video minute of 10, which leaves the 5 asserted after the peer joins.
        member(me, 15);
        chat.openChat();
        VideoChatOneActivity call = chat.open(VideoChatOneActivity.class, call(R.id.btn_video));
        assertEquals("正在等待对方接听…", text(R.id.des_tv));
        assertTrue(SPUtils.getInstance().getBoolean("screen_switch"));

        call.findViewById(R.id.beauty_tv).performClick();
        assertTrue(shown(R.id.ll_beauty));
        ((BubbleSeekBar) call.findViewById(R.id.seekBar)).setProgress(0.8f);
        run.settle(Duration.ofMillis(300));
        call.findViewById(R.id.camera_ll).performClick();
        assertEquals("摄像头已关闭", text(R.id.camera_tv));
        assertTrue(LocationUtils.isCameraOff(call));

        chat.peerJoins(chat.room().id);
        assertTrue(shown(R.id.info_ll));
        assertEquals("小美", text(R.id.info_nick_tv));
        assertEquals(5, me.gold);
        run.settle(Duration.ofSeconds(2));
        // The message adds the screen's description and finishing flag for diagnosis; once
        // connected, des_tv changes from the waiting text to a timer made of digits and colons.
        assertTrue(AppRun.describe(call) + call.isFinishing(), text(R.id.des_tv).matches("[0-9:]+"));
        call.findViewById(R.id.change_iv).performClick();
        run.settle(Duration.ofMillis(300));
        // A tap on the content area hides the beauty panel again.
        call.findViewById(R.id.content_fl).performClick();
        assertFalse(shown(R.id.ll_beauty));
        run.settle(Duration.ofMillis(300));

        hangUp(R.id.hang_up_iv);
        assertTrue(call.isFinishing());
        assertTrue(chat.room().broken);
        // The stored beauty value is read only after the screen has gone through pause, stop and
        // destroy.
        chat.screen.pause().stop().destroy();
        assertEquals(0.8f, SPUtils.getInstance().getFloat("dermabrasion_value"), 0.01f);

        // 余额不够付第一分钟：接通时计费被拒，挂断
        chat.peerEngine.leaveChannel();
        // 5 gold is left from the earlier call, less than the 10 a video minute costs, so the
        // charge on connect is refused.
        VideoChatOneActivity refused = chat.open(VideoChatOneActivity.class, call(R.id.btn_video));
        chat.peerJoins(chat.room().id);
        assertEquals("对点不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());
        assertTrue(chat.room().broken);
    }

    @Test
    public void c14IncomingVideoCallWaitScreenAcceptAndHangUp() throws Exception {
        chat.signIn();
        // chatType 1 rings with WaitActorActivity instead of a call screen.
        Intent ring = peerCalls(1);
        assertEquals(WaitActorActivity.class.getName(), ring.getComponent().getClassName());
        WaitActorActivity wait = chat.open(WaitActorActivity.class, ring);
        assertEquals("小美", text(R.id.name_tv));
        wait.findViewById(R.id.camera_ll).performClick();
        assertEquals("摄像头已关闭", text(R.id.camera_tv));

        chat.peerJoins(chat.room().id);
        // Accepting starts VideoChatOneActivity with from_type 1 and finishes the wait screen.
        wait.findViewById(R.id.accept_tv).performClick();
        VideoChatOneActivity call = chat.open(VideoChatOneActivity.class, run.awaitStart());
        assertTrue(wait.isFinishing());
        assertEquals(1, call.getIntent().getIntExtra("from_type", -1));
        assertTrue(shown(R.id.info_ll));
        hangUp(R.id.hang_up_iv);
        assertTrue(call.isFinishing());
        assertTrue(chat.room().broken);

        // 对方在我接听前挂断
        chat.peerEngine.leaveChannel();
        WaitActorActivity again = chat.open(WaitActorActivity.class, peerCalls(1));
        chat.peerPosts("breakLink.html", Map.of("userId", peer.id, "roomId", chat.room().id));
        run.settle(Duration.ofSeconds(1));
        assertEquals("对方已挂断", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());
    }

    @Test
    public void c15CallsEndedByTheServerOrByThePeerLeaving() throws Exception {
        member(me, 100);
        chat.openChat();
        VideoChatOneActivity call = chat.open(VideoChatOneActivity.class, call(R.id.btn_video));
        chat.peerJoins(chat.room().id);
        // A break-link request during a connected call ends it on my side within a second.
        chat.peerPosts("breakLink.html", Map.of("userId", peer.id, "roomId", chat.room().id));
        run.settle(Duration.ofSeconds(1));
        assertTrue(call.isFinishing());

        // 余额只够一分钟：30 秒时的状态查询收第二分钟不成，服务器挂断（30019）
        chat.peerEngine.leaveChannel();
        // 10 gold pays exactly the first minute, so with billedFrom moved back the status check at
        // 30 s cannot collect the second.
        member(me, 10);
        call = chat.open(VideoChatOneActivity.class, call(R.id.btn_video));
        chat.peerJoins(chat.room().id);
        chat.room().billedFrom -= 60_000;
        run.settle(Duration.ofSeconds(31));
        assertTrue(ShadowToast.showedToast("通话已结束"));
        assertTrue(call.isFinishing());
        assertTrue(chat.room().broken);

        // 对方离开频道
        chat.peerEngine.leaveChannel();
        member(me, 100);
        call = chat.open(VideoChatOneActivity.class, call(R.id.btn_video));
        chat.peerJoins(chat.room().id);
        // The peer only leaves the RTC channel without any server request, and that alone ends my
        // call and breaks the room.
        chat.peerEngine.leaveChannel();
        run.settle(Duration.ofSeconds(1));
        assertTrue(call.isFinishing());
        assertTrue(chat.room().broken);
    }
}
