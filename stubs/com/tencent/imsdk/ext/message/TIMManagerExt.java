// Stand-in for the Tencent IM SDK's old API (com.tencent.imsdk.ext.message): conversation list of the
// logged-in user, read from the v2 stand-in's in-process store.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.v2.ImCloud;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.List;

public class TIMManagerExt {
    private static final TIMManagerExt INSTANCE = new TIMManagerExt();

    public static TIMManagerExt getInstance() {
        return INSTANCE;
    }

    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user != null) {
            for (V2TIMConversation c : ImCloud.conversationsOf(user)) {
                list.add(new TIMConversation(c.getUserID()));
            }
        }
        return list;
    }
}
