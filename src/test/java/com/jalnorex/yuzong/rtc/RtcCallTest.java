/*
 * Places an outgoing audio call from AudioChatActivity and joins a second RtcEngine to the same
 * room as the peer. The call timer must appear only once the peer is in. Destroying the activity
 * must make the peer see the caller go offline. A fresh server runs for each test, and its URL is
 * exposed through the "yuzong.server" property.
 */
package com.jalnorex.yuzong.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.bean.ChatUserInfo;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.voice_and_video.AudioChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RtcCallTest {
    private final StandInServer server = new StandInServer();

    @Before
    public void setUp() throws Exception {
        server.start(0);
        System.setProperty("yuzong.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("yuzong.server");
    }

    /**
     * Tries up to 250 times with 20 ms sleeps, about 5 seconds in all, idling the main looper each
     * round. It ends with an assert, so a timeout fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void outgoingAudioCallTalksOnceThePeerJoinsAndLeavesTheRoomOnHangUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ChatUserInfo user = new ChatUserInfo();
        // User id 5 is saved as the signed-in user and becomes the caller's uid in the channel, as
        // the peer's "joined 5" event shows.
        user.t_id = 5;
        LocationUtils.saveUserInfo(app, user);
        // Room 77 and actor 6 match the peer below, which joins channel "77" with uid 6.
        Intent intent = new Intent(app, AudioChatActivity.class)
                .putExtra("state", 0).putExtra("roomId", 77).putExtra("actorId", 6).putExtra("isUser", true);
        ActivityController<AudioChatActivity> call = Robolectric.buildActivity(AudioChatActivity.class, intent).setup();
        View time = call.get().findViewById(R.id.time_ch);
        // Until the peer joins, the timer is hidden.
        assertEquals(View.GONE, time.getVisibility());

        final List<String> peerEvents = new ArrayList<>();
        RtcEngine peer = RtcEngine.create(app, "", new IRtcEngineEventHandler() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                peerEvents.add("joined " + uid);
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                peerEvents.add("offline " + uid);
            }
        });
        // The channel name is the room id as text, and the uid equals actorId.
        peer.joinChannel(null, "77", "", 6);
        waitFor(() -> time.getVisibility() == View.VISIBLE);
        // Once talking starts, the "calling" description is hidden.
        assertEquals(View.GONE, call.get().findViewById(R.id.calling_des_tv).getVisibility());
        assertEquals("joined 5", peerEvents.get(0));

        // Finishing and destroying the activity must take the caller out of the channel, which the
        // peer sees as "offline 5". Only after that does the peer leave.
        call.get().finish();
        call.destroy();
        waitFor(() -> peerEvents.contains("offline 5"));
        peer.leaveChannel();
    }
}
