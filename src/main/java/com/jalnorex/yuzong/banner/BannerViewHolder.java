package com.jalnorex.yuzong.banner;

/**
 * 同 BannerHolder（附近的人列表用这个名字）
 */
public class BannerViewHolder extends BannerHolder {
}
