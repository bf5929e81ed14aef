/*
 * Glide's CircleCrop, behind a constructor that takes a Context and ignores it.
 */
package com.jalnorex.yuzong.transform;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class CircleTransform extends CircleCrop {

    public CircleTransform(Context context) {
        super();
    }
}
