/*
 * Holds one row of the chat list: the chat id, latest message text, unread count, creation time, a
 * nickname, an avatar and an online flag. Every field is public and also has a getter and setter,
 * so callers may read or write either way, and both routes touch the same field.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 聊天列表Bean
 */

public class MessageBean extends BaseBean {

    public int t_id;  //聊天id
    public String lastMessage; //最后一条聊天内容
    public long unReadCount;//未读消息数量
    public long t_create_time;//创建聊天时间
    public String nickName;  //昵称
    public String headImg;//头像地址
    /**
     * Online state is kept as an int that starts at 0; this class only stores whatever value it is
     * given.
     */
    public int isOnline;
    /**
     * Kept as a String, unlike the int chat id above, and null until set.
     */
    public String msg_id;

    public int getT_id() {
        return t_id;
    }

    public void setT_id(int t_id) {
        this.t_id = t_id;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public long getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(long unReadCount) {
        this.unReadCount = unReadCount;
    }

    public long getT_create_time() {
        return t_create_time;
    }

    public void setT_create_time(long t_create_time) {
        this.t_create_time = t_create_time;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }
}
