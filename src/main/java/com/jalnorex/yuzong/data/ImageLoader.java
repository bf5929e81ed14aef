/*
 * Static helpers that load a URL into an ImageView with Glide: plain, resized and center-cropped,
 * rounded-corner, and circular. Each loading method first calls isContextValid and returns without
 * a request when it fails. Glide.with refuses a destroyed Activity on the main thread, and this
 * check catches that case. Some methods are only aliases that forward to another variant. The
 * singleton accessor serves callers that reach these static methods through an instance.
 */
package com.jalnorex.yuzong.data;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.Transformation;
import com.jalnorex.yuzong.transform.CircleTransform;
import com.jalnorex.yuzong.transform.RoundTransform;

public class ImageLoader {

    private static final ImageLoader instance = new ImageLoader();

    // 部分调用方经单例调用下面的静态方法
    public static ImageLoader getInstance() {
        return instance;
    }

    private static boolean isContextValid(Context context) {
        // This is false only for an Activity that is destroyed while the call runs on the main
        // thread. A non-Activity context, a live Activity, or any call made off the main thread
        // passes.
        return !(context instanceof Activity) ||
                !((Activity) context).isDestroyed() ||
                Looper.myLooper() != Looper.getMainLooper();
    }

    public static void load(Context context, String url, ImageView imageView) {
        if (!isContextValid(context)) {
            return;
        }
        Glide
                .with(context)
                .load(url)
                .into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void display(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    /**
     * override sets the decode size, and centerCrop then fills that box, cutting off whatever
     * overflows.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int width, int hight) {
        if (!isContextValid(context)) {
            return;
        }
        Glide
                .with(context)
                .load(url)
                .override(width, hight)
                .centerCrop()
                .into(imageView);
    }

    public static void loadRounded(Context context, String url, ImageView imageView, int radiusDp, int width, int hight) {
        if (!isContextValid(context)) {
            return;
        }
        Glide
                .with(context)
                .load(url)
                .override(width, hight)
                .transform(new Transformation[]{new CenterCrop(), new RoundTransform(radiusDp)})
                .into(imageView);
    }

    public static void loadCornerImage(Context context, String url, ImageView imageView, int radiusDp, int width, int hight) {
        loadRounded(context, url, imageView, radiusDp, width, hight);
    }

    public static void loadRoundedDefault(Context context, String url, ImageView imageView) {
        if (!isContextValid(context)) {
            return;
        }
        Glide
                .with(context)
                .load(url)
                .transform(new Transformation[]{new CenterCrop(), new RoundTransform(5)})
                .into(imageView);
    }

    public static void loadCircle(Context context, String url, ImageView imageView) {
        if (!isContextValid(context)) {
            return;
        }
        Glide
                .with(context)
                .load(url)
                .transform(new CircleTransform(context))
                .into(imageView);
    }
}
