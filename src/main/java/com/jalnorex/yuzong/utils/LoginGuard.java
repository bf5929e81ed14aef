/*
 * canLogin passes, and records the time, only when 2000 ms of elapsed realtime have passed since
 * the last pass.
 */
package com.jalnorex.yuzong.utils;

import android.os.SystemClock;

/**
 * 一键登录防重复点击：上次放行后 2 秒内的再次登录被拦下
 */
public class LoginGuard {

    private static final long INTERVAL = 2000;
    /**
     * Starting at -INTERVAL lets the first call pass even just after boot.
     */
    private static long lastTime = -INTERVAL;

    public static synchronized boolean canLogin() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastTime < INTERVAL) {
            return false;
        }
        lastTime = now;
        return true;
    }
}
