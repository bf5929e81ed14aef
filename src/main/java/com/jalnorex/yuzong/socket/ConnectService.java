/*
 * Android service that keeps the push stream alive and acts on pushed messages. Each start asks
 * ConnectHelper to connect if no request is pending, and START_STICKY lets the system restart the
 * service after it is killed. Destroying the service cancels the stream. handleMessage, called by
 * ConnectHelper on the main thread, first broadcasts the raw JSON within this app's package and
 * then opens the incoming-call screen for the video or audio call message types.
 */
package com.jalnorex.yuzong.socket;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.fastjson.JSON;
import com.jalnorex.yuzong.socket.domain.SocketResponse;
import com.jalnorex.yuzong.voice_and_video.AudioChatActivity;
import com.jalnorex.yuzong.voice_and_video.WaitActorActivity;

/**
 * 长连接服务：保持与服务器的连接，把每条推送广播给各界面，并打开来电界面
 */
public class ConnectService extends Service {
    public static final String ACTION_SOCKET = "com.jalnorex.yuzong.socket";
    // 视频来电：activeUserId 呼叫方，roomId 房间
    public static final int MID_VIDEO_CALL = 30004;
    // 语音来电
    public static final int MID_AUDIO_CALL = 30015;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ConnectHelper.get().checkConnect();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ConnectHelper.get().onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 处理服务器推送的一条消息（主线程）
     */
    static void handleMessage(Context context, String json) {
        Intent broadcast = new Intent(ACTION_SOCKET);
        // Restricting the broadcast to this package keeps other apps from receiving the message
        // text.
        broadcast.setPackage(context.getPackageName());
        broadcast.putExtra("message", json);
        context.sendBroadcast(broadcast);

        // Parsing happens after the broadcast, so receivers get every message whatever its mid.
        SocketResponse response = JSON.parseObject(json, SocketResponse.class);
        if (response.mid == MID_VIDEO_CALL) {
            // 被叫方接听后进入视频（from_type 1），由主叫方计费
            Intent intent = new Intent(context, WaitActorActivity.class);
            intent.putExtra("pass_user_id", response.activeUserId);
            intent.putExtra("room_id", response.roomId);
            intent.putExtra("is_link_user", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (response.mid == MID_AUDIO_CALL) {
            AudioChatActivity.startReceive(context, response.activeUserId, response.roomId, false);
        }
    }
}
