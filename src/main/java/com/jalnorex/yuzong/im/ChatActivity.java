/*
 * Opens a one-to-one chat screen, either from an explicit launch or from an offline push. The
 * intent's type extra picks a greeting fragment or the normal chat fragment. start builds the
 * ChatInfo and intent; onContentAdded and onNewIntent store type, then call chat. chat resolves
 * the ChatInfo and places a fragment only when the IM SDK reports a logged-in user.
 */
package com.jalnorex.yuzong.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.im.thirdpush.OfflineMessageDispatcher;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

/**
 * 聊天窗口界面
 */
public class ChatActivity extends BaseActivity {
    private static final String TAG = "ChatActivity";

    private ChatFragment mChatFragment;
    private ChatInfo mChatInfo;
    private SayHelloFragment sayHelloFragment;
    int type;
    /**
     * FLAG_ACTIVITY_NEW_TASK lets start run from a non-Activity context. For example, anchorId 25
     * opens IM user "10025".
     */
    public static void start(Context context, int anchorId, int type,String chatName) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        // IM user ids are the app user ids offset by 10000
        chatInfo.setId(String.valueOf(anchorId + 10000));
        chatInfo.setChatName(chatName);
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chatInfo",chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    @Override
    protected void onContentAdded() {
        // type must be set before chat, which reads the field. A missing extra gives 0, which
        // selects the normal chat fragment.
        type = getIntent().getIntExtra("type", 0);
        chat(getIntent());
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
        super.onNewIntent(intent);
        // A re-delivered intent may carry a different type, so it is re-read before the fragment
        // is rebuilt.
        type = intent.getIntExtra("type", 0);
        chat(intent);
    }

    @Override
    protected void onResume() {
        Log.i(TAG, "onResume");
        super.onResume();
    }

    private void chat(Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.i(TAG, "bundle: " + bundle + " intent: " + intent);
        if (bundle == null) {
            return;
        }
        // A push payload takes precedence: its chat type and sender replace any passed ChatInfo
        // and are written back into the bundle, so the fragment receives them.
        OfflineMessageBean bean = OfflineMessageDispatcher.parseOfflineMessage(intent);
        if(bean != null) {
            mChatInfo = new ChatInfo();
            mChatInfo.setType(bean.chatType);
            mChatInfo.setId(bean.sender);
            bundle.putSerializable("chatInfo", mChatInfo);
            Log.i(TAG, "offline mChatInfo: " + mChatInfo);
        } else {
            mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        }
        V2TIMManager v2TIMManager = V2TIMManager.getInstance();
        boolean isLogin = v2TIMManager.getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
        // When the user is not logged in, no fragment is placed.
        if (isLogin) {
            if (type == 1) {
                sayHelloFragment = new SayHelloFragment();
                sayHelloFragment.setArguments(bundle);
                // commitAllowingStateLoss avoids the exception a plain commit throws once state
                // has been saved.
                getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, sayHelloFragment).commitAllowingStateLoss();
            }else {
                mChatFragment = new ChatFragment();
                mChatFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, mChatFragment).commitAllowingStateLoss();
            }
        }
    }
}
