/*
 * Holds one gift record: gift id, name, type, two image URLs, count and gold, plus the giver's and
 * receiver's id, nickname and head image, and a creation time string. Every number is a boxed
 * Integer, so any numeric getter can return null, and unboxing that result into an int throws
 * NullPointerException.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

public class GiftListDetailsBean  extends BaseBean {

    /**
     * Integer rather than int, so a missing id stays null instead of becoming 0.
     */
    private Integer giftId;
    private String giftName;
    private Integer giftType;
    private String giftUrl;
    /**
     * giftGiftUrl is a second URL beside giftUrl; both are stored and returned as given.
     */
    private String giftGiftUrl;
    private Integer giftNum;
    /**
     * Nothing here combines giftNum and giftGold into a total; any such figure has to be worked
     * out by the code that reads them.
     */
    private Integer giftGold;
    /**
     * The three giver fields mirror the three receiver fields below, so each party is described
     * the same way.
     */
    private Integer giveUserId;
    private String giveUserNickName;
    private String giveUserHeadImage;
    private Integer receiveUserId;
    private String receiveUserNickName;
    private String receiveUserHeadImage;
    /**
     * A String, so the time is kept as text and is never parsed here.
     */
    private String createTime;

    public Integer getGiftId() {
        return giftId;
    }

    /**
     * Accepts null, which leaves the id unset.
     */
    public void setGiftId(Integer giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public Integer getGiftType() {
        return giftType;
    }

    public void setGiftType(Integer giftType) {
        this.giftType = giftType;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getGiftGiftUrl() {
        return giftGiftUrl;
    }

    public void setGiftGiftUrl(String giftGiftUrl) {
        this.giftGiftUrl = giftGiftUrl;
    }

    public Integer getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(Integer giftNum) {
        this.giftNum = giftNum;
    }

    public Integer getGiftGold() {
        return giftGold;
    }

    public void setGiftGold(Integer giftGold) {
        this.giftGold = giftGold;
    }

    public Integer getGiveUserId() {
        return giveUserId;
    }

    public void setGiveUserId(Integer giveUserId) {
        this.giveUserId = giveUserId;
    }

    public String getGiveUserNickName() {
        return giveUserNickName;
    }

    public void setGiveUserNickName(String giveUserNickName) {
        this.giveUserNickName = giveUserNickName;
    }

    public String getGiveUserHeadImage() {
        return giveUserHeadImage;
    }

    public void setGiveUserHeadImage(String giveUserHeadImage) {
        this.giveUserHeadImage = giveUserHeadImage;
    }

    public Integer getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(Integer receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getReceiveUserNickName() {
        return receiveUserNickName;
    }

    public void setReceiveUserNickName(String receiveUserNickName) {
        this.receiveUserNickName = receiveUserNickName;
    }

    public String getReceiveUserHeadImage() {
        return receiveUserHeadImage;
    }

    public void setReceiveUserHeadImage(String receiveUserHeadImage) {
        this.receiveUserHeadImage = receiveUserHeadImage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
