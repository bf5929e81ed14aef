package com.jalnorex.yuzong.data;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.load.d.a.i;
import com.bumptech.glide.load.n;
import com.jalnorex.yuzong.transform.CircleTransform;
import com.jalnorex.yuzong.transform.RoundTransform;

public class ImageLoader {

    private static boolean isContextValid(Context context) {
        return !(context instanceof Activity) ||
                !((Activity) context).isDestroyed() ||
                Looper.myLooper() != Looper.getMainLooper();
    }

    public static void load(Context context, String url, ImageView imageView) {
        if (!isContextValid(context)) {
            return;
        }
        b_2
                .b(context)
                .a(url)
                .a(imageView);
    }

    public static void loadResized(Context context, String url, ImageView imageView, int width, int hight) {
        if (!isContextValid(context)) {
            return;
        }
        b_2
                .b(context)
                .a(url)
                .c(width, hight)
                .g()
                .a(imageView);
    }

    public static void loadRounded(Context context, String url, ImageView imageView, int radiusDp, int width, int hight) {
        if (!isContextValid(context)) {
            return;
        }
        b_2
                .b(context)
                .a(url)
                .c(width, hight)
                .a(new n[]{new i(), new RoundTransform(radiusDp)})
                .a(imageView);
    }

    public static void loadRoundedDefault(Context context, String url, ImageView imageView) {
        if (!isContextValid(context)) {
            return;
        }
        b_2
                .b(context)
                .a(url)
                .a(new n[]{new i(), new RoundTransform(5)})
                .a(imageView);
    }

    public static void loadCircle(Context context, String url, ImageView imageView) {
        if (!isContextValid(context)) {
            return;
        }
        b_2
                .b(context)
                .a(url)
                .a(new CircleTransform(context))
                .a(imageView);
    }
}
