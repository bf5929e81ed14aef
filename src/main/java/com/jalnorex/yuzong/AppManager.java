/*
 * Application subclass that sets up the app's SDKs at startup and holds session data for the whole
 * process. onCreate publishes the instance through getInstance and reads a cached value. It then
 * runs crash reporting and chat setup, the video player, the picture selector, phone verification
 * and the beauty defaults, in that order. The user record is kept in memory with a stored
 * fallback, and the user-center, logout and login-time requests all take the user id from it.
 * logout tears down the socket, event bus, chat and push sessions, stores a logged-out record and
 * ends by opening the login screen, while the RTC engine is created lazily under the object's
 * lock.
 */
package com.jalnorex.yuzong;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.CameraXConfig;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.jalnorex.yuzong.activity.OnLoginActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.ChatUserInfo;
import com.jalnorex.yuzong.bean.UserCenterBean;
import com.jalnorex.yuzong.event.MessageEvent;
import com.jalnorex.yuzong.callback.ItemCallback;
import com.jalnorex.yuzong.data.AppSession;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.im.UserInfo;
import com.jalnorex.yuzong.image.PictureSelectorEngineImpl;
import com.jalnorex.yuzong.util.EventBusManager;
import com.jalnorex.yuzong.util.LogUtils;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.rtc.RtcManager;
import com.jalnorex.yuzong.socket.ConnectHelper;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;
import com.luck.picture.lib.app.IApp;
import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.crash.PictureSelectorCrashUtils;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.zhy.http.okhttp.OkHttpUtils;

import io.agora.capture.video.camera.CameraVideoManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class AppManager extends Application implements CameraXConfig.Provider, IApp {
    /**
     * Set in onCreate and null before it, so code that runs before Application.onCreate gets null
     * from getInstance.
     */
    private static AppManager instance;
    /**
     * In-memory user; while null, getUserInfo reads the stored record instead.
     */
    private ChatUserInfo userInfo;
    /**
     * Loaded once from LocationUtils at startup; setCachedValue changes only this field.
     */
    private String cachedValue;

    private CameraVideoManager cameraManager;
    private boolean busy = false;

    public static AppManager getInstance() {
        return instance;
    }

    private RtcManager rtcEngine;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so the init steps below, and anything they trigger, can already reach
        // getInstance.
        instance = this;
        cachedValue = LocationUtils.getCachedValue();
        // Must run before initBeautyDefaults, since SPUtils.getInstance works from the application
        // that Utils was given.
        Utils.init(this);
        initImSdk();
        initVideoPlayer();
        initPictureSelector();
        initJVerification();
        initBeautyDefaults();
    }

    @Override
    public Context getAppContext() {
        return this;
    }

    public void initBeautyDefaults() {
        // SPUtils returns -1 for a float key that was never stored, so each of the three beauty
        // values is seeded with 0.5 once and a value saved later is kept; a stored -1 would also
        // be reset to 0.5.
        float value = SPUtils.getInstance().getFloat("dermabrasion_value");
        if (value == -1) {
            SPUtils.getInstance().put("dermabrasion_value", 0.5F);
        }
        value = SPUtils.getInstance().getFloat("bright_value");
        if (value == -1) {
            SPUtils.getInstance().put("bright_value", 0.5F);
        }
        value = SPUtils.getInstance().getFloat("redness_value");
        if (value == -1) {
            SPUtils.getInstance().put("redness_value", 0.5F);
        }
    }

    private void initImSdk() {
        // Crash reporting starts first, so a crash during the chat setup below happens after it is
        // installed.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        TUIKitConfigs configs = TUIKit.getConfigs();
        V2TIMSDKConfig sdkConfig = new V2TIMSDKConfig();
        // Turns off the chat SDK's own log output.
        sdkConfig.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_NONE);
        configs.setSdkConfig(sdkConfig);
        configs.setCustomFaceConfig(new CustomFaceConfig());
        configs.setGeneralConfig(new GeneralConfig());
        // Tencent IM SDKAppID
        TUIKit.init(this, 0, configs);

        TIMSdkConfig config = new TIMSdkConfig(0);
        config.enableLogPrint(false);
    }

    public void initVideoPlayer() {
        VideoViewConfig config = VideoViewConfig.newBuilder()
                .setPlayerFactory(IjkPlayerFactory.create())
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .setPlayerFactory(AndroidMediaPlayerFactory.create())
                .build();
        VideoViewManager.setConfig(config);
    }

    public void setUserInfo(ChatUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public ChatUserInfo getUserInfo() {
        // Returns the in-memory user when set, otherwise reads the stored record on each call;
        // after logout that stored record has t_id 0.
        return null != this.userInfo ? this.userInfo : LocationUtils.getUserInfo(getApplicationContext());

    }

    public final String getCachedValue() {
        return this.cachedValue;
    }

    public final void setCachedValue(String value) {
        this.cachedValue = value;
    }

    public void initJVerification() {
        // Initializes the verification SDK with this application and turns on its debug mode.
        JVerificationInterface.init(this);
        JVerificationInterface.setDebugMode(true);
    }

    /**
     * Loads the user center and pushes the profile to AppSession; both the profile id and the
     * fallback nickname use userId + 10000, so userId 25 gives id "10025" and nickname "聊友:10025".
     */
    public final void fetchUserCenter() {
        requestUserCenter(new ItemCallback<UserCenterBean>() {
            @Override
            public void accept(UserCenterBean item) {
                if (item != null) {
                    // The fallback nickname reaches only AppSession, because requestUserCenter has
                    // already saved the server's empty nickname before this callback runs.
                    if (StringUtils2.isEmpty(item.getNickName())) {
                        item.setNickName("聊友:" + (item.getUserId() + 10000));
                    }
                    AppSession.updateProfile(String.valueOf(item.getUserId() + 10000), item.getNickName(), item.getHeadImag());
                }
            }
        });
    }

    /**
     * Posts the current user's id and hands the callback the user center object, or null on a
     * status other than 1 or a failed request; a null callback is allowed.
     */
    public final void requestUserCenter(ItemCallback<UserCenterBean> callback) {
        Map<String, Object> datas = new HashMap<>();
        // t_id is read through getUserInfo, so the stored record supplies it when no user is held
        // in memory.
        datas.put("userId", getUserInfo().t_id);
        OkHttpUtils.post().url("http://app.server.example/app/index.html")
                .addParams("param", ParamEncoder.encode(datas))
                .build().execute(new ResponseCallback<BaseResponse<UserCenterBean>>() {
            @Override
            public void onResponse(BaseResponse<UserCenterBean> item, int id) {
                UserCenterBean output = null;
                // Only status 1 saves the level, nickname, head image and location flag, and these
                // saves finish before the "update_user" event is posted.
                if (item != null && item.m_istatus == 1) {
                    UserCenterBean userCenterBean = item.m_object;
                    output = userCenterBean;
                    LocationUtils.saveUserLevel(AppManager.getInstance(), userCenterBean.getUserLevel());
                    LocationUtils.saveNickName(AppManager.getInstance(), userCenterBean.getNickName());
                    LocationUtils.saveHeadImage(AppManager.getInstance(), userCenterBean.getHeadImag());
                    LocationUtils.saveLocationFlag(AppManager.getInstance(), userCenterBean.getLocationFlag());
                    EventBus.getDefault().post(new MessageEvent("update_user"));
                }
                deliver(output);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                deliver(null);
            }

            private void deliver(UserCenterBean output) {
                if (callback != null) {
                    callback.accept(output);
                }
            }
        });

    }

    /**
     * Runs under the instance lock, so two logout calls cannot interleave their teardown; a user
     * with t_id 0 counts as already logged out and the method returns without opening the login
     * screen.
     */
    public synchronized final void logout(String describe, boolean isClose) {
        if (getInstance().getUserInfo().t_id == 0) return;
        try {
            EventBusManager.getInstance().release();
            ConnectHelper.get().onDestroy();

            Map<String, Object> datas = new HashMap<>();
            // The id is read here, before setUserInfo(null) below, so the request still names the
            // user being logged out; it is sent without waiting for the reply.
            datas.put("userId", getUserInfo().t_id);
            OkHttpUtils.post().url("http://app.server.example/app/logout.html").
                    addParams("param", ParamEncoder.encode(datas))
                    .build().execute(new ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse item, int id) {
                    if (item != null && item.m_istatus == 1) {
                        LogUtils.log("登出服务器成功");
                    }
                }
            });
            // Clearing the field sends later getUserInfo calls to the stored record, which the
            // next lines overwrite with t_id 0 and t_sex 2.
            getInstance().setUserInfo(null);
            ChatUserInfo userInfo = new ChatUserInfo();
            userInfo.t_sex = 2;
            userInfo.t_id = 0;
            LocationUtils.saveUserInfo(getApplicationContext(), userInfo);
            UserInfo.getInstance().setToken("");
            UserInfo.getInstance().setAutoLogin(false);

            // Chat logout is asynchronous; its result is only logged and does not hold up the rest
            // of the teardown.
            TUIKitImpl.logout(new IUIKitCallBack() {
                @Override
                public void onError(String module, int errCode, String errMsg) {
                    LogUtils.log("TIM logout failed. code: " + errCode + " errmsg: " + errMsg);

                }

                @Override
                public void onSuccess(Object data) {
                    LogUtils.log("TIM 登出成功");

                }
            });

            JPushInterface.stopPush(this);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when a teardown step throws, so the login screen always follows a logout
            // that passed the guard; NEW_TASK is required to start an activity from the
            // application context, and CLEAR_TASK drops the existing back stack.
            Intent intent = new Intent(getApplicationContext(), OnLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("been_close", isClose);
            // The description extra is added only when non-empty, while been_close always carries
            // isClose.
            if (!TextUtils.isEmpty(describe)) {
                intent.putExtra("been_close_des", describe);
            }
            startActivity(intent);
        }

    }

    public void initPictureSelector() {
        // Registers this application with the picture selector, which then takes its context and
        // engine from getAppContext and getPictureSelectorEngine.
        PictureAppMaster.getInstance().setApp(this);
        PictureSelectorCrashUtils.init((thread, e) -> {
            handleCrash(thread, e);
        });
    }

    // Crashes reported by the picture selector are ignored.
    private static void handleCrash(Thread thread, Throwable e) {
    }

    /**
     * Reads the channel that Walle wrote into the installed package; null and empty both become
     * "", so this method never returns null.
     */
    public final String getChannelName() {
        String name = com.meituan.android.walle.WalleChannelReader.getChannel(this);
        return TextUtils.isEmpty(name) ? "" : name;
    }

    @Override
    public CameraXConfig getCameraXConfig() {
        // CameraX asks this provider for its configuration when it initializes, and gets the
        // default Camera2 backend.
        return Camera2Config.defaultConfig();
    }

    @Override
    public PictureSelectorEngine getPictureSelectorEngine() {
        // Returns a new engine instance on every call.
        return new PictureSelectorEngineImpl();
    }

    /**
     * Reports the login time for the current user's id; the result is only logged on status 1, and
     * errors are not handled here.
     */
    public final void uploadLoginTime() {
        Map<String, Object> datas = new HashMap<>();
        datas.put("userId", getUserInfo().t_id);
        OkHttpUtils.post().url("http://app.server.example/app/upLoginTime.html").
                addParams("param", ParamEncoder.encode(datas))
                .build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse item, int id) {
                if (item != null && item.m_istatus == 1) {
                    LogUtils.log("更新登录时间成功");
                }
            }
        });
    }

    public CameraVideoManager getCameraManager() {
        return cameraManager;
    }

    /**
     * Null until initRtcEngine has run; both methods share the lock, so a caller never gets an
     * engine that is still being started.
     */
    public synchronized RtcManager getRtcEngine() {
        return rtcEngine;
    }

    /**
     * Creates the engine on the first call only, with start running before initEngine; later calls
     * do nothing.
     */
    public synchronized void initRtcEngine() {
        if (rtcEngine == null) {
            rtcEngine = new RtcManager(getApplicationContext());
            rtcEngine.start();
            rtcEngine.initEngine();
        }
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public boolean isBusy() {
        return busy;
    }
}
