/*
 * Holds the origin content, a share link and a background image path.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

/**
 * 描述：二维码
 */

public class ErWeiBean extends BaseBean {
    public String origin;//content
    public String shareUrl;//分享链接
    public String backgroundPath;//背景图片
}
