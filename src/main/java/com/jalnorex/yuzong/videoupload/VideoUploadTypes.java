/*
 * Holder for the video upload data types: a request naming the file and signature, a result with a
 * code, file id and URL, and a listener base class.
 */
package com.jalnorex.yuzong.videoupload;

/**
 * 视频上传的请求、结果与监听
 */
public class VideoUploadTypes {

    public static class UploadRequest {
        /**
         * 服务端下发的上传签名
         */
        public String sign;
        public String filePath;
    }

    public static class UploadResult {
        /**
         * 0 成功
         */
        public int code;
        public String fileId;
        public String url;
    }

    /**
     * 结果同时通过 onResult 和 onUploadResult 送出，调用方覆写其一
     */
    public static abstract class UploadListener {

        /**
         * Only onProgress is abstract; the two result hooks do nothing by default, so overriding
         * either one is enough.
         */
        public abstract void onProgress(long current, long total);

        public void onResult(UploadResult result) {
        }

        public void onUploadResult(UploadResult result) {
        }
    }
}
