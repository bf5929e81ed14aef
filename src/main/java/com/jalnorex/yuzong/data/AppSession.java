/*
 * Keeps the IM login in step with the app's logged-in user, where the IM account is the user id
 * plus 10000. login either fails at once when no app user exists or calls TUIKit.login, and every
 * outcome goes through deliver, which fires each queued one-shot listener once and then the
 * standing callback. updateProfile stores a pending nickname and avatar and applies them right
 * away only when IM is logged in as that account, otherwise on the next successful login as that
 * account. All state is static and shared process-wide.
 */
package com.jalnorex.yuzong.data;

import android.os.Handler;
import android.os.Looper;

import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.callback.ItemCallback;
import com.jalnorex.yuzong.im.UserInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前用户的 IM 会话：IM 账号 = 用户 id + 10000。
 * 登录结果交给 setCallback 设置的回调（每次）和 addListener 加入的监听（一次后移除）。
 */
public class AppSession {
    /**
     * One-shot listeners: deliver copies and clears this list, so each listener hears only the
     * next login outcome.
     */
    private static final List<ItemCallback<Boolean>> listeners = new ArrayList<>();
    private static ItemCallback<Boolean> callback;
    /**
     * Pending profile kept after updateProfile, so a later successful login can still apply it.
     */
    private static String profileId;
    private static String profileNick;
    private static String profileFace;

    /** 当前用户的 IM 账号，未登录应用时为 null */
    private static String imId() {
        // t_id 0 means no app user; for t_id 25 the IM account is "10025".
        int id = AppManager.getInstance().getUserInfo().t_id;
        return id == 0 ? null : String.valueOf(id + 10000);
    }

    /** IM 已以当前用户登录 */
    public static boolean isLogin() {
        String imId = imId();
        V2TIMManager manager = V2TIMManager.getInstance();
        // All three must hold: an app user exists, IM reports logged in, and the IM user is this
        // app user, so a session left over from another account counts as not logged in.
        return imId != null && manager.getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED
                && imId.equals(manager.getLoginUser());
    }

    public static void login() {
        final String imId = imId();
        if (imId == null) {
            // Posted to the main thread so the failure reaches listeners asynchronously, the same
            // way an SDK result would arrive, rather than inside the caller's own login() call.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(false);
                }
            });
            return;
        }
        TUIKit.login(imId, UserInfo.getInstance().getToken(), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                UserInfo.getInstance().setAutoLogin(true);
                // Applies the stored profile only if it was meant for the account that just logged
                // in; a profile saved for another account stays pending.
                if (imId.equals(profileId)) {
                    applyProfile();
                }
                deliver(true);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                deliver(false);
            }
        });
    }

    /** 未以当前用户登录 IM 时登录 */
    public static void refresh() {
        if (!isLogin()) {
            login();
        }
    }

    /**
     * Synchronized with the copy-and-clear in deliver, so a listener added during delivery waits
     * for the next outcome instead of being lost.
     */
    public static synchronized void addListener(ItemCallback<Boolean> listener) {
        listeners.add(listener);
    }

    /** null 清除 */
    public static void setCallback(ItemCallback<Boolean> itemCallback) {
        callback = itemCallback;
    }

    /** 更新 IM 个人资料（昵称、头像）；未登录时在登录后更新 */
    public static void updateProfile(String imUserId, String nickName, String faceUrl) {
        // Stored before the check below, so the values survive even when they can't be applied
        // yet.
        profileId = imUserId;
        profileNick = nickName;
        profileFace = faceUrl;
        if (isLogin() && imUserId.equals(V2TIMManager.getInstance().getLoginUser())) {
            applyProfile();
        }
    }

    private static void applyProfile() {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(profileNick);
        info.setFaceUrl(profileFace);
        // Passes a null callback, so whether the profile update succeeded is not reported.
        V2TIMManager.getInstance().setSelfInfo(info, null);
    }

    private static void deliver(boolean success) {
        List<ItemCallback<Boolean>> once;
        // Copying under the lock and calling outside it keeps listener code from running while the
        // lock is held.
        synchronized (AppSession.class) {
            once = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (ItemCallback<Boolean> l : once) {
            l.accept(success);
        }
        // Unlike the listeners, this callback is kept and fires on every outcome until replaced or
        // set to null.
        if (callback != null) {
            callback.accept(success);
        }
    }
}
