/*
 * Sets up the two-user world for chat and call tests and plays the peer's device. start resets the
 * IM and socket state left in the process, starts AppRun and adds the peer and me to the server;
 * signIn and openChat then bring me to a ChatActivity. Every screen is built through open, which
 * keeps its Robolectric controller in screens so stop can destroy whatever is still alive. The
 * peer acts through separate paths: ImCloud.sendAs for messages, peerPosts for HTTP requests and
 * its own RtcEngine through peerJoins. Call start before anything else and stop at the end of each
 * test.
 */
package com.jalnorex.yuzong.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.yuzong.AppRun;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.fragment.MessageFragment;
import com.jalnorex.yuzong.im.ChatActivity;
import com.jalnorex.yuzong.socket.ConnectHelper;
import com.jalnorex.yuzong.socket.ConnectService;
import com.tencent.imsdk.v2.ImCloud;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import standin.server.Calls;
import standin.server.User;

/** Chat and call tests: me (the app's user) and a peer whose device the test plays. */
class ChatRun {
    final AppRun run = new AppRun();
    User me;
    User peer;
    Activity main;
    Activity chatActivity;
    ActivityController<? extends Activity> screen;
    /**
     * Controllers of every screen opened in this test, destroyed in open once finished and in stop
     * otherwise; screen is the latest one.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /**
     * Only the most recent engine the peer created; earlier ones are not kept here.
     */
    RtcEngine peerEngine;

    ChatRun start() throws Exception {
        // 上一个测试留在进程里的 IM 数据与长连接
        ImCloud.reset();
        ConnectHelper.get().onDestroy();
        run.start();
        synchronized (run.server.state()) {
            peer = run.server.state().addUser();
            peer.phone = "13900000002";
            peer.nickName = "小美";
            peer.sex = 0;
            peer.city = "深圳市";
            peer.birthday = "2000-01-01";
            // The peer's city and coordinates are what the chat title shows as city and distance.
            peer.lat = 22.54;
            peer.lng = 114.06;
            peer.online = true;
            // Me gets no gold and no membership here, so tests grant them where needed.
            me = run.server.state().addUser();
            me.phone = "13900000001";
            me.nickName = "阿强";
            me.sex = 1;
        }
        return this;
    }

    void stop() {
        // 关掉打开的界面，免得它们的订阅留到下一个测试
        for (ActivityController<? extends Activity> old : screens) {
            // Skips screens that open already destroyed after they finished.
            if (!old.get().isDestroyed()) {
                old.destroy();
            }
        }
        if (peerEngine != null) {
            peerEngine.leaveChannel();
        }
        run.stop();
    }

    static String im(User user) {
        // IM user ids are the server id plus 10000, as a string: server id 3 becomes "10003".
        return String.valueOf(user.id + 10000);
    }

    /** Signs me in and lets the socket service the main screen starts connect. */
    Activity signIn() throws Exception {
        Activity main = run.signIn(me.phone);
        Intent service;
        // Drains the queue of started services, and only ConnectService is actually created and
        // started, with flags 0 and start id 1.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (ConnectService.class.getName().equals(service.getComponent().getClassName())) {
                Robolectric.buildService(ConnectService.class, service).create().startCommand(0, 1);
            }
        }
        // Waits for the socket so that server pushes such as incoming calls can reach me.
        AppRun.await(() -> ConnectHelper.get().isConnected());
        return main;
    }

    /** The peer writes first; I sign in and open the chat from the messages tab. */
    void openChat() throws Exception {
        // The greeting is sent before signing in, so the messages list holds exactly one
        // conversation.
        ImCloud.sendAs(im(peer), im(me), V2TIMManager.getMessageManager().createTextMessage("你好"));
        main = signIn();
        ((ViewGroup) main.findViewById(R.id.tabpager)).getChildAt(3).performClick();
        run.settle(Duration.ofSeconds(1));
        RecyclerView list = null;
        // Searches the main screen's fragments for the MessageFragment; if none is found, list
        // stays null and the wait below fails.
        for (Fragment tab : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (tab instanceof MessageFragment) {
                list = tab.getView().findViewById(R.id.recycler_view);
            }
        }
        // An effectively final copy, so the lambda can use it.
        RecyclerView rows = list;
        AppRun.await(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.rl_item).performClick();
        chatActivity = open(ChatActivity.class, run.awaitStart());
    }

    /** Opens a screen the app started, keeping its lifecycle in hand; screens that finished are destroyed. */
    <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // Destroys screens that finished since the last call, so their subscriptions end before
        // the new screen starts.
        for (ActivityController<? extends Activity> old : screens) {
            if (old.get().isFinishing() && !old.get().isDestroyed()) {
                old.destroy();
            }
        }
        // setup runs the screen through create, start and resume, so it is visible and ready for
        // taps.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        screen = controller;
        // run.current is where the test helpers look views up.
        run.current = controller.get();
        run.settle(Duration.ofSeconds(1));
        return controller.get();
    }

    ChatLayout chat() {
        return run.current.findViewById(R.id.chat_layout);
    }

    String title() {
        return chat().getTitleBar().getLeftTitle().getText().toString();
    }

    /** Texts of the chat's message rows, "|" after each. */
    String rows() {
        ViewGroup list = (ViewGroup) chat().getMessageLayout().getChildAt(0);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A "|" follows every row, so a row with no visible text shows up as an empty segment.
            out.append(texts(list.getChildAt(i))).append('|');
        }
        return out.toString();
    }

    private static String texts(View view) {
        // Views that are GONE or INVISIBLE add nothing. A TextView adds its text without looking
        // at children, and any other group joins its children's texts in order.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    void send(String text) throws Exception {
        ViewGroup input = chat().getInputLayout();
        ((EditText) input.getChildAt(0)).setText(text);
        input.getChildAt(2).performClick();
        run.settle(Duration.ofSeconds(1));
    }

    /** Opens the input bar's "更多" panel and taps one of its buttons; returns a screen the app started. */
    Intent menu(int id) throws Exception {
        View button = run.current.findViewById(id);
        // Taps the toggle only when the button is hidden.
        if (!button.isShown()) {
            chat().getInputLayout().getChildAt(1).performClick();
        }
        button.performClick();
        // Whatever intent settle reports as started is returned, and null when there was none.
        return run.settle(Duration.ofSeconds(1));
    }

    /** The last message the peer's device holds. */
    V2TIMMessage peerGot() {
        // Takes the first conversation in the peer's list, which in these tests is the chat with
        // me.
        return ImCloud.conversationsOf(im(peer)).get(0).getLastMessage();
    }

    /** A request of the peer's app to the server; returns the answer. */
    JSONObject peerPosts(String endpoint, Map<String, Object> param) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(run.server.baseUrl() + "/app/" + endpoint).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            // The body is a single form field "param" holding URL-encoded JSON of the given map.
            out.write(("param=" + URLEncoder.encode(JSON.toJSONString(param), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The latest call room on the server. */
    Calls.Room room() {
        synchronized (run.server.state()) {
            Calls.Room last = null;
            // Returns the room met last when iterating the server's rooms, or null if there is
            // none.
            for (Calls.Room room : Calls.of(run.server.state()).rooms.values()) {
                last = room;
            }
            return last;
        }
    }

    /** The peer's device joins the call's channel (its own RTC engine). */
    void peerJoins(int roomId) throws Exception {
        // A new engine is created on every call with an empty app id and a no-op event handler,
        // replacing the earlier reference.
        peerEngine = RtcEngine.create(RuntimeEnvironment.getApplication(), "", new IRtcEngineEventHandler() {
        });
        // The channel name is the room id as a string, the uid is the peer's server id, and the
        // token is null.
        peerEngine.joinChannel(null, String.valueOf(roomId), "", peer.id);
        run.settle(Duration.ofSeconds(1));
    }
}
