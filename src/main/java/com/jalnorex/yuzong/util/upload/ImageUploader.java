/*
 * Uploads a list of images one at a time to Tencent Cloud COS. Each success stores the item's
 * access URL and starts the next index, so uploads never overlap and finish in list order. The
 * first failure logs and reports false without touching later items, and reaching the end,
 * including for an empty list, reports true. Each object key combines the current time in
 * milliseconds with the local file name.
 */
package com.jalnorex.yuzong.util.upload;

import com.blankj.utilcode.util.Utils;
import com.jalnorex.yuzong.callback.ItemCallback;
import com.jalnorex.yuzong.cos.CosServiceConfig;
import com.jalnorex.yuzong.util.LogUtils;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.io.File;
import java.util.List;

/**
 * 按顺序把图片传到腾讯云 COS，逐个填好 url；全部成功回调 true，有一张失败即回调 false（主线程）
 */
public class ImageUploader {

    private static final String BUCKET = "YOUR_COS_BUCKET";

    public static void upload(List<ImageItem> items, ItemCallback<Boolean> callback) {
        upload(items, 0, callback);
    }

    private static void upload(final List<ImageItem> items, final int index, final ItemCallback<Boolean> callback) {
        if (index >= items.size()) {
            callback.accept(true);
            return;
        }
        final ImageItem item = items.get(index);
        // path wins when both are set; if both are null, String.valueOf yields the name "null" for
        // the key.
        String localPath = item.path != null ? item.path : item.localPath;
        String cosPath = "/image/" + System.currentTimeMillis() + "_" + new File(String.valueOf(localPath)).getName();
        PutObjectRequest request = new PutObjectRequest(BUCKET, cosPath, localPath);
        // Sets the signature duration to 600 with no extra signed headers or parameters.
        request.setSign(600, null, null);
        CosServiceConfig.getInstance(Utils.getApp()).getService().putObjectAsync(request, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                item.url = result.accessUrl;
                // Recursing from the success callback chains the next upload, so a list of three
                // makes three sequential requests and then one final true.
                upload(items, index + 1, callback);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                LogUtils.log("图片上传失败: " + (exception != null ? exception : serviceException));
                callback.accept(false);
            }
        });
    }
}
