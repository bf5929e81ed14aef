// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): login state and entry to the managers, backed by
// the in-process ImCloud instead of the native SDK and the IM cloud.
package com.tencent.imsdk.v2;

import android.content.Context;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMFriendshipManager FRIENDSHIP_MANAGER = new V2TIMFriendshipManager();
    private static final V2TIMOfflinePushManager OFFLINE_PUSH_MANAGER = new V2TIMOfflinePushManager();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDSHIP_MANAGER;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return OFFLINE_PUSH_MANAGER;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        ImCloud.sdkListener = listener;
        return true;
    }

    /** Any userSig is taken: there is no key here to check it with. */
    public void login(String userID, String userSig, final V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            error(callback, ImCloud.ERR_INVALID_PARAMETERS, "userID 无效");
            return;
        }
        ImCloud.loginUser = userID;
        success(callback);
    }

    public void logout(V2TIMCallback callback) {
        ImCloud.loginUser = null;
        success(callback);
    }

    public int getLoginStatus() {
        return ImCloud.loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    public String getLoginUser() {
        return ImCloud.loginUser;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        String user = ImCloud.loginUser;
        if (user == null) {
            error(callback, ImCloud.ERR_SDK_NOT_LOGGED_IN, "未登录");
            return;
        }
        ImCloud.setProfile(user, info);
        success(callback);
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return MESSAGE_MANAGER.send(MESSAGE_MANAGER.createTextMessage(text), userID, callback);
    }

    static void success(final V2TIMCallback callback) {
        if (callback != null) {
            ImCloud.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    static void error(final V2TIMCallback callback, final int code, final String desc) {
        if (callback != null) {
            ImCloud.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(code, desc);
                }
            });
        }
    }

    static <T> void value(final V2TIMValueCallback<T> callback, final T value) {
        if (callback != null) {
            ImCloud.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(value);
                }
            });
        }
    }

    static void valueError(final V2TIMValueCallback<?> callback, final int code, final String desc) {
        if (callback != null) {
            ImCloud.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(code, desc);
                }
            });
        }
    }
}
