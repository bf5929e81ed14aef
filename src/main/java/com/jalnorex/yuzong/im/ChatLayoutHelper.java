/*
 * Applies shared chat-screen styling to a ChatLayout: the right and left bubble drawables, and
 * CustomMessageDraw for drawing custom messages.
 */
package com.jalnorex.yuzong.im;

import android.content.Context;

import com.jalnorex.yuzong.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

/**
 * 聊天界面的统一配置：气泡样式与自定义消息（礼物等）的绘制。
 */
public class ChatLayoutHelper {
    private final Context mContext;

    public ChatLayoutHelper(Context context) {
        mContext = context;
    }

    /**
     * Each call loads the drawables again from the helper's context and installs a new draw
     * listener on the layout's message list.
     */
    public void customizeChatLayout(ChatLayout layout) {
        MessageLayout messageLayout = layout.getMessageLayout();
        messageLayout.setRightBubble(mContext.getResources().getDrawable(R.drawable.chat_bubble_myself));
        messageLayout.setLeftBubble(mContext.getResources().getDrawable(R.drawable.chat_other_bg));
        messageLayout.setOnCustomMessageDrawListener(new CustomMessageDraw());
    }
}
