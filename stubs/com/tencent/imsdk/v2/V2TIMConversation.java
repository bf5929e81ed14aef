// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a C2C conversation of one user with a peer.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;

    private final String userID;
    final List<V2TIMMessage> messages = new ArrayList<>();
    int unreadCount;

    V2TIMConversation(String userID) {
        this.userID = userID;
    }

    public int getType() {
        return V2TIM_C2C;
    }

    /** The peer's IM id. */
    public String getUserID() {
        return userID;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        synchronized (ImCloud.class) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }
}
