package com.jalnorex.yuzong.im;

import com.jalnorex.yuzong.bean.CustomMessageBean;

/**
 * IM 自定义消息体（礼物/金币），以 JSON 文本放在自定义消息里；字段见 CustomMessageBean。
 */
public class ImCustomMessage extends CustomMessageBean {
}
