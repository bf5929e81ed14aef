// Stand-in for the app's own TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.layout.input): the input bar,
// built in code. "发送" keeps the typed text pending and posts EventMessage("loading") on EventBus; the app
// then calls SendMsgData() (after its charge check) to send the pending text. "更多" shows only when the app
// gives it a click listener (replaceMoreInput) and has not disabled it.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.event.EventMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import org.greenrobot.eventbus.EventBus;

public class InputLayout extends LinearLayout {

    public interface onStartActivityListener {
        void onStartGroupMemberSelectActivity();

        boolean handleStartGroupLiveActivity();
    }

    private final EditText mInput;
    private final TextView mMore;
    private C2CChatManagerKit mChatManager;
    private onStartActivityListener mStartActivityListener;
    private View.OnClickListener mMoreListener;
    private boolean mMoreDisabled;
    private String mPending;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);

        mInput = new EditText(context);
        mInput.setHint("请输入消息");
        addView(mInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mMore = new TextView(context);
        mMore.setText("更多");
        mMore.setTextColor(Color.DKGRAY);
        mMore.setPadding(pad, pad, pad, pad);
        mMore.setVisibility(GONE);
        mMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMoreListener != null) {
                    mMoreListener.onClick(v);
                }
            }
        });
        addView(mMore);

        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mInput.getText().toString();
                if (text.trim().isEmpty()) {
                    return;
                }
                mPending = text;
                EventBus.getDefault().post(new EventMessage("loading"));
            }
        });
        addView(send);
    }

    public void setChatManager(C2CChatManagerKit chatManager) {
        mChatManager = chatManager;
    }

    /** Sends the pending text and clears the input. */
    public void SendMsgData() {
        if (mPending == null || mChatManager == null) {
            return;
        }
        String text = mPending;
        mPending = null;
        mInput.setText("");
        mChatManager.sendMessage(MessageInfoUtil.buildTextMessage(text), false, null);
    }

    /** Kept for group chats ("@" member picking), which this app does not have. */
    public void setStartActivityListener(onStartActivityListener listener) {
        mStartActivityListener = listener;
    }

    public void replaceMoreInput(View.OnClickListener listener) {
        mMoreListener = listener;
        updateMore();
    }

    public void disableMoreInput(boolean disable) {
        mMoreDisabled = disable;
        updateMore();
    }

    private void updateMore() {
        mMore.setVisibility(mMoreListener != null && !mMoreDisabled ? VISIBLE : GONE);
    }
}
