/*
 * Draws IM custom messages into a chat row by parsing the custom element's bytes as JSON. A
 * payload that parses as ImCustomMessage is drawn directly. Otherwise, a payload holding "&&" is
 * rebuilt into a JSON object and parsed as ImCallMessage. Both parsed types go to
 * CustomHelloTIMUIController.onDraw. Non-custom messages and payloads that fail to parse draw
 * nothing.
 */
package com.jalnorex.yuzong.im;

import android.text.TextUtils;
import android.util.Log;

import com.jalnorex.yuzong.bean.ImCallMessage;
import com.jalnorex.yuzong.im.help.CustomHelloTIMUIController;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class CustomMessageDraw implements IOnCustomMessageDrawListener {
    @Override
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
        // Only custom elements carry the byte payload read below.
        if (info.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return;
        }

        V2TIMCustomElem customElem = info.getTimMessage().getCustomElem();
        ImCustomMessage data = null;
        try {
            // A parse failure is swallowed, so data stays null and control moves to the
            // call-message path.
            data = new Gson().fromJson(new String(customElem.getData()), ImCustomMessage.class);
        } catch (Exception e) {
        }

        if (data == null) {
            // Call messages carry their JSON body after a "&&" separator
            if (!new String(customElem.getData()).contains("&&")) {
                return;
            }
            Log.e("dasfa", "" + new String(customElem.getData()));
            // Keeps the text between the first and second "&&" and prepends "{"; e.g.
            // x&&"desc":"hi"} becomes {"desc":"hi"}.
            String callJson = "{" + new String(customElem.getData()).split("&&")[1];
            Log.e("dasfa", "" + callJson);
            if (TextUtils.isEmpty(callJson)) {
                return;
            }

            ImCallMessage callMsgData = null;

            try {
                callMsgData = new Gson().fromJson(callJson, ImCallMessage.class);
            } catch (Exception e) {
            }
            if (callMsgData != null) {
                Log.e("dasfa_实体", "" + callMsgData.getDesc());
                CustomHelloTIMUIController.onDraw(parent, callMsgData);

            }
            // Returns without drawing when the call JSON did not parse.
            return;
        } else {
            CustomHelloTIMUIController.onDraw(parent, data);
        }
    }
}
