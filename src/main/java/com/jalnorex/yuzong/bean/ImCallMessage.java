/*
 * A call record message; gold_number and gift_still_url have no getters and are read as public
 * fields.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 描述：通话记录消息
 */
public class ImCallMessage extends BaseBean {
    public String type;
    public String desc;
    public int gold_number;
    public String gift_still_url;

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
