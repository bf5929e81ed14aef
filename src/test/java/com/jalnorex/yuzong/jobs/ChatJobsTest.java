/*
 * End-to-end chat tests that sign me in, open the chat with the peer, and exercise the chat screen
 * against the in-process server and IM. They cover the title with profile and distance,
 * per-message text billing, the follow bar, gifts and server call records as custom messages,
 * sending pictures and videos, and the profile and greeting path. Results are read from the
 * rendered rows through ChatRun.rows, from the last message on the peer's device, from balances on
 * the server users, and from toasts.
 */
package com.jalnorex.yuzong.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.yuzong.AppRun;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.activity.MoreActivity;
import com.jalnorex.yuzong.activity.MyFriendActivity;
import com.jalnorex.yuzong.activity.PeopleInformationActivity;
import com.jalnorex.yuzong.im.ChatActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.v2.ImCloud;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import standin.server.User;

@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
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

    /** The user picks a file in the picker the chat opened, and comes back to the chat. */
    private void pick(String path, String mimeType) throws Exception {
        // The chat started the picker for a result, and that started intent is needed to answer
        // it.
        Intent picker = shadowOf(run.current).getNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setMimeType(mimeType);
        // The pause before delivering the result and the resume after it mirror coming back from
        // the picker, where a result arrives while the chat is paused.
        chat.screen.pause();
        shadowOf(run.current).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        chat.screen.resume();
        run.settle(Duration.ofSeconds(1));
    }

    @Test
    public void c1ChatOpensFromTheMessagesListAndAFriendRowWithProfileAndDistance() throws Exception {
        chat.openChat();
        assertTrue(run.current instanceof ChatActivity);
        // The title is nickname, age, city and distance in km with two decimals, each separated by
        // two spaces.
        assertTrue(chat.title(), chat.title().matches("小美  \\d+岁  深圳市  \\d+\\.\\d\\dkm"));
        // Only the peer's greeting is in the chat at first.
        assertEquals("你好|", chat.rows());
        // The notice bar shows for a peer who is not yet a friend; after the mutual follow below
        // it is hidden.
        assertTrue(chat.chat().getNoticeLayout().isShown());

        // 互相关注的好友：我的 → 好友 → 点行
        synchronized (run.server.state()) {
            // Following in both directions, recorded on both users, makes the peer a friend.
            me.follows.put(peer.id, 1L);
            me.fans.put(peer.id, 1L);
            peer.follows.put(me.id, 1L);
            peer.fans.put(me.id, 1L);
        }
        run.current.finish();
        ((ViewGroup) chat.main.findViewById(R.id.tabpager)).getChildAt(4).performClick();
        run.settle(Duration.ofSeconds(1));
        chat.main.findViewById(R.id.ll_friend).performClick();
        run.open(run.awaitStart());
        assertTrue(run.current instanceof MyFriendActivity);
        RecyclerView friends = run.current.findViewById(R.id.recycler_view);
        // Two seconds let the friend list load before its first row is tapped.
        run.settle(Duration.ofSeconds(2));
        friends.getChildAt(0).findViewById(R.id.rl_item).performClick();
        chat.open(ChatActivity.class, run.awaitStart());
        assertTrue(chat.title().startsWith("小美  "));
        assertFalse(chat.chat().getNoticeLayout().isShown());
    }

    @Test
    public void c2TextIsChargedPerMessageFreeForVipAndRefusedWhenShortOrBlocked() throws Exception {
        chat.openChat();
        chat.send("在吗");
        // Me starts with no gold and no membership, so the message is refused and the rows stay
        // unchanged.
        assertEquals("对点不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertEquals("你好|", chat.rows());

        synchronized (run.server.state()) {
            me.gold = 3;
        }
        chat.send("在吗");
        assertEquals("你好|在吗|", chat.rows());
        assertEquals("在吗", chat.peerGot().getTextElem().getText());
        // A text costs 1 gold: 3 becomes 2.
        assertEquals(2, me.gold);

        synchronized (run.server.state()) {
            me.vip = 1;
        }
        chat.send("晚上好");
        // With membership the message goes through and the balance stays at 2.
        assertEquals(2, me.gold);
        assertEquals("晚上好", chat.peerGot().getTextElem().getText());

        synchronized (run.server.state()) {
            peer.blacklist.add(me.id);
        }
        chat.send("还在吗");
        assertEquals("对方已将你拉黑", ShadowToast.getTextOfLatestToast());
        // Once blocked, the message is refused and the peer's last message is still the previous
        // one.
        assertEquals("晚上好", chat.peerGot().getTextElem().getText());
    }

    @Test
    public void c3FollowFromTheNoticeBar() throws Exception {
        chat.openChat();
        chat.chat().getNoticeLayout().llFollow().performClick();
        run.settle(Duration.ofSeconds(1));
        assertFalse(chat.chat().getNoticeLayout().isShown());
        assertTrue(me.follows.containsKey(peer.id));
    }

    @Test
    public void c4c9GiftIsSentAsACustomMessageAndCallRecordsAreDrawn() throws Exception {
        synchronized (run.server.state()) {
            me.gold = 100;
        }
        chat.openChat();
        chat.menu(R.id.btn_gift);
        Dialog gifts = ShadowDialog.getLatestDialog();
        RecyclerView pages = gifts.findViewById(R.id.gift_rv);
        AppRun.await(() -> pages.getChildCount() > 0);
        ((ViewGroup) pages.getChildAt(0).findViewById(R.id.gift_grid)).getChildAt(2).performClick();
        gifts.findViewById(R.id.reward_tv).performClick();
        run.settle(Duration.ofSeconds(1));
        assertEquals(90, me.gold);
        // The gift row renders as its price with the unit, and the peer receives custom data
        // naming the gift.
        assertTrue(chat.rows(), chat.rows().endsWith("|10对点|"));
        assertTrue(new String(chat.peerGot().getCustomElem().getData()).contains("\"gift_name\":\"爱心\""));

        // 服务器以对方名义发来的通话记录
        ImCloud.sendAs(ChatRun.im(peer), ChatRun.im(me), V2TIMManager.getMessageManager().createCustomMessage(
                "serverSend&&\"type\":\"2\",\"desc\":\"视频通话 01:05\"}".getBytes()));
        run.settle(Duration.ofSeconds(1));
        assertTrue(chat.rows(), chat.rows().endsWith("|10对点|视频通话 01:05|"));
    }

    @Test
    public void c5c6PictureAndVideoWithItsThumbnailAreSent() throws Exception {
        chat.openChat();
        File photo = new File(run.current.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 8x8 PNG file gives the picker and the IM message something to point at.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.menu(R.id.btn_picture);
        pick(photo.getPath(), "image/png");
        assertEquals(photo.getPath(), chat.peerGot().getImageElem().getPath());
        // The picture row has no text, so it shows up as an empty segment between two separators.
        assertTrue(chat.rows(), chat.rows().startsWith("你好||"));

        String video = new File(run.current.getFilesDir(), "clip.mp4").getPath();
        DataSource source = DataSource.toDataSource(video);
        // The retriever is given metadata and one frame for the path: a 12000 ms duration, a 64x48
        // size and a frame at 6,000,000 µs, that is 6 s, half of 12.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addFrame(source, 6_000_000, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        Thread.sleep(1000); // 选择器不理会紧接着的第二次打开
        chat.menu(R.id.btn_camera);
        pick(video, "video/mp4");
        assertEquals(video, chat.peerGot().getVideoElem().getVideoPath());
        // The 12000 ms duration reaches the peer as 12 seconds, and the row shows "[视频] 12秒".
        assertEquals(12, chat.peerGot().getVideoElem().getDuration());
        assertTrue(new File(chat.peerGot().getVideoElem().getSnapshotPath()).isFile());
        assertTrue(chat.rows(), chat.rows().endsWith("|[视频] 12秒|"));
    }

    @Test
    public void c8c10PeerProfileMoreMenuAndTheGreetingChat() throws Exception {
        chat.openChat();
        // The title bar's right icon opens MoreActivity with the peer's server id passed as a
        // string.
        chat.chat().getTitleBar().getRightIcon().performClick();
        Intent more = shadowOf(run.current).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(String.valueOf(peer.id), more.getStringExtra("other_id"));

        ViewGroup list = (ViewGroup) chat.chat().getMessageLayout().getChildAt(0);
        ((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
        // The chat is paused because another screen now covers it.
        chat.screen.pause();
        run.open(run.awaitStart());
        assertTrue(run.current instanceof PeopleInformationActivity);
        run.settle(Duration.ofSeconds(1));

        // The greeting button sends a text to the peer and opens the chat again; there the
        // more-panel toggle and the notice bar are hidden.
        run.current.findViewById(R.id.tv_say_hello).performClick();
        chat.open(ChatActivity.class, run.awaitStart());
        assertTrue(chat.title(), chat.title().matches("小美  \\d+岁  深圳市  \\d+\\.\\d\\dkm"));
        assertFalse(chat.chat().getInputLayout().getChildAt(1).isShown());
        assertFalse(chat.chat().getNoticeLayout().isShown());
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, chat.peerGot().getElemType());

        synchronized (run.server.state()) {
            // 1 gold pays for exactly one message, so the second is refused.
            me.gold = 1;
        }
        chat.send("交个朋友");
        assertTrue(chat.rows(), chat.rows().endsWith("交个朋友|"));
        assertEquals(0, me.gold);
        chat.send("再聊");
        assertEquals("对点不足，请先充值", ShadowToast.getTextOfLatestToast());
    }
}
