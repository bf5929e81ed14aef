/*
 * Holds the Android and iOS download address strings.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 描述：下载地址
 */

public class DownloadBean extends BaseBean {
    public String t_android_download;//下载地址
    public String t_ios_download;
}
