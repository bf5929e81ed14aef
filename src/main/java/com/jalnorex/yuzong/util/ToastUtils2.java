/*
 * Static toast helpers that accept text or a string resource, with or without a Context, and
 * funnel into one private toast method. That method drops empty text, falls back to Utils.getApp
 * when no Context is given, and always switches to the application Context. Calls on the main
 * thread show the toast directly, and calls from other threads post it to a Handler on the main
 * looper. Every public method except showLong uses the short duration, and most names are aliases
 * that forward to show.
 */
package com.jalnorex.yuzong.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * 吐司工具：无 Context 的方法用应用 Context；空文本不提示；任何线程都可调用
 */
public class ToastUtils2 {

    /**
     * Created once on the main looper, so posts from any thread run on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static void toast(Context context, final CharSequence text, final int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Using the application Context keeps a passed Activity from being referenced after it
        // finishes, since the posted Runnable may run later.
        final Context app = (context != null ? context : Utils.getApp()).getApplicationContext();
        // Toasts need a thread with a Looper, so comparing loopers decides between showing now and
        // posting.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, duration).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(app, text, duration).show();
                }
            });
        }
    }

    private static String text(Context context, int resId) {
        // The resource is resolved on the calling thread, and an unknown id makes getString throw
        // there.
        return (context != null ? context : Utils.getApp()).getString(resId);
    }

    public static void show(String msg) {
        toast(null, msg, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        toast(null, text(null, resId), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        toast(context, text(context, resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showShort(String msg) {
        show(msg);
    }

    public static void showShort(int resId) {
        show(resId);
    }

    public static void showShort(Context context, int resId) {
        show(context, resId);
    }

    public static void showLong(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_LONG);
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    public static void showMessage(Context context, String msg) {
        show(context, msg);
    }

    public static void showText(Context context, String msg) {
        show(context, msg);
    }

    public static void toast(Context context, String msg) {
        show(context, msg);
    }

    public static void showError(Context context, String msg) {
        show(context, msg);
    }

    public static void showErrorToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showContextToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showResToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showResource(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showMessageRes(Context context, int resId) {
        show(context, resId);
    }
}
