/*
 * Base for call screens. It prepares the shared RTC engine and camera manager before the base
 * activity setup runs, and calls the subclass teardown on destroy. The helper methods hand out the
 * shared RtcManager, its engine and its event dispatcher from AppManager.
 */
package com.jalnorex.yuzong.rtc;

import android.os.Bundle;

import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.base.BaseActivity;

import io.agora.capture.video.camera.CameraVideoManager;
import io.agora.rtc.RtcEngine;

/**
 * 通话界面基类：进入前准备好音视频引擎，销毁时离开频道
 */
public abstract class RTCBaseActivity extends BaseActivity {
    protected CameraVideoManager mVideoManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 子类在 onContentAdded 中就会用到引擎
        AppManager.getInstance().initRtcEngine();
        mVideoManager = AppManager.getInstance().getCameraManager();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The subclass teardown runs before super.onDestroy, while the activity is still intact.
        deInitUIAndEvent();
        super.onDestroy();
    }

    /**
     * 注册事件并加入频道，由子类自己调用
     */
    protected abstract void initUIAndEvent();

    protected abstract void deInitUIAndEvent();

    protected RtcManager worker() {
        return AppManager.getInstance().getRtcEngine();
    }

    protected RtcEngine rtcEngine() {
        return worker().getRtcEngine();
    }

    protected RtcEventDispatcher eventHandler() {
        return worker().eventHandler();
    }
}
