/*
 * Parses a gift IM message from JSON and shows it on a new gift layer. It uses the animated image
 * when its URL is set and the still image otherwise, with a caption of the sender's nickname,
 * "送给你" and the gift name.
 */
package com.jalnorex.yuzong.gift;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.gift.layer.GiftLayerBuilder;
import com.jalnorex.yuzong.im.ImCustomMessage;

/**
 * 收到礼物时在主页面的礼物层上显示（动图优先）
 */
public class GiftManager {

    /**
     * @param json 礼物消息（ImCustomMessage 的 JSON）
     */
    public static void handleGift(String json) {
        ImCustomMessage gift = JSON.parseObject(json, ImCustomMessage.class);
        String image = TextUtils.isEmpty(gift.gift_gif_url) ? gift.gift_still_url : gift.gift_gif_url;
        new GiftLayerBuilder().build().show(image, gift.nickName + " 送给你 " + gift.gift_name);
    }
}
