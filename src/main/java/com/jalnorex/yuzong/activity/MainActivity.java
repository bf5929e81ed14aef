package com.jalnorex.yuzong.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.DownloadBean;
import com.jalnorex.yuzong.bean.PeopleInformationBean;
import com.jalnorex.yuzong.bean.UnReadBean;
import com.jalnorex.yuzong.bean.UnReadMessageBean;
import com.jalnorex.yuzong.bean.UpdateBean;
import com.jalnorex.yuzong.bean.UserCenterBean;
import com.jalnorex.yuzong.callback.ItemCallback;
import com.jalnorex.yuzong.constant.Constants;
import com.jalnorex.yuzong.data.AppSession;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.event.MessageEvent;
import com.jalnorex.yuzong.fragment.DynamicFragment;
import com.jalnorex.yuzong.fragment.HomePageFragment;
import com.jalnorex.yuzong.fragment.MessageFragment;
import com.jalnorex.yuzong.fragment.MineFragment;
import com.jalnorex.yuzong.fragment.VideoFragment;
import com.jalnorex.yuzong.gift.GiftManager;
import com.jalnorex.yuzong.im.ImCustomMessage;
import com.jalnorex.yuzong.im.ImNotifyManager;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.socket.ConnectService;
import com.jalnorex.yuzong.socket.WakeupService;
import com.jalnorex.yuzong.util.LogUtils;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.view.tap.IconTabHolder;
import com.jalnorex.yuzong.view.tap.MessageTabHolder;
import com.jalnorex.yuzong.view.tap.TabInfo;
import com.jalnorex.yuzong.view.tap.TabInfoBuilder;
import com.jalnorex.yuzong.view.tap.TabPagerAdapter;
import com.jalnorex.yuzong.view.tap.TabPagerLayout;
import com.gift.layer.GiftLayerBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.json.util.JsonUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    int messageNumber = 0;
    @BindView(R.id.content_vp)
    ViewPager contentVp;
    @BindView(R.id.tab_pager_layout)
    TabPagerLayout tabPagerLayout;
    MessageTabHolder mainMsgTabViewHolder;
    MessageTabHolder homeMsgTab;
    @BindView(R.id.bottom_line)
    View bottomLine;
    private ItemCallback<UnReadBean<UnReadMessageBean>> unReadBeanOnCommonListener;
    private UnReadBean<UnReadMessageBean> unReadBean;
    // 声音播放器
    private SoundPool mSoundPool;
    private int mSoundId;
    private long mLastClickBackTime;
    private boolean isSoundPlaying = false;
    private int mSystemMessageCount;
    // 已注册的消息监听，销毁时移除
    private V2TIMAdvancedMsgListener msgListener;
    // 定位客户端，销毁时释放
    private AMapLocationClient locationClient;
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable messageRun = new Runnable() {
        @Override
        public void run() {
            dealMessageCount(mSystemMessageCount);
        }
    };

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        checkPermission();
        initIm();
        startService();
        // 初始化ViewPager
        initViewPager();
        mainMsgTabViewHolder.setUnreadCount(0);
        homeMsgTab.setUnreadCount(0);
        checkUpdate();

        location();
        getUserInformation();
        messageListen();
        readRedBox();
    }


    @Override
    protected void getmGiftContainerLl(RelativeLayout linearLayout) {
        new GiftLayerBuilder().build().attachTo(linearLayout);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evenBusMessage(MessageEvent event) {
        switch (event.getAction()) {
            case "update_user":
                // 定位成功更新用户位置
                break;
            case "message_number": // 统计消息数量
                handler.removeCallbacks(messageRun);
                handler.postDelayed(messageRun, 500);
                break;
            case "accept_gift": // 接收到礼物信令
                GiftManager.handleGift(event.getData());
                break;
            default:
                break;
        }
    }

    public void readRedBox() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", mContext.getUserIdString());
        OkHttpUtils
                .post()
                .url("http://app.server.example/app/receiveRedPacket.html")
                .addParams("param", ParamEncoder.encode(paramsMap))
                .build()
                .execute(new ResponseCallback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(BaseResponse<String> response, int id) {
                        if (response != null) {
                            switch (response.m_istatus) {
                                case 1:

                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (JPushInterface.isPushStopped(getApplicationContext())) {
            JPushInterface.resumePush(getApplicationContext());
        }
    }


    private void initIm() {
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
                handler.removeCallbacks(messageRun);
                handler.postDelayed(messageRun, 500);
                boolean isNew = false;
                List<V2TIMConversation> unreadConversation = new ArrayList<>();
                for (V2TIMConversation conversation : conversationList) {
                    if (conversation != null && conversation.getType() == 1) {
                        if (!isNew) {
                            isNew = !conversation.getUserID().equals("" + AppManager.getInstance().getUserInfo().getT_id());
                        }
                        unreadConversation.add(conversation);
                    }
                }
                if (unreadConversation.size() > 0) {
                    if (isNew) {
                        try {
                            playMusicAndVibrate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                super.onConversationChanged(conversationList);
            }
        });
        String mAlias = LocationUtils.getAlias(mContext);
        if (TextUtils.isEmpty(mAlias) || !mAlias.equals(getUserIdString())) {
            JPushInterface.setAlias(mContext, 1, getUserIdString());
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastClickBackTime > 2000) {
            mLastClickBackTime = currentTime;
            ToastUtils2.show("再按一次退出");
        } else {
            super.onBackPressed();
        }
    }

    private void initViewPager() {
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), contentVp);
        tabPagerAdapter.setTabs(new TabInfo[]{
                // 首页
                TabInfoBuilder
                        .newBuilder()
                        .setFragmentClass(HomePageFragment.class)
                        .setTitle(getString(R.string.home_page))
                        .setTabHolder(homeMsgTab = new MessageTabHolder(tabPagerLayout, this, R.drawable.selector_home_page))
                        .build(),
                // 动态
                TabInfoBuilder
                        .newBuilder()
                        .setFragmentClass(DynamicFragment.class)
                        .setTitle(getString(R.string.dynamic))
                        .setTabHolder(new IconTabHolder(tabPagerLayout, R.drawable.selector_dynamic, this))
                        .build(),
                // 视频
                TabInfoBuilder
                        .newBuilder()
                        .setFragmentClass(VideoFragment.class)
                        .setTitle(getString(R.string.video))
                        .setTabHolder(new IconTabHolder(tabPagerLayout, R.drawable.selector_video, this))
                        .build(),
                // 消息
                TabInfoBuilder
                        .newBuilder()
                        .setFragmentClass(MessageFragment.class)
                        .setTitle(getString(R.string.message))
                        .setTabHolder(mainMsgTabViewHolder = new MessageTabHolder(tabPagerLayout, this))
                        .build(),
                // 我
                TabInfoBuilder
                        .newBuilder()
                        .setFragmentClass(MineFragment.class)
                        .setTitle(getString(R.string.mine))
                        .setTabHolder(new IconTabHolder(tabPagerLayout, R.drawable.selector_mine, this))
                        .build()
        });
        tabPagerLayout.setViewPager(contentVp);
    }

    /**
     * 申请运行所需的权限
     */
    protected void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            // 写入内存权限
            if (ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            //  摄像头权限
            if (ActivityCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                permissions.add("android.permission.CAMERA");
            }
            //  Record Audio权限
            if (ActivityCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                permissions.add("android.permission.RECORD_AUDIO");
            }
            // Phone State权限
            if (ActivityCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                permissions.add("android.permission.READ_PHONE_STATE");
            }
            // READ_EXTERNAL_STORAGE
            if (ActivityCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            // ACCESS_FINE_LOCATION 定位
            if (ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                permissions.add("android.permission.ACCESS_FINE_LOCATION");
            }

            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 100);
            }
        }
    }

    /**
     * 启动连接服务，并设置定时唤醒任务
     */
    public final void startService() {
        Intent intent = new Intent(getApplicationContext(), ConnectService.class);
        startService(intent);
        // 5.0 版本以上
        if (Build.VERSION.SDK_INT >= 21) {
            JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
            JobInfo.Builder builder;
            // 设置每300秒执行1次任务
            builder = new JobInfo.Builder(1, new ComponentName(getPackageName(), WakeupService.class.getName()))
                    .setPeriodic(300000)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            if (jobScheduler != null) {
                jobScheduler.schedule(builder.build());
            }
        }
    }

    public void location() {
        // 检查定位权限
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            LogUtils.log("地理位置没有权限:");
        } else {
            // 定位
            locationClient = new AMapLocationClient(getApplicationContext());
            // 设置定位参数
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            // 高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setOnceLocation(true);
            // 定位间隔 2 秒
            locationOption.setInterval(2000);
            // 设置定位监听
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {

                        if (aMapLocation.getErrorCode() == 0) {
                            // 可在其中解析amapLocation获取相应内容。
                            double latitude = aMapLocation.getLatitude();//获取纬度
                            double longitude = aMapLocation.getLongitude();//获取经度
                            String city = aMapLocation.getCity();
                            // 定位信息上报服务器
                            if (latitude > 0 && longitude > 0) {
                                LocationUtils.saveLocation(getApplicationContext(), String.valueOf(latitude), String.valueOf(longitude), city);
                                // 上传坐标点
                                uploadCode(latitude, longitude, city);
                            }
                        } else {
                            // 定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                            LogUtils.log("定位失败 :" + aMapLocation.getErrorCode() + ", errInfo:"
                                    + aMapLocation.getErrorInfo());
                        }
                    }
                }
            });
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
        }
    }

    /**
     * 上传坐标点
     */
    private void uploadCode(double latitude, double longitude, String city) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", getUserIdString());
        paramsMap.put("lat", String.valueOf(latitude));
        paramsMap.put("lng", String.valueOf(longitude));
        paramsMap.put("city", city);
        OkHttpUtils
                .post()
                .url("http://app.server.example/app/uploadCoordinate.html")
                .addParams("param", ParamEncoder.encode(paramsMap))
                .build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        if (response != null && response.m_istatus == 1) {
                            if (TextUtils.isDigitsOnly(LocationUtils.getUserId(MainActivity.this))) {
                                EventBus.getDefault().post(new MessageEvent("update_user"));
                            }
                            LogUtils.log("上传坐标成功");
                        } else if (response != null) {
                            ToastUtils2.show(response.m_strMessage);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * 处理消息数量
     */
    private void dealMessageCount(int systemMessageCount) {
        int count = systemMessageCount + getTIMUnReadCount();
        if (messageNumber != count) { //  增加防重复显示
            messageNumber = count;
            mainMsgTabViewHolder.setUnreadCount(count);
            EventBus.getDefault().post(new MessageEvent("message_number"));
        }
    }

    /**
     * 获取在线聊天未读消息数量
     */
    private int getTIMUnReadCount() {
        int unReadNum = 0;
        try {
            List<TIMConversation> conversations = TIMManagerExt.getInstance().getConversationList();
            if (conversations != null && conversations.size() > 0) {
                for (TIMConversation converstation : conversations) {
                    if (!TextUtils.isEmpty(converstation.getPeer()) && TextUtils.isDigitsOnly(converstation.getPeer())) { // 加入判断是否是用户id
                        if (converstation.getType() == TIMConversationType.C2C) {
                            TIMConversationExt conversationExt = new TIMConversationExt(converstation);
                            long unReadCount = conversationExt.getUnreadMessageNum();
                            unReadNum = (int) (unReadNum + unReadCount);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return unReadNum;
    }

    public void messageListen() {
        V2TIMAdvancedMsgListener listener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                // 收到新消息后，需要开发者自行解析消息并展示
                //  判断礼物接收结果
                try {
                    ImCustomMessage imCustomMessage = null;
                    byte[] data = msg.getCustomElem().getData();
                    String dataStr = new String(data).replace("serverSend&&", "{");
                    imCustomMessage = JsonUtils.parseObject(dataStr, ImCustomMessage.class);
                    if (imCustomMessage != null && imCustomMessage.type.equals("1")) {
                        //  刷新我的信息 总价值
                        EventBus.getDefault().post(new MessageEvent("accept_gift", new Gson().toJson(imCustomMessage)));
                        AppManager.getInstance().fetchUserCenter();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //  通知栏
                ImNotifyManager.getInstance().notify(msg);
                playMusicAndVibrate();
                EventBus.getDefault().post(new MessageEvent("refresh_message", msg.getMsgID()));
                super.onRecvNewMessage(msg);
                Log.e("消息", "收到消息");
                LogUtils.log("主页面TIM 新消息");
                handler.removeCallbacks(messageRun);
                handler.postDelayed(messageRun, 500);
            }

            @Override
            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                super.onRecvC2CReadReceipt(receiptList);
                LogUtils.log("主页面TIM 新消息");
                handler.removeCallbacks(messageRun);
                handler.postDelayed(messageRun, 500);
                Log.e("消息已读回执", "消息已读回执");
            }

            @Override
            public void onRecvMessageRevoked(String msgID) {
                super.onRecvMessageRevoked(msgID);
                Log.e("消息", "收到消息撤回的通知");
            }
        };
        msgListener = listener;
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
    }

    /**
     * 获取个人信息
     */
    public void getUserInformation() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", mContext.getUserIdString());
        OkHttpUtils
                .post()
                .url("http://app.server.example/app/index.html")
                .addParams("param", ParamEncoder.encode(paramsMap))
                .build()
                .execute(new ResponseCallback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(BaseResponse<String> response, int id) {
                        mContext.dismissLoadingDialog();
                        switch (response.m_istatus) {
                            case 1:
                                UserCenterBean userCenterBean = new Gson().fromJson(response.m_object, new TypeToken<UserCenterBean>() {
                                }.getType());
                                Constants.currentUser = userCenterBean;
                                LocationUtils.saveNickName(MainActivity.this,userCenterBean.getNickName());
                                LocationUtils.saveUserLevel(MainActivity.this,userCenterBean.getUserLevel());
                                LocationUtils.saveUserValue(MainActivity.this,userCenterBean.getHeadImag());
                                LocationUtils.saveUserValue(MainActivity.this,userCenterBean.getLocationFlag());
                                AppManager.getInstance().fetchUserCenter();
                                Log.e("获取个人信息", JsonUtils.toJson(response));
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mContext.showLoadingDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mContext.dismissLoadingDialog();
                    }
                });
    }

    public void getMyInformation() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", String.valueOf(AppManager.getInstance().getUserInfo().t_id));
        paramsMap.put("anchorId", String.valueOf(AppManager.getInstance().getUserInfo().t_id));
        OkHttpUtils
                .post()
                .url("https://app.server.example/app/getPersonalData.html")
                .addParams("param", ParamEncoder.encode(paramsMap))
                .build()
                .execute(new ResponseCallback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(BaseResponse<String> response, int id) {
                        if (response != null) {
                            switch (response.m_istatus) {
                                case 1:
                                    Log.e("个人信息", JsonUtils.toJson((Object) response.m_object));
                                    PeopleInformationBean peopleInformationBean = new Gson().fromJson(response.m_object, new TypeToken<PeopleInformationBean>() {
                                    }.getType());
                                    LocationUtils.saveUserLevel(mContext,peopleInformationBean.getUserLevel());
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * 通知带有震动声音
     */
    private void playMusicAndVibrate() {
        if (isSoundPlaying) {  //  检查声音
            return;
        }
        isSoundPlaying = true;
        try {
            boolean isSoundEnabled = LocationUtils.isSoundEnabled(getApplicationContext());
            if (isSoundEnabled) {
                if (mSoundPool == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .build();
                        mSoundPool = new SoundPool.Builder()
                                .setMaxStreams(5)
                                .setAudioAttributes(audioAttributes)
                                .build();
                    } else {
                        mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 8);
                    }
                    mSoundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                        if (mSoundPool != null && mSoundId > 0) {
                            mSoundPool.play(mSoundId, 1.0f, 1.0f, 0, 0, 1);
                        }
                    });
                    mSoundId = mSoundPool.load(getApplicationContext(), R.raw.new_message, 1);
                } else {
                    if (mSoundId > 0) {
                        mSoundPool.play(mSoundId, 1.0f, 1.0f, 0, 0, 1);
                    }
                }
            }
            // 震动
            boolean isVibrateEnabled = LocationUtils.isVibrateEnabled(getApplicationContext());
            if (isVibrateEnabled) {
                Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(400);//单位是毫秒
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isSoundPlaying = false;
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppSession.refresh();
        try {
            dealUnReadCount();//获取未读数量
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try {
            if (mSoundPool != null) {
                mSoundPool.release();
                mSoundPool = null;
            }
        } catch (Exception e) {

        }
        if (msgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
            msgListener = null;
        }
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        unReadBeanOnCommonListener = null;
        new GiftLayerBuilder().build().setActive(false);
    }

    public void setUnReadBeanListener(ItemCallback<UnReadBean<UnReadMessageBean>> unReadBeanOnCommonListener) {
        this.unReadBeanOnCommonListener = unReadBeanOnCommonListener;
        this.unReadBeanOnCommonListener.accept(unReadBean);
    }

    public final void dealUnReadCount() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", getUserIdString());
        OkHttpUtils
                .post()
                .url("http://app.server.example/app/getUnreadMessage.html")
                .addParams("param", ParamEncoder.encode(paramsMap))
                .build()
                .execute(new ResponseCallback<BaseResponse<UnReadBean<UnReadMessageBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<UnReadBean<UnReadMessageBean>> response, int id) {
                        // 判断当前activity是否已经销毁
                        if (isFinishing()) {
                            return;
                        }
                        if (response != null && response.m_istatus == 1) {
                            unReadBean = response.m_object;
                            if (unReadBeanOnCommonListener != null) {
                                // 系统未读消息
                                unReadBeanOnCommonListener.accept(unReadBean);
                            }
                            if (unReadBean != null) {
                                mSystemMessageCount = unReadBean.totalCount;
                                // 处理未读消息
                                dealMessageCount(mSystemMessageCount);
                            }
                        }
                    }
                });
    }

    private void checkUpdate() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", getUserIdString());
        OkHttpUtils
                .post()
                .url("http://app.server.example/app/getNewVersion.html")
                .addParams("param", ParamEncoder.encode(paramsMap))
                .build()
                .execute(new ResponseCallback<BaseResponse<UpdateBean>>() {
                    @Override
                    public void onResponse(BaseResponse<UpdateBean> response, int id) {
                        if (response != null && response.m_istatus == 1 && response.m_object != null) {
                            UpdateBean updateBean = response.m_object;
                            String newVersion = updateBean.t_version;
                            String oldVersion = "1.0.9";
                            if (!TextUtils.isEmpty(newVersion) && !TextUtils.isEmpty(oldVersion) && !oldVersion.equals(newVersion)) {
                                showUpdateDialog(updateBean);
                            }
                        }
                    }
                });
    }

    private void showUpdateDialog(UpdateBean updateBean) {
        final Dialog dialog = new Dialog(this, R.style.DialogStyle_Dark_Background);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_update_layout, null);
        setUpdateDialogView(contentView, dialog, updateBean);
        dialog.setContentView(contentView);
        Point windowPoint = new Point();
        getWindowManager().getDefaultDisplay().getSize(windowPoint);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = windowPoint.x;
            dialogWindow.setGravity(Gravity.CENTER);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void setUpdateDialogView(View contentView, final Dialog dialog, final UpdateBean updateBean) {
        TextView desTv = contentView.findViewById(R.id.des_tv);
        String version_des = updateBean.t_version_depict;
        if (!TextUtils.isEmpty(version_des)) {
            desTv.setText(version_des);
        }
        TextView titleTv = contentView.findViewById(R.id.title_tv);
        String newVersion = updateBean.t_version;
        if (!TextUtils.isEmpty(newVersion)) {
            titleTv.setText(getResources().getString(R.string.new_version_des_one)+newVersion);
        } else {
            titleTv.setText(getString(R.string.new_version_des));
        }
        // 打开更新下载地址
        TextView updateTv = contentView.findViewById(R.id.update_tv);
        updateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(updateBean.t_download_url)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(updateBean.t_download_url));
                    startActivity(intent);
                } else {
                    ToastUtils2.show(getApplicationContext(), R.string.get_download_url_fail_one);
                }
            }
        });
        TextView clickTv = contentView.findViewById(R.id.click_tv);
        clickTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取下载链接
                getDownloadUrl();
                dialog.dismiss();
            }
        });
    }

    private void getDownloadUrl() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", getUserIdString());
        OkHttpUtils
                .post()
                .url("http://app.server.example/share/getDoloadUrl.html")
                .addParams("param", ParamEncoder.encode(paramsMap))
                .build()
                .execute(new ResponseCallback<BaseResponse<DownloadBean>>() {
                    @Override
                    public void onResponse(BaseResponse<DownloadBean> response, int id) {
                        if (response != null && response.m_istatus == 1) {
                            DownloadBean downloadBean = response.m_object;
                            if (downloadBean != null && !TextUtils.isEmpty(downloadBean.t_android_download)) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(downloadBean.t_android_download));
                                startActivity(intent);
                            } else {
                                ToastUtils2.show(getApplicationContext(), R.string.get_download_url_fail);
                            }
                        } else {
                            ToastUtils2.show(getApplicationContext(), R.string.get_download_url_fail);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        ToastUtils2.show(getApplicationContext(), R.string.get_download_url_fail);
                    }
                });
    }

    /**
     * 安装下载的APK文件
     */
    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Uri uriForFile = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileProvider", file);

            // 临时授权的权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean isInstall = getPackageManager().canRequestPackageInstalls();
            File targetFIle = new File(Constants.updateBaseUrl, "chatNew.apk");
            if (targetFIle.exists() && isInstall) {
                installApk(targetFIle);
            }
        }
    }
}
