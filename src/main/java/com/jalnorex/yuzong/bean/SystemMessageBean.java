/*
 * Holds one system notice. Unlike MessageBean, it keeps its creation time as a String.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 系统通知bean
 */

public class SystemMessageBean extends BaseBean {

    public String t_create_time;  //创建时间
    public int t_is_see;//是否已读
    public String t_message_content;//消息内容
    public int t_id;
}
