/*
 * Posts a system notification for each incoming IM message not sent by this user. It is titled
 * with the sender's nickname, or "聊友:" plus the sender id, and shows a short preview of the
 * content. The notification id and the tap intent's request code are both the sender id's hash, so
 * a newer message from the same sender replaces that sender's notification. Tapping opens
 * ChatActivity with a C2C ChatInfo for that sender. One shared instance is used.
 */
package com.jalnorex.yuzong.im;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.jalnorex.yuzong.AppManager;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 新消息通知栏：每个发送者一条通知，点击打开与其的聊天。
 */
public class ImNotifyManager {
    private static final String CHANNEL_ID = "im_message";
    private static final ImNotifyManager INSTANCE = new ImNotifyManager();

    public static ImNotifyManager getInstance() {
        return INSTANCE;
    }

    public void notify(V2TIMMessage msg) {
        // Null messages and the user's own messages produce no notification.
        if (msg == null || msg.isSelf()) {
            return;
        }
        Context context = AppManager.getInstance();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O. Creating a channel with an existing id
        // is allowed, so it is done on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        String sender = msg.getSender();
        String name = TextUtils.isEmpty(msg.getNickName()) ? "聊友:" + sender : msg.getNickName();

        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(sender);
        chatInfo.setChatName(name);
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT replaces the stored extras with this message's ChatInfo, and
        // FLAG_IMMUTABLE stops whoever fires the intent from changing it.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, sender.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(name)
                .setContentText(summary(msg))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(sender.hashCode(), builder.build());
    }

    /**
     * Preview text: text as it is, placeholders for image and video, and "[自定义消息]" for everything
     * else.
     */
    private static String summary(V2TIMMessage msg) {
        switch (msg.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return msg.getTextElem().getText();
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return "[图片]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                return "[视频]";
            default:
                return "[自定义消息]";
        }
    }
}
