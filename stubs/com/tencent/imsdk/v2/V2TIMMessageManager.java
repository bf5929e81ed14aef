// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): creates, sends and reads C2C messages through ImCloud.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !ImCloud.msgListeners.contains(listener)) {
            ImCloud.msgListeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        ImCloud.msgListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text));
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(data));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath));
    }

    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO,
                new V2TIMVideoElem(videoFilePath, duration, snapshotPath));
    }

    /** C2C only (groupID is ignored); priority, onlineUserOnly and the push text change nothing here. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        return send(message, receiver, callback);
    }

    String send(V2TIMMessage message, String receiver, V2TIMValueCallback<V2TIMMessage> callback) {
        String user = ImCloud.loginUser;
        if (user == null) {
            V2TIMManager.valueError(callback, ImCloud.ERR_SDK_NOT_LOGGED_IN, "未登录");
            return null;
        }
        int code = ImCloud.deliver(message, user, receiver);
        if (code == ImCloud.ERR_IN_BLACKLIST) {
            V2TIMManager.valueError(callback, code, "对方已将你拉黑");
            return null;
        } else if (code != 0) {
            V2TIMManager.valueError(callback, code, "参数无效");
            return null;
        }
        V2TIMManager.value(callback, message);
        return message.getMsgID();
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String user = ImCloud.loginUser;
        if (user == null) {
            V2TIMManager.valueError(callback, ImCloud.ERR_SDK_NOT_LOGGED_IN, "未登录");
            return;
        }
        V2TIMManager.value(callback, ImCloud.history(user, userID, count, lastMsg));
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        String user = ImCloud.loginUser;
        if (user == null) {
            V2TIMManager.error(callback, ImCloud.ERR_SDK_NOT_LOGGED_IN, "未登录");
            return;
        }
        V2TIMConversation changed = ImCloud.markRead(user, userID);
        if (changed != null) {
            ImCloud.notifyConversation(changed, false);
        }
        V2TIMManager.success(callback);
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        String user = ImCloud.loginUser;
        if (user == null) {
            V2TIMManager.error(callback, ImCloud.ERR_SDK_NOT_LOGGED_IN, "未登录");
            return;
        }
        ImCloud.delete(user, messages);
        V2TIMManager.success(callback);
    }
}
