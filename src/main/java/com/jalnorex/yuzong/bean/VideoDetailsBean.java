/*
 * Holds the detail view of one video: the list fields plus the poster's avatar, an address and
 * text content. It repeats VideoBean's field names but does not extend it, so a change to one
 * class is not reflected in the other. Every field is private, behind getters and setters that
 * store and return values unchanged.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

public class VideoDetailsBean extends BaseBean {

    private int videoUserId;
    private String videoCoveImage;
    private int videoId;
    private String videoUserNickName;
    private int videoType;
    private String videoUrl;
    private String distance;
    private String address;
    /**
     * Only the like total is kept here, because unlike VideoBean this class has no praiseFlag
     * field.
     */
    private int praiseTotal;
    /**
     * Free text for the video, stored as given with no length check.
     */
    private String content;
    /**
     * Avatar URL, added beside the list fields and null until set.
     */
    private String videoUserHeadImg;


    public String getVideoUserHeadImg() {
        return videoUserHeadImg;
    }

    public void setVideoUserHeadImg(String videoUserHeadImg) {
        this.videoUserHeadImg = videoUserHeadImg;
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
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
    public int getPraiseTotal() {
        return praiseTotal;
    }

    public void setPraiseTotal(int praiseTotal) {
        this.praiseTotal = praiseTotal;
    }
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }



}
