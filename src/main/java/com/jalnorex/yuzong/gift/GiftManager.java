package com.jalnorex.yuzong.gift;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 收到礼物时提示
 */
public class GiftManager {

    /**
     * @param json 礼物消息（ImCustomMessage 的 JSON）
     */
    public static void handleGift(String json) {
        JSONObject gift = JSON.parseObject(json);
        ToastUtils.showShort(gift.getString("nickName") + " 送给你 " + gift.getString("gift_name"));
    }
}
