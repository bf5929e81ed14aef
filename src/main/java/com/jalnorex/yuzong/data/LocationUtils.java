/*
 * Stores the logged-in user and app settings in one private SharedPreferences file. The user is
 * kept as a single Gson JSON string, so each field save reads the whole user, changes one field
 * and writes it all back. Locations, alias, share and background values are plain strings that
 * read back as the empty string when never saved; flags are ints or booleans with fixed defaults.
 * Writes go through apply, so they are queued to disk but visible to later reads in the same
 * process at once.
 */
package com.jalnorex.yuzong.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.blankj.utilcode.util.Utils;
import com.jalnorex.yuzong.bean.ChatUserInfo;

/**
 * 本地用户与设置存储（SharedPreferences）：登录用户、定位、推送别名、提示音/振动、摄像头开关、分享信息
 */
public class LocationUtils {

    /**
     * Every key below lives in this one file, so clearing it resets the user and all settings
     * together.
     */
    private static final String PREFS = "user_store";

    private static final String KEY_USER = "user_info";
    private static final String KEY_LOCATION_FLAG = "location_flag";
    private static final String KEY_LAT = "latitude";
    private static final String KEY_LNG = "longitude";
    private static final String KEY_CITY = "city";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_SOUND = "sound_enabled";
    private static final String KEY_VIBRATE = "vibrate_enabled";
    private static final String KEY_CAMERA_OFF = "camera_off";
    private static final String KEY_CACHED_VALUE = "cached_value";
    private static final String KEY_SHARE_URL = "share_url";
    private static final String KEY_SHARE_ORIGIN = "share_origin";
    private static final String KEY_BACKGROUND_PATH = "background_path";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String getString(Context context, String key) {
        // Missing keys read as "", never null, so callers test for empty rather than null.
        return prefs(context).getString(key, "");
    }

    private static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /*----------------------登录用户-----------------------*/

    /**
     * @return 保存的用户；没有时为未登录用户（t_id 0，t_sex 2 未选择），不会为 null
     */
    public static ChatUserInfo getUserInfo(Context context) {
        String json = getString(context, KEY_USER);
        // Both an empty store and JSON that Gson turns into null fall through to the default user
        // below.
        ChatUserInfo info = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, ChatUserInfo.class);
        if (info == null) {
            info = new ChatUserInfo();
            // t_sex 2 marks "not chosen", apart from the 0 and 1 used for a real sex; t_id stays
            // at its default of 0.
            info.t_sex = 2;
        }
        return info;
    }

    public static void saveUserInfo(Context context, ChatUserInfo info) {
        putString(context, KEY_USER, new Gson().toJson(info));
    }

    public static String getUserId(Context context) {
        // With no saved user this gives "0", not an empty string.
        return String.valueOf(getUserInfo(context).t_id);
    }

    public static void saveSex(Context context, int sex) {
        // Read-modify-write of the whole stored user; two saves of different fields running at
        // once can overwrite each other's change.
        ChatUserInfo info = getUserInfo(context);
        info.t_sex = sex;
        saveUserInfo(context, info);
    }

    public static void saveNickName(Context context, String nickName) {
        ChatUserInfo info = getUserInfo(context);
        info.nickName = nickName;
        saveUserInfo(context, info);
    }

    public static void saveHeadImage(Context context, String headUrl) {
        ChatUserInfo info = getUserInfo(context);
        info.headUrl = headUrl;
        saveUserInfo(context, info);
    }

    /**
     * @param level 数字等级，非数字不保存
     */
    public static void saveUserLevel(Context context, String level) {
        // "12" is saved as level 12; "", null or anything with a non-digit such as "v3" leaves the
        // stored level unchanged.
        if (TextUtils.isEmpty(level) || !TextUtils.isDigitsOnly(level)) {
            return;
        }
        ChatUserInfo info = getUserInfo(context);
        info.t_user_level = Integer.parseInt(level);
        saveUserInfo(context, info);
    }

    // 个人中心同步：字符串是头像，数字是位置开关
    public static void saveUserValue(Context context, String headUrl) {
        // The String overload stores the head image and the int overload stores the location flag,
        // so the argument type picks which value is saved.
        saveHeadImage(context, headUrl);
    }

    public static void saveUserValue(Context context, int locationFlag) {
        saveLocationFlag(context, locationFlag);
    }

    /**
     * 位置是否公开，1 公开
     */
    public static int getLocationFlag(Context context) {
        // Defaults to 0 when never saved, so location counts as not public.
        return prefs(context).getInt(KEY_LOCATION_FLAG, 0);
    }

    public static void saveLocationFlag(Context context, int flag) {
        prefs(context).edit().putInt(KEY_LOCATION_FLAG, flag).apply();
    }

    /*----------------------定位-----------------------*/

    public static void saveLocation(Context context, String lat, String lng, String city) {
        // All three values are written in one edit, so they are saved together.
        prefs(context).edit().putString(KEY_LAT, lat).putString(KEY_LNG, lng).putString(KEY_CITY, city).apply();
    }

    /**
     * 没有定位时为空串
     */
    public static String getLatitude(Context context) {
        return getString(context, KEY_LAT);
    }

    public static String getLongitude(Context context) {
        return getString(context, KEY_LNG);
    }

    /**
     * getLat and getLng are the same reads as getLatitude and getLongitude.
     */
    public static String getLat(Context context) {
        return getLatitude(context);
    }

    public static String getLng(Context context) {
        return getLongitude(context);
    }

    public static String getAddressName(Context context) {
        return getString(context, KEY_CITY);
    }

    /*----------------------设置-----------------------*/

    public static String getAlias(Context context) {
        return getString(context, KEY_ALIAS);
    }

    public static boolean isSoundEnabled(Context context) {
        // Sound and vibration both default to on when never saved.
        return prefs(context).getBoolean(KEY_SOUND, true);
    }

    public static boolean isVibrateEnabled(Context context) {
        return prefs(context).getBoolean(KEY_VIBRATE, true);
    }

    public static boolean isCameraOff(Context context) {
        // Defaults to false, so the camera counts as on until turned off.
        return prefs(context).getBoolean(KEY_CAMERA_OFF, false);
    }

    public static void setCameraOff(Context context, boolean off) {
        prefs(context).edit().putBoolean(KEY_CAMERA_OFF, off).apply();
    }

    // 调用方在选择“关闭摄像头”时传 true，与 setCameraOff 同义
    public static void saveCameraEnabled(Context context, boolean off) {
        // The flag is passed straight to setCameraOff, so true stores the camera as off.
        setCameraOff(context, off);
    }

    public static String getCachedValue() {
        // Takes no context and uses the application from Utils.getApp(), so it reads the same file
        // as the other methods.
        return getString(Utils.getApp(), KEY_CACHED_VALUE);
    }

    /*----------------------分享-----------------------*/

    public static void saveShareUrl(Context context, String url) {
        putString(context, KEY_SHARE_URL, url);
    }

    public static String getSavedShareUrl(Context context) {
        return getString(context, KEY_SHARE_URL);
    }

    public static String getSavedOrigin(Context context) {
        return getString(context, KEY_SHARE_ORIGIN);
    }

    public static void saveBackgroundPath(Context context, String path) {
        putString(context, KEY_BACKGROUND_PATH, path);
    }
}
