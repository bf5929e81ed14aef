/*
 * Generic list response holding a status code, a message and an m_object list of T items.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

import java.util.List;

/**
 * 描述：集合请求基类
 */

public class BaseListResponse<T> extends BaseBean {
    public List<T> m_object;
    public String m_strMessage;//请求提示信息
    public int m_istatus;
}
