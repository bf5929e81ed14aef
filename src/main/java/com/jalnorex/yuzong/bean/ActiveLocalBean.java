/*
 * Carries one activity entry: its type, gold reward, image URL and locally stored image file name.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 描述：启动页和首页活动
 */

public class ActiveLocalBean extends BaseBean {
    public int type = 0;
    public int gold = 0;//奖励金币
    public String localPath;// 图片存储文件名称
    public String imageUrl;//图片URL
}
