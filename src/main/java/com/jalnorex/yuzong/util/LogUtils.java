/*
 * Static wrappers over android.util.Log. The one-argument forms use the tag "yuzong"; log, print
 * and info write at info level, d and debug at debug level, and warn and error at their own
 * levels.
 */
package com.jalnorex.yuzong.util;

import android.util.Log;

/**
 * 日志工具，统一 tag 输出到 Logcat
 */
public class LogUtils {

    private static final String TAG = "yuzong";

    public static void log(String msg) {
        // Concatenating with "" turns a null message into the text "null" instead of passing null
        // to Log.
        Log.i(TAG, "" + msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, "" + msg);
    }

    public static void print(String msg) {
        Log.i(TAG, "" + msg);
    }

    public static void info(String msg) {
        Log.i(TAG, "" + msg);
    }

    public static void d(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, "" + msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, "" + msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, "" + msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, "" + msg);
    }
}
