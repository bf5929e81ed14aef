/*
 * Describes one received gift: which gift, how many, its type and gold value, and the giver's id,
 * nickname and avatar. Fields are private, so all access goes through the getters and setters
 * below, none of which check or convert the value.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

public class MyGetGiftBean extends BaseBean {

    private int giftId; //礼物Id
    private String nickName; //昵称
    private int giftNum; //礼物数量
    private String headImage; //头像地址
    private int giveUserId;//赠送者Id
    /**
     * Gift type and gold value have no comment of their own; both are ints that default to 0 until
     * set.
     */
    private int giftType;
    private int giftGold;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getGiveUserId() {
        return giveUserId;
    }

    public void setGiveUserId(int giveUserId) {
        this.giveUserId = giveUserId;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public int getGiftGold() {
        return giftGold;
    }

    public void setGiftGold(int giftGold) {
        this.giftGold = giftGold;
    }
}
