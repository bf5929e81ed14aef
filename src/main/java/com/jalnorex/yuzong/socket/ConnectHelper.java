/*
 * Keeps one streaming HTTP request open to the server's /socket endpoint for the logged-in user
 * and turns each non-empty line of the response body into a message for ConnectService on the main
 * thread. The field call holds the current request: connect sets it, and the callbacks clear it or
 * set connected only while their own request is still the current one, so a cancelled older
 * request cannot mark a newer one closed. checkConnect starts a request only when none is pending,
 * checkLogin cancels and restarts, and onDestroy cancels. The server address comes from the system
 * property yuzong.server and the user id from AppManager, and if either is missing no request is
 * made.
 */
package com.jalnorex.yuzong.socket;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jalnorex.yuzong.AppManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSource;

/**
 * 与服务器的长连接：以当前用户 id 连到服务器的 /socket，每行一条 JSON 消息，交给 ConnectService 处理。
 * 服务器地址取系统属性 yuzong.server，未设置时不连接。
 */
public class ConnectHelper {
    private static final ConnectHelper INSTANCE = new ConnectHelper();

    /**
     * A read timeout of 0 disables it, so the stream can stay silent indefinitely without OkHttp
     * failing the read.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build();
    private Call call;
    /**
     * Volatile because it is written inside synchronized methods but read by isConnected without
     * the lock.
     */
    private volatile boolean connected;

    public static ConnectHelper get() {
        return INSTANCE;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * 断开了就重连
     */
    public synchronized void checkConnect() {
        if (call == null) {
            connect();
        }
    }

    /**
     * 以当前登录的用户重新登录长连接
     */
    public synchronized void checkLogin() {
        onDestroy();
        connect();
    }

    public synchronized void onDestroy() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        connected = false;
    }

    private void connect() {
        String server = System.getProperty("yuzong.server");
        int userId = AppManager.getInstance().getUserInfo().t_id;
        if (TextUtils.isEmpty(server) || userId == 0) {
            return;
        }
        // Each request is captured as c so that its callbacks can later compare it against call.
        final Call c = client.newCall(new Request.Builder().url(server + "/socket?userId=" + userId).build());
        call = c;
        c.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                closed(c);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        opened(c);
                        BufferedSource source = response.body().source();
                        String line;
                        while ((line = source.readUtf8Line()) != null) {
                            if (!line.isEmpty()) {
                                deliver(line);
                            }
                        }
                    }
                } catch (IOException e) {
                    // 连接断开
                } finally {
                    response.close();
                    closed(c);
                }
            }
        });
    }

    private synchronized void opened(Call c) {
        // True only if this request has not been replaced or cancelled in the meantime.
        connected = call == c;
    }

    private synchronized void closed(Call c) {
        if (call == c) {
            call = null;
            connected = false;
        }
    }

    private void deliver(final String json) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ConnectService.handleMessage(AppManager.getInstance(), json);
            }
        });
    }
}
