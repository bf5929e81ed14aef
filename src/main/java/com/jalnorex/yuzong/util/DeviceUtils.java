/*
 * Returns the Android release string and the ANDROID_ID secure setting, each under two method
 * names, where the second name simply calls the first.
 */
package com.jalnorex.yuzong.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备信息：系统版本与设备标识（ANDROID_ID，不读 IMEI）
 */
public class DeviceUtils {

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsVersion() {
        return getSystemVersion();
    }

    public static String getDeviceNumber(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceId(Context context) {
        return getDeviceNumber(context);
    }
}
