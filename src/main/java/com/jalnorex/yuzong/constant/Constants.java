/*
 * Static values shared across the app: default map coordinates, the storage region, local
 * directory paths under FileUtils.BASE_PATH, a few string keys and labels, and the current user.
 */
package com.jalnorex.yuzong.constant;

import com.jalnorex.yuzong.bean.UserCenterBean;
import com.jalnorex.yuzong.util.FileUtils;
import com.tencent.cos.xml.common.Region;

public class Constants {
    /*----------------------地图-----------------------*/
    public static String latitude = "22.58034519330602";
    public static String longitude = "113.05522431347654";

    // 腾讯云COS
    public final static String region = Region.AP_Chengdu.getRegion();

    /**
     * Every directory below is a subfolder of FileUtils.BASE_PATH ending in "/", so a file name
     * can be appended directly.
     */
    public static final String IMAGE_BASE_URL = FileUtils.BASE_PATH + "image/";
    public final static String SHARE_BASE_URL = FileUtils.BASE_PATH + "share/";
    public final static String AUDIO_BASE_URL = FileUtils.BASE_PATH + "audio/";
    /**
     * Same path as AUDIO_BASE_URL.
     */
    public final static String audioUploadUrl = FileUtils.BASE_PATH + "audio/";
    public final static String COMPRESS_BASE_URL = FileUtils.BASE_PATH + "compress/";
    public final static String updateBaseUrl = FileUtils.BASE_PATH + "update/";
    // 视频缩略图目录（FileUtils.cacheDir / tempDir 的子目录）
    public final static String thumbnailDir = FileUtils.BASE_PATH + "thumbnail/";

    public static String nearbyLabel = "选择附近的人";
    public static String titleKey = "title";
    public static String urlKey = "url";

    /**
     * Null until some code assigns it.
     */
    public static UserCenterBean currentUser;
}
