package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 描述：文本消息实体类
 */

public class CustomMessageBean extends BaseBean {
    public String gift_name;//礼物名称
    public int gold_number;//赠送数量
    public String headUrl;//头像地址
    public String gift_still_url;//礼物静态图
    public String gift_gif_url;//礼物动态图
    public String nickName;//昵称
    public int gift_id;//礼物ID
    /**
     * type is a String here, unlike the int type fields in other beans, so compare it as text.
     */
    public String type;
}
