/*
 * Process-wide singleton that decides when a screenshot is due during a call.
 * fetchScreenshotStatus asynchronously loads an on/off switch and a list of frame points from the
 * server into shared fields. onFrameTick, called with a running frame index, checks those fields
 * and raises shotPending when a point is hit. Until the first successful response,
 * screenshotEnabled is false and no shot is ever flagged.
 */
package com.jalnorex.yuzong.rtc;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.SparseArray;

import com.blankj.utilcode.util.SPUtils;
import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.base.BaseBean;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.SwitchScreenEvent;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QiNiuChecker
{
    private static QiNiuChecker instance;
    private String tag="QiNiuChecker";
    private boolean paused=false;
    private int sessionMode;
    private int callerId;
    private int calleeId;
    /**
     * Used as an int set, so the values are always null. One key means a period, and several keys
     * mean exact frame indices.
     */
    private SparseArray<Object> screenshotTimes=new SparseArray<>();
    private boolean screenshotEnabled;
    /**
     * The logged-in user's id, read again at each fetch.
     */
    private int userId= AppManager.getInstance().getUserInfo().t_id;
    private HandlerThread httpThread;
    private Handler httpHandler;


    private QiNiuChecker() {
        httpThread=new HandlerThread("http");
        httpThread.start();
        httpHandler=new Handler(httpThread.getLooper());
    }

    /**
     * Lazily creates the single instance. The lock is taken only while the instance is still null.
     */
    public static QiNiuChecker getInstance() {
        if (instance==null){
            synchronized (QiNiuChecker.class){
                if (instance==null){
                    instance=new QiNiuChecker();
                }
            }
        }
        return instance;
    }

    /**
     * Raised by onFrameTick when a screenshot point is reached. Nothing in this class clears it.
     */
    private boolean shotPending;

    /**
     * When direct is true, the peer is recorded as caller and the local user as callee; otherwise
     * the reverse. With a single key of 30, frames 0, 30, 60 and so on flag a shot. With keys {10,
     * 25}, only frames 10 and 25 do.
     */
    public final void onFrameTick(final int frameIndex, boolean direct, int peer, int mode) {
        sessionMode=mode;
        callerId=direct?peer:userId;
        calleeId=direct?userId:peer;
        if (screenshotEnabled&&screenshotTimes.size()>0) {
            // 只有一个值时按周期截图，多个值时按具体时间点截图
            if (screenshotTimes.size()==1) {
                int period=screenshotTimes.keyAt(0);
                // A period of zero or less is skipped, which also avoids a modulo by zero.
                if (period>0) {
                    if (frameIndex%period==0) {
                        shotPending = true;
                        Log.d(tag, "start shot");
                    }
                }
            } else {
                if (screenshotTimes.indexOfKey(frameIndex)>=0) {
                    shotPending = true;
                    Log.d(tag, "start shot");
                }
            }
        }
    }
    /**
     * 查询截图开关和截图时间点
     */
    public final void fetchScreenshotStatus(){
        // The request is asynchronous. The fields below change only when the callback runs, so
        // onFrameTick keeps using the old settings until then.
        Map map=new HashMap();
        map.put("userId",userId=AppManager.getInstance().getUserInfo().t_id);
        OkHttpUtils.post().url("http://app.service.example/app/getVideoScreenshotStatus.html"
        ).addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((BaseResponse<Bean>) response,id);
            }

            public void handleResponse(BaseResponse<Bean> response, int id) {
                // A failed status or an empty object leaves the previous switch and time points
                // unchanged.
                if (response!=null&&response.m_istatus==1&&response.m_object!=null){
                    // Users with role 1 follow the anchor switch; everyone else follows the user
                    // switch.
                    screenshotEnabled= AppManager.getInstance().getUserInfo().t_role==1?
                            response.m_object.t_screenshot_anchor_switch==1:
                            response.m_object.t_screenshot_user_switch==1;
                    // Cleared before refilling so stale points are dropped. A null or empty list
                    // therefore leaves no points, and no shots are taken.
                    screenshotTimes.clear();
                    if (response.m_object.t_screenshot_time_list!=null&&response.m_object.t_screenshot_time_list.size()>0){
                        for (String time: response.m_object.t_screenshot_time_list){
                            try {
                                // Non-numeric entries are skipped and duplicates collapse into one
                                // key. For example, ["30","x"] leaves one key, so 30 is treated as
                                // a period.
                                int screenTime=Integer.parseInt(time);
                                screenshotTimes.put(screenTime,null);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

                    // The preference is rewritten on every successful response. The event is
                    // posted only when the video switch is on.
                    if (response.m_object.t_screenshot_video_switch==1){
                        SPUtils.getInstance().put("screen_switch",true);
                        EventBus.getDefault().post(new SwitchScreenEvent());
                    }else {
                        SPUtils.getInstance().put("screen_switch",false);
                    }
                }
            }
        });
    }

    /**
     * Response payload. Its private fields are read directly by the enclosing class's callback.
     */
    private static class Bean extends BaseBean{

        private int t_screenshot_user_switch;
        private int t_screenshot_anchor_switch;
        private int t_screenshot_video_switch;
        private List<String> t_screenshot_time_list;



        public int getT_screenshot_user_switch() {
            return t_screenshot_user_switch;
        }

        public void setT_screenshot_user_switch(int t_screenshot_user_switch) {
            this.t_screenshot_user_switch = t_screenshot_user_switch;
        }

        public int getT_screenshot_anchor_switch() {
            return t_screenshot_anchor_switch;
        }

        public void setT_screenshot_anchor_switch(int t_screenshot_anchor_switch) {
            this.t_screenshot_anchor_switch = t_screenshot_anchor_switch;
        }

        public int getT_screenshot_video_switch() {
            return t_screenshot_video_switch;
        }

        public void setT_screenshot_video_switch(int t_screenshot_video_switch) {
            this.t_screenshot_video_switch = t_screenshot_video_switch;
        }

        public List<String> getT_screenshot_time_list() {
            return t_screenshot_time_list;
        }

        public void setT_screenshot_time_list(List<String> t_screenshot_time_list) {
            this.t_screenshot_time_list = t_screenshot_time_list;
        }
    }
}
