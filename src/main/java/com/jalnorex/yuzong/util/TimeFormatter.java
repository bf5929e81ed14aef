/*
 * Formats epoch seconds as a date-time string in the device time zone and millisecond durations as
 * clock-style text. The String overload routes digit-only input to the seconds formatter.
 */
package com.jalnorex.yuzong.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示
 */
public class TimeFormatter {

    /**
     * 时间戳（秒）显示为日期时间，如 2024-03-01 08:05
     */
    public static String format(int seconds) {
        // Multiplying by 1000L widens to long before the product is taken, so large second counts
        // do not overflow int.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000L));
    }

    /**
     * 全数字的按秒级时间戳显示，其它（已格式化的时间）原样返回
     */
    public static String format(String time) {
        if (TextUtils.isEmpty(time) || !TextUtils.isDigitsOnly(time)) {
            return time;
        }
        return format(Integer.parseInt(time));
    }

    /**
     * 时长（毫秒）显示为 mm:ss，满一小时为 H:mm:ss
     */
    public static String format(long millis) {
        long total = millis / 1000;
        long hours = total / 3600;
        // For 3725000 ms: total is 3725 s, hours is 1, 3725 % 3600 is 125, giving 2 minutes, and
        // 3725 % 60 is 5 seconds, printed as 1:02:05.
        long minutes = total % 3600 / 60;
        long seconds = total % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }
}
