/*
 * A comment with its author's display data and a list of replies. Each ChildBean carries the reply
 * text plus two nicknames, userNickName and coverNickName.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

import java.util.List;

/**
 * 描述：评论
 */
public class CommentBean extends BaseBean {
    public int commentId;
    public int userId;
    public String userNickName;
    public String userHeadImage;
    public String userLevelImage;
    public String comment;
    public String createTime;
    /**
     * No default list is set here, so this stays null unless it is assigned.
     */
    public List<ChildBean> child;

    public int getCommentId() {
        return commentId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserHeadImage() {
        return userHeadImage;
    }

    public String getUserLevelImage() {
        return userLevelImage;
    }

    public String getComment() {
        return comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    /**
     * 回复
     */
    public static class ChildBean extends BaseBean {
        /**
         * Reply rows hold only text and nicknames, with no ids or times.
         */
        public String userNickName;
        public String coverNickName;
        public String comment;

        public String getUserNickName() {
            return userNickName;
        }

        public String getCoverNickName() {
            return coverNickName;
        }

        public String getComment() {
            return comment;
        }
    }
}
