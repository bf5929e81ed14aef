/*
 * A person who liked the user: nickname, head image and time, each read through a getter.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 描述：赞过我的人
 */
public class MyLileListBean extends BaseBean {
    public String nickName;
    public String headImage;
    public String createTime;

    public String getNickName() {
        return nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getCreateTime() {
        return createTime;
    }
}
