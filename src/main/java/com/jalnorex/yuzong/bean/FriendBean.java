/*
 * Holds a pairing between a user and a lover: both ids, nicknames and head images, an apply flag,
 * a bind time, a total score, remaining days and a list of UserLoverScoreVo rows. The outer bean
 * uses primitives and Strings, while the inner rows use boxed numbers. Every accessor passes
 * values straight through.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

import java.util.List;

/**
 * 描述：恋人相关Bean
 */

public class FriendBean extends BaseBean {
    private int       applyFlag;
    /**
     * A long, so it can hold values past the int limit of 2147483647.
     */
    private long bindTime;
    private int       loverId;
    private String    loverNickName;
    private String    userNickName;
    private String loverHeadImage;
    private String userHeadImage;
    private int userId;
    /**
     * An int total, separate from the Long loversScore in each UserLoverScoreVo; nothing here sums
     * them.
     */
    private int totalScore;
    /**
     * Kept as a String, not a number, so callers must parse it before doing any arithmetic.
     */
    private String daysRemaining;
    /**
     * Null until setScoreVoLists runs; the getter hands back this same list object.
     */
    private List<UserLoverScoreVo> scoreVoLists;

    public String getDaysRemaining() {
        return daysRemaining;
    }

    public void setDaysRemaining(String daysRemaining) {
        this.daysRemaining = daysRemaining;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public long getBindTime() {
        return bindTime;
    }

    public void setBindTime(long bindTime) {
        this.bindTime = bindTime;
    }

    public int getLoverId() {
        return loverId;
    }

    public void setLoverId(int loverId) {
        this.loverId = loverId;
    }

    public String getLoverNickName() {
        return loverNickName;
    }

    public void setLoverNickName(String loverNickName) {
        this.loverNickName = loverNickName;
    }

    public int getApplyFlag() {
        return applyFlag;
    }

    public void setApplyFlag(int applyFlag) {
        this.applyFlag = applyFlag;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getLoverHeadImage() {
        return loverHeadImage;
    }

    public void setLoverHeadImage(String loverHeadImage) {
        this.loverHeadImage = loverHeadImage;
    }

    public String getUserHeadImage() {
        return userHeadImage;
    }

    public void setUserHeadImage(String userHeadImage) {
        this.userHeadImage = userHeadImage;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<UserLoverScoreVo> getScoreVoLists() {
        return scoreVoLists;
    }

    public void setScoreVoLists(List<UserLoverScoreVo> scoreVoLists) {
        this.scoreVoLists = scoreVoLists;
    }

    /**
     * Not static, so creating one needs an enclosing FriendBean instance, as in friend.new
     * UserLoverScoreVo().
     */
    public class UserLoverScoreVo{

        private Integer userId;
        private Integer loverId;
        private Integer days;
        /**
         * Boxed Long, so getLoversScore may return null, and unboxing it then throws
         * NullPointerException.
         */
        private Long    loversScore;

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public Integer getLoverId() {
            return loverId;
        }

        public void setLoverId(Integer loverId) {
            this.loverId = loverId;
        }

        public Integer getDays() {
            return days;
        }

        public void setDays(Integer days) {
            this.days = days;
        }

        public Long getLoversScore() {
            return loversScore;
        }

        public void setLoversScore(Long loversScore) {
            this.loversScore = loversScore;
        }
    }
}
