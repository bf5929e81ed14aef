package com.jalnorex.yuzong.data;

import android.content.Context;
import android.text.TextUtils;

import com.jalnorex.yuzong.callback.DownloadCallback;
import com.jalnorex.yuzong.utils.FileUtils;

import java.io.File;

public class ImageDownloader
{
    public static void download(Context context, String url, String imgSavePath, final DownloadCallback callback)
    {
        // 创建图片存储根目录
        File fileRoot = new File(FileUtils.ROOT_PATH);
        if (!fileRoot.exists())
        {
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
            FileUtils.clearDir(imgSavePath);
        }

        d.a.a.e.a(context).a(url)
                .a(50)
                .b(imgSavePath)
                .a(new d.a.a.b_2()
                {
                    @Override
                    public boolean a(final String imagePath)
                    {
                        if (!TextUtils.isEmpty(imagePath) && !imagePath.toLowerCase().endsWith(".gif"))
                        {
                            return true;
                        }
                        return false;
                    }
                })
                .a(new d.a.a.f()
                {
                    @Override
                    public void a()
                    {
                        callback.onStart();
                    }

                    @Override
                    public void a(File file)
                    {
                        callback.onSuccess(file);
                    }

                    @Override
                    public void a(Throwable e)
                    {
                        callback.onError(e);
                    }
                }).a();
    }

}
