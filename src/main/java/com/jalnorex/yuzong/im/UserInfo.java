/*
 * Reads and writes the IM login signature and an auto-login flag in a private SharedPreferences
 * file. The file is fetched from the app context on every call, through one shared instance.
 */
package com.jalnorex.yuzong.im;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnorex.yuzong.AppManager;

/**
 * IM 登录信息（本地保存）：登录签名与是否自动登录。
 */
public class UserInfo {
    private static final UserInfo INSTANCE = new UserInfo();

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppManager.getInstance().getSharedPreferences(ImConstants.USERINFO, Context.MODE_PRIVATE);
    }

    /** IM 登录签名 */
    public String getToken() {
        // Returns an empty string when no signature has been saved.
        return prefs().getString(ImConstants.PWD, "");
    }

    public void setToken(String token) {
        // apply updates the in-memory values at once and writes to disk in the background.
        prefs().edit().putString(ImConstants.PWD, token).apply();
    }

    public void setAutoLogin(boolean autoLogin) {
        prefs().edit().putBoolean(ImConstants.AUTO_LOGIN, autoLogin).apply();
    }
}
