/*
 * Generic server reply holding a status code, message text and payload.
 */
package com.jalnorex.yuzong.base;

/**
 * 描述: 服务器
 */
public class BaseResponse<T> extends BaseBean {
    public int m_istatus;
    public String m_strMessage;
    public T m_object;
}
