/*
 * Prepares a save directory and gives one image source to the Luban compressor, passing its start,
 * success and error events on to a DownloadCallback. The root directory and the target directory
 * are each created if missing. An existing target directory is emptied first, so after a call it
 * holds only the new output. The filter returns false for empty paths and GIF paths, so Luban does
 * not compress those.
 */
package com.jalnorex.yuzong.data;

import android.content.Context;
import android.text.TextUtils;

import com.jalnorex.yuzong.callback.DownloadCallback;
import com.jalnorex.yuzong.util.FileUtils;

import java.io.File;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageDownloader
{
    public static void download(Context context, String url, String imgSavePath, final DownloadCallback callback)
    {
        // 创建图片存储根目录
        File fileRoot = new File(FileUtils.ROOT_PATH);
        if (!fileRoot.exists())
        {
            // mkdir creates only the last path element, and its result is not checked.
            fileRoot.mkdir();
        }
        // 创建图片保存目录
        File fileTheme = new File(imgSavePath);
        if (!fileTheme.exists())
        {
            fileTheme.mkdir();
        }
        else
        {
            // Clearing the old files keeps output from an earlier call out of the target
            // directory.
            FileUtils.clearDir(imgSavePath);
        }

        Luban.with(context).load(url)
                .ignoreBy(50)
                .setTargetDir(imgSavePath)
                .filter(new CompressionPredicate()
                {
                    @Override
                    public boolean apply(final String imagePath)
                    {
                        // The path is lowercased first so that ".GIF" is matched as well as
                        // ".gif".
                        if (!TextUtils.isEmpty(imagePath) && !imagePath.toLowerCase().endsWith(".gif"))
                        {
                            return true;
                        }
                        return false;
                    }
                })
                .setCompressListener(new OnCompressListener()
                {
                    @Override
                    public void onStart()
                    {
                        callback.onStart();
                    }

                    @Override
                    public void onSuccess(File file)
                    {
                        callback.onSuccess(file);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        callback.onError(e);
                    }
                }).launch();
    }

}
