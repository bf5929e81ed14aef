/*
 * Holds one video-square entry: the video's id, type, URL and cover image, the poster's id and
 * nickname, a distance, and like data. All fields are private, with plain getters and setters that
 * do no checks. Numeric fields default to 0 and text fields to null until set.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 视频广场bean
 */

public class VideoBean extends BaseBean {

    private int videoUserId;
    private String videoCoveImage;
    private int videoId;
    private String videoUserNickName;
    /**
     * Video type is an int code, and this class only stores the value it is given.
     */
    private int videoType;

    /**
     * Distance is text, so it is kept as given with no unit handling here.
     */
    private String distance;

    private String videoUrl;
    /**
     * The like flag and the like total are separate fields, and setting one never changes the
     * other.
     */
    private int praiseFlag;
    private int praiseTotal;

    public int getPraiseFlag() {
        return praiseFlag;
    }

    public void setPraiseFlag(int praiseFlag) {
        this.praiseFlag = praiseFlag;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getVideoUserNickName() {
        return videoUserNickName;
    }

    public void setVideoUserNickName(String videoUserNickName) {
        this.videoUserNickName = videoUserNickName;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getVideoUserId() {
        return videoUserId;
    }

    public void setVideoUserId(int videoUserId) {
        this.videoUserId = videoUserId;
    }

    public String getVideoCoveImage() {
        return videoCoveImage;
    }

    public void setVideoCoveImage(String videoCoveImage) {
        this.videoCoveImage = videoCoveImage;
    }
    public int getPraiseTotal() {
        return praiseTotal;
    }

    public void setPraiseTotal(int praiseTotal) {
        this.praiseTotal = praiseTotal;
    }
}
