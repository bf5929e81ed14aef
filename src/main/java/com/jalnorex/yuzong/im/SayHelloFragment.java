/*
 * Shows a one-to-one chat screen built on the TIM UI kit ChatLayout, set up each time the fragment
 * resumes from its "chatInfo" argument. onResume reads the ChatInfo, wires the title bar, message
 * list, input and notice views, then asks the server for the other user's profile and, once that
 * request ends either way, for their distance, which fills the title text. A "loading" EventBus
 * event received while resumed triggers a server check, and the pending input message is sent only
 * when the server answers with status 1. Every request identifies the other user by the chat id
 * minus 10000.
 */
package com.jalnorex.yuzong.im;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.constant.Constants;
import com.jalnorex.yuzong.activity.MoreActivity;
import com.jalnorex.yuzong.activity.PeopleInformationActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.PeopleInformationBean;
import com.jalnorex.yuzong.bean.UserDistanceBean;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.net.ResponseCallback;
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
import com.tencent.qcloud.tim.uikit.utils.PermissionUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SayHelloFragment extends BaseFragment {

    private static final String TAG = ChatFragment.class.getSimpleName();

    /**
     * Read from the arguments on every onResume; while it is null, none of the views are set up
     * and no request is made.
     */
    private ChatInfo mChatInfo;
    private MessageLayout messageLayout;
    private NoticeLayout noticeLayout;
    private InputLayout inputLayout;
    private ChatLayout mChatLayout;
    private TitleBarLayout mTitleBar;
    /**
     * Filled from the profile response; if the chat name still equals the stored id-card value
     * when distance arrives, this name replaces it.
     */
    private String mOtherUserName = "";
    private String mOtherUserTid = "";


    private View mBaseView;

    /**
     * Request-type codes accepted by checkPermission to decide which permissions beyond storage
     * are needed.
     */
    protected static final int CAPTURE = 1;
    protected static final int AUDIO_RECORD = 2;
    protected static final int VIDEO_RECORD = 3;
    protected static final int SEND_PHOTO = 4;
    protected static final int SEND_FILE = 5;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates here; child views are looked up in initView, which runs from onResume
        // after the chat info is known.
        mBaseView = inflater.inflate(R.layout.chat_fragment, container, false);


        return mBaseView;
    }

    /**
     * Order matters: initDefault must run before any getter on the layout, and setChatInfo must
     * come before setTitleLayout, which reads the chat type.
     */
    private void initView() {
        try {
            // EventBus throws if the same subscriber registers twice, which happens on every later
            // resume; the catch keeps the first registration in place.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mChatLayout = (ChatLayout) mBaseView.findViewById(R.id.chat_layout);

        mChatLayout.initDefault();
        mChatLayout.setChatInfo(mChatInfo);
        setTitleLayout();
        setMessageLayout();
        setInputLayout();
        setNoticeLayout();
        menuBtn();
    }



    @Override
    public void onResume() {
        super.onResume();
        // getArguments() must not be null here, or this line throws.
        mChatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        if (mChatInfo == null) {
            return;
        }
        initView();
        // Starts the chain of profile request followed by distance request that fills the title
        // bar.
        getActorInfo();
        // Runs after initView so the ChatLayout it customizes is already bound and initialized.
        new ChatLayoutHelper(getActivity()).customizeChatLayout(mChatLayout);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice message playback when the screen leaves the foreground.
        AudioPlayer.getInstance().stopPlay();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onResume returned early because no chat info was given.
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("ResourceAsColor")
    // 设置标题
    public void setTitleLayout() {
        mTitleBar = mChatLayout.getTitleBar();
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // For type 1 chats the title bar's right-click listener is set with no action; taps on the
        // right icon are handled by its own listener below.
        if (mChatInfo.getType() == 1) {
            mTitleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        mTitleBar.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        ImageView imageView = mTitleBar.getLeftIcon();
        imageView.setImageResource(R.mipmap.back_black);
        mTitleBar.getRightIcon().setVisibility(View.VISIBLE);
        mTitleBar.getRightIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MoreActivity.class);
                // Passes the adjusted id, e.g. chat id "10025" becomes "25".
                intent.putExtra("other_id", String.valueOf(getActorId()));
                startActivity(intent);
            }
        });

        // The cast requires the icon's parent to be a LinearLayout; the 40 values are raw pixels,
        // not density-scaled.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.height = 40;
        layoutParams.width = 40;
        imageView.setLayoutParams(layoutParams);

        mTitleBar.getLeftTitle();

        // The middle title stays blank; the name, age, city and distance are written to the left
        // title once the distance response arrives.
        mTitleBar.getMiddleTitle().setText("");
    }

    // 设置置聊天信息内容;
    public void setMessageLayout() {



        messageLayout = mChatLayout.getMessageLayout();
        messageLayout.setOnItemClickListener(new MessageLayout.OnItemClickListener() {

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (null == messageInfo) {
                    return;
                }
                try {
                    // The sender id is parsed and shifted by 10000 like the chat id; a non-numeric
                    // sender throws, and the catch makes the tap do nothing.
                    PeopleInformationActivity.start(getContext(), Integer.valueOf(messageInfo.getFromUser())-10000, 0);
                }catch (Exception e) {

                }
            }
        });
    }

    public void follow() {
    }

    /**
     * Throws NumberFormatException for a non-numeric chat id, uncaught here; each request method
     * depends on it. Example: "10042" yields 42.
     */
    private int getActorId() {
        // 这里有个偏移量，
        return Integer.parseInt(mChatInfo.getId()) - 10000;
    }

    /**
     * Sends the current user id, the other user's id and a location, all packed into one encoded
     * "param" field; the response sets the level icon and remembers name and id card.
     */
    private void getActorInfo() {
        int actorId = getActorId();
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", String.valueOf(AppManager.getInstance().getUserInfo().t_id));
        maps.put("anchorId", String.valueOf(actorId));
        String latitude = LocationUtils.getLatitude(getActivity());
        String longitude = LocationUtils.getLongitude(getActivity());
        // When no latitude is stored, both coordinates fall back to the defaults in Constants.
        maps.put("lat", StringUtils2.isEmpty(latitude) ? Constants.latitude : latitude);
        maps.put("lng", StringUtils2.isEmpty(latitude) ? Constants.longitude : longitude);

        OkHttpUtils.post()
                .url("https://api.example/app/getPersonalData.html")
                .addParams("param", ParamEncoder.encode(maps))
                .build()
                .execute(new ResponseCallback<BaseResponse<PeopleInformationBean>>() {
                    @Override
                    public void onResponse(BaseResponse<PeopleInformationBean> response, int id) {
                        // Status 1 marks success; any other status or a null response skips the
                        // title updates but still triggers the distance request below.
                        if (response != null &&
                                response.m_istatus == 1) {
                            PeopleInformationBean data = response.m_object;
                            if (data != null) {
                                // 等级
                                if (StringUtils2.isEmpty(data.getLevelImageUrl())) {
                                    mTitleBar.getLefIcon2().setVisibility(View.GONE);
                                } else {
                                    mTitleBar.getLefIcon2().setVisibility(View.VISIBLE);
                                    // Glide needs a context; a null context at callback time only
                                    // skips loading the image, while the icon has already been
                                    // made visible.
                                    if (getContext() != null) {
                                        Glide.with(getContext()).load(data.getLevelImageUrl()).into(mTitleBar.getLefIcon2());
                                    }
                                }
                                mOtherUserName = data.getNickName();
                                mOtherUserTid = data.getIdCardNo();
                            }
                        }
                        // Called on both success and error so the title text is always requested
                        // regardless of the profile outcome.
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
     * Last successful distance response, kept after the title has been written.
     */
    UserDistanceBean mUserDistanceBean;
    private void getActorDistanceInfo() {
        int actorId = getActorId();
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", String.valueOf(AppManager.getInstance().getUserInfo().t_id));
        maps.put("anchorId", String.valueOf(actorId));
        String latitude = LocationUtils.getLatitude(getActivity());
        String longitude = LocationUtils.getLongitude(getActivity());
        maps.put("lat", StringUtils2.isEmpty(latitude) ? Constants.latitude : latitude);
        maps.put("lng", StringUtils2.isEmpty(latitude) ? Constants.longitude : longitude);

        OkHttpUtils.post()
                .url("http://api.example/app/distance.html")
                .addParams("param", ParamEncoder.encode(maps))
                .build()
                .execute(new ResponseCallback<BaseResponse<UserDistanceBean>>() {
                    @Override
                    public void onResponse(BaseResponse<UserDistanceBean> response, int id) {
                        if (response != null &&
                                response.m_istatus == 1) {
                            UserDistanceBean data = response.m_object;
                            if (data != null) {
                                mUserDistanceBean = data;

                                // Swaps in the nickname only when the chat name is still the
                                // id-card value from the profile response.
                                if (mChatInfo.getChatName().equals(mOtherUserTid)) {
                                    mChatInfo.setChatName(mOtherUserName);
                                }

                                // A positive distance adds a segment, e.g. "1.5" gives "Name  23岁
                                // City  1.5km"; empty or "0" leaves out the distance. A
                                // non-numeric distance makes parseFloat throw.
                                if (!StringUtils2.isEmpty(mUserDistanceBean.getDistance()) &&
                                        Float.parseFloat(mUserDistanceBean.getDistance()) > 0f) {
                                    mTitleBar.getLeftTitle().setText(mChatInfo.getChatName() + "  " + mUserDistanceBean.getAnchorAge() + "岁" + "  " + mUserDistanceBean.getAnchorCity() +
                                            "  " + mUserDistanceBean.getDistance() + "km");
                                } else {
                                    mTitleBar.getLeftTitle().setText(mChatInfo.getChatName() + "  " + mUserDistanceBean.getAnchorAge() + "岁" + "  " + mUserDistanceBean.getAnchorCity());
                                }
                            }
                        }
                    }
                });
    }

    public void setInputLayout() {
        inputLayout = mChatLayout.getInputLayout();

        // The group-member selection handler builds an intent carrying the chat id and name;
        // returning false from the live handler leaves that action to the input layout's default
        // handling.
        inputLayout.setStartActivityListener(new InputLayout.onStartActivityListener() {
            @Override
            public void onStartGroupMemberSelectActivity() {
                Intent intent = new Intent(getContext(), StartGroupMemberSelectActivity.class);
                GroupInfo info = new GroupInfo();
                info.setId(mChatInfo.getId());
                info.setChatName(mChatInfo.getChatName());
                intent.putExtra("groupInfo", info);
            }

            @Override
            public boolean handleStartGroupLiveActivity() {
                return false;
            }
        });
        // Hides the extra input panel (photos, files and similar) for this chat.
        inputLayout.disableMoreInput(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evenMessage(EventMessage event) {
        if (event.getType().equals("loading") && isResumed()) {
            JudgeGoldCoin();
        }
    }

    /**
     * Set to true after a successful check; no code here sets it back to false.
     */
    boolean isHaveGoldCoins = false;

    /**
     * Asks the server with the current user and the other user as coverConsumeUserId; status 1
     * sets the flag and tells the input layout to send its message, any other status shows the
     * server message as a toast.
     */
    private void JudgeGoldCoin() {
        int actorId = getActorId();
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", String.valueOf(AppManager.getInstance().getUserInfo().t_id));
        maps.put("coverConsumeUserId", String.valueOf(actorId));
        OkHttpUtils.post()
                .url("http://api.example/app/sendTextConsume.html")
                .addParams("param", ParamEncoder.encode(maps))
                .build()
                .execute(new ResponseCallback<BaseResponse<UserDistanceBean>>() {
                    @Override
                    public void onResponse(BaseResponse<UserDistanceBean> response, int id) {
                        if (response != null &&
                                response.m_istatus == 1) {
                            isHaveGoldCoins = true;

                            if (!StringUtils2.isEmpty(inputLayout)) {
                                inputLayout.SendMsgData();
                            }

                        } else if (response != null) {
                            // A null response shows nothing and sends nothing.
                            ToastUtils2.showToast(response.m_strMessage);
                        }
                    }
                });
    }


    public void menuBtn() {
        if (getView() == null) return;

    }

    //设置通知
    public void setNoticeLayout() {
        noticeLayout = mChatLayout.getNoticeLayout();
        noticeLayout.alwaysShow(false);
    }


    /**
     * Both storage permissions are required for every type; then CAPTURE adds camera, AUDIO_RECORD
     * adds microphone and VIDEO_RECORD needs both. SEND_FILE, SEND_PHOTO and any unknown type pass
     * once storage is granted. Only checks, never requests, permissions.
     */
    protected boolean checkPermission(int type) {
        if (!PermissionUtils.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return false;
        }
        if (!PermissionUtils.checkPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return false;
        }

        if (type == SEND_FILE || type == SEND_PHOTO) {
            // 只需要上面的存储权限
        } else if (type == CAPTURE) {
            if (!PermissionUtils.checkPermission(getActivity(), Manifest.permission.CAMERA)) {
                return false;
            }
        } else if (type == AUDIO_RECORD) {
            if (!PermissionUtils.checkPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                return false;
            }
        } else if (type == VIDEO_RECORD) {
            if (!PermissionUtils.checkPermission(getActivity(), Manifest.permission.CAMERA) ||
                    !PermissionUtils.checkPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                return false;
            }
        }
        return true;
    }
}
