// Stand-in for the Tencent IM SDK's old API (com.tencent.imsdk.ext.message): unread count of a conversation
// of the logged-in user.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.v2.ImCloud;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;

public class TIMConversationExt {
    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public long getUnreadMessageNum() {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            return 0;
        }
        for (V2TIMConversation c : ImCloud.conversationsOf(user)) {
            if (c.getUserID().equals(conversation.getPeer())) {
                return c.getUnreadCount();
            }
        }
        return 0;
    }
}
