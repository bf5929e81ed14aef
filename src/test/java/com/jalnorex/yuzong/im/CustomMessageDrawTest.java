/*
 * Checks how CustomMessageDraw turns a custom IM message body into a chat bubble under
 * Robolectric. Each test builds a body, draws it into a fresh FrameLayout and reads back which of
 * the gift and text layouts is visible and what text it shows. Gift bodies come from serializing
 * an ImCustomMessage to JSON, while call records are raw strings that start with a "serverSend&&"
 * prefix.
 */
package com.jalnorex.yuzong.im;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.json.util.JsonUtils;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomMessageDrawTest {

    private static FrameLayout draw(String body) {
        FrameLayout bubble = new FrameLayout(AppManager.getInstance());
        // bubble::addView is the callback that receives the views onDraw inflates, so the returned
        // bubble holds exactly what the drawer added.
        new CustomMessageDraw().onDraw(bubble::addView, MessageInfoUtil.buildCustomMessage(body));
        return bubble;
    }

    private static String text(View root, int id) {
        // The cast assumes the id names a TextView inside root; any other view type fails with
        // ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void giftMessageAsChatSendsItShowsTheGift() {
        ImCustomMessage gift = new ImCustomMessage();
        gift.type = "1";
        gift.gift_name = "玫瑰";
        gift.gold_number = 20;
        FrameLayout bubble = draw(JsonUtils.toJson(gift));
        assertEquals(View.VISIBLE, bubble.findViewById(R.id.ll_gift).getVisibility());
        assertEquals(View.GONE, bubble.findViewById(R.id.ll_text).getVisibility());
        // gold_number 20 is shown as the number followed directly by the unit "对点", with no space.
        assertEquals("20对点", text(bubble, R.id.gold_tv));
    }

    @Test
    public void callRecordAfterSeparatorShowsItsDescription() {
        // The body is not complete JSON: after the separator come the fields and a closing brace,
        // with no opening brace, and the drawer is expected to read the desc from it.
        FrameLayout bubble = draw("serverSend&&\"type\":\"2\",\"desc\":\"通话时长 00:10\"}");
        assertEquals(View.VISIBLE, bubble.findViewById(R.id.ll_text).getVisibility());
        assertEquals("通话时长 00:10", text(bubble, R.id.tv_text));
    }
}
