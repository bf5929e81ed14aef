/*
 * Holds one apply record from an applicant to a respondent: the applicant's id, name, head image,
 * level, sex, age, height, weight and t_autograph, plus the respondent's id and an applyId. Each
 * field sits behind a plain getter and setter with no checks or conversion.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

public class LoverBean extends BaseBean {
    /**
     * Height and weight are doubles, so fractional values are kept, while age, level and sex are
     * ints.
     */
    private double applyUserHeight;
    private double applyUserWeight;
    private int applyUserAge;
    private String applyUserAutograph;
    /**
     * The one respondent field; every other field describes the applicant.
     */
    private int respondentUserId;
    private String applyHeadImage;
    private String applyUserName;
    /**
     * The only boxed field: getApplyId may return null, while the int fields read 0 when unset.
     */
    private Integer applyId;
    private int applyUserLevel;
    private int applyUserSex;
    private int applyUserId;
    public int getApplyUserId() {
        return applyUserId;
    }

    public void setApplyUserId(int applyUserId) {
        this.applyUserId = applyUserId;
    }



    public Integer getApplyId() {
        return applyId;
    }

    /**
     * Passing null is allowed and leaves applyId unset.
     */
    public void setApplyId(Integer applyId) {
        this.applyId = applyId;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public int getApplyUserSex() {
        return applyUserSex;
    }

    public void setApplyUserSex(int applyUserSex) {
        this.applyUserSex = applyUserSex;
    }

    public double getApplyUserHeight() {
        return applyUserHeight;
    }

    public void setApplyUserHeight(double applyUserHeight) {
        this.applyUserHeight = applyUserHeight;
    }

    public String getApplyUserAutograph() {
        return applyUserAutograph;
    }

    public void setApplyUserAutograph(String applyUserAutograph) {
        this.applyUserAutograph = applyUserAutograph;
    }

    public int getRespondentUserId() {
        return respondentUserId;
    }

    public void setRespondentUserId(int respondentUserId) {
        this.respondentUserId = respondentUserId;
    }

    public String getApplyHeadImage() {
        return applyHeadImage;
    }

    public void setApplyHeadImage(String applyHeadImage) {
        this.applyHeadImage = applyHeadImage;
    }

    public int getApplyUserLevel() {
        return applyUserLevel;
    }

    public void setApplyUserLevel(int applyUserLevel) {
        this.applyUserLevel = applyUserLevel;
    }

    public int getApplyUserAge() {
        return applyUserAge;
    }

    public void setApplyUserAge(int applyUserAge) {
        this.applyUserAge = applyUserAge;
    }

    public double getApplyUserWeight() {
        return applyUserWeight;
    }

    /**
     * Stored as given; no unit or range is enforced, so zero or negative values pass.
     */
    public void setApplyUserWeight(double applyUserWeight) {
        this.applyUserWeight = applyUserWeight;
    }
}
