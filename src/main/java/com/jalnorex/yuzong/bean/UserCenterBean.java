/*
 * Holds the current user's own profile and counters for the personal center as public fields, most
 * exposed through read-only getters. The counters are ints for fans, mutual follows, follows,
 * views and posts, and balance is an int coin count. The profile details (location, education,
 * job, income range, height, weight, birthday, signature) are strings. Unlike the other-user
 * profile, this one carries locationFlag and the counters but no certifications, posts or gifts.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

import java.util.List;

/**
 * 描述：个人中心信息
 */
public class UserCenterBean extends BaseBean {
    public int userId;
    public String nickName;
    public String headImag;
    /**
     * Uses the same 0/1 coding as the other-user profile, so the two can share display code.
     */
    public int sex;//0 女 1 男
    public String userLevel;
    public String levelImageUrl;
    public int locationFlag;//1 显示位置
    public int realFlag;//1 已实名
    public String idCardNo;
    public int fansTotal;
    public int friendTotal;//互相关注的人数
    public int followTotal;
    public int viewTotal;
    public int dynamicTotal;
    /**
     * An int, so the balance has no fractional coins.
     */
    public int balance;//金币余额
    public String province;
    public String city;
    public String edu;
    public String vocation;
    public String incomeStart;
    public String incomeEnd;
    public String height;
    public String weight;
    public String birthday;
    public String autograph;
    /**
     * Declared with CoverUrlBean rather than PeopleInformationBean.CoverImageListBean, so the two
     * cover lists are not interchangeable.
     */
    public List<CoverUrlBean> coverImageList;

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * The only setter in this class; it lets a changed nickname be written back into this object,
     * while every other field changes only through direct assignment.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImag() {
        return headImag;
    }

    public int getSex() {
        return sex;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getLevelImageUrl() {
        return levelImageUrl;
    }

    public int getLocationFlag() {
        return locationFlag;
    }

    public int getRealFlag() {
        return realFlag;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public int getFansTotal() {
        return fansTotal;
    }

    public int getFriendTotal() {
        return friendTotal;
    }

    public int getFollowTotal() {
        return followTotal;
    }

    public int getViewTotal() {
        return viewTotal;
    }

    public int getDynamicTotal() {
        return dynamicTotal;
    }

    public int getBalance() {
        return balance;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getEdu() {
        return edu;
    }

    public String getVocation() {
        return vocation;
    }

    public String getIncomeStart() {
        return incomeStart;
    }

    public String getIncomeEnd() {
        return incomeEnd;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAutograph() {
        return autograph;
    }

    public List<CoverUrlBean> getCoverImageList() {
        return coverImageList;
    }
}
