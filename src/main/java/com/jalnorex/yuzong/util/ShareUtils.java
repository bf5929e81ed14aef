/*
 * Reads the stored referrer id from the private "share" preferences, returning "" when it is
 * absent, and removes it after login so later reads return "".
 */
package com.jalnorex.yuzong.util;

import android.content.Context;

/**
 * 推广分享人：登录时作为 shareUserId 上报，登录成功后清除（只记一次）
 */
public class ShareUtils {

    private static final String PREFS = "share";
    private static final String KEY_SHARE_USER_ID = "share_user_id";

    public static String getShareUserId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_SHARE_USER_ID, "");
    }

    public static void onLoginSuccess(Context context) {
        // apply writes asynchronously, so the removal does not block the caller.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_SHARE_USER_ID).apply();
    }
}
