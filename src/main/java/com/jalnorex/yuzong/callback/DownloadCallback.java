/*
 * Callback for a file download: its start, then the file or an error.
 */
package com.jalnorex.yuzong.callback;

import java.io.File;

/**
 * 文件下载回调
 */
public interface DownloadCallback {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable t);
}
