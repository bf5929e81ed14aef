/*
 * Sends a greeting in two stages: the server records it first, and only after that succeeds is the
 * same text sent over IM and the chat screen opened. The IM target is the user id plus 10000, so
 * user 25 is messaged as "10025". Server refusals and network errors both show the message as a
 * toast and stop there.
 */
package com.jalnorex.yuzong.data;

import android.content.Context;
import android.util.Log;

import com.jalnorex.yuzong.follow.SocialApiImpl;
import com.jalnorex.yuzong.follow.SocialCallback;
import com.jalnorex.yuzong.im.ChatActivity;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

/**
 * 打招呼：服务器记录招呼后，把招呼语作为 IM 消息发给对方，并打开打招呼聊天（ChatActivity type 1）。
 */
public class SayHelloHelper {
    private static final String TAG = "SayHelloHelper";

    public static void sayHello(final Context context, final int userId, final String content, final String nickName) {
        // The id goes to the server as text, while the IM account below is computed from the int.
        new SocialApiImpl().greet(context, String.valueOf(userId), content, new SocialCallback() {
            @Override
            public void success(String message) {
                // IM 账号 = 用户 id + 10000
                V2TIMManager.getInstance().sendC2CTextMessage(content, String.valueOf(userId + 10000),
                        new V2TIMValueCallback<V2TIMMessage>() {
                            // Nothing happens on IM success; the chat screen is already being
                            // opened below.
                            @Override
                            public void onSuccess(V2TIMMessage msg) {
                            }

                            @Override
                            public void onError(int code, String desc) {
                                // An IM send failure is only logged; the user is not told and the
                                // server record of the greeting stays.
                                Log.e(TAG, "招呼消息发送失败 " + code + " " + desc);
                            }
                        });
                // Runs right after starting the send without waiting for its result, so the chat
                // opens even if the IM message later fails.
                ChatActivity.start(context, userId, 1, nickName);
            }

            @Override
            public void fail(String message) {
                // Both failure kinds show the given message and open no chat.
                ToastUtils2.showToast(context, message);
            }

            @Override
            public void netWorkErr(String message) {
                ToastUtils2.showToast(context, message);
            }
        });
    }
}
