/*
 * Shows a screen for a call waiting to be answered. It rings, loads the caller's name, avatar and
 * cover image from the server, and offers accept, hang-up and camera toggle controls. A static
 * flag, checked together with VideoChatOneActivity.isChatting and AudioChatActivity.isChatting,
 * stops a second screen from opening while one is waiting or a chat is running. A 35-second timer
 * hangs up automatically if nothing is chosen. Accepting either opens VideoChatOneActivity
 * directly or first asks the server to start timing; hanging up finishes the screen and reports
 * the break to the server.
 */
package com.jalnorex.yuzong.voice_and_video;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.PeopleInformationBean;
import com.jalnorex.yuzong.constant.Constants;
import com.jalnorex.yuzong.data.CountdownTimer;
import com.jalnorex.yuzong.data.ImageLoader;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.util.DensityUtils;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.RingPlayer;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.pili.pldroid.player.widget.PLVideoView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class WaitActorActivity extends BaseActivity {

    /**
     * Set while an instance is waiting and cleared in onDestroy. It is static, so it is shared
     * across instances and is what turns away a duplicate launch.
     */
    private static boolean isWait = false;
    @BindView(R.id.head_iv)
    ImageView mHeadIv;

    @BindView(R.id.name_tv)
    TextView mNameTv;

    @BindView(R.id.content_iv)
    ImageView mContentIv;

    @BindView(R.id.camera_ll)
    LinearLayout mCameraLl;
    @BindView(R.id.camera_iv)
    ImageView mCameraIv;

    @BindView(R.id.camera_tv)
    TextView mCameraTv;

    @BindView(R.id.video_view)
    PLVideoView mVideoView;

    /**
     * Room and caller ids come from the launching intent and default to 0 when absent. mRoomId is
     * also matched against hang-up events in onHangUp.
     */
    private int mRoomId;
    private int mPassUserId;
    /**
     * Caller name and avatar URL start empty and are filled by getPassUserInfo, then forwarded as
     * extras when the chat opens. If the user accepts before that reply arrives, the empty values
     * are sent.
     */
    private String mNickName = "";
    private String mHandImg = "";
    /**
     * Read from is_link_user, defaulting to true when the extra is missing. It decides whether
     * accepting goes through the server timing call first.
     */
    private boolean isLinkUser;

    private CountDownTimer mAutoHangUpTimer;//拨打电话倒计时
    private RingPlayer soundRing;
    /**
     * Re-armed in each onResume; onPause stops the video only while it is true.
     */
    private boolean mNeedPause = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_wait_actor;
    }

    @Override
    protected void onContentAdded() {
        // Binding runs first so the annotated fields are set before mCameraIv is touched on the
        // next line.
        ButterKnife.bind(this);
        // 摄像头图标与文字一致：选中为开启
        mCameraIv.setSelected(!LocationUtils.isCameraOff(this));
        // Proceeds only when neither chat screen is running and no other waiting screen is open.
        // Otherwise this instance closes at once.
        if (!VideoChatOneActivity.isChatting && !AudioChatActivity.isChatting && !isWait) {
            isWait = true;
            soundRing = new RingPlayer();
            mPassUserId = getIntent().getIntExtra("pass_user_id", 0);
            mRoomId = getIntent().getIntExtra("room_id", 0);
            isLinkUser = getIntent().getBooleanExtra("is_link_user", true);
            initAutoCountTimer();
            playMusic();
            getPassUserInfo();
            CountdownTimer.getInstance().cancel();
        } else
            finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mNeedPause = true;
    }

    private void initAutoCountTimer() {
        // The null guard means a second call while a timer exists does not start another timer.
        if (mAutoHangUpTimer == null) {
            // Runs for 35000 ms with 1000 ms ticks. The ticks are ignored; only onFinish matters,
            // and it hangs up exactly as the hang-up button does.
            mAutoHangUpTimer = new CountDownTimer(35000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {

                    hangUp();

                }
            };
            mAutoHangUpTimer.start();
        }
    }

    /**
     * Called before leaving the screen and again in onDestroy. Repeat calls do nothing because of
     * the null check.
     */
    private void cancelAutoTimer() {
        if (mAutoHangUpTimer != null) {
            mAutoHangUpTimer.cancel();
            mAutoHangUpTimer = null;
        }
    }

    /**
     * Posts the caller's user id and the stored location, falling back to Constants.latitude and
     * Constants.longitude when no latitude is saved. It then fills the name, avatar and cover from
     * the reply.
     */
    private void getPassUserInfo() {
        Map<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("userId", String.valueOf(mPassUserId));

        String lat = LocationUtils.getLat(mContext);
        String lng = LocationUtils.getLng(mContext);

        tempMap.put("lat", StringUtils2.isEmpty(lat) ? Constants.latitude : lat);
        tempMap.put("lng", StringUtils2.isEmpty(lat) ? Constants.longitude : lng);

        // The whole map is encoded into the single value sent as the "param" field.
        String temp = ParamEncoder.encode(tempMap);
        OkHttpUtils.post().url("https://api.videochat.example/app/getPersonalData.html").addParams("param", temp).build().execute(new ResponseCallback<BaseResponse<PeopleInformationBean>>() {
            @Override
            public void onResponse(BaseResponse<PeopleInformationBean> responses, int id) {
                // The reply can arrive after the screen has started closing. In that case it
                // returns early and leaves the views alone.
                if (WaitActorActivity.this.isFinishing()) {
                    return;
                }

                // Only a status of 1 with a non-null payload is used; any other reply leaves the
                // views unchanged.
                if (responses != null && responses.m_istatus == 1 && responses.m_object != null) {
                    PeopleInformationBean information = responses.m_object;

                    mNickName = information.getNickName();
                    if (!TextUtils.isEmpty(mNickName)) {

                        mNameTv.setText(mNickName);


                    } else {
                        // With no nickname, an id number exactly 11 characters long is shown as
                        // the chat_user string plus its last four characters. For example, a value
                        // ending in 5678 shows that prefix followed by 5678. Other lengths leave
                        // the name view untouched.
                        String phone = information.getIdCardNo();
                        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                            String temp = phone.substring(7);
                            temp = mContext.getResources().getString(R.string.chat_user) + temp;

                            mNameTv.setText(temp);

                        }
                    }
                    mHandImg = information.getHeadImag();

                    if (!TextUtils.isEmpty(mHandImg)) {
                        // The avatar is loaded at 50 dp square, converted to pixels for this
                        // screen, with 5 passed as the corner argument.
                        int width = DensityUtils.dp2px(WaitActorActivity.this, 50);
                        int height = DensityUtils.dp2px(WaitActorActivity.this, 50);
                        ImageLoader.loadCornerImage(WaitActorActivity.this, mHandImg, mHeadIv, 5, width, height);

                    } else {
                        // With no avatar URL, the bundled default icon is shown.
                        mHeadIv.setImageResource(R.mipmap.default_user_icon);

                    }

                    // Only the first cover image is used, and only when it has a URL.
                    List<PeopleInformationBean.CoverImageListBean> cover = information.getCoverImageList();
                    if (cover != null && cover.size() > 0) {

                        String coverImageIv = cover.get(0).getT_img_url();
                        if (!TextUtils.isEmpty(coverImageIv)) {

                            int w = DensityUtils.getScreenWidth(mContext);
                            int h = DensityUtils.getScreenHeight(mContext);
                            // scale the cover down on large screens
                            if (w > 800) {
                                w = (int) (w * 0.7);
                                h = (int) (h * 0.7);
                            }


                            ImageLoader.loadImage(mContext, coverImageIv, mContentIv, w, h);


                        }


                    }

                }
            }
        });

    }

    /**
     * Replaces the still cover with a muted, looping video from the given URL. Does nothing once
     * onDestroy has released the video view.
     */
    private void playVideoWithUrl(String url) {

        if (mVideoView != null) {
            mContentIv.setVisibility(View.GONE);
            mVideoView.setDisplayAspectRatio(2);
            mVideoView.setVideoPath(url);
            mVideoView.setVolume(0f, 0f);
            mVideoView.setLooping(true);
            mVideoView.start();

        }


    }

    /**
     * Handles the three bound controls by view id. The ViewBinding debounces them, so a quick
     * double tap is delivered once.
     */
    @OnClick({R.id.camera_ll, R.id.hang_up_tv, R.id.accept_tv})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.camera_ll:
                // Each tap flips the icon's selected state, swaps the label text and saves a flag
                // through LocationUtils.saveCameraEnabled.
                if (mCameraIv.isSelected()) {
                    mCameraIv.setSelected(false);
                    mCameraTv.setText(getResources().getString(R.string.off_camera));
                    LocationUtils.saveCameraEnabled(getApplicationContext(), true);
                } else {
                    mCameraIv.setSelected(true);
                    mCameraTv.setText(getResources().getString(R.string.open_camera));
                    LocationUtils.saveCameraEnabled(getApplicationContext(), false);

                }
                break;

            case R.id.hang_up_tv:


                hangUp();

                break;
            case R.id.accept_tv:
                jumpToVideoChatOne(isLinkUser);

                break;
        }

    }

    /**
     * A link user first asks the server to start timing. Otherwise VideoChatOneActivity opens
     * straight away with from_type 1 and the caller details. The timer is cancelled before this
     * screen finishes so it cannot hang up a call that was already accepted.
     */
    private void jumpToVideoChatOne(boolean isLinkUser) {
        if (isLinkUser) {
            startCountTime();
        } else {
            Intent acceptIntent = new Intent(getApplicationContext(), VideoChatOneActivity.class);
            acceptIntent.putExtra("from_type", 1);
            acceptIntent.putExtra("room_id", mRoomId);
            acceptIntent.putExtra("actor_id", mPassUserId);
            acceptIntent.putExtra("nick_name", mNickName);
            acceptIntent.putExtra("user_head_url", mHandImg);
            startActivity(acceptIntent);
            cancelAutoTimer();
            finish();


        }
    }

    /**
     * Shows a loading dialog, then posts the caller id, own user id, chatType 1 and room id, and
     * acts on the reply status.
     */
    private void startCountTime() {


        showLoadingDialog();
        Map<String, Object> tempMap = new HashMap<>();
        tempMap.put("anthorId", String.valueOf(mPassUserId));
        tempMap.put("userId", getUserIdString());
        tempMap.put("chatType", 1);
        tempMap.put("roomId", String.valueOf(mRoomId));
        String temp = ParamEncoder.encode(tempMap);
        OkHttpUtils.post().url("http://api.videochat.example/app/videoCharBeginTiming.html").addParams("param", temp).build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse baseResponse, int id) {

                // Outcomes by status: 1 opens the chat, and -7 stays on this screen with no
                // message. -1 hangs up without a message; any other status shows the server
                // message, if there is one, and hangs up. No reply at all shows please_retry and
                // hangs up.
                boolean isSuccess = false;
                if (baseResponse != null && baseResponse.m_istatus == 1) {

                    isSuccess = true;
                }
                if (!isSuccess) {
                    if (baseResponse != null) {
                        // status -7 neither hangs up nor enters the chat
                        if (baseResponse.m_istatus == -7) {
                            // Marking -7 as success only skips the hang-up below. It never reaches
                            // the branch that opens the chat, because that branch is the else of
                            // the outer check.
                            isSuccess = true;
                        } else {
                            if (baseResponse.m_istatus != -1) {

                                if (!TextUtils.isEmpty(baseResponse.m_strMessage)) {
                                    String message = baseResponse.m_strMessage;


                                    ToastUtils2.showToast(getApplicationContext(), message);
                                }
                            }

                        }
                    } else {
                        ToastUtils2.showToastRes(getApplicationContext(), R.string.please_retry);
                    }

                    if (!isSuccess) {
                        cancelAutoTimer();
                        hangUp();
                    }


                } else {

                    // On success the chat opens with from_type 3 and start_timer false. nick_name
                    // is not passed on this path.
                    Intent intent = new Intent(getApplicationContext(), VideoChatOneActivity.class);
                    intent.putExtra("from_type", 3);
                    intent.putExtra("actor_id", mPassUserId);
                    intent.putExtra("room_id", mRoomId);

                    intent.putExtra("user_head_url", mHandImg);
                    intent.putExtra("start_timer", false);
                    startActivity(intent);
                    cancelAutoTimer();
                    finish();

                }

                // The dialog is dismissed after every handled reply, including the ones that hang
                // up.
                dismissLoadingDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Closes the screen first, then reports the break for this room. finish() only schedules
     * teardown, so the request is still sent; its reply is ignored.
     */
    private void hangUp() {
        cancelAutoTimer();

        finish();


        Map<String, String> tempMap = new HashMap<>();
        tempMap.put("userId", getUserIdString());
        tempMap.put("roomId", String.valueOf(mRoomId));
        String temp = ParamEncoder.encode(tempMap);
        OkHttpUtils.post().url("http://api.videochat.example/app/breakLink.html").addParams("param", temp).build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse baseResponse, int id) {
            }
        });
    }

    @Override
    protected boolean needDestroyBroadcastOnStop() {
        return false;
    }


    private void playMusic() {


        soundRing.play();


    }

    @Override
    protected void onHangUp(int roomId, int handType) {
        if (roomId != mRoomId) {
            return;
        }
        try {
            if (!isFinishing()) {
                ToastUtils2.showToastRes(getApplicationContext(), R.string.have_hang_up);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null && mNeedPause)
            mVideoView.stopPlayback();
    }

    @Override
    protected void onDestroy() {
        // Stops the ring and the video, releases the video view, tears down the broadcast and
        // cancels the timer. It then clears isWait so a later call can open this screen again.
        super.onDestroy();
        if (soundRing != null) {
            soundRing.stop();
        }
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView = null;
        }
        destroyBroadcast();
        cancelAutoTimer();
        isWait = false;
    }
}
