// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.base): the chat an offline push opens.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

public class OfflineMessageBean {
    public int chatType;
    /** The sender's IM id. */
    public String sender;
}
