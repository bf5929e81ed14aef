/*
 * Turns the intent that opened the app from an offline push into an OfflineMessageBean read from
 * its ext JSON extra. It returns null when the intent carries no usable one.
 */
package com.jalnorex.yuzong.im.thirdpush;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

/**
 * 解析离线推送点击打开的 Intent：附加字段 "ext" 为 JSON，如 {"chatType":1,"sender":"10025"}。
 */
public class OfflineMessageDispatcher {
    public static final String EXT = "ext";

    /** 不是离线推送（无 ext、解析失败或无发送者）时返回 null */
    public static OfflineMessageBean parseOfflineMessage(Intent intent) {
        String ext = intent.getStringExtra(EXT);
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        OfflineMessageBean bean;
        // Malformed JSON makes Gson throw; that case is treated as not being a push.
        try {
            bean = new Gson().fromJson(ext, OfflineMessageBean.class);
        } catch (Exception e) {
            return null;
        }
        if (bean == null || TextUtils.isEmpty(bean.sender)) {
            return null;
        }
        return bean;
    }
}
