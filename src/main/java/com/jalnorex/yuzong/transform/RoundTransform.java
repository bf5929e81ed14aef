package com.jalnorex.yuzong.transform;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.g.k;
import com.bumptech.glide.load.b.a.e;
import com.bumptech.glide.load.d.a.aa;
import com.bumptech.glide.load.d.a.f;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundTransform extends f {

    private static final byte[] cacheKeyBytes = "com.miyou.linydy.glide.GlideRoundTransform".getBytes(a_5);

    private int radius = 0;

    public RoundTransform(int dp) {
        super();
        float densityF = Resources.getSystem().getDisplayMetrics().density;
        radius = (int) (densityF * dp);
    }

    @Override
    protected Bitmap transform(e pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (radius == 0) return toTransform;
        return aa.b(pool, toTransform, radius);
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
        return k.b("com.miyou.linydy.glide.GlideRoundTransform".hashCode(), k.b(radius));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(cacheKeyBytes);
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
