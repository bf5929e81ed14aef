/*
 * Runs a one-to-one video call screen on top of RTCBaseActivity and its RTC engine. The from_type
 * intent extra picks a layout and a role. For values 0 and 3 this side bills the call. For values
 * 1 and 2 this side answers. initData reads the extras, shows the matching layout and posts
 * initUIAndEvent to a background "chat" thread, which joins the channel named after the room id.
 * Engine callbacks then drive the rest. Join success starts the ring and the local preview, the
 * first remote join starts the call clock and billing, and leaving, errors or server hang-up
 * notices all end in hangUp. hangUp finishes the activity and sends the break request to the
 * server at most once, guarded by isBreak.
 */
package com.jalnorex.yuzong.voice_and_video;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tillusory.sdk.TiSDKManager;

import com.blankj.utilcode.util.SPUtils;
import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.constant.Constants;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.PeopleInformationBean;
import com.jalnorex.yuzong.callback.ItemCallback;
import com.jalnorex.yuzong.data.AppSession;
import com.jalnorex.yuzong.data.CountdownTimer;
import com.jalnorex.yuzong.data.ImageLoader;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.util.DensityUtils;
import com.jalnorex.yuzong.util.LogUtils;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.RingPlayer;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.util.TimeFormatter;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.rtc.QiNiuChecker;
import com.jalnorex.yuzong.rtc.RTCBaseActivity;
import com.jalnorex.yuzong.rtc.RtcErrorMessages;
import com.jalnorex.yuzong.rtc.RtcEventListener;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.xw.repo.BubbleSeekBar;
import com.zhy.http.okhttp.OkHttpUtils;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.mediaio.AgoraTextureView;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoChatOneActivity extends RTCBaseActivity implements RtcEventListener {
    private boolean mMuted;
    /**
     * Static, so it is shared across every instance of this screen in the process.
     */
    public static String videoHint;
    boolean isAddVideoHint;
    /**
     * Set once a hang-up has been reported or was started by the server; hangUp uses it to send
     * the break request only once.
     */
    protected boolean isBreak;
    @BindView(R.id.tv_name)
    protected TextView mNameTv;
    @BindView(R.id.head_iv)
    protected ImageView mHeadIv;
    @BindView(R.id.des_tv)
    protected TextView mDesTv;
    @BindView(R.id.close_video_iv)
    ImageView mCloseVideoIv;
    @BindView(R.id.close_micro_iv)
    ImageView mCloseMicroIv;
    @BindView(R.id.remote_fl)
    protected FrameLayout mRemoteFl;
    @BindView(R.id.content_fl)
    protected FrameLayout mContentFl;
    @BindView(R.id.head_ll)
    View mHeadLl;

    @BindView(R.id.big_cover_black_v)
    View mBigCoverBlackV;
    @BindView(R.id.small_cover_black_v)
    View mSmallCoverBlackV;

    @BindView(R.id.info_nick_tv)
    TextView mInfoNickTv;
    @BindView(R.id.info_age_tv)
    TextView mInfoAgeTv;
    @BindView(R.id.info_head_iv)
    ImageView mInfoHeadIv;
    @BindView(R.id.info_ll)
    LinearLayout mInfoLl;
    @BindView(R.id.little_ll)
    LinearLayout mLittleLl;
    @BindView(R.id.camera_iv)
    ImageView mCameraIv;
    @BindView(R.id.camera_tv)
    TextView mCameraTv;
    @BindView(R.id.camera_ll)
    LinearLayout mCameraLl;
    @BindView(R.id.hang_up_tv)
    TextView mHangUpTv;
    @BindView(R.id.have_off_camera_tv)
    TextView mHaveOffCameraTv;

    private SurfaceView mLocalSurfaceView;
    private AgoraTextureView mRemoteSurfaceView;

    /**
     * Main-thread handler that drives the per-second call clock (mTimeRunnable); onDestroy clears
     * it and sets it to null.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Elapsed call time in milliseconds despite the name; mTimeRunnable adds 1000 on each tick.
     */
    private long mCurrentSecond = 0;

    /**
     * 30-second no-answer timer, only non-null while it is running; cancelAutoTimer stops it and
     * clears it to null.
     */
    private CountDownTimer mAutoHangUpTimer;
    /**
     * Becomes true on the first onUserJoined and is never reset, so the join-time setup runs once
     * per activity.
     */
    protected boolean mHaveUserJoin = false;
    /**
     * True while the remote view fills the large frame (mContentFl) and the local view sits in the
     * small frame (mRemoteFl).
     */
    protected boolean mHaveSwitchBigToSmall = false;
    /**
     * Set by finish() so that onStop does not stop capture a second time.
     */
    private boolean mFinished;
    //远程用户是否禁用自己摄像头
    private boolean mUserSelfMute = false;
    /**
     * Whether the other side has turned off its camera, as last reported by onUserEnableVideo;
     * only read for from_type 1 and 2.
     */
    private boolean mUserHaveMute = false;

    /**
     * Hang-up reasons passed to hangUp and requestBreak; 100 to 106 are raised locally, while the
     * larger values arrive as types from the server callbacks (onHangUp, brokenVIPLineRes).
     */
    protected final int HANGUP_SYSTEM = 100;
    protected final int HANGUP_DESTROY = 101;
    protected final int HANGUP_TIME_OUT = 102;
    protected final int HANGUP_TTT = 103;
    protected final int HANGUP_LOOP_BREAK = 104;
    protected final int HANGUP_BILLING = 105;
    protected final int HANGUP_CLICK_BREAK = 106;
    protected final int HANGUP_BREAK = 30005;
    protected final int HANGUP_BEAN_SUSPEND = 30006;
    protected final int HANGUP_AUDIO_BREAK = 30018;
    /**
     * This type and the next make hangUp skip the break request, and requestBreak also skips
     * HANGUP_BREAK, so only locally raised reasons reach the server.
     */
    protected final int HANGUP_USER_BREAK = 30019;
    protected final int HANGUP_ACTOR_BREAK = 30020;

    @BindView(R.id.mianlayout)
    FrameLayout flMainLayout;
    @BindView(R.id.beauty_tv)
    TextView beautyTv;


    @BindView(R.id.seekBar)
    BubbleSeekBar seekBar;

    @BindView(R.id.iv_dermabrasion)
    ImageView ivDermabrasion;
    @BindView(R.id.iv_bright)
    ImageView ivBright;
    @BindView(R.id.iv_redness)
    ImageView ivRedness;
    @BindView(R.id.ll_beauty)
    LinearLayout llBeauty;

    /**
     * Uid of the first remote user whose video was decoded, or -1 when no remote video is bound;
     * later uids are ignored until this is reset.
     */
    private int mRemoteUid = -1;
    /**
     * Call mode from the "from_type" extra: 0 and 3 bill the call and show the camera toggle, 1
     * and 2 take the other path in every mode branch below.
     */
    protected int mFromType;
    protected int mOtherId;
    protected int mRoomId;

    /**
     * Set by beenShutDown; toComment returns early when it is set.
     */
    private boolean isDisable;
    private static final String TAG = VideoChatOneActivity.class.getSimpleName();
    private TiSDKManager mTiSDKManager;
    /**
     * Background thread created in onContentAdded; initUIAndEvent and the channel join run on it
     * through handler.
     */
    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * Remaining IM login refresh attempts; initIm spends one per retry, so there are at most 10
     * refreshes per activity.
     */
    private int retryCount = 10;
    /**
     * True from onContentAdded until the end of onDestroy; static, so other code in the process
     * can read it.
     */
    public static boolean isChatting;
    protected RingPlayer soundRing;

    // 添加与移除使用同一个监听实例
    private final V2TIMAdvancedMsgListener mAdvancedMsgListener = new V2TIMAdvancedMsgListener() {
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
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去掉删除分页之间的入场效果
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        // Restores the camera toggle from the stored camera-off flag. mMuted keeps the same flag
        // for joinChannel and onStart.
        switchCamera(LocationUtils.isCameraOff(this));
        mMuted = LocationUtils.isCameraOff(this);
    }

    @Override
    protected void onPause() {
        //去掉删除分页之间的入场效果
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // 挂断
        hangUp(HANGUP_DESTROY, AppManager.getInstance().getUserInfo().t_id);
        // 关闭铃声
        stopPlay();
        // 取消计时
        cancelAutoTimer();
        // 大眼美颜销毁
        if (mTiSDKManager != null) {
            mTiSDKManager.destroy();
        }
        // 关闭消息队列
        if (mHandler != null) {
            // Drops any pending mTimeRunnable, so the clock and the 30-second status polls stop
            // with the screen.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (handlerThread != null) {
            // Ends the "chat" thread's looper; any runnable still queued on handler is discarded.
            handlerThread.quit();
            handlerThread = null;
        }
        AppSession.setCallback(null);

        // Must pass the same listener instance that onContentAdded added, or the removal has no
        // effect.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(mAdvancedMsgListener);

        // Clears the stored camera-off flag, so the next call starts with the camera on.
        // switchCamera and clickCamera only persist it for the current call.
        LocationUtils.setCameraOff(AppManager.getInstance().getApplicationContext(), false);
        toComment();
        super.onDestroy();
        isChatting = false;
    }

    @Override
    protected void initUIAndEvent() {
        if (mVideoManager != null) {
            mVideoManager.setPictureSize(1280, 720);
            mVideoManager.setFrameRate(30);
            mVideoManager.setFacing(0);
            mVideoManager.setLocalPreviewMirror(0);
        }
        eventHandler().addEventHandler(this);
        joinChannel();
    }

    private void joinChannel() {
        // Agora client roles: 1 is broadcaster and 2 is audience, so a user with the camera stored
        // as off joins as audience. uploadSelfVideo later switches to broadcaster once the join
        // succeeds.
        int clientRole = mMuted ? 2 : 1;
        worker().configEngine(clientRole, new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_1280x720, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
        // The channel name is the room id and the local uid is the numeric user id; a non-numeric
        // id string throws NumberFormatException here.
        worker().joinChannel(String.valueOf(mRoomId), Integer.parseInt(getUserIdString()));
    }

    @Override
    protected void deInitUIAndEvent() {
        eventHandler().removeEventHandler(this);
        worker().leaveChannel(String.valueOf(mRoomId));
    }

    @Override
    protected boolean supportFullScreen() {
        // FLAG_SECURE blocks screenshots of this window and its display on non-secure screens;
        // returning true still asks the base class for full screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        return true;
    }

    @Override
    protected void onContentAdded() {
        mRemoteSurfaceView = new AgoraTextureView(this);
        isChatting = true;
        // Stops the shared CountdownTimer singleton; it is a different class from the
        // CountDownTimer used for auto hang-up.
        CountdownTimer.getInstance().cancel();
        QiNiuChecker.getInstance().fetchScreenshotStatus();
        // 异步创建一条线程handlerThread,不阻塞主线程(mainThread)
        handlerThread = new HandlerThread("chat");
        // 开启线程
        handlerThread.start();
        // 在该线程上创建handler,线程中处理相关逻辑。

        handler = new Handler(handlerThread.getLooper());
        soundRing = getSoundRing();
        checkPermission();
        beautyTv.setVisibility(View.VISIBLE);
        dealCrash();
        initData(getIntent());
        V2TIMManager.getMessageManager().addAdvancedMsgListener(mAdvancedMsgListener);
    }

    /**
     * Factory that subclasses can override to supply a different ring player; the result feeds
     * playMusic and stopPlay.
     */
    protected RingPlayer getSoundRing() {
       return new RingPlayer();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reruns the whole setup, including another channel join on the background
        // thread, with the new room and peer ids.
        initData(intent);
    }

    /**
     * Reads the room, peer and mode from the intent. A peer id of 0 aborts setup, but a missing
     * "actor_id" defaults to -1 and is not caught by that check.
     */
    protected void initData(Intent intent) {
        mFromType = intent.getIntExtra("from_type", 0);
        mRoomId = intent.getIntExtra("room_id", 0);
        mOtherId = intent.getIntExtra("actor_id", -1);
        if (mOtherId == 0) {
            return;
        }
        initViewShow();
        getActorInfo(mOtherId);
        initIm(false);
        // Joining runs off the main thread; initHelper goes back to the UI thread because it
        // touches the seek bar.
        handler.post(new Runnable() {
            @Override
            public void run() {
                initUIAndEvent();
                runOnUiThread(() -> initHelper());
            }
        });
    }

    /**
     * 结束通话
     */
    @Override
    protected void invalidChat(String content, int roomId) {
        if (roomId == mRoomId) {
            if (isFinishing()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }


    }

    /**
     * Sets the pre-connect layout per mode. Modes 0 and 2 show the peer header with the apply_chat
     * text and start the 30-second no-answer timer. Modes 1 and 3 hide the header and show the
     * in-call toolbar straight away. An unknown mode leaves the layout as inflated.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViewShow() {
        if (mFromType == 0) {
            initAutoCountTimer();
            mHeadLl.setVisibility(View.VISIBLE);
            mDesTv.setText(getResources().getString(R.string.apply_chat));
            mCameraLl.setVisibility(View.VISIBLE);
            // Mode 0 mirrors the stored camera-off flag onto both camera toggles. A selected
            // toggle means the camera is on, so off gives selected false and the off_camera label.
            mUserSelfMute = LocationUtils.isCameraOff(AppManager.getInstance().getApplicationContext());
            if (mUserSelfMute) {
                mCameraIv.setSelected(false);
                mCameraTv.setText(getResources().getString(R.string.off_camera));
                mCloseVideoIv.setSelected(false);
            } else {
                mCameraIv.setSelected(true);
                mCameraTv.setText(getResources().getString(R.string.open_camera));
                mCloseVideoIv.setSelected(true);
            }
            Log.d("AAAAAAAAAAA", "FROM_USER");
        } else if (mFromType == 1) {
            closeView();
            mHangUpTv.setVisibility(View.GONE);
            mLittleLl.setVisibility(View.VISIBLE);
            beautyTv.setVisibility(View.GONE);
            mCloseVideoIv.setVisibility(View.GONE);
            Log.d("AAAAAAAAAAA", "FROM_ACTOR");
        } else if (mFromType == 2) {
            mHeadLl.setVisibility(View.VISIBLE);
            mDesTv.setText(getResources().getString(R.string.apply_chat));
            mCloseVideoIv.setVisibility(View.GONE);
            initAutoCountTimer();
            Log.d("AAAAAAAAAAA", "FROM_ACTOR_INVITE");
        } else if (mFromType == 3) {
            closeView();
            mCameraLl.setVisibility(View.GONE);
            mLittleLl.setVisibility(View.VISIBLE);
            beautyTv.setVisibility(View.GONE);
            mHangUpTv.setVisibility(View.GONE);
            mUserSelfMute = LocationUtils.isCameraOff(AppManager.getInstance().getApplicationContext());
            if (mUserSelfMute) {
                mCloseVideoIv.setSelected(false);
            } else {
                mCloseVideoIv.setSelected(true);
            }
            Log.d("AAAAAAAAAAA", "FROM_USER_JOIN");
        }
    }

    /**
     * 重试登录IM服务器
     */
    private void initIm(boolean isExit) {
        if (isFinishing()) {
            return;
        }
        if (!isExit && AppSession.isLogin()) {
            // The conversation id is the peer id offset by 10000, e.g. peer 25 gives "10025".
            String conversationID = String.valueOf(mOtherId+10000);
            V2TIMManager.getConversationManager().getConversation(conversationID, new V2TIMValueCallback() {
                @Override
                public void onSuccess(Object o) {
                    V2TIMConversation conversation = (V2TIMConversation) o;
                    handleConversation(conversation);
                }

                @Override
                public void onError(int error, String errorMessage) {

                }

                public void handleConversation(V2TIMConversation conversation) {
                }
            });

            // Replaces the conversation manager's single listener; every override here only calls
            // super.
            V2TIMManager.getConversationManager().setConversationListener(new V2TIMConversationListener() {
                @Override
                public void onSyncServerStart() {
                    super.onSyncServerStart();
                }

                @Override
                public void onSyncServerFinish() {
                    super.onSyncServerFinish();
                }

                @Override
                public void onSyncServerFailed() {
                    super.onSyncServerFailed();
                }

                @Override
                public void onNewConversation(List<V2TIMConversation> conversationList) {
                    super.onNewConversation(conversationList);
                }

                @Override
                public void onConversationChanged(List<V2TIMConversation> conversationList) {
                    super.onConversationChanged(conversationList);
                }
            });

        } else {
            if (retryCount == 0) {
                return;
            }
            // Counts down before refreshing, so with the initial 10 the eleventh failed attempt
            // returns without calling AppSession.refresh.
            retryCount--;
            AppSession.refresh();
            // Re-registers the session callback on every retry, so only the latest callback is
            // kept; only a true result retries initIm, and false ends the chain.
            AppSession.setCallback(new ItemCallback<Boolean>() {

                @Override
                public void accept(Boolean aBoolean) {
                    if (aBoolean) {
                        initIm(false);
                    }
                }
            });
        }
    }

    /**
     * Cancels first, so mAutoHangUpTimer is always null afterwards. Each call therefore starts a
     * fresh 30-second countdown (30 * 1000 ms in 1000 ms steps) rather than continuing an old one.
     */
    private void initAutoCountTimer() {
        cancelAutoTimer();
        if (mAutoHangUpTimer == null) {
            mAutoHangUpTimer = new CountDownTimer(30 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    countDownFinish();
                }
            };
            mAutoHangUpTimer.start();
        }
    }

    /**
     * Runs when nobody joined within 30 seconds: shows the no_response toast, then hangs up with
     * HANGUP_TIME_OUT under the local user's id.
     */
    protected void countDownFinish() {
        ToastUtils2.showShort(getApplication(), R.string.no_response);
        //主动断开连接
        hangUp(HANGUP_TIME_OUT, AppManager.getInstance().getUserInfo().t_id);
    }

    /**
     * Safe to call repeatedly; after the first call the field is null and later calls do nothing.
     */
    protected void cancelAutoTimer() {
        if (mAutoHangUpTimer != null) {
            mAutoHangUpTimer.cancel();
            mAutoHangUpTimer = null;
        }
    }

    private void closeView() {
        mHeadLl.setVisibility(View.GONE);
    }

    protected void playMusic(){
        if (soundRing!=null) {
            soundRing.play();
        }
    }

    protected void stopPlay(){
        if (soundRing!=null) {
            soundRing.stop();
        }
    }

    /**
     * 房间断开时退出：出错时弹窗提示，否则直接挂断
     */
    private void exit(boolean isError, final int error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (isError) {
                    // Dialog text is the engine error's message followed by the room id, e.g.
                    // "<message>:1234". Only the Exit button closes it, because it is not
                    // cancelable.
                    String hint = RtcErrorMessages.getMessage(error) + ":" + mRoomId;
                    new AlertDialog.Builder(VideoChatOneActivity.this)
                            .setTitle("连接失败")
                            .setMessage(hint)
                            .setCancelable(false)
                            .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    finish();
                                }
                            }).create().show();
                } else {
                    // A normal disconnect is reported as HANGUP_TTT under the local user's id,
                    // which passes hangUp's id check.
                    hangUp(HANGUP_TTT, AppManager.getInstance().getUserInfo().t_id);
                }
            }
        });

    }

    /**
     * Wires the beauty seek bar to the engine. Each progress change stores the value for the slot
     * picked in onClick (0 smoothing, 1 brightness, else redness) and pushes all three values
     * together. The leading 1 in BeautyOptions is the lightening contrast level.
     */
    protected void initHelper(){
        if (isFinishing()){
            return;
        }
        // 美颜面板
        seekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            /**
             * 进度变化时更新美颜参数
             */
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                if (seekBarIndex == 0) {
                    dermabrasionValue = v;
                } else if (seekBarIndex == 1) {
                    brightValue = v;
                } else {
                    rednessValue = v;
                }
                rtcEngine().setBeautyEffectOptions(true, new BeautyOptions(1,
                        brightValue, dermabrasionValue, rednessValue));
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {

            }
        });
        // The first effect uses the values stored in SPUtils, not the in-memory fields. The bar is
        // then positioned on the in-memory smoothing value, which also matches the smoothing slot
        // that beauty_tv selects.
        rtcEngine().setBeautyEffectOptions(true, new BeautyOptions(1,
                        SPUtils.getInstance().getFloat("bright_value"), SPUtils.getInstance().getFloat("dermabrasion_value"),SPUtils.getInstance().getFloat("redness_value")
                        ));
        seekBar.setProgress(dermabrasionValue);
    }


    /**
     * 上传自己的视频
     */
    private void uploadSelfVideo() {

        // Runs after a successful join. It switches the engine to broadcaster, creates a render
        // view and makes it the only child of the large frame. It then binds local video to it in
        // hidden (crop-to-fill) mode under the local uid. Failures are only logged.
        try {
            rtcEngine().setClientRole(1);
            mLocalSurfaceView = RtcEngine.CreateRendererView(getApplicationContext());
            // The view is drawn as a media overlay so it can sit above another surface once
            // switchBigAndSmall moves it into the small frame.
            mLocalSurfaceView.setZOrderMediaOverlay(true);
            mContentFl.removeAllViews();
            mContentFl.addView(mLocalSurfaceView, -1, -1);
            rtcEngine().setupLocalVideo(new VideoCanvas(mLocalSurfaceView, VideoCanvas.RENDER_MODE_HIDDEN, Integer.parseInt(getUserIdString())));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("zzzzz", e.getMessage());
        }

    }

    @Override
    protected void brokenVIPLineRes(int code, int time, int type){
        if (code != mRoomId) {
            return;
        }
        ToastUtils2.showShort(R.string.have_hang_up_one);
        // 主动断开连接
        hangUp(type, AppManager.getInstance().getUserInfo().t_id);
    }

    /**
     * Hook that exposes the large video frame to subclasses.
     */
    protected ViewGroup getSurfaceViewFl(){
        return mContentFl;
    }

    /**
     * Empties both frames, then re-adds the two video views swapped. true puts the remote video in
     * the large frame and the local preview in the small one; false does the reverse. The black
     * cover views are then re-placed so a disabled camera stays covered in whichever frame now
     * shows it.
     */
    private void switchBigAndSmall(boolean switchBig) {
        try {
            mContentFl.removeAllViews();
            mRemoteFl.removeAllViews();
            if (switchBig) {//切换远程到大图
                mHaveSwitchBigToSmall = true;
                mRemoteFl.addView(mLocalSurfaceView);
                mContentFl.addView(mRemoteSurfaceView);

                // The small local surface must be drawn over the large remote one, or the overlay
                // frame would show nothing.
                mLocalSurfaceView.setZOrderMediaOverlay(true);
                mLocalSurfaceView.setZOrderOnTop(true);
                // In modes 0 and 3 the local camera may be off. When it is, the now-small local
                // view is hidden and the small black cover shows instead.
                if (mFromType == 0 || mFromType == 3) {

                    if (mUserSelfMute) {
                        mLocalSurfaceView.setVisibility(View.INVISIBLE);
                        mSmallCoverBlackV.setVisibility(View.VISIBLE);
                        mBigCoverBlackV.setVisibility(View.GONE);
                    }
                } else if (mFromType == 1 || mFromType == 2) {
                    // In modes 1 and 2 a disabled remote camera now fills the large frame, so the
                    // large cover and the camera-off label are shown.
                    if (mUserHaveMute) {//对方已禁用摄像头，大图显示已禁视频
                        mBigCoverBlackV.setVisibility(View.VISIBLE);
                        mSmallCoverBlackV.setVisibility(View.GONE);
                        mHaveOffCameraTv.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                mHaveSwitchBigToSmall = false;
                mRemoteFl.addView(mRemoteSurfaceView);
                mContentFl.addView(mLocalSurfaceView);

                mLocalSurfaceView.setZOrderMediaOverlay(false);
                mLocalSurfaceView.setZOrderOnTop(false);
                if (mFromType == 0 || mFromType == 3) {
                    if (mUserSelfMute) {//切回自己小头像时候，摄像头已关闭，半透黑需显示
                        mBigCoverBlackV.setVisibility(View.VISIBLE);
                        mSmallCoverBlackV.setVisibility(View.GONE);
                    }
                } else if (mFromType == 1 || mFromType == 2) {
                    if (mUserHaveMute) {
                        mRemoteSurfaceView.setVisibility(View.INVISIBLE);
                        mSmallCoverBlackV.setVisibility(View.VISIBLE);
                        mBigCoverBlackV.setVisibility(View.GONE);
                        mHaveOffCameraTv.setVisibility(View.GONE);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("devlog==", e.getMessage());
        } finally {
            // Re-enables the small frame that onClick disabled before the swap, even when the swap
            // threw, so taps work again.
            mRemoteFl.setEnabled(true);
        }
    }

    /**
     * True for modes 0 and 3, the billing side; the value is passed to the per-second check tick.
     */
    private boolean isOtherIsActor() {
        return mFromType == 0 || mFromType == 3;
    }

    /**
     * Tells the server the call has connected so billing can begin; the map mixes string ids with
     * an integer chatType of 1. Any response other than status 1 stops the no-answer timer and
     * hangs up with HANGUP_BILLING.
     */
    private void startCountTime() {
        Map<String, Object> map = new HashMap<>();
        map.put("anthorId", String.valueOf(mOtherId));
        map.put("userId", getUserIdString());
        map.put("chatType", 1);
        map.put("roomId", String.valueOf(mRoomId));
        String param = ParamEncoder.encode(map);
        OkHttpUtils.post()
                .url("http://api.example/app/videoCharBeginTiming.html")
                .addParams("param", param)
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((BaseResponse) response, id);
                    }

                    public void handleResponse(BaseResponse response, int id) {
                        if (response != null && response.m_istatus == 1) {
                            LogUtils.print("开始计时成功");
                        } else {
                            if (response != null) {
                                // Status -7 and empty messages show no server text. A null
                                // response shows the generic please_retry toast instead; both
                                // paths still hang up.
                                if (response.m_istatus != -7 && !TextUtils.isEmpty(response.m_strMessage)) {
                                    ToastUtils2.showLong(AppManager.getInstance().getApplicationContext(), response.m_strMessage);
                                }
                            } else {
                                ToastUtils2.showShort(AppManager.getInstance().getApplicationContext(), R.string.please_retry);
                            }
                            cancelAutoTimer();
                            hangUp(HANGUP_BILLING, AppManager.getInstance().getUserInfo().t_id);
                        }
                    }
                });
    }

    /**
     * Loads the peer's profile for the header and info views. Latitude and longitude fall back to
     * the Constants defaults, and both fallbacks test the stored latitude only.
     */
    private void getActorInfo(int id) {
        if (isFinishing()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", String.valueOf(id));

        String latitude = LocationUtils.getLatitude(mContext);
        String longitude = LocationUtils.getLongitude(mContext);
        map.put("lat", StringUtils2.isEmpty(latitude) ? Constants.latitude : latitude);
        map.put("lng", StringUtils2.isEmpty(latitude) ? Constants.longitude : longitude);

        String param = ParamEncoder.encode(map);
        OkHttpUtils.post()
                .url("https://api.example/app/getPersonalData.html")
                .addParams("param", param)
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((BaseResponse) response, id);
                    }

                    public void handleResponse(BaseResponse<PeopleInformationBean> response, int id) {
                        if (response != null && response.m_istatus == 1) {
                            PeopleInformationBean object = response.m_object;
                            if (object != null) {
                                // The response can arrive after the screen closed, so binding is
                                // skipped when finishing.
                                if (isFinishing()) {
                                    return;
                                }
                                updateUser(object);
                            }
                        }
                    }
                });
    }

    /**
     * Fills both nickname views, the age and both avatars; an empty avatar URL falls back to the
     * default icon on both image views.
     */
    protected void updateUser(PeopleInformationBean userInfo) {
        mNameTv.setText(userInfo.getNickName());
        mInfoNickTv.setText(userInfo.getNickName());
        mInfoAgeTv.setText(String.valueOf(userInfo.getAge()));
        String headImag = userInfo.getHeadImag();
        if (!TextUtils.isEmpty(headImag)) {
            // The header avatar is loaded at 50 dp square with a corner radius of 5, while the
            // info avatar is cropped to a circle.
            int width = DensityUtils.dpToPx(this, 50);
            int height = DensityUtils.dpToPx(this, 50);
            ImageLoader.loadRounded(this, headImag, mHeadIv, 5, width, height);
            ImageLoader.loadCircle(this, headImag, mInfoHeadIv);
        } else {
            mHeadIv.setImageResource(R.mipmap.default_user_icon);
            mInfoHeadIv.setImageResource(R.mipmap.default_user_icon);
        }
    }


    @OnClick({R.id.beauty_tv, R.id.iv_dermabrasion, R.id.camera_ll, R.id.change_iv, R.id.close_micro_iv,
            R.id.close_video_iv, R.id.content_fl, R.id.hang_up_iv, R.id.hang_up_tv, R.id.remote_fl,
            R.id.iv_bright, R.id.iv_redness})
    public void onClick(View v) {
        // beauty_tv falls through into iv_dermabrasion on purpose, so opening the panel always
        // selects the smoothing slot. The three slot cases set seekBarIndex, which the seek bar
        // listener reads.
        switch (v.getId()) {
            case R.id.beauty_tv:
                llBeauty.setVisibility(View.VISIBLE);
                // 没有break,默认执行皮肤美化
            case R.id.iv_dermabrasion:
                seekBarIndex = 0;
                seekBar.setProgress(dermabrasionValue);
                ivDermabrasion.setImageResource(R.drawable.ic_ti_blemish_removal_selected);
                ivBright.setImageResource(R.drawable.ic_ti_brightness_unselected);
                ivRedness.setImageResource(R.drawable.ic_ti_jaw_transforming_unselected);
                break;
            case R.id.camera_ll:
                // Flips the stored camera flag and its UI state only. Unlike clickCamera, this
                // path does not call enableLocalVideo.
                switchCamera(!LocationUtils.isCameraOff(this));
                break;
            case R.id.change_iv:
                if (rtcEngine()!=null) {
                    rtcEngine().switchCamera();
                }
                break;
            case R.id.close_micro_iv:
                clickMicro();
                break;
            case R.id.close_video_iv:
                clickCamera();
                break;
            case R.id.content_fl:
                // 美颜面板
                if (llBeauty.getVisibility() == View.VISIBLE) {
                    llBeauty.setVisibility(View.GONE);
                }
                if (mHeadLl.getVisibility() == View.VISIBLE) {
                    return;
                }
                /**
                 * 切换操作栏和美颜按钮的显示
                 */
                if (mLittleLl.getVisibility() == View.VISIBLE) {
                    beautyTv.setVisibility(View.VISIBLE);
                    mLittleLl.setVisibility(View.INVISIBLE);
                } else {
                    mLittleLl.setVisibility(View.VISIBLE);
                    beautyTv.setVisibility(View.GONE);
                }
                break;
            case R.id.hang_up_iv:
            case R.id.hang_up_tv:
                // 美颜面板打开时不处理
                if (llBeauty.getVisibility() == View.VISIBLE) {
                    return;
                }
                /**
                 * 确认挂断
                 */
                try {
                    new AlertDialog.Builder(mContext)
                            .setMessage("你确定退出聊天吗？")
                            .setNegativeButton("再聊一会", null)
                            .setPositiveButton("狠心挂断", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    hangUp(HANGUP_CLICK_BREAK, AppManager.getInstance().getUserInfo().t_id);
                                }
                            }).create().show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.remote_fl:
                // Disabled until switchBigAndSmall re-enables it in its finally block, so repeated
                // taps can't overlap a swap.
                mRemoteFl.setEnabled(false);
                switchBigAndSmall(!mHaveSwitchBigToSmall);
                break;
            case R.id.iv_bright:
                seekBarIndex = 1;
                seekBar.setProgress(brightValue);
                ivBright.setImageResource(R.drawable.ic_ti_brightness_selected);
                ivDermabrasion.setImageResource(R.drawable.ic_ti_blemish_removal_unselected);
                ivRedness.setImageResource(R.drawable.ic_ti_jaw_transforming_unselected);
                break;
            case R.id.iv_redness:
                seekBarIndex = 2;
                seekBar.setProgress(rednessValue);
                ivRedness.setImageResource(R.drawable.ic_ti_jaw_transforming_selected);
                ivBright.setImageResource(R.drawable.ic_ti_brightness_unselected);
                ivDermabrasion.setImageResource(R.drawable.ic_ti_blemish_removal_unselected);
                break;
        }
    }

    /**
     * A selected microphone icon means the microphone is muted: each tap flips the icon and mutes
     * or unmutes the local audio stream to match.
     */
    private void clickMicro() {
        if (mCloseMicroIv.isSelected()) {
            mCloseMicroIv.setSelected(false);
            if (rtcEngine()!=null){
                rtcEngine().muteLocalAudioStream(false);
            }
        } else {
            mCloseMicroIv.setSelected(true);
            if (rtcEngine()!=null){
                rtcEngine().muteLocalAudioStream(true);
            }

        }
    }

    /**
     * Sets both camera toggles, the stored flag and mUserSelfMute, and places the black cover on
     * whichever frame holds the local view. It does not start or stop the engine's local video.
     */
    protected void switchCamera(boolean isClosed) {
        if (isClosed) {
            mCameraIv.setSelected(false);
            mCameraTv.setText(getResources().getString(R.string.off_camera));
            mCloseVideoIv.setSelected(false);
            LocationUtils.setCameraOff(AppManager.getInstance().getApplicationContext(), true);
            // When the local view is in the small frame it is hidden behind the small cover;
            // otherwise the large cover goes over it.
            if (mHaveSwitchBigToSmall) {
                if (mLocalSurfaceView != null) {
                    mLocalSurfaceView.setVisibility(View.INVISIBLE);
                }
                mSmallCoverBlackV.setVisibility(View.VISIBLE);
                mBigCoverBlackV.setVisibility(View.GONE);
            } else {
                mBigCoverBlackV.setVisibility(View.VISIBLE);
                mSmallCoverBlackV.setVisibility(View.GONE);
            }
            mUserSelfMute = true;
        } else {
            mCameraIv.setSelected(true);
            mCameraTv.setText(getResources().getString(R.string.open_camera));
            mCloseVideoIv.setSelected(true);
            LocationUtils.setCameraOff(AppManager.getInstance().getApplicationContext(), false);
            if (mHaveSwitchBigToSmall) {
                mBigCoverBlackV.setVisibility(View.GONE);
                mSmallCoverBlackV.setVisibility(View.GONE);
                mHaveOffCameraTv.setVisibility(View.GONE);
                if (mLocalSurfaceView != null) {
                    mLocalSurfaceView.setVisibility(View.VISIBLE);
                }
            } else {
                mBigCoverBlackV.setVisibility(View.GONE);
                mSmallCoverBlackV.setVisibility(View.GONE);
                mHaveOffCameraTv.setVisibility(View.GONE);
                if (mLocalSurfaceView != null) {
                    mLocalSurfaceView.setVisibility(View.VISIBLE);
                }
            }
            mUserSelfMute = false;
        }
    }

    /**
     * The in-call camera button. A selected icon means the camera is on, and each tap flips it. It
     * also persists the flag and moves the cover, and enables or disables local video in the
     * engine. mUserSelfMute only changes when the engine exists.
     */
    private void clickCamera() {
        /**
         * 切换摄像头开关
         */
        if (mCloseVideoIv.isSelected()) {
            mCloseVideoIv.setSelected(false);
            LocationUtils.setCameraOff(AppManager.getInstance().getApplicationContext(), true);
            if (mHaveSwitchBigToSmall) {
                if (mLocalSurfaceView != null) {
                    mLocalSurfaceView.setVisibility(View.INVISIBLE);
                }
                mSmallCoverBlackV.setVisibility(View.VISIBLE);
                mBigCoverBlackV.setVisibility(View.GONE);
            } else {
                mBigCoverBlackV.setVisibility(View.VISIBLE);
                mSmallCoverBlackV.setVisibility(View.GONE);
            }
            if (rtcEngine()!=null){
                rtcEngine().enableLocalVideo(false);
                mUserSelfMute=true;
            }
        } else {
            mCloseVideoIv.setSelected(true);
            LocationUtils.setCameraOff(AppManager.getInstance().getApplicationContext(), false);
            if (mHaveSwitchBigToSmall) {
                mBigCoverBlackV.setVisibility(View.GONE);
                mSmallCoverBlackV.setVisibility(View.GONE);
                mHaveOffCameraTv.setVisibility(View.GONE);
                if (mLocalSurfaceView != null) {
                    mLocalSurfaceView.setVisibility(View.VISIBLE);
                }
            } else {
                mBigCoverBlackV.setVisibility(View.GONE);
                mSmallCoverBlackV.setVisibility(View.GONE);
                mHaveOffCameraTv.setVisibility(View.GONE);
                if (mLocalSurfaceView != null) {
                    mLocalSurfaceView.setVisibility(View.VISIBLE);
                }
            }
            if (rtcEngine()!=null){
                rtcEngine().enableLocalVideo(true);
                mUserSelfMute = false;
            }
        }
    }

    /**
     * type:
     * HANGUP_SYSTEM//系统挂断
     * HANGUP_DESTROY//退出界面主动挂断
     * HANGUP_TIME_OUT//30秒没响应挂断
     * HANGUP_TTT//对方离开后挂断
     * HANGUP_LOOP_BREAK//视频已挂断
     * HANGUP_BILLING//开始计时失败
     * HANGUP_CLICK_BREAK//点击挂断按钮挂断
     * HANGUP_BREAK//服务器主动挂断
     * HANGUP_BEAN_SUSPEND//被封禁
     */
    protected void hangUp(int type, int id) {
        LogUtils.print("hangUp: type=" + type + " id=" + id);
        Log.d("------------------", "hangUp");
        if (type == HANGUP_SYSTEM || id == AppManager.getInstance().getUserInfo().t_id || id == mOtherId) {
            finish();
            if (type == HANGUP_USER_BREAK || type == HANGUP_ACTOR_BREAK) {
                isBreak = true;
            }
            if (isBreak) {
                return;
            }
            isBreak = true;
            requestBreak(type, mRoomId);
        }
    }

    /**
     * Subclasses can return a nonzero break type to add "breakType" to the break request; 0 omits
     * it.
     */
    protected int getBreakParam(){
        return 0;
    }
    protected void requestBreak(int type, int roomId) {
        // Room 0 means no room was given in the intent, so there is nothing to report.
        if (roomId == 0) {
            return;
        }
        if (type == HANGUP_USER_BREAK || type == HANGUP_ACTOR_BREAK || type==HANGUP_BREAK) {//服务器主动挂断不需要再调用接口
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", getUserIdString());
        map.put("roomId", String.valueOf(roomId));
        if (getBreakParam() != 0) {
            map.put("breakType", getBreakParam());
        }
        String param = ParamEncoder.encode(map);
        OkHttpUtils.post()
                .url("http://api.example/app/breakLink.html")
                .addParams("param", param)
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((BaseResponse) response, id);
                    }

                    public void handleResponse(BaseResponse response, int id) {
                        if (response != null && response.m_istatus == 1) {
                            // The break request is fire-and-forget: only success is logged, and
                            // failures are not retried.
                            LogUtils.print("hangUp Ok: type=" + type + " roomId=" + roomId + " otherId=" + mOtherId);
                        }

                    }
                });
    }
    /**
     * Empty hook that onUserJoined calls once on the UI thread, after billing has started.
     */
    protected void userJoined() {
    }

    protected void checkPermission() {
        // Runtime permissions exist only from API 23. It asks in one batch, with request code 100,
        // for whichever of storage, camera, microphone and phone state are still missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> mPermissionList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (mPermissionList.size() != 0) {
                ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[0]), 100);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows the back key so the call can only end through the hang-up paths.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onHangUp(int roomId, int type) {
        if (roomId != mRoomId) {
            return;
        }
        hangUp(type == 0 ? HANGUP_SYSTEM : HANGUP_BREAK, type);
    }

    private void toComment() {
        if (!mHaveUserJoin|| isDisable) {
            return;
        }
    }

    private void dealCrash(){
        //监听函数，监测程序是否崩溃处理
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler()
        {
            @Override
            public void uncaughtException(Thread t, Throwable e)
            {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    @Override
    protected void beenShutDown() {
        // 标记已被封禁
        isDisable = true;
        hangUp(HANGUP_BEAN_SUSPEND, AppManager.getInstance().getUserInfo().t_id);
    }

    /**
     * 是否是主播
     **/
    private boolean isActor() {
        // True for modes 1 and 2, the answering side; getChatState uses it to order the two ids.
        return mFromType == 1 || mFromType == 2;
    }

    /**
     * 查看当前视频的状态--视频挂断
     */
    private void getChatState() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", getUserIdString());
        map.put("videoUserId", isActor() ? mOtherId : getUserIdString());
        map.put("videoCoverUserId", isActor() ? getUserIdString() : mOtherId);
        map.put("roomId", mRoomId);

        String param = ParamEncoder.encode(map);
        OkHttpUtils.post()
                .url("http://api.example/app/getVideoStatus.html")
                .addParams("param", param)
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((BaseResponse) response, id);
                    }

                    public void handleResponse(BaseResponse<Integer> response, int id) {
                        if (response != null && response.m_istatus == 1) {
                            if (response.m_object != null && response.m_object != 1) {
                                ToastUtils2.showShort("视频已挂断");
                                hangUp(HANGUP_LOOP_BREAK, AppManager.getInstance().getUserInfo().t_id);
                            }
                        }
                    }
                });
    }

    @Override
    public void onAudioEffectFinished(int i) {

    }

    @Override
    public void onJoinChannelSuccess(String s, int i, int i1) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the modes that show the pre-connect header (0 and 2) play the ring;
                // onUserJoined stops it.
                if (mFromType == 0 || mFromType == 2) {
                    playMusic();
                }
                // 上传视频
                uploadSelfVideo();
                String pushUrl = "";
                if (!TextUtils.isEmpty(pushUrl)) {
                    String Url = getUserIdString() + "/" + mRoomId;
                    LogUtils.print("推流地址: " + Url);
                    rtcEngine().addPublishStreamUrl(Url, false);
                }
            }
        });
    }

    @Override
    public void onUserJoined(int i, int i1) {
        // Only the first remote join counts. It starts the one-second clock and, in modes 0 and 3,
        // billing. Re-applying a stored camera-off state is needed because uploadSelfVideo made
        // this side a broadcaster.
        if (!mHaveUserJoin) {
            mHaveUserJoin = true;
            mHandler.postDelayed(mTimeRunnable, 1000);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mFromType == 0 || mFromType == 3) {
                        startCountTime();
                        if (mUserSelfMute) {
                            mBigCoverBlackV.setVisibility(View.VISIBLE);
                            rtcEngine().enableLocalVideo(false);
                        }
                    }
                    userJoined();
                    mInfoLl.setVisibility(View.VISIBLE);
                    mLittleLl.setVisibility(View.VISIBLE);
                    beautyTv.setVisibility(View.GONE);
                    mCameraLl.setVisibility(View.GONE);
                    mHangUpTv.setVisibility(View.GONE);
                    // With no earlier swap this passes true, moving the remote video into the
                    // large frame once the peer arrives.
                    switchBigAndSmall(!mHaveSwitchBigToSmall);
                    // The peer answered, so the no-answer timer, the ring and the pre-connect
                    // header are all dropped.
                    cancelAutoTimer();
                    stopPlay();
                    closeView();
                }
            });
        }
    }

    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        runOnUiThread(() -> {
            Log.d("zzzzz", "onFirstRemoteVideoDecoded");
            // Only the first remote uid is bound; another decoded stream is ignored until
            // onRemoteUserLeft resets the uid to -1.
            if (mRemoteUid != -1) {
                return;
            }
            setupRemoteVideo(uid);
        });
    }

    /**
     * Records the uid, makes the remote view visible and binds the engine's remote video for that
     * uid to the texture view, as I420 frames delivered in byte arrays.
     */
    private void setupRemoteVideo(int uid) {
        mRemoteUid = uid;
        setRemoteVisibility();
        // 首先利用 AgoraTextureView 作为源视图
        AgoraTextureView textureView = mRemoteSurfaceView;

        // 使用字节数组作为缓冲类型
        textureView.setBufferType(MediaIO.BufferType.BYTE_ARRAY);

        // 我们使用 I420 作为像素格式
        textureView.setPixelFormat(MediaIO.PixelFormat.I420);

        // 设置远程视频渲染器
        rtcEngine().setRemoteVideoRenderer(uid, textureView);
    }

    private void setRemoteVisibility() {
        // -1 means no remote stream is bound, so the remote view is removed from layout.
        mRemoteSurfaceView.setVisibility((mRemoteUid == -1) ? View.GONE : View.VISIBLE);
    }
    /**
     * Ticks every second while the activity is not finishing. It advances the clock by 1000 ms,
     * shows it in mDesTv and re-posts itself. When elapsed whole seconds are a multiple of 30
     * (30000 ms gives 30) it polls getChatState. It also reports the second count to QiNiuChecker.
     */
    private Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {

            if (!isFinishing()){
                mCurrentSecond += 1000;
                mDesTv.setText(TimeFormatter.format(mCurrentSecond));
                mHandler.postDelayed(this,1000);
                //每隔30秒查看一次视频的状态--视频挂断
                if (mCurrentSecond / 1000 % 30 == 0) {
                    getChatState();
                }
                int second = (int) mCurrentSecond / 1000;
                QiNiuChecker.getInstance().onFrameTick(
                        second,
                        isOtherIsActor(),
                        mOtherId,
                        mRoomId
                );
            }
        }
    };


    @Override
    public void onUserEnableVideo(int uid, final boolean enabled) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mFromType == 1 || mFromType == 2) {
                    if (uid != Long.parseLong(getUserIdString())) {//对方
                        mUserHaveMute = !enabled;
                        if (mHaveSwitchBigToSmall) {
                            if (!enabled) {
                                mBigCoverBlackV.setVisibility(View.VISIBLE);
                                mSmallCoverBlackV.setVisibility(View.GONE);
                                mHaveOffCameraTv.setVisibility(View.VISIBLE);
                            } else {
                                mRemoteSurfaceView.setVisibility(View.VISIBLE);
                                mBigCoverBlackV.setVisibility(View.GONE);
                                mSmallCoverBlackV.setVisibility(View.GONE);
                                mHaveOffCameraTv.setVisibility(View.GONE);
                            }
                        } else {
                            if (!enabled) {
                                mRemoteSurfaceView.setVisibility(View.INVISIBLE);
                                mSmallCoverBlackV.setVisibility(View.VISIBLE);
                                mBigCoverBlackV.setVisibility(View.GONE);
                                mHaveOffCameraTv.setVisibility(View.GONE);
                            } else {
                                mRemoteSurfaceView.setVisibility(View.VISIBLE);
                                mBigCoverBlackV.setVisibility(View.GONE);
                                mSmallCoverBlackV.setVisibility(View.GONE);
                                mHaveOffCameraTv.setVisibility(View.GONE);
                            }
                        }
                    }
                }
        }});

    }

    @Override
    public void onFirstRemoteVideoFrame(int i, int i1, int i2, int i3) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mFromType == 0 || mFromType == 3) {
                    if (mUserSelfMute) {
                        rtcEngine().enableLocalVideo(false);
                    }
                }
            }
        });

    }

    @Override
    public void onUserOffline(int uid, int i1) {
        runOnUiThread(() -> onRemoteUserLeft());
        exit(false, 0);
    }

    private void onRemoteUserLeft() {
        mRemoteUid = -1;
        setRemoteVisibility();
    }

    @Override
    public void onError(int i) {
        // 发生错误时提示并退出房间
        exit(true, i);
    }

    @Override
    public void onRtmpStreamingStateChanged(String url, int state, int errorCode) {
        Log.d("zzzzz", "url:" + url + "||errCode:" + errorCode);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!mMuted && mVideoManager != null) {
            mVideoManager.startCapture();
        }
    }

    @Override
    public void finish() {
        mFinished = true;
        if (mVideoManager != null) {
            mVideoManager.stopCapture();
        }
        super.finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!mFinished && mVideoManager != null) {
            mVideoManager.stopCapture();
        }
    }

    /**
     * 布局
     */
    @Override
    protected int layoutId() {
        return R.layout.activity_video_chat_one;
    }

}
