// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): conversations of the logged-in user from ImCloud.
package com.tencent.imsdk.v2;

public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    public void setConversationListener(V2TIMConversationListener listener) {
        ImCloud.conversationListener = listener;
    }

    /** conversationID is "c2c_" + the peer's id; a bare peer id is taken too. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        String user = ImCloud.loginUser;
        if (user == null) {
            V2TIMManager.valueError(callback, ImCloud.ERR_SDK_NOT_LOGGED_IN, "未登录");
            return;
        }
        String peer = conversationID.startsWith("c2c_") ? conversationID.substring(4) : conversationID;
        V2TIMConversation conversation = ImCloud.conversation(user, peer);
        if (conversation == null) {
            V2TIMManager.valueError(callback, ImCloud.ERR_INVALID_PARAMETERS, "会话不存在");
            return;
        }
        V2TIMManager.value(callback, conversation);
    }
}
