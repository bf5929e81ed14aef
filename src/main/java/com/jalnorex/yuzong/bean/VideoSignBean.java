/*
 * Carries a room id and an online state, both ints that default to 0.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 视频通话签名bean
 */

public class VideoSignBean extends BaseBean {

    public int roomId;
    public int onlineState;
}
