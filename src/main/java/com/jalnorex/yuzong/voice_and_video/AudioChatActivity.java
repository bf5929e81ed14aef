/*
 * Runs a one-to-one voice call screen in three states: outgoing call, incoming ring and active
 * chat. The static starters pack the state, room, peer id and role into the launch intent, and
 * initData reads them back to fetch the peer's profile, set up the RTC engine and enter the first
 * state. A 30-second counter ends an unanswered call, while onUserJoined moves the screen to
 * chatting and starts the chronometer. The chronometer's ticks poll the server for the call
 * status. Every exit goes through finish, which reports the hang-up once; onDestroy then releases
 * listeners, the ringtone and the counter.
 */
package com.jalnorex.yuzong.voice_and_video;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.activity.TipOffActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.AudioUserBean;
import com.jalnorex.yuzong.callback.ItemCallback;
import com.jalnorex.yuzong.data.AppSession;
import com.jalnorex.yuzong.data.AudioRecordHelper;
import com.jalnorex.yuzong.data.CountdownTimer;
import com.jalnorex.yuzong.data.ImageLoader;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.RingPlayer;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.rtc.RTCBaseActivity;
import com.jalnorex.yuzong.rtc.RtcEventListener;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.zhy.http.okhttp.OkHttpUtils;

import io.agora.rtc.Constants;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Serves as its own RTC event listener: initUIAndEvent registers it and deInitUIAndEvent removes
 * it, so the engine callbacks below reach this instance only between those two calls.
 */
public class AudioChatActivity extends RTCBaseActivity implements RtcEventListener {
    /**
     * The three state codes are sent in the "state" extra and switched on in updateState;
     * StateCall is also the default when the extra is absent.
     */
    protected static final int StateCall = 0;
    protected static final int StateChatting = 1;
    protected static final int StateReceive = 2;
    private static final String TAG = "AudioChatActivity";
    protected int mRoomId;
    @BindView(R.id.head_iv)
    ImageView headIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.sign_tv)
    TextView mSignTv;
    @BindView(R.id.middle_hang_up_tv)
    TextView mMiddleHangUpTv;
    @BindView(R.id.left_hang_up_tv)
    TextView mLeftHangUpTv;
    @BindView(R.id.answer_tv)
    TextView mAnswerTv;
    @BindView(R.id.middle_action_ll)
    LinearLayout mMiddleActionLl;
    @BindView(R.id.time_ch)
    Chronometer timeCh;
    @BindView(R.id.mute_tv)
    TextView muteTv;
    @BindView(R.id.speaker_tv)
    TextView speakerTv;
    @BindView(R.id.calling_des_tv)
    TextView mCallingDesTv;
    protected boolean isStarted;
    /**
     * Static flag shared across instances: set true in onContentAdded and false in onDestroy.
     */
    public static boolean isChatting;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int state;
    private int mActorId;
    /**
     * Limits IM login attempts per screen; each pass through the login branch of initIm uses one,
     * and at 0 that branch returns without logging in.
     */
    private int retryCount = 10;
    private CountDownTimer countDownTimer;
    protected RingPlayer soundRing;
    private V2TIMAdvancedMsgListener mMsgListener;

    /**
     * Places an outgoing call with auto-call off, so the screen opens in StateCall and joins the
     * channel at once.
     */
    public static void startCall(Context context, int identifier, int roomId, boolean isUser) {
        starter(context, identifier, roomId, StateCall, isUser, false);
    }

    /**
     * Opens the screen in StateReceive by sending a PendingIntent instead of calling
     * startActivity. The intent has no NEW_TASK flag. If the PendingIntent has been cancelled, the
     * exception is only printed and no screen opens.
     */
    public static void startReceive(Context context, int identifier, int roomId, boolean isUser) {
        Intent intent = new Intent(context, AudioChatActivity.class);
        intent.putExtra("state", StateReceive);
        intent.putExtra("roomId", roomId);
        intent.putExtra("actorId", identifier);
        intent.putExtra("isUser", isUser);
        intent.putExtra("isAutoCall", false);
        try {
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE).send();

        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    private static void starter(Context context, int identifier, int roomId, int state, boolean isUser, boolean autoCall) {
        Intent intent = new Intent(context, AudioChatActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("roomId", roomId);
        intent.putExtra("actorId", identifier);
        intent.putExtra("isUser", isUser);
        intent.putExtra("isAutoCall", autoCall);
        // NEW_TASK lets a non-Activity context, such as a service or the application, start this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initUIAndEvent and before any later step that touches timeCh
        // or the text views.
        ButterKnife.bind(this);
        initUIAndEvent();
    }

    protected final void stopTime() {
        if (timeCh != null) {
            timeCh.stop();
        }
    }

    @Override
    protected void onContentAdded() {
        // Cancels the shared CountdownTimer singleton, builds the ringtone, then sets up the call
        // and IM. soundRing must exist before initData, because updateState plays it.
        isChatting = true;
        CountdownTimer.getInstance().cancel();
        soundRing = getSoundRing();
        initData(getIntent());
        initIm(false);
    }

    protected RingPlayer getSoundRing() {
        return new RingPlayer();
    }

    /**
     * Reads the call parameters from the intent. A missing or zero actorId stops setup before the
     * profile request, engine setup and state change, so the screen shows no call.
     */
    private void initData(Intent intent) {
        state = intent.getIntExtra("state", StateCall);
        mRoomId = intent.getIntExtra("roomId", 0);
        mActorId = intent.getIntExtra("actorId", 0);
        if (mActorId == 0) {
            return;
        }
        getUserInfo();
        initEngine();
        updateState(state);
        timeCh.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Check the chat status at every full and half minute
                String text = chronometer.getText().toString();
                // With format "%s" the text reads like "01:30", so the server is polled about
                // every 30 seconds, for example at "00:30" and "01:00". "00:00" is excluded so no
                // poll fires the moment chatting starts.
                if (!text.equals("00:00") && (text.endsWith("00") || text.endsWith("30"))) {
                    getChatState();
                }
            }
        });
    }

    /**
     * Registers the IM message listener once the session is logged in. If not logged in, or when
     * retry is true, it starts a login and adds a callback that calls back in with retry=false
     * after a success. Each attempt adds another callback, and failures stop after retryCount
     * reaches 0.
     */
    private void initIm(boolean retry) {
        if (isFinishing()) {
            return;
        }
        if (retry || !AppSession.isLogin()) {
            if (retryCount == 0) {
                return;
            }
            retryCount--;
            AppSession.login();
            AppSession.addListener(new ItemCallback<Boolean>() {
                @Override
                public void accept(Boolean isSuccess) {
                    if (isSuccess) {
                        initIm(false);
                    }
                }
            });
            return;
        }

        // Example: an actorId of 42 gives the string "10042".
        String identifier = String.valueOf(mActorId + 10000);
        mMsgListener = new V2TIMAdvancedMsgListener() {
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
        // This listener is removed again in onDestroy.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(mMsgListener);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Applies the new intent's state, room and peer, so a second launch while this screen
        // exists runs the full setup again.
        initData(intent);
    }

    @OnClick({R.id.answer_tv, R.id.middle_hang_up_tv, R.id.left_hang_up_tv, R.id.mute_tv, R.id.speaker_tv, R.id.report_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.answer_tv:
                // Answering asks the server to begin timing first. joinChannel runs only once the
                // server accepts.
                startTimer();
                break;
            case R.id.middle_hang_up_tv:
            case R.id.left_hang_up_tv:
                // Both hang-up buttons ask for confirmation first. The positive button calls
                // finish, which sends the hang-up request.
                new AlertDialog.Builder(mContext).setMessage("你确定退出聊天吗？").setNegativeButton("再聊一会", null)
                        .setPositiveButton("狠心挂断", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                finish();
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.mute_tv:
                // The button's selected state mirrors the mute state: selected means the local
                // audio stream is muted.
                boolean selected = !view.isSelected();
                rtcEngine().muteLocalAudioStream(selected);
                view.setSelected(selected);
                break;
            case R.id.speaker_tv:
                // The button is set from what the engine reports after the toggle, not from the
                // requested value.
                rtcEngine().setEnableSpeakerphone(!rtcEngine().isSpeakerphoneEnabled());
                view.setSelected(rtcEngine().isSpeakerphoneEnabled());
                break;
            case R.id.report_tv:
                Intent i = new Intent(getApplicationContext(), TipOffActivity.class);
                i.putExtra("actor_id", mActorId);
                startActivity(i);
                break;
            default:
                break;

        }
    }

    /**
     * Picks which side of the server parameters this device's user fills in getChatState and
     * startTimer.
     */
    private boolean isUser() {
        return getIntent().getBooleanExtra("isUser", false);
    }

    @Override
    protected void onAudio(int reason) {
        // Only reason 30018 ends the call; every other reason is ignored.
        switch (reason) {
            default:
                break;
            case 30018:
                otherBroken();
                break;
        }
    }

    protected void otherBroken() {
        if (!isFinishing())
            finish();
    }

    @Override
    public void finish() {
        // Guards against a second run, so several triggers (dialog, server poll, timeout, RTC
        // error) send at most one hang-up request for this screen.
        if (isFinishing()) {
            return;
        }
        hangUp();
        super.finish();
    }


    /**
     * Starts each call on the earpiece and unmuted, and syncs the speaker button to the engine.
     */
    private void initEngine() {
        rtcEngine().setEnableSpeakerphone(false);
        rtcEngine().muteLocalAudioStream(false);
        speakerTv.setSelected(rtcEngine().isSpeakerphoneEnabled());
    }

    /**
     * Switches the UI for the given state. The caller joins the channel at once and waits up to 30
     * seconds with the ringtone on. The receiver only shows answer and decline. StateChatting
     * stops the ring and restarts the chronometer from zero.
     */
    private void updateState(int state) {
        this.state = state;
        switch (state) {
            default:
                break;
            case StateCall:
                joinChannel();
                mCallingDesTv.setVisibility(View.VISIBLE);
                // false makes a timeout show the "no response" toast; the StateReceive case passes
                // true, so an unanswered incoming call closes silently.
                startTimeCounter(false);
                soundRing.play();
                break;
            case StateChatting:
                rtcEngine().setEnableSpeakerphone(false);
                soundRing.stop();
                timeCh.setVisibility(View.VISIBLE);
                timeCh.setFormat("%s");
                // Resets the base to now, so the displayed time counts from when the peer joined.
                timeCh.setBase(SystemClock.elapsedRealtime());
                timeCh.start();
                mSignTv.setVisibility(View.VISIBLE);
                mMiddleActionLl.setVisibility(View.VISIBLE);
                mMiddleHangUpTv.setVisibility(View.VISIBLE);

                mCallingDesTv.setVisibility(View.GONE);
                mLeftHangUpTv.setVisibility(View.GONE);
                mAnswerTv.setVisibility(View.GONE);
                break;
            case StateReceive:
                mMiddleHangUpTv.setVisibility(View.GONE);
                mLeftHangUpTv.setVisibility(View.VISIBLE);
                mAnswerTv.setVisibility(View.VISIBLE);
                startTimeCounter(true);
                soundRing.play();
                break;
        }
    }

    /**
     * Called when the peer joins. If a recording is active, it records this call at 48000 Hz to a
     * file keyed by the peer's id.
     */
    protected void userJoined() {
        if (AudioRecordHelper.getInstance().isRecording()) {
            rtcEngine().startAudioRecording(AudioRecordHelper.getInstance().getFilePath(mActorId), 48000, Constants.AUDIO_RECORDING_QUALITY_HIGH);
        }
    }

    private void getChatState() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", getUserIdString());
        // The two role fields swap by isUser; this device's user always fills userId.
        params.put("videoUserId", isUser() ? getUserIdString() : mActorId);
        params.put("videoCoverUserId", isUser() ? mActorId : getUserIdString());
        params.put("roomId", mRoomId);
        OkHttpUtils.post().url("http://app.example/app/getVideoStatus.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((BaseResponse<Integer>) response, id);
                    }

                    public void handleResponse(BaseResponse<Integer> response, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        // A status of 1 with any value other than 1 closes the screen, so a value
                        // of 0 ends the call. A null response, another status or a null value
                        // leaves the call running.
                        if (response != null && response.m_istatus == 1 && response.m_object != null) {
                            if (response.m_object != 1) {
                                ToastUtils2.show("已挂断");
                                finish();
                            }
                        }
                    }

                });
    }


    /**
     * Only one counter runs at a time; the old one is cancelled first. It fires once after 30000
     * ms, the per-second ticks do nothing, and onUserJoined cancels it when the peer arrives.
     */
    private void startTimeCounter(final boolean isChatting) {
        stopCounter();
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                timeFinish(isChatting);
            }
        };
        countDownTimer.start();
    }

    private void stopCounter() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    protected void timeFinish(boolean isChatting) {
        if (!isChatting) {
            //通话未接通
            ToastUtils2.show(getApplication(), R.string.no_response);
        }
        finish();
    }

    /**
     * Asks the server to start timing the call. Status 1 joins the channel. Status -7 leaves the
     * screen as it is. Any other status, a null response or a network error shows a message and
     * closes the screen.
     */
    private void startTimer() {
        Map<String, Object> map = new HashMap<>();
        if (isUser()) {
            map.put("anthorId", String.valueOf(mActorId));
            map.put("userId", getUserIdString());
        } else {
            map.put("anthorId", getUserIdString());
            map.put("userId", String.valueOf(mActorId));
        }
        // chatType is sent as 2 and roomId as a string.
        map.put("chatType", 2);
        map.put("roomId", String.valueOf(mRoomId));
        OkHttpUtils.post().url("http://app.example/app/videoCharBeginTiming.html").addParams("param", ParamEncoder.encode(map))
                .build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((BaseResponse) response, id);
            }

            public void handleResponse(BaseResponse response, int id) {
                if (isFinishing()) {
                    return;
                }
                if (response != null) {
                    if (response.m_istatus == 1) {
                        joinChannel();
                    } else if (response.m_istatus != -7) {
                        if (!TextUtils.isEmpty(response.m_strMessage)) {
                            ToastUtils2.showMessage(getApplicationContext(), response.m_strMessage);
                        } else {
                            ToastUtils2.show(getApplicationContext(), R.string.please_retry);
                        }
                        finish();
                    }
                } else {
                    ToastUtils2.show(getApplicationContext(), R.string.please_retry);
                    finish();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(getApplicationContext(), R.string.system_error);
                finish();
            }
        });
    }

    /**
     * Loads the peer's profile and fills in the name, avatar and signature. An empty avatar falls
     * back to the default icon. The result is then passed to updateUser.
     */
    private void getUserInfo() {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", String.valueOf(mActorId));
        OkHttpUtils.post().url("http://app.example/app/getUserInfoById.html").addParams("param", ParamEncoder.encode(param))
                .build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((BaseResponse) response, id);
            }

            public void handleResponse(BaseResponse<AudioUserBean> response, int id) {
                if (isFinishing()) {
                    return;
                }
                if (response != null && response.m_istatus == 1) {
                    AudioUserBean bean = response.m_object;
                    // Only the status is checked before this, so a status of 1 with a null object
                    // throws here.
                    nameTv.setText(bean.t_nickName);
                    if (TextUtils.isEmpty(bean.t_handImg)) {
                        headIv.setImageResource(R.mipmap.default_user_icon);
                    } else {
                        ImageLoader.loadCircle(AudioChatActivity.this,
                                bean.t_handImg, headIv);
                    }
                    mSignTv.setText(bean.t_autograph);
                    updateUser(bean);
                }
            }

        });
    }

    /**
     * Hook for subclasses to use the loaded profile; the base class does nothing with it.
     */
    protected void updateUser(AudioUserBean bean) {

    }

    private void hangUp() {
        hangUp(false);
    }

    /**
     * Reports the hang-up for the current room. Nothing is sent when mRoomId is 0. breakType is
     * sent only when otherBreak is true; finish calls this with false. The reply is ignored, and
     * only a network error shows a toast.
     */
    protected void hangUp(boolean otherBreak) {
        if (mRoomId == 0) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", getUserIdString());
        if(otherBreak){
            params.put("breakType", 7);
        }
        params.put("roomId", String.valueOf(mRoomId));

        OkHttpUtils.post().url("http://app.example/app/breakLink.html").addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((BaseResponse) response, id);
            }

            public void handleResponse(BaseResponse response, int id) {

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(getApplicationContext(), R.string.system_error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The steps share one try block, so an exception in any step skips the steps after it.
        super.onDestroy();
        try {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
            if (mMsgListener != null) {
                V2TIMManager.getMessageManager().removeAdvancedMsgListener(mMsgListener);
                mMsgListener = null;
            }
            soundRing.stop();
            destroyBroadcast();
            stopTime();
            isChatting = false;
            stopCounter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initUIAndEvent() {
        eventHandler().addEventHandler(this);
    }

    private void joinChannel() {
        // Joins as broadcaster with a fixed 640x360, 24 fps portrait encoder setup.
        worker().configEngine(Constants.CLIENT_ROLE_BROADCASTER, new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_640x360, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24,
                VideoEncoderConfiguration.STANDARD_BITRATE, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
        // The channel name is the room id as text, and the user id must parse as an int or this
        // throws NumberFormatException.
        worker().joinChannel(String.valueOf(mRoomId), Integer.parseInt(getUserIdString()));
    }

    @Override
    protected boolean needDestroyBroadcastOnStop() {
        return false;
    }

    @Override
    protected void deInitUIAndEvent() {
        eventHandler().removeEventHandler(this);
        // Leaves the same channel name that joinChannel used.
        final String channelName = String.valueOf(mRoomId);
        worker().leaveChannel(channelName);
    }

    @Override
    public void onUserOffline(final int uid, int reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Masking with 0xFFFFFFFFL prints the uid as unsigned, so -1 logs as 4294967295.
                Log.i(TAG, "User offline, uid: " + (uid & 0xFFFFFFFFL));
            }
        });
    }

    @Override
    public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
    }

    @Override
    public void onUserJoined(final int uid, int elapsed) {
        // Set on the callback thread before the UI work is posted.
        isStarted = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "Join channel success, uid: " + (uid & 0xFFFFFFFFL));
                // Cancelling the counter first keeps the 30-second timeout from ending a call that
                // has just connected.
                stopCounter();
                userJoined();
                updateState(StateChatting);
            }
        });
    }

    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onFirstRemoteVideoFrame(final int uid, int width, int height, int elapsed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "First remote video decoded, uid: " + (uid & 0xFFFFFFFFL));
            }
        });
    }


    @Override
    public void onUserEnableVideo(int uid, boolean enabled) {

    }

    @Override
    public void onError(final int err) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every error closes the screen; error code 0 closes it without the
                // connection-failure toast.
                if (err != 0) {
                    ToastUtils2.show(getApplicationContext(), R.string.connect_fail);
                }
                finish();
            }
        });
    }

    @Override
    public void onAudioEffectFinished(int soundId) {
        // When an audio effect finishes playing, the shared recording helper is stopped.
        AudioRecordHelper.getInstance().stop();
    }

    @Override
    public void onRtmpStreamingStateChanged(String url, int error, int errCode) {
        Log.d("zzzzz", "url:" + url + "||errCode:" + errCode);

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_audio_chat;
    }

    @Override
    protected boolean supportFullScreen() {
        // Returns true for the base class's full-screen option, and layoutId above supplies the
        // screen's layout.
        return true;
    }

}
