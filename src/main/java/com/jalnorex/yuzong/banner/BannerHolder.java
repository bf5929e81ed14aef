/*
 * One banner page: createView builds a center-cropped ImageView, and onBind loads the data into it
 * as a string via Glide. Call createView first, because onBind uses the view it stores.
 */
package com.jalnorex.yuzong.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 轮播图的一页：按图片地址显示一张图
 */
public class BannerHolder {
    private ImageView imageView;

    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public void onBind(Context context, int position, Object data) {
        Glide.with(context).load(String.valueOf(data)).into(imageView);
    }
}
