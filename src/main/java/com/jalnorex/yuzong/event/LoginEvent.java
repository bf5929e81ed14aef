package com.jalnorex.yuzong.event;

/**
 * 登录事件（EventBus）
 */
public class LoginEvent {
}
