/*
 * Pairs a Bitmap frame with a video duration String. The empty constructor leaves both null.
 */
package com.jalnorex.yuzong.bean;

import android.graphics.Bitmap;

import com.jalnorex.yuzong.base.BaseBean;

public class VideoRetrieverBean extends BaseBean {

    public Bitmap bitmap;
    public String videoDuration;
    public VideoRetrieverBean(){
    }

}
