/*
 * Reads media data from local video files. extractVideoInfo fills a VideoRetrieverBean with the
 * first available frame and the duration in whole seconds, and extractFrame builds a platform
 * thumbnail scaled to a given size. retrieveFrame and retrieveThumbnail forward to these two.
 */
package com.jalnorex.yuzong.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

import com.jalnorex.yuzong.bean.VideoRetrieverBean;

/**
 * 读取本地视频的第一帧、时长和缩略图
 */
public class VideoFrameUtils {

    /**
     * @return 第一帧图片与时长（秒，字符串）；读不到时字段为 null
     */
    public static VideoRetrieverBean extractVideoInfo(String videoPath) {
        VideoRetrieverBean bean = new VideoRetrieverBean();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            bean.bitmap = retriever.getFrameAtTime();
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                // The metadata duration is in milliseconds, and integer division truncates it, so
                // 65900 becomes "65".
                bean.videoDuration = String.valueOf(Long.parseLong(duration) / 1000);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // release is wrapped separately, so a failure there still lets the bean be returned.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bean;
    }

    public static VideoRetrieverBean retrieveFrame(String videoPath) {
        return extractVideoInfo(videoPath);
    }

    /**
     * @param kind MediaStore.Images.Thumbnails.MINI_KIND 或 MICRO_KIND
     * @return 缩放到 width x height 的缩略图，读不到时为 null
     */
    public static Bitmap extractFrame(String videoPath, int width, int height, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (bitmap == null) {
            return null;
        }
        // OPTIONS_RECYCLE_INPUT recycles the full-size frame after scaling, so only the returned
        // bitmap stays usable.
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    public static Bitmap retrieveThumbnail(String videoPath, int width, int height, int kind) {
        return extractFrame(videoPath, width, height, kind);
    }
}
