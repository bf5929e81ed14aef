// Stand-in for the Tencent IM SDK's old API (com.tencent.imsdk): a C2C conversation of the logged-in user.
package com.tencent.imsdk;

public class TIMConversation {
    private final String peer;

    public TIMConversation(String peer) {
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return TIMConversationType.C2C;
    }
}
