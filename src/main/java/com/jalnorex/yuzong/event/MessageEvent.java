/*
 * Immutable EventBus payload made of an event name and optional data. getType, getAction,
 * getMessage and getTag all return the name. getContent and getData return the data, which is null
 * when the one-argument constructor is used.
 */
package com.jalnorex.yuzong.event;

/**
 * EventBus 消息：type 是事件名（如 "update_user"），content 是可选的附带数据
 */
public class MessageEvent {

    private final String type;
    private final String content;

    public MessageEvent(String type) {
        this(type, null);
    }

    public MessageEvent(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getAction() {
        return type;
    }

    public String getMessage() {
        return type;
    }

    public String getTag() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getData() {
        return content;
    }
}
