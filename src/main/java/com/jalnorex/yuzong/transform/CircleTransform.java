package com.jalnorex.yuzong.transform;

import android.content.Context;

import com.bumptech.glide.load.d.a.k;

public class CircleTransform extends k {

    public CircleTransform(Context context) {
        super();
    }
}
