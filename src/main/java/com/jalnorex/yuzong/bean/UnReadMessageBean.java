/*
 * Carries only the text content of one unread notice.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 未读通知bean
 */

public class UnReadMessageBean extends BaseBean {

	public String t_message_content;//消息内容
}
