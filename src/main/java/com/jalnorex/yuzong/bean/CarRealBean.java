/*
 * Holds one car record: car name, owner id and name, three images, two config strings, a card
 * number and an audit flag. All are private fields whose getters and setters store and return
 * values unchanged.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 描述：车辆实名
 */

public class CarRealBean extends BaseBean {

    /**
     * imageOne, imageTwo and imageThree are three separate fields rather than a list, so adding a
     * fourth image means a new field and accessor pair.
     */
    private String imageOne;
    private String carName;
    private String assetsConfig;
    private String userName;
    /**
     * The only int field; it reads 0 until set, while every String field reads null.
     */
    private int userId;
    /**
     * Kept as a String with no checks, like auditFlag in ArtBean, which shares most of these
     * fields.
     */
    private String auditFlag;
    private String imageTwo;
    private String mediaConfig;
    private String cardNumber;
    private String imageThree;

    public String getImageThree() {
        return imageThree;
    }

    public void setImageThree(String imageThree) {
        this.imageThree = imageThree;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getAssetsConfig() {
        return assetsConfig;
    }

    public void setAssetsConfig(String assetsConfig) {
        this.assetsConfig = assetsConfig;
    }

    public String getImageOne() {
        return imageOne;
    }

    public void setImageOne(String imageOne) {
        this.imageOne = imageOne;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAuditFlag() {
        return auditFlag;
    }

    public void setAuditFlag(String auditFlag) {
        this.auditFlag = auditFlag;
    }

    public String getImageTwo() {
        return imageTwo;
    }

    public void setImageTwo(String imageTwo) {
        this.imageTwo = imageTwo;
    }

    public String getMediaConfig() {
        return mediaConfig;
    }

    public void setMediaConfig(String mediaConfig) {
        this.mediaConfig = mediaConfig;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
