/*
 * Reads a whole asset file into a string in 4 KB chunks and decodes it as UTF-8.
 */
package com.jalnorex.yuzong.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 下的文本文件
 */
public class AssetReader {

    /**
     * @return 文件全文（UTF-8）；读取失败返回空串
     */
    public static String readAsset(Context context, String fileName) {
        // try-with-resources closes the stream on both success and failure, and a missing file or
        // read error ends in the empty-string return.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
