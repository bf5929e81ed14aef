/*
 * Data holder pairing an art name with the owning user's id and name, an image, two config
 * strings, a card number and an audit flag. Every property is a private field whose getter and
 * setter store and return the value as is, with nothing checked or copied.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

public class ArtBean extends BaseBean {
    private String artName;
    private String assetsConfig;
    private String imageOne;
    private String userName;
    /**
     * Primitive int, so an unset id reads as 0 rather than null.
     */
    private int userId;
    /**
     * Kept as a String, unlike the int userId; its values are not checked here.
     */
    private String auditFlag;
    private String mediaConfig;
    private String cardNumber;
    public String getArtName() {
        return artName;
    }

    public void setArtName(String artName) {
        this.artName = artName;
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
