/*
 * String constants shared by the IM code; as compile-time constants, their values are inlined
 * wherever they are referenced, so callers must be recompiled after a change.
 */
package com.jalnorex.yuzong.im;

/**
 * 腾讯 IM SDK 的静态常量
 */
public class ImConstants {
    public static final String AUTO_LOGIN = "auto_login";
    public static final String CHAT_INFO = "chatInfo";
    public static final String ROOM = "room";


    public static final String ICON_URL = "icon_url";
    public static final String PWD = "password";
    public static final String LOGOUT = "logout";
    public static final String ACCOUNT = "account";
    public static final String USERINFO = "userInfo";
}
