// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat): the chat view's link to the IM stand-in:
// loads the conversation, sends messages, shows the peer's new messages as they come and marks them read.
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class C2CChatManagerKit {
    private static final String TAG = "C2CChatManagerKit";
    private static final int HISTORY_COUNT = 100;

    private final ChatLayout mLayout;
    private ChatInfo mChatInfo;
    private boolean mListening;

    private final V2TIMAdvancedMsgListener mListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (mChatInfo != null && !msg.isSelf() && mChatInfo.getId().equals(msg.getUserID())) {
                mLayout.getMessageLayout().addMessage(new MessageInfo(msg));
                V2TIMManager.getMessageManager().markC2CMessageAsRead(mChatInfo.getId(), null);
            }
        }
    };

    C2CChatManagerKit(ChatLayout layout) {
        mLayout = layout;
    }

    void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        if (!mListening) {
            V2TIMManager.getMessageManager().addAdvancedMsgListener(mListener);
            mListening = true;
        }
    }

    void loadMessages() {
        if (mChatInfo == null) {
            return;
        }
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(mChatInfo.getId(), HISTORY_COUNT, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> newestFirst) {
                        List<MessageInfo> list = new ArrayList<>();
                        for (int i = newestFirst.size() - 1; i >= 0; i--) {
                            list.add(new MessageInfo(newestFirst.get(i)));
                        }
                        mLayout.getMessageLayout().setMessages(list);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage("加载消息失败: " + desc);
                    }
                });
        V2TIMManager.getMessageManager().markC2CMessageAsRead(mChatInfo.getId(), null);
    }

    public void sendMessage(final MessageInfo info, boolean retry, final IUIKitCallBack callback) {
        if (mChatInfo == null) {
            return;
        }
        V2TIMManager.getMessageManager().sendMessage(info.getTimMessage(), mChatInfo.getId(), null, 0, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        mLayout.getMessageLayout().addMessage(info);
                        if (callback != null) {
                            callback.onSuccess(message);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage("发送失败: " + desc);
                        if (callback != null) {
                            callback.onError(TAG, code, desc);
                        }
                    }
                });
    }

    void exit() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(mListener);
        mListening = false;
        if (mChatInfo != null) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(mChatInfo.getId(), null);
        }
    }
}
