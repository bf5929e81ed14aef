/*
 * A feed post with author display data, praise and comment counters, text, place and attached
 * media. Only praiseCount and praiseFlag have setters, so a like can be applied locally while the
 * other fields stay read-only through getters. Each FileVosBean is one attachment whose mediaType
 * picks image (0) or video.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

import java.util.List;

/**
 * 描述：动态
 */
public class DynamicBean extends BaseBean {
    public int dynamicId;
    public int userId;
    public String nickName;
    public String headImage;
    public String levelImage;
    public int level;
    public int realFlag;//1 已实名
    public int sex;//0 女 1 男
    public int praiseCount;
    public int praiseFlag;//1 已点赞
    public int commentCount;
    public String content;
    public String createTime;
    public String address;
    /**
     * Kept as a string, so any number format arrives with the value itself.
     */
    public String distance;//km
    /**
     * No default list is set, so this is null unless it is assigned.
     */
    public List<FileVosBean> fileVos;

    public int getDynamicId() {
        return dynamicId;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getLevelImage() {
        return levelImage;
    }

    public int getLevel() {
        return level;
    }

    public int getRealFlag() {
        return realFlag;
    }

    public int getSex() {
        return sex;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    /**
     * Not tied to praiseFlag; callers must change both to keep the count and the flag consistent.
     */
    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getPraiseFlag() {
        return praiseFlag;
    }

    public void setPraiseFlag(int praiseFlag) {
        this.praiseFlag = praiseFlag;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public List<FileVosBean> getFileVos() {
        return fileVos;
    }

    /**
     * 动态文件
     */
    public static class FileVosBean extends BaseBean {
        public int mediaType;//0 图片 其它 视频
        public String fileUrl;
        public String coverImage;

        public int getMediaType() {
            return mediaType;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getCoverImage() {
            return coverImage;
        }
    }
}
