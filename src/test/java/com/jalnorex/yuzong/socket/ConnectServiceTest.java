/*
 * Checks the long connection that ConnectHelper keeps for the signed-in user. Each message the
 * server pushes to a user id is rebroadcast, unchanged, as a package-scoped intent. Messages with
 * mid 30004 and 30015 also open the video and audio call screens. A hang-up push (30005) only
 * broadcasts. After a change of user, checkLogin rebinds the connection, so pushes for the new id
 * arrive.
 */
package com.jalnorex.yuzong.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jalnorex.yuzong.bean.ChatUserInfo;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.voice_and_video.AudioChatActivity;
import com.jalnorex.yuzong.voice_and_video.WaitActorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ConnectServiceTest {
    private final StandInServer server = new StandInServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        server.start(0);
        System.setProperty("yuzong.server", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // ConnectHelper.get() returns the same helper for every test, so its connection is closed
        // before the server stops.
        ConnectHelper.get().onDestroy();
        server.stop();
        System.clearProperty("yuzong.server");
    }

    /**
     * Only t_id is filled in, which is all the connection needs to identify the user here.
     */
    private void logIn(int userId) {
        ChatUserInfo user = new ChatUserInfo();
        user.t_id = userId;
        LocationUtils.saveUserInfo(app, user);
    }

    /**
     * Waits up to 250 × 20 ms, about 5 seconds, idling the main looper each round, then asserts
     * the condition.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void pushesReachTheLoggedInUserAsBroadcastsAndCallsOpenTheirScreens() throws Exception {
        ShadowApplication shadow = shadowOf(app);
        logIn(5);
        ConnectHelper.get().checkConnect();
        waitFor(() -> ConnectHelper.get().isConnected());

        String hangUp = "{\"mid\":30005,\"roomId\":9,\"breakUserId\":3}";
        // push returns true here, meaning a connection for user 5 was there to receive it.
        assertTrue(server.socket().push(5, hangUp));
        waitFor(() -> shadow.getBroadcastIntents().size() == 1);
        Intent broadcast = shadow.getBroadcastIntents().get(0);
        assertEquals("com.jalnorex.yuzong.socket", broadcast.getAction());
        assertEquals(app.getPackageName(), broadcast.getPackage());
        assertEquals(hangUp, broadcast.getStringExtra("message"));
        // A hang-up starts no screen.
        assertNull(shadow.getNextStartedActivity());

        // mid 30004 opens the video waiting screen. activeUserId 3 becomes pass_user_id, and
        // roomId 9 becomes room_id. is_link_user is read with a default of true, so false must
        // have been set explicitly.
        server.socket().push(5, "{\"mid\":30004,\"roomId\":9,\"activeUserId\":3}");
        waitFor(() -> shadow.getBroadcastIntents().size() == 2);
        Intent video = shadow.getNextStartedActivity();
        assertEquals(WaitActorActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(3, video.getIntExtra("pass_user_id", 0));
        assertEquals(9, video.getIntExtra("room_id", 0));
        assertFalse(video.getBooleanExtra("is_link_user", true));

        // 换了用户后重新登录长连接
        logIn(8);
        ConnectHelper.get().checkLogin();
        waitFor(() -> ConnectHelper.get().isConnected());
        // A push to user 8 succeeds only after checkLogin has rebound the connection to the new
        // user.
        assertTrue(server.socket().push(8, "{\"mid\":30015,\"roomId\":10,\"activeUserId\":4}"));
        waitFor(() -> shadow.getBroadcastIntents().size() == 3);
        Intent audio = shadow.getNextStartedActivity();
        assertEquals(AudioChatActivity.class.getName(), audio.getComponent().getClassName());
        // mid 30015 opens the audio call in state 2, with activeUserId 4 as actorId, room 10, and
        // isUser false.
        assertEquals(2, audio.getIntExtra("state", 0));
        assertEquals(4, audio.getIntExtra("actorId", 0));
        assertEquals(10, audio.getIntExtra("roomId", 0));
        assertFalse(audio.getBooleanExtra("isUser", true));
    }
}
