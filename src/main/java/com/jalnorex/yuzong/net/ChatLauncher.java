/*
 * Starts a one-to-one video or audio call with a given actor from an activity. showChatMenu, or a
 * direct start method, picks chat type 1 (video) or 2 (audio). requestSignedRoom then posts both
 * user IDs to fetch a room. On success, launchChat posts the room, type and IDs to start the call,
 * then opens VideoChatOneActivity or AudioChatActivity. A loading dialog is shown before the first
 * request and hidden when either request fails or when the second one answers.
 */
package com.jalnorex.yuzong.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.VideoSignBean;
import com.jalnorex.yuzong.dialog.DialogNotVip;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.socket.ConnectHelper;
import com.jalnorex.yuzong.voice_and_video.AudioChatActivity;
import com.jalnorex.yuzong.voice_and_video.VideoChatOneActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import sakura.bottommenulibrary.bottompopfragmentmenu.BottomMenuFragment;

/**
 * 视频/语音聊天Launcher
 */
public class ChatLauncher {

    /**
     * The network callbacks read this to check isFinishing, to start the call screen and to show
     * or hide the loading dialog.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Starts true and is not reassigned in this class. It decides which ID goes under userId and
     * which under anthorId, and it is passed on to AudioChatActivity.
     */
    private boolean isCaller = true;
    private int actorId;    // 主播ID
    private String dialogTitle;
    private String dialogMessage;

    /**
     * Used by showVipDialog to build the dialog and to start MyVipActivity.
     */
    private Activity activity;

    public ChatLauncher(Activity activity, int actorId, String dialogTitle, String dialogMessage) {
        activityRef = new WeakReference<>(activity);
        this.actorId = actorId;
        this.dialogTitle = dialogTitle;
        this.dialogMessage = dialogMessage;
        this.activity = activity;
    }

    public final void showChatMenu() {
        new BottomMenuFragment(activityRef.get())
                .addMenuItems(new sakura.bottommenulibrary.bottompopfragmentmenu.MenuItem("视频通话"))
                .addMenuItems(new sakura.bottommenulibrary.bottompopfragmentmenu.MenuItem("语音通话"))
                .setOnItemClickListener(new BottomMenuFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(TextView View, int Index) {
                        // Item 0 is the video entry; any other index, here only item 1, starts an
                        // audio call.
                        if (Index == 0) {
                            startVideoCall();
                        } else {
                            startAudioCall();
                        }
                    }
                }).show();
    }


    public final void startVideoCall() {
        requestCall(1);
    }

    public final void startAudioCall() {
        requestCall(2);
    }

    /**
     * chatType is 1 for video and 2 for audio, as launchChat expects.
     */
    private void requestCall(int chatType) {
        requestSignedRoom(isCaller, chatType);
    }

    /**
     * 获取房间号
     */
    private void requestSignedRoom(final boolean isCaller, final int chatType) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // With isCaller true, userId is the current user and anthorId is the actor; with false,
        // the two are swapped.
        params.put("userId", isCaller ? getSelfId() : actorId);
        params.put("anthorId", isCaller ? actorId : getSelfId());
        OkHttpUtils.post().url("http://chat-server.example/app/getVideoChatAutograph.html")
                .addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback<BaseResponse<VideoSignBean>>() {

            @Override
            public void onResponse(BaseResponse<VideoSignBean> response, int id) {
                // Replies that arrive after the activity has started finishing are dropped, and so
                // is the loading cleanup.
                if (activityRef.get().isFinishing()) {
                    return;
                }
                // Stays false on every path except a successful launch. On errors, loading is
                // hidden here; on success it stays open while launchChat runs its request, whose
                // reply hides it.
                boolean loadingStopped = false;
                if (response != null) {
                    if (response.m_istatus == 1) {
                        VideoSignBean object = response.m_object;
                        if (object != null) {
                            launchChat(object.roomId, chatType);
                            loadingStopped = true;
                        } else {
                            ToastUtils2.showToast(R.string.system_error);
                        }
                    } else {
                        // Status -10 triggers ConnectHelper's login check before the server
                        // message is shown.
                        if (response.m_istatus == -10) {
                            ConnectHelper.get().checkLogin();
                        }
                        ToastUtils2.showToast(response.m_strMessage);
                    }
                    if (!loadingStopped) {
                        hideLoading();
                    }
                } else {
                    hideLoading();
                    ToastUtils2.showToast(R.string.system_error);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (activityRef.get().isFinishing()) {
                    return;
                }
                // Runs the base error handling first, then hides loading and shows the generic
                // system_error toast.
                super.onError(call, e, id);
                hideLoading();
                ToastUtils2.showToast(R.string.system_error);
            }
        });
    }

    /**
     * 启动聊天/观看
     *
     * @param roomId   房间号
     * @param chatType 聊天类型：1 视频，2 语音
     */
    private void launchChat(final int roomId, final int chatType) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("chatType", chatType);
        params.put("userId", getSelfId());
        params.put("coverLinkUserId", actorId);
        // Sends back the room ID from the first request, together with the chat type, the user's
        // own ID and the actor ID.
        OkHttpUtils.post().url("http://chat-server.example/app/launchVideoChat.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        if (activityRef.get().isFinishing()) {
                            return;
                        }
                        // Hides the loading that requestSignedRoom opened, whatever the status.
                        hideLoading();
                        if (response != null) {


                            if (response.m_istatus == 1) {
                                // Type 1 opens VideoChatOneActivity with room, actor and from_type
                                // 0 extras; any other type goes to AudioChatActivity.startCall.
                                if (chatType == 1) {
                                    Intent intent = new Intent(AppManager.getInstance(), VideoChatOneActivity.class);
                                    intent.putExtra("room_id", roomId);
                                    intent.putExtra("actor_id", actorId);
                                    intent.putExtra("from_type", 0);

                                    activityRef.get().startActivity(intent);

                                } else {

                                    AudioChatActivity.startCall(activityRef.get(), actorId, roomId, isCaller);
                                }

                            } else if (response.m_istatus == -2) {
                                // For -2 and -1, a toast appears only when the server message is
                                // non-empty; the final branch shows the message unconditionally.
                                String message = response.m_strMessage;
                                if (!TextUtils.isEmpty(message)) {
                                    ToastUtils2.showToast(message);
                                }
                            } else if (response.m_istatus == -1) {
                                String message = response.m_strMessage;
                                if (!TextUtils.isEmpty(message)) {
                                    ToastUtils2.showToast(message);
                                }
                            } else if (response.m_istatus == -7) {
                                // Status -7 shows the VIP dialog instead of a toast, with the
                                // server message as its text.
                                showVipDialog("提示", response.m_strMessage);
                            }else{
                                if (response.m_istatus == -10) {
                                    ConnectHelper.get().checkLogin();
                                }
                                ToastUtils2.showToast(response.m_strMessage);
                            }
                            // Any non-null response ends here; only a null response falls through
                            // to the generic error toast.
                            return;
                        }
                        ToastUtils2.showToast(R.string.system_error);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (activityRef.get().isFinishing()) {
                            return;
                        }
                        super.onError(call, e, id);
                        hideLoading();
                        ToastUtils2.showToast(R.string.system_error);
                    }
                });
    }


    /**
     * Confirming dismisses the dialog and then opens MyVipActivity from the stored activity.
     */
    public void showVipDialog(String title, String message) {
        DialogNotVip dialogNotVip = new DialogNotVip(activity, message, "开通会员", title, new DialogNotVip.NotVipListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                activity.startActivity(new Intent(activity, com.jalnorex.yuzong.activity.MyVipActivity.class));
            }

        });
        dialogNotVip.show();
    }


    private String getSelfId() {
        // Concatenation yields t_id as a String, so this ID enters the params as text while
        // actorId enters as an int.
        return AppManager.getInstance().getUserInfo().t_id + "";
    }

    private void hideLoading() {
        // Loading is shown and hidden only when the activity is a BaseActivity; other activities
        // get no dialog.
        if (activityRef.get() instanceof BaseActivity) {
            ((BaseActivity) activityRef.get()).dismissLoadingDialog();
        }
    }

    private void showLoading() {
        if (activityRef.get() instanceof BaseActivity) {
            ((BaseActivity) activityRef.get()).showLoadingDialog();
        }
    }

}
