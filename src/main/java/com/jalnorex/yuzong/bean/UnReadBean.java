/*
 * Pairs a payload of caller-chosen type T with a total unread count.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 未读messagebean
 */

public class UnReadBean<T> extends BaseBean {
	public T data;//数据
	public int totalCount;	//未读总数
}
