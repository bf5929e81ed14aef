/*
 * Runs a one-to-one chat screen on top of the IM UI kit's ChatLayout. Each resume reads the
 * ChatInfo argument, wires the title bar, message list, input bar, notice strip and a custom
 * button menu, then fetches the peer's profile and, after that, their distance, filling the title
 * and follow notice. Menu buttons start audio or video calls, open a gift dialog that sends a
 * custom message, or open pickers whose results come back to onActivityResult and are sent through
 * the V2TIM message manager. A main-thread EventBus "loading" event asks the server for a consume
 * check before the input bar sends its pending text.
 */
package com.jalnorex.yuzong.im;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.activity.MoreActivity;
import com.jalnorex.yuzong.activity.PeopleInformationActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.GiftBean;
import com.jalnorex.yuzong.bean.PeopleInformationBean;
import com.jalnorex.yuzong.bean.UserCenterBean;
import com.jalnorex.yuzong.bean.UserDistanceBean;
import com.jalnorex.yuzong.constant.Constants;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.dialog.GiftDialog;
import com.jalnorex.yuzong.follow.SocialApi;
import com.jalnorex.yuzong.follow.SocialApiImpl;
import com.jalnorex.yuzong.follow.SocialCallback;
import com.jalnorex.yuzong.image.PictureHelper;
import com.jalnorex.yuzong.net.ChatLauncher;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.socket.ConnectHelper;
import com.jalnorex.yuzong.util.DensityUtils;
import com.jalnorex.yuzong.util.FileUtils;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.json.util.JsonUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.NoticeLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.event.EventMessage;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.StartGroupMemberSelectActivity;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.PermissionUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开发者可以继承ChatFragment定制属于自己的Fragment。
 */
public class ChatFragment extends BaseFragment {

    /**
     * Request codes read only by checkPermission; the pickers in menuBtn use 1001 and 1002
     * instead.
     */
    protected static final int CAPTURE = 1;
    protected static final int AUDIO_RECORD = 2;
    protected static final int VIDEO_RECORD = 3;
    protected static final int SEND_PHOTO = 4;
    protected static final int SEND_FILE = 5;

    private static final String TAG = "ChatFragment";
    private View mBaseView;
    private ChatLayout mChatLayout;

    private ChatInfo mChatInfo;
    /**
     * Thumbnail file written for the most recent outgoing video; the send callback in
     * onActivityResult deletes the file at whatever path this holds when the send succeeds.
     */
    private String mSelectedLocalVideoThumbPath = "";
    /**
     * Duration in whole seconds, filled by getLocalVideoDuration just before the video message is
     * built.
     */
    private int mVideoTime;
    private String videoUrl = "";
    private NoticeLayout noticeLayout;
    private MessageLayout messageLayout;
    private InputLayout inputLayout;
    private TitleBarLayout mTitleBar;
    LinearLayout mGiftContainerLl;
    /**
     * Peer profile stored by getActorInfo; stays null until that request succeeds, and the call
     * buttons, init and follow all read it.
     */
    PeopleInformationBean mUserCenterBean;
    UserCenterBean userCenterBean;
    /**
     * Distance reply kept after getActorDistanceInfo; the title text is built from it once it
     * arrives.
     */
    UserDistanceBean mUserDistanceBean;
    SocialApi aPublic;
    ChatFragment activity=this;
    /**
     * Set to true once the server accepts a consume check in JudgeGoldCoin; nothing in this class
     * sets it back to false.
     */
    boolean isHaveGoldCoins=false;
    /**
     * Nickname and id-card value from the profile reply; getActorDistanceInfo uses them to swap a
     * chat name that equals the id-card value for the nickname.
     */
    private String mOtherUserName = "";
    private String mOtherUserTid = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.chat_fragment, container, false);
        return mBaseView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);

    }

    /**
     * Builds the chat panel from mChatInfo, which must already be set. It also sets mTitleBar and
     * noticeLayout, which the network callbacks started later in onResume write to.
     */
    private void initView() {
        aPublic = new SocialApiImpl();
        // 从布局文件中获取聊天面板组件
        mChatLayout = (ChatLayout) mBaseView.findViewById(R.id.chat_layout);
        // initDefault runs before setChatInfo and loadMessages so the panel's default pieces exist
        // when the conversation is bound and its history loads.
        mChatLayout.initDefault();
        mChatLayout.setChatInfo(mChatInfo);
        mChatLayout.loadMessages();
        setTitleLayout();
        setMessageLayout();
        setInputLayout();
        setNoticeLayout();
        // menuBtn looks the buttons up through getView(), which is non-null at this point because
        // onResume runs after onCreateView.
        menuBtn();

        EventBus.getDefault().post(new EventMessage("message_number"));


    }

    @Override
    public void onResume() {
        super.onResume();
        // The conversation is read from the "chatInfo" argument on every resume. Without it the
        // method returns and nothing is wired or fetched. With it, initView and both profile
        // requests run again each time the fragment comes back.
        mChatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        if (mChatInfo == null) {
            return;
        }
        // initView must come before getActorInfo: the profile and distance callbacks write into
        // mTitleBar and noticeLayout, which initView creates.
        initView();
        getActorInfo();
        /**
         * 通过ChatLayoutHelper对ChatLayout进行配置
         */
        ChatLayoutHelper helper = new ChatLayoutHelper(getActivity());
        // The helper customizes the layout after initView, so its settings are applied on top of
        // the defaults set there.
        helper.customizeChatLayout(mChatLayout);
        // checkConnect is reached only when the socket already reports a connection; nothing here
        // opens one.
        if (ConnectHelper.get().isConnected()) {
            ConnectHelper.get().checkConnect();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice message still playing so audio does not continue after the screen leaves
        // the foreground.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mChatLayout != null) {
            // The null check covers a fragment that was never resumed with a valid ChatInfo, where
            // initView never ran.
            mChatLayout.exitChat();
        }
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("ResourceAsColor")
    public void setTitleLayout() {
        // 通过ChatLayout获取默认页面标题组件
        mTitleBar = mChatLayout.getTitleBar();
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });

        if (mChatInfo.getType() == 1) {
            mTitleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        mTitleBar.setBackgroundColor(getContext().getResources().getColor(R.color.white));

        ImageView leftIcon = mTitleBar.getLeftIcon();
        leftIcon.setImageResource(R.mipmap.back_black);
        // The right icon is always shown and opens MoreActivity, with the peer's id (chat id less
        // 10000) as a string in "other_id".
        mTitleBar.getRightIcon().setVisibility(View.VISIBLE);
        mTitleBar.getRightIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MoreActivity.class);
                intent.putExtra("other_id", String.valueOf(getActorId()));
                startActivity(intent);
            }
        });

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftIcon.getLayoutParams();
        // LayoutParams sizes are raw pixels, so the back icon is 40×40 px whatever the screen
        // density.
        params.height = 40;
        params.width = 40;
        leftIcon.setLayoutParams(params);

        mTitleBar.getLeftTitle();
        Log.v("tags", mChatInfo.getChatName() + "----------id=" + mChatInfo.getId());
        // This plain name is temporary: getActorDistanceInfo replaces it with name, age, city and,
        // when positive, the distance.
        mTitleBar.getLeftTitle().setText(mChatInfo.getChatName());
        mTitleBar.getMiddleTitle().setText("");
    }


    public void setMessageLayout() {
        messageLayout = mChatLayout.getMessageLayout();
        mChatLayout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMessageDraw());
        // The radius value is passed straight to the message layout for avatar corners.
        messageLayout.setAvatarRadius(10);
        // 设置点击头像的监听
        messageLayout.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // The pop-up menu is given the adapter position less one. The bubbles are then
                // reset: for element type 2, both sides are rebuilt from the current right
                // bubble's constant state; for any other type, they go back to this app's own two
                // drawables.
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
                if (messageInfo.getTimMessage().getElemType() == 2) {
                    messageLayout.setRightBubble(messageLayout.getRightBubble().getConstantState().newDrawable());
                    messageLayout.setLeftBubble(messageLayout.getRightBubble().getConstantState().newDrawable());
                } else {
                    messageLayout.setRightBubble(getContext().getResources().getDrawable(R.drawable.chat_bubble_myself));
                    messageLayout.setLeftBubble(getContext().getResources().getDrawable(R.drawable.chat_other_bg));
                }
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {

                if (messageInfo == null) return;
                try {
                    // The sender id is parsed as an int and reduced by 10000 to get the profile
                    // id, e.g. "10057" opens profile 57. A non-numeric sender throws, and the
                    // empty catch drops it.
                    PeopleInformationActivity.start(getContext(), Integer.valueOf(messageInfo.getFromUser()) - 10000, 0);
                } catch (Exception e) {

                }

            }
        });
    }

    public void setInputLayout() {
        inputLayout = mChatLayout.getInputLayout();
        inputLayout.setStartActivityListener(new InputLayout.onStartActivityListener() {
            @Override
            public void onStartGroupMemberSelectActivity() {
                // Opens the member picker for the current conversation by passing a GroupInfo that
                // carries only its id and name.
                Intent intent = new Intent(getContext(), StartGroupMemberSelectActivity.class);
                GroupInfo groupInfo = new GroupInfo();
                groupInfo.setId(mChatInfo.getId());
                groupInfo.setChatName(mChatInfo.getChatName());
                intent.putExtra("groupInfo", groupInfo);
                startActivity(intent);
            }

            @Override
            public boolean handleStartGroupLiveActivity() {
                // Returning false lets the input layout handle a group-live start itself.
                return false;
            }
        });

        // The stock "more" panel is replaced. The button now flips ll_input_menu between GONE and
        // VISIBLE, and any state other than GONE, INVISIBLE included, becomes GONE.
        inputLayout.replaceMoreInput(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getView() != null) {
                    if (getView().findViewById(R.id.ll_input_menu).getVisibility() == View.GONE)
                        getView().findViewById(R.id.ll_input_menu).setVisibility(View.VISIBLE);
                    else
                        getView().findViewById(R.id.ll_input_menu).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shared by the audio and video buttons. It does nothing until the profile has loaded, because
     * ChatLauncher needs the peer's nickname and avatar. The tag picks the call: "video" starts a
     * video call, any other tag an audio call, and an untagged view opens the chat menu.
     */
    View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String t_user_level = String.valueOf(AppManager.getInstance().getUserInfo().getT_user_level());
                if (mUserCenterBean == null) {
                    return;
                }

                    ChatLauncher chatLauncher = new ChatLauncher(getActivity(), getActorId(), mUserCenterBean.getNickName(), mUserCenterBean.getHeadImag());
                    if (v.getTag() != null) {
                        if ("video".equals(v.getTag().toString())) {
                            chatLauncher.startVideoCall();
                        } else {
                            chatLauncher.startAudioCall();
                        }
                    } else {
                        chatLauncher.showChatMenu();
                    }
            }
        };

    public void menuBtn() {
        if (getView() == null) {
            return;
        }

        // Tags are set before the shared listener is attached; onClickListener reads them to
        // choose the call type.
        getView().findViewById(R.id.btn_audio).setTag("audio");
        getView().findViewById(R.id.btn_audio).setOnClickListener(onClickListener);

        getView().findViewById(R.id.btn_video).setTag("video");
        getView().findViewById(R.id.btn_video).setOnClickListener(onClickListener);


        getView().findViewById(R.id.btn_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImCustomMessage msg = new ImCustomMessage();
                    // The dialog is given the peer's profile id, the chat id less 10000, so
                    // "10123" becomes 123. Integer.parseInt throws if the chat id is not numeric.
                    new GiftDialog(getActivity(), Integer.parseInt(mChatInfo.getId()) - 10000){
                        @Override
                        public void sendOk(GiftBean giftBean, int myGoldsNumber) {
                            super.sendOk(giftBean, myGoldsNumber);
                            ImCustomMessage responseMessage = new ImCustomMessage();
                            // A null giftBean means a plain coin transfer: type "0" with the
                            // amount and the "counting" string as its name. A real gift becomes
                            // type "1" with its id, name, image URLs, price and the sender's
                            // nickname and avatar.
                            if (giftBean == null) {
                                responseMessage.type = "0";
                                responseMessage.gold_number = myGoldsNumber;
                                responseMessage.gift_name = ChatFragment.this.getResources().getString(R.string.counting);
                            } else {
                                responseMessage.type = "1";
                                responseMessage.gift_id = giftBean.t_gift_id;
                                responseMessage.gift_name = giftBean.t_gift_name;
                                responseMessage.gift_still_url = giftBean.t_gift_still_url;
                                responseMessage.gift_gif_url = giftBean.t_gift_gif_url;
                                responseMessage.gold_number = giftBean.t_gift_gold;
                                responseMessage.nickName = AppManager.getInstance().getUserInfo().nickName;
                                responseMessage.headUrl = AppManager.getInstance().getUserInfo().headUrl;
                            }

                            // The payload is JSON-serialized into a custom message and given
                            // msgType 128, which the custom drawer set in setMessageLayout is
                            // expected to render. It is then sent through the chat manager with
                            // retry set to false.
                            MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(JsonUtils.toJson(responseMessage));
                            messageInfo.setMsgType(128);
                            mChatLayout.getChatManager().sendMessage(messageInfo, false, null);
                        }
                    }.show();

            }
        });

        getView().findViewById(R.id.btn_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //准备配置图片选择器启动
                PictureHelper.getInstance().openImagePickerFromFragment(ChatFragment.this, 1001,
                        1, true, false, false, 1, 1);

            }
        });

        getView().findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1002 marks a video pick, which onActivityResult turns into a video
                // message with a generated thumbnail.
                PictureHelper.getInstance().openVideoPickerFromFragment(ChatFragment.this, 1002);
            }
        });

    }

    public void setNoticeLayout() {
        noticeLayout = mChatLayout.getNoticeLayout();
        // The notice strip starts out in its new style; whether it is shown is decided later by
        // init once the profile's follow flag is known.
        noticeLayout.showOldOrNew(false);
        noticeLayout.ivClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeLayout.alwaysShow(false);
            }
        });
        noticeLayout.llFollow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling follow before the profile loads would dereference a null
                // mUserCenterBean; it needs getActorInfo to have succeeded first.
                follow();
            }
        });
    }

    public void follow() {
        aPublic.follow(getContext(), String.valueOf(mUserCenterBean.getUserId()), new SocialCallback() {
            @Override
            public void success(String message) {
                // On success the follow prompt is hidden; fail and network errors leave it as it
                // is, with no message shown.
                noticeLayout.alwaysShow(false);
            }

            @Override
            public void fail(String message) {

            }

            @Override
            public void netWorkErr(String message) {

            }
        });
    }




    /**
     * Shows the follow prompt unless the profile's follow flag is 1. It is only called from
     * getActorInfo after mUserCenterBean is set, and it needs noticeLayout from initView.
     */
    public void init() {
        if (mUserCenterBean.getFollowFlag()==1) {
            noticeLayout.alwaysShow(false);
        } else {
            noticeLayout.alwaysShow(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> result;

        // Cancelled picks are ignored. On success only the first selected item is used, matching
        // the single-item pickers in menuBtn.
        if (resultCode == Activity.RESULT_OK) {
            result = PictureSelector.obtainMultipleResult(data);
            LocalMedia media = result.get(0);
            String path;
            // Path priority is the compressed file, then the Android Q sandbox copy when that
            // string is non-empty, then the original path.
            if (media.isCompressed()) {
                path = media.getCompressPath();
            } else {
                if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                    path = media.getAndroidQToPath();//Android Q
                } else {
                    path = media.getPath();
                }
            }

            V2TIMMessage msgInfo = null;
            V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();

            if (requestCode == 1001) {
                msgInfo = V2TIMManager.getMessageManager().createImageMessage(path);
                v2TIMOfflinePushInfo.setTitle("消息");
                v2TIMOfflinePushInfo.setDesc(mChatInfo.getChatName() + "给你发送一张图片");
            } else if (requestCode == 1002) {

                //压缩封面
                Bitmap video = FileUtils.getVideoThumbnail(path, (int) (DensityUtils.getScreenWidth(getActivity()) * 0.75), (int) (DensityUtils.getScreenHeight(getActivity()) * 0.75), MediaStore.Images.Thumbnails.MICRO_KIND);
                // The thumbnail name is the Constants.audioUploadUrl prefix plus the current
                // milliseconds plus ".png", so each pick writes a new file.
                mSelectedLocalVideoThumbPath = Constants.audioUploadUrl + System.currentTimeMillis() + ".png";
                FileUtils.saveBitmap(video, mSelectedLocalVideoThumbPath);


                //获取视频时长
                mVideoTime = getLocalVideoDuration(path);

                // The container is given as "mp4" whatever the picked file is, together with the
                // seconds from getLocalVideoDuration and the saved thumbnail.
                msgInfo = V2TIMManager.getMessageManager().createVideoMessage(path, "mp4", mVideoTime, mSelectedLocalVideoThumbPath);
                v2TIMOfflinePushInfo.setTitle("消息");
                v2TIMOfflinePushInfo.setDesc(mChatInfo.getChatName() + "给你发送段视频");

            }

            // The message goes straight through V2TIM rather than the chat manager. Arguments: the
            // chat id as receiver, no group, priority 1, not online-only, and the offline push
            // title and description set above.
            V2TIMManager.getMessageManager().sendMessage(msgInfo, mChatInfo.getId(), null, 1, false, v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {

                @Override
                public void onProgress(int progress) {
                    Log.e("正在发送", "" + progress);

                }

                @Override
                public void onError(int code, String s) {
                    Log.e("发送失败", s);
                }

                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    Log.e("发送成功", "");
                    // Deleting the thumbnail here also runs after image sends, when the field
                    // holds the last video's path or the initial empty string.
                    FileUtils.deleteFile(mSelectedLocalVideoThumbPath);
                }
            });
        }
    }


    protected boolean checkPermission(int requestCode) {
        // Both storage permissions must be granted before any request code is checked; missing
        // either one returns false.
        if (PermissionUtils.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (PermissionUtils.checkPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // File and photo need only storage; capture adds camera, audio record adds
                // microphone, video record needs both; any other code passes on storage alone.
                if (requestCode == SEND_FILE || requestCode == SEND_PHOTO) {
                    return true;
                } else if (requestCode == CAPTURE) {
                    return PermissionUtils.checkPermission(getActivity(), Manifest.permission.CAMERA);
                } else if (requestCode == AUDIO_RECORD) {
                    return PermissionUtils.checkPermission(getActivity(), Manifest.permission.RECORD_AUDIO);
                } else if (requestCode == VIDEO_RECORD) {
                    return PermissionUtils.checkPermission(getActivity(), Manifest.permission.CAMERA) && PermissionUtils.checkPermission(getActivity(), Manifest.permission.RECORD_AUDIO);
                } else {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 获取本地视频时长（秒）
     */
    public static int getLocalVideoDuration(String videoPath) {
        // Returns 0 when the file cannot be read or has no duration, since every failure is caught
        // and logged.
        int duration = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);
            // The duration in milliseconds is truncated to whole seconds, e.g. 12750 ms becomes
            // 12.
            duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH); // 视频宽度
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT); // 视频高度

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Release runs in finally so the native retriever is freed on both success and
                // failure.
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }


    private int getActorId() {
        // The peer's profile id is the numeric chat id less 10000, e.g. "10123" gives 123. A
        // non-numeric id throws NumberFormatException.
        return Integer.parseInt(mChatInfo.getId()) - 10000;
    }

    private void getActorInfo() {

        int anchorId = getActorId();

        Map<String, String> params = new HashMap<>();
        // The parameters are encoded by ParamEncoder into one "param" field. When no latitude is
        // stored, the defaults from Constants are sent for both coordinates.
        params.put("userId", String.valueOf(AppManager.getInstance().getUserInfo().t_id));
        params.put("anchorId", String.valueOf(anchorId));
        String lat = LocationUtils.getLatitude(getActivity());
        String lng = LocationUtils.getLongitude(getActivity());
        params.put("lat", StringUtils2.isEmpty(lat) ? Constants.latitude : lat);
        params.put("lng", StringUtils2.isEmpty(lat) ? Constants.longitude : lng);

        OkHttpUtils.post().url("https://app.chatapp.example/app/getPersonalData.html").addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback<BaseResponse<PeopleInformationBean>>() {
            @Override
            public void onResponse(BaseResponse<PeopleInformationBean> response, int id) {
                // Only status 1 with a non-null object updates the profile. After that the level
                // icon is shown with Glide or hidden when there is no URL.
                if (response != null && response.m_istatus == 1) {
                    PeopleInformationBean responseDataDTO = response.m_object;
                    if (responseDataDTO != null) {
                        mUserCenterBean = responseDataDTO;
                        if (TextUtils.isEmpty(mUserCenterBean.getLevelImageUrl())) {
                            mTitleBar.getLefIcon2().setVisibility(View.GONE);
                        } else {
                            mTitleBar.getLefIcon2().setVisibility(View.VISIBLE);
                            Glide.with(getContext())
                                    .load(mUserCenterBean.getLevelImageUrl())
                                    .into(mTitleBar.getLefIcon2());
                        }


                        mOtherUserName = responseDataDTO.getNickName();
                        mOtherUserTid = responseDataDTO.getIdCardNo();
                        // init runs only after mUserCenterBean is set, which it needs to read the
                        // follow flag.
                        init();
                    }
                }
                //接下来获取主播距离
                getActorDistanceInfo();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                getActorDistanceInfo();
            }
        });
    }


    /**
     * 加载主播的距离信息
     */
    private void getActorDistanceInfo() {

        int anchorId = getActorId();
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(AppManager.getInstance().getUserInfo().t_id));
        params.put("anchorId", String.valueOf(anchorId));
        String lat = LocationUtils.getLatitude(getActivity());
        String lng = LocationUtils.getLongitude(getActivity());
        params.put("lat", StringUtils2.isEmpty(lat) ? Constants.latitude : lat);
        params.put("lng", StringUtils2.isEmpty(lat) ? Constants.longitude : lng);
        // Sends the same encoded user, anchor and location parameters as getActorInfo. No onError
        // is overridden, so a failed request leaves the plain title from setTitleLayout.
        OkHttpUtils.post().url("https://app.chatapp.example/app/distance.html")
                .addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback<BaseResponse<UserDistanceBean>>() {
            @Override
            public void onResponse(BaseResponse<UserDistanceBean> response, int id) {
                if (response != null && response.m_istatus == 1) {
                    UserDistanceBean responseDataDTO = response.m_object;
                    if (responseDataDTO != null) {
                        mUserDistanceBean = responseDataDTO;

                        // When the conversation name is the peer's id-card value from the profile,
                        // it is replaced with their nickname. If the profile never loaded, the
                        // value is "" and the name is kept.
                        if (mChatInfo.getChatName().equals(mOtherUserTid)) {
                            mChatInfo.setChatName(mOtherUserName);
                        }
                        // The distance is added only when it is non-empty and parses above zero,
                        // e.g. "Lily  24岁  Shanghai  3.2km". Zero or empty gives name, age and
                        // city only.
                        if (!StringUtils2.isEmpty(mUserDistanceBean.getDistance()) && Float.parseFloat(mUserDistanceBean.getDistance()) > 0) {
                            mTitleBar.getLeftTitle().setText(mChatInfo.getChatName() + "  " + mUserDistanceBean.getAnchorAge() + "岁" + "  " + mUserDistanceBean.getAnchorCity() + "  " + mUserDistanceBean.getDistance() + "km");
                        } else {
                            mTitleBar.getLeftTitle().setText(mChatInfo.getChatName() + "  " + mUserDistanceBean.getAnchorAge() + "岁" + "  " + mUserDistanceBean.getAnchorCity());
                        }

                    }
                }
            }
        });
    }


    /**
     * Asks the server whether the current user may send text to this peer. Status 1 records that
     * and calls SendMsgData on the input bar; any other status shows the server's message as a
     * toast; a null response does nothing.
     */
    private void JudgeGoldCoin() {
        int anchorId = getActorId();
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(AppManager.getInstance().getUserInfo().t_id));
        params.put("coverConsumeUserId",  String.valueOf(anchorId));

        OkHttpUtils.post().url("https://app.chatapp.example/app/sendTextConsume.html")
                .addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onResponse(BaseResponse<String> response, int id) {
                if (response == null) {
                    return;
                }
                if (response.m_istatus == 1) {
                    isHaveGoldCoins=true;
                    // SendMsgData is called only when inputLayout is set, which happens once
                    // initView has run.
                    if (!StringUtils2.isEmpty(inputLayout)){
                        inputLayout.SendMsgData();
                    }
                } else {
                    ToastUtils2.showToast(response.m_strMessage);
                }
            }
        });
    }

    /**
     * 消息自定义事件通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evenMessage(EventMessage event) {
        // Reacts only to "loading" events that arrive while this fragment is resumed. A paused
        // chat still registered on the bus does not fire the server check.
        if (event.getType().equals("loading") && isResumed()) {
            JudgeGoldCoin();
        }
    }
}
