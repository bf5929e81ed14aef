/*
 * HandlerThread that owns the RTC engine. initEngine creates the engine on the caller's thread,
 * while configEngine, joinChannel and leaveChannel queue jobs that run in order on this thread.
 * The thread must be started and initEngine must have succeeded before those calls, because the
 * queued jobs use the engine directly. The current channel and uid are kept in an RtcSessionState
 * shared with the event dispatcher.
 */
package com.jalnorex.yuzong.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * 音视频引擎的工作线程：持有引擎，入会、离会等操作在本线程依次执行
 */
public class RtcManager extends HandlerThread {
    // 音视频 AppID
    private static final String APP_ID = "YOUR_AGORA_APP_ID";

    private final Context context;
    private final RtcSessionState state = new RtcSessionState();
    private RtcEventDispatcher eventHandler;
    private RtcEngine rtcEngine;
    private Handler handler;

    public RtcManager(Context context) {
        super("rtc");
        this.context = context;
    }

    /**
     * 在调用线程创建引擎，之后 getRtcEngine 即可使用
     */
    public synchronized void initEngine() {
        // Repeat calls do nothing once the engine exists. If creation throws, the error is logged,
        // rtcEngine stays null and a later call tries again.
        if (rtcEngine != null) {
            return;
        }
        eventHandler = new RtcEventDispatcher(context, state);
        try {
            rtcEngine = RtcEngine.create(context, APP_ID, eventHandler.engineHandler);
        } catch (Exception e) {
            Log.e("RtcManager", "引擎创建失败", e);
        }
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    public RtcEventDispatcher eventHandler() {
        return eventHandler;
    }

    public void configEngine(final int clientRole, final VideoEncoderConfiguration config) {
        post(new Runnable() {
            @Override
            public void run() {
                rtcEngine.setClientRole(clientRole);
                rtcEngine.setVideoEncoderConfiguration(config);
            }
        });
    }

    public void joinChannel(final String channel, final int uid) {
        post(new Runnable() {
            @Override
            public void run() {
                // The channel and uid are recorded only when the join call returns 0.
                if (rtcEngine.joinChannel(null, channel, "", uid) == 0) {
                    state.channelName = channel;
                    state.uid = uid;
                }
            }
        });
    }

    public void leaveChannel(final String channel) {
        post(new Runnable() {
            @Override
            public void run() {
                // Leaves only the recorded channel; for example, after joining "a",
                // leaveChannel("b") does nothing.
                if (channel.equals(state.channelName)) {
                    rtcEngine.leaveChannel();
                    state.clearChannelName();
                }
            }
        });
    }

    /**
     * The handler is created lazily on this thread's looper. The method is synchronized so that
     * two first posts cannot create two handlers.
     */
    private synchronized void post(Runnable job) {
        if (handler == null) {
            handler = new Handler(getLooper());
        }
        handler.post(job);
    }
}
