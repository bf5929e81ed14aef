/*
 * Factory called each time a banner page is instantiated, to give that page a fresh holder.
 */
package com.jalnorex.yuzong.banner;

/**
 * 为轮播图的每一页创建页面 holder
 */
public interface BannerHolderCreator<VH extends BannerHolder> {
    VH createViewHolder();
}
