/*
 * A friend entry with display, status and profile fields, all exposed through getters. It carries
 * two level image fields, levelImage and t_level_image, each with its own getter. The int fields
 * are codes whose meanings are given only in part.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 描述：好友
 */
public class GoodFriendBean extends BaseBean {
    public int friendId;
    public String nickName;
    public String headImage;
    public String levelImage;
    public String t_level_image;
    public int level;
    public String content;
    public String createTime;
    /**
     * Only 0 is described, so any other value means not offline.
     */
    public int onlineFlag;//0 离线
    public int realFlag;//1 已实名
    public String autograph;
    /**
     * Only 1 is named; other sex codes are not described here.
     */
    public int sex;//1 男
    public int age;

    public int getFriendId() {
        return friendId;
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

    public String getT_level_image() {
        return t_level_image;
    }

    public int getLevel() {
        return level;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getOnlineFlag() {
        return onlineFlag;
    }

    public int getRealFlag() {
        return realFlag;
    }

    public String getAutograph() {
        return autograph;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }
}
