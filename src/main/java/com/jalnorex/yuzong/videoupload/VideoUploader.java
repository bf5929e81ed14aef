/*
 * Uploads one video file per upload call to Tencent Cloud COS under a per-user key and reports
 * progress and the outcome to the single listener set through either setter. upload checks the
 * file first and returns -1 at once if it is missing; otherwise it starts an asynchronous put and
 * returns 0. The result arrives later, with code 0, the object key as fileId and the access URL on
 * success, or with code -1 on failure. The listener is read when each callback fires, so it has to
 * be set by then.
 */
package com.jalnorex.yuzong.videoupload;

import android.content.Context;

import com.jalnorex.yuzong.cos.CosServiceConfig;
import com.jalnorex.yuzong.videoupload.VideoUploadTypes.UploadListener;
import com.jalnorex.yuzong.videoupload.VideoUploadTypes.UploadRequest;
import com.jalnorex.yuzong.videoupload.VideoUploadTypes.UploadResult;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.io.File;

/**
 * 视频上传：文件传到腾讯云 COS 的 /video/&lt;userId&gt;/ 下，进度与结果在主线程回调
 */
public class VideoUploader {

    private static final String BUCKET = "YOUR_COS_BUCKET";

    private final Context context;
    private final String userId;
    private UploadListener listener;

    public VideoUploader(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    public void setUploadListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * @return 0 已开始上传；-1 文件不存在
     */
    public int upload(UploadRequest request) {
        // isFile rejects both missing paths and directories.
        if (request.filePath == null || !new File(request.filePath).isFile()) {
            return -1;
        }
        final String cosPath = "/video/" + userId + "/" + System.currentTimeMillis() + "_" + new File(request.filePath).getName();
        PutObjectRequest putRequest = new PutObjectRequest(BUCKET, cosPath, request.filePath);
        putRequest.setSign(600, null, null);
        putRequest.setProgressListener((complete, target) -> listener.onProgress(complete, target));
        CosServiceConfig.getInstance(context).getService().putObjectAsync(putRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosRequest, CosXmlResult cosResult) {
                UploadResult result = new UploadResult();
                result.code = 0;
                result.fileId = cosPath;
                result.url = cosResult.accessUrl;
                deliver(result);
            }

            @Override
            public void onFail(CosXmlRequest cosRequest, CosXmlClientException exception, CosXmlServiceException serviceException) {
                UploadResult result = new UploadResult();
                result.code = -1;
                deliver(result);
            }
        });
        return 0;
    }

    private void deliver(UploadResult result) {
        // Both hooks receive the same result object, so a listener that overrides both sees it
        // twice.
        listener.onResult(result);
        listener.onUploadResult(result);
    }
}
