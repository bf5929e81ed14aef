/*
 * Push registration settings grouped by name prefix: app IDs, app keys and one app secret as
 * Strings, business IDs as longs, and a separate BUGLY app ID. Static final primitives and String
 * literals are compile-time constants inlined into callers.
 */
package com.jalnorex.yuzong.im;

public class PrivateConstants {

    public static final String XM_PUSH_APPKEY = "";
    public static final String XM_PUSH_APPID = "";
    public static final long XM_PUSH_BUZID = 0;
    public static final String HW_PUSH_APPID = "";
    public static final long HW_PUSH_BUZID = 0;
    public static final String OPPO_PUSH_APPKEY = "";
    public static final String OPPO_PUSH_APPID = "";
    /**
     * OPPO is the only group with an app secret in addition to its key and ID.
     */
    public static final String OPPO_PUSH_APPSECRET = "";
    public static final long OPPO_PUSH_BUZID = 0;
    public static final String VIVO_PUSH_APPKEY = "";
    public static final String VIVO_PUSH_APPID = "";
    public static final long VIVO_PUSH_BUZID = 0;
    /**
     * The GOOGLE_FCM group has only a business ID, with no app ID or key.
     */
    public static final long GOOGLE_FCM_PUSH_BUZID = 0;
    public static final String BUGLY_APPID = "YOUR_BUGLY_APPID";
    public static final String MZ_PUSH_APPID = "";
    public static final String MZ_PUSH_APPKEY = "";
    public static final long MZ_PUSH_BUZID = 0;
}
