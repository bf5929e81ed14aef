/*
 * Supplies the shared base for screens: onCreate wraps the subclass layout from layoutId() inside
 * a common frame, binds views, applies full-screen or status bar styling, then calls initView and
 * onContentAdded in that order. While the activity is resumed, a receiver listens for socket
 * broadcasts, parses their JSON into a SocketResponse and dispatches on its mid to empty hook
 * methods that subclasses override, or forwards some messages as IM text. Three beauty values live
 * in shared preferences and pass between activities through onPause and onResume. A loading
 * dialog, an IM offline listener and helpers returning the user id as text are also shared.
 */
package com.jalnorex.yuzong.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.dialog.LoadingDialog;
import com.jalnorex.yuzong.util.EventBusManager;
import com.jalnorex.yuzong.util.LogUtils;
import com.jalnorex.yuzong.socket.domain.SocketResponse;
import com.jalnorex.yuzong.voice_and_video.VideoChatOneActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 描述: 基类 Activity
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Container inside activity_base into which onCreate adds the subclass layout; it is set
     * before initView runs.
     */
    FrameLayout base_content;
    // 沉浸式状态栏
    protected ImmersionBar mImmersionBar;
    //美颜
    protected int seekBarIndex = 0;
    /**
     * The three beauty values are read at construction, written back in onPause and reread on a
     * later resume, so values a subclass changes carry over to the next activity.
     */
    protected float dermabrasionValue = SPUtils.getInstance().getFloat("dermabrasion_value");
    protected float brightValue = SPUtils.getInstance().getFloat("bright_value");
    protected float rednessValue = SPUtils.getInstance().getFloat("redness_value");

    /**
     * Points to this activity itself; set early in onCreate so hooks and ImmersionBar.destroy in
     * onDestroy can use it.
     */
    protected BaseActivity mContext;
    /**
     * Created near the end of onCreate and null before that, which is why the show and dismiss
     * helpers check it.
     */
    private Dialog mDialogLoading;
    private Unbinder mUnbinder;
    /**
     * Kept across stop and resume: destroyBroadcast unregisters and nulls it, and onResume builds
     * a new one when it is null.
     */
    private SocketBroadcastReceiver mMyBroadcastReceiver;
    /**
     * False until the first onResume, so that first resume does not reread beauty values the field
     * initializers have just loaded.
     */
    private boolean mIsActivityFront = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the event bus before anything else and unregistered in onDestroy.
        EventBusManager.getInstance().register(this);
        mContext = this;
        // Read once so the same answer decides both the window flags set before setContentView and
        // whether status bar styling runs later.
        boolean supportFullScreen = supportFullScreen();
        if (supportFullScreen) {
            // requestWindowFeature has to come before setContentView; the platform throws if a
            // feature is requested after content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_base);
        base_content = findViewById(R.id.base_content);
        // Inflated with a null parent, so the layout attributes on the subclass root are dropped
        // and addView gives it the frame's default layout params.
        View view = LayoutInflater.from(this).inflate(layoutId(), null);
        base_content.addView(view);
        // Binding runs after the subclass layout is added so its views can be found; the Unbinder
        // is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        // initView runs after binding but before status bar styling and onContentAdded, so bound
        // views are already available in it.
        initView();
        if (!supportFullScreen) {
            setStatusBarStyle();
        }
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        onContentAdded();
        // The dialog exists only from here on, so a showLoadingDialog call made inside initView or
        // onContentAdded finds it null and does nothing.
        mDialogLoading = LoadingDialog.create(this);


        // Adds the shared static listener on each create; it reacts to a forced offline or an
        // expired signature by logging out.
        TUIKit.addIMEventListener(mIMEventListener);
        // rl_floatingscreen is looked up in the whole window and handed to the getmGiftContainerLl
        // hook; findViewById gives null when no view has that id.
        mGiftContainerLl = findViewById(R.id.rl_floatingscreen);
        getmGiftContainerLl(mGiftContainerLl);

    }

    /**
     * Hook that receives the floating-screen container found in onCreate; it does nothing by
     * default.
     */
    protected void getmGiftContainerLl(RelativeLayout mGiftContainerLl) {}

    RelativeLayout mGiftContainerLl;

    /**
     * Static, so one instance serves every activity; both callbacks show a toast and log out with
     * a null message and false.
     */
    private static IMEventListener mIMEventListener = new IMEventListener() {
        @Override
        public void onForceOffline() {
            ToastUtil.toastLongMessage("您的帐号已在其它终端登录");
            AppManager.getInstance().logout(null, false);
        }

        @Override
        public void onUserSigExpired() {
            ToastUtil.toastLongMessage("账号已过期，请重新登录");
            AppManager.getInstance().logout(null, false);
        }
    };

    /**
     * Returning true hides the title and status bar and makes onCreate skip setStatusBarStyle.
     */
    protected boolean supportFullScreen() {
        return false;
    }

    protected void initView() { }

    /**
     * Layout resource inflated into base_content by onCreate.
     */
    protected abstract int layoutId();

    /**
     * Runs last among the subclass hooks in onCreate, after status bar styling but before the
     * loading dialog and IM listener are set up.
     */
    protected abstract void onContentAdded();

    /**
     * 设置状态栏样式
     */
    protected void setStatusBarStyle() {
        // With immersion off, which is the default, only the light status bar flag is set on API
        // 23 and above, and mImmersionBar stays null.
        if (!isImmersionBarEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            return;
        }
        // Stored so that onDestroy knows ImmersionBar.destroy has to be called.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true)
                .navigationBarColor(R.color.black)
                .init();
    }

    /**
     * 是否可以使用沉浸式状态栏
     *
     * @return 是否可以使用
     */
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    /**
     * 状态栏颜色
     *
     * @return 状态栏颜色
     */
    protected int getStatusBarColor() {
        // Above API 22 the Context.getColor overload is used; older levels fall back to
        // Resources.getColor.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            return getColor(getStatusBarColorResId());
        } else {
            return getResources().getColor(getStatusBarColorResId());
        }
    }

    /**
     * Defaults to white; override to change the color that getStatusBarColor resolves.
     */
    protected int getStatusBarColorResId() {
        return R.color.white;
    }

    /**
     * Can be called from any thread: the check runs on the caller's thread and the show is posted
     * to the UI thread, where failures are printed rather than thrown.
     */
    public void showLoadingDialog() {
        try {
            // Skips a finishing activity, a missing dialog or one already showing, so repeated
            // calls do not stack dialogs.
            if (!isFinishing() && mDialogLoading != null && !mDialogLoading.isShowing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mDialogLoading.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors showLoadingDialog but has no isFinishing check, so onDestroy can still close the
     * dialog.
     */
    public void dismissLoadingDialog() {
        try {
            if (mDialogLoading != null && mDialogLoading.isShowing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mDialogLoading.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a JSON string from the message extra and routes it by mid to a hook; an empty extra,
     * unparsable JSON or an unlisted mid does nothing.
     */
    class SocketBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String string = intent.getStringExtra("message");
            if (!TextUtils.isEmpty(string)) {
                try {
                    SocketResponse socketResponse = com.alibaba.fastjson.JSON.parseObject(string, SocketResponse.class);
                    if (socketResponse != null) {
                        if (socketResponse.mid == 30005) {
                            onHangUp(socketResponse.roomId, socketResponse.breakUserId);
                        } else if (socketResponse.mid == 30006) {
                            // The subclass hook runs first, then logout gets the server message
                            // with true, unlike the IM listener, which passes null and false.
                            beenShutDown();
                            //强制退出
                            AppManager.getInstance().logout(socketResponse.message, true);
                            return;
                        } else if (socketResponse.mid == 30003) {
                            //转发为 IM 文本消息
                            String msg = socketResponse.msgContent;
                            int uid = socketResponse.activeUserId;
                            // Only non-empty text with a positive user id is forwarded; an id of 0
                            // or below is dropped.
                            if (!TextUtils.isEmpty(msg) && uid > 0) {
                                sendMessage(msg, uid);
                            }
                        } else if (socketResponse.mid == 30009) {
                            onActiveNewComment();
                        } else if (socketResponse.mid == 30012) {
                            String msg = socketResponse.msgContent;
                            if (!TextUtils.isEmpty(msg)) {
                                onVideoStartSocketHint(msg);
                                // Also stored in a static field of VideoChatOneActivity, where it
                                // outlives this activity.
                                VideoChatOneActivity.videoHint = msg;
                            }
                        }else if(socketResponse.mid==30015||socketResponse.mid==30016||socketResponse.mid==30018){
                            // Three mid values share the onAudio hook, which receives the mid to
                            // tell them apart.
                            onAudio(socketResponse.mid);
                        }
                        else if (socketResponse.mid == 30019 || socketResponse.mid == 30020) {
                            // Two mid values share this hook, which receives the mid along with
                            // the room and user ids.
                            brokenVIPLineRes(socketResponse.roomId,socketResponse.breakUserId,socketResponse.mid);
                        }else if (socketResponse.mid == 30021) {
                            invalidChat(socketResponse.content,socketResponse.roomId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * These socket hooks are empty by default; subclasses override only the ones they need.
     */
    protected void invalidChat(String content, int roomId) {}

    protected void brokenVIPLineRes(int roomId, int breakUserId, int mid) {}

    protected void onAudio(int mid) { }

    protected void beenShutDown() { }

    protected void onActiveNewComment() { }

    protected void onVideoStartSocketHint(String s) { }

    protected void onHangUp(int roomId, int breakUserId) { }

    /**
     * Returning false keeps the receiver registered after onStop, so socket messages still arrive
     * while the activity is hidden.
     */
    protected boolean needDestroyBroadcastOnStop() {
        return true;
    }

    /**
     * Unregisters and clears the receiver so the next onResume builds and registers a new one;
     * exceptions are printed.
     */
    protected void destroyBroadcast() {
        try {
            if (mMyBroadcastReceiver != null) {
                unregisterReceiver(mMyBroadcastReceiver);
                mMyBroadcastReceiver = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases, in order, ImmersionBar, view bindings, HTTP requests tagged with this
        // activity, the event bus registration and the loading dialog.
        super.onDestroy();
        if (mImmersionBar != null) {
            ImmersionBar.destroy(mContext, null);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Cancels pending OkHttpUtils requests tagged with this activity so they stop once the
        // screen is gone.
        OkHttpUtils.getInstance().cancelTag(this);
        EventBusManager.getInstance().unregister(this);
        dismissLoadingDialog();
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(
                new V2TIMAdvancedMsgListener() {

                    @Override
                    public void onRecvNewMessage(V2TIMMessage msg) {
                        super.onRecvNewMessage(msg);
                    }

                    @Override
                    public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                        super.onRecvC2CReadReceipt(receiptList);
                    }

                    @Override
                    public void onRecvMessageRevoked(String msgID) {
                        super.onRecvMessageRevoked(msgID);
                    }
                });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Persists the current beauty values before another activity can read them.
        SPUtils.getInstance().put("dermabrasion_value", dermabrasionValue);
        SPUtils.getInstance().put("bright_value", brightValue);
        SPUtils.getInstance().put("redness_value", rednessValue);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Skipped on the first resume; later resumes pick up values another activity saved in
            // its onPause, e.g. a dermabrasion of 0.5 written there is read back here.
            if (mIsActivityFront) {
                dermabrasionValue = SPUtils.getInstance().getFloat("dermabrasion_value");
                brightValue = SPUtils.getInstance().getFloat("bright_value");
                rednessValue = SPUtils.getInstance().getFloat("redness_value");
            }
            mIsActivityFront = true;
            // Registered on every resume (unregistered on stop, see onStop); NOT_EXPORTED limits
            // delivery to broadcasts from this app.
            IntentFilter filter = new IntentFilter("com.jalnorex.yuzong.socket");
            // Reused when onStop kept it; a fresh one is built after destroyBroadcast cleared it.
            if (mMyBroadcastReceiver == null) {
                mMyBroadcastReceiver = new SocketBroadcastReceiver();
            }
            ContextCompat.registerReceiver(this, mMyBroadcastReceiver, filter,
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Subclasses that return false from needDestroyBroadcastOnStop keep listening after stop.
        if (needDestroyBroadcastOnStop()) {
            destroyBroadcast();
        }
    }

    /**
     * Converts the numeric t_id of the logged-in user to text; the three methods below return the
     * same string.
     */
    public String getUserIdString() {
        return String.valueOf(AppManager.getInstance().getUserInfo().t_id);
    }

    // 以下同 getUserIdString，各处调用的名字不同（getUserId 与 Context 的隐藏方法重名，调用处已改用 getUserIdString）
    public String getCurrentUserId() {
        return getUserIdString();
    }

    public String getUserIdValue() {
        return getUserIdString();
    }

    public String getUserIdParam() {
        return getUserIdString();
    }


    /**
     * Forwards socket text to IM as a one-to-one text message; the result is only logged.
     */
    private void sendMessage(String msg, int uid) {
        // IM 账号 = 用户 id + 10000
        String udid = String.valueOf(uid + 10000);
        V2TIMManager.getInstance().sendC2CTextMessage(msg, udid, new V2TIMValueCallback() {

            @Override
            public void onSuccess(Object o) {
                V2TIMMessage v2TIMMessage = (V2TIMMessage) o;
                LogUtils.info("TIM 发送模拟消息 bitmap");
            }

            @Override
            public void onError(int err_code, String err_str) {
                LogUtils.error("TIM 发送模拟消息 bitmap 失败", err_code + "err_str" + err_str);

            }
        });
    }

    /**
     * Reports background and then foreground state to the offline push manager back to back
     * without waiting, and ignores both results.
     */
    public void messageOnlinePush() {
        //前后台状态上报
        V2TIMManager.getOfflinePushManager().doBackground(1, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });

        V2TIMManager.getOfflinePushManager().doForeground(new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }


}
