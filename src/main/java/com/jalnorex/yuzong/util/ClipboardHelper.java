/*
 * Singleton that puts plain text on the system clipboard under the label "text" and then shows a
 * confirmation toast through ToastUtils2.
 */
package com.jalnorex.yuzong.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制文本到剪贴板
 */
public class ClipboardHelper {

    private static final ClipboardHelper instance = new ClipboardHelper();

    public static ClipboardHelper getInstance() {
        return instance;
    }

    public void copy(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils2.show(context, "复制成功");
    }
}
