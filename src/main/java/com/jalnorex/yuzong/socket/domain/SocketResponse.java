/*
 * Plain fields that fastjson fills from a pushed JSON message by matching names.
 */
package com.jalnorex.yuzong.socket.domain;

/**
 * 服务器经长连接推送的一条消息，mid 为消息类型
 */
public class SocketResponse {
    public int mid;
    public int roomId;
    public int breakUserId;
    public String message;
    public String msgContent;
    public int activeUserId;
    public String content;
}
