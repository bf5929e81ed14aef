/*
 * Glide bitmap transformation that rounds corners, with the radius given in dp and turned into
 * pixels using the system display density. equals, hashCode and updateDiskCacheKey depend only on
 * a fixed key string and the pixel radius. Glide can therefore reuse cached results for the same
 * radius and keep different radii apart.
 */
package com.jalnorex.yuzong.transform;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundTransform extends BitmapTransformation {

    private static final byte[] cacheKeyBytes = "com.miyou.linydy.glide.GlideRoundTransform".getBytes(CHARSET);

    private int radius = 0;

    public RoundTransform(int dp) {
        super();
        float densityF = Resources.getSystem().getDisplayMetrics().density;
        // The pixel value is truncated; for example 5 dp at density 3.0 gives 15 px, and 1 dp at
        // density 0.75 gives 0 px.
        radius = (int) (densityF * dp);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A zero radius returns the input bitmap unchanged, with no rounding.
        if (radius == 0) return toTransform;
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundTransform) {
            RoundTransform other = (RoundTransform) o;
            return radius == other.radius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode("com.miyou.linydy.glide.GlideRoundTransform".hashCode(), Util.hashCode(radius));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(cacheKeyBytes);
        // The radius is added as 4 big-endian bytes after the key string, so each pixel radius
        // gets its own disk cache key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
