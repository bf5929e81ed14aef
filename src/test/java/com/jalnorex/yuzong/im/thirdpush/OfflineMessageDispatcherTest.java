/*
 * Checks OfflineMessageDispatcher.parseOfflineMessage, which reads an offline push from the
 * Intent's "ext" extra. A JSON payload with chatType and sender becomes an OfflineMessageBean, and
 * anything else gives null. The plain Application in @Config means the app's own Application class
 * does not run here.
 */
package com.jalnorex.yuzong.im.thirdpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfflineMessageDispatcherTest {

    @Test
    public void pushPayloadGivesTheSenderChat() {
        Intent intent = new Intent().putExtra("ext", "{\"chatType\":1,\"sender\":\"10025\"}");
        OfflineMessageBean bean = OfflineMessageDispatcher.parseOfflineMessage(intent);
        assertEquals(1, bean.chatType);
        assertEquals("10025", bean.sender);
    }

    @Test
    public void otherIntentsAreNotOfflinePushes() {
        assertNull(OfflineMessageDispatcher.parseOfflineMessage(new Intent().putExtra("type", 0)));
        assertNull(OfflineMessageDispatcher.parseOfflineMessage(new Intent().putExtra("ext", "not json")));
        // The three null cases are: no "ext" extra at all, an "ext" that is not JSON, and JSON
        // that has a chatType but no sender.
        assertNull(OfflineMessageDispatcher.parseOfflineMessage(new Intent().putExtra("ext", "{\"chatType\":1}")));
    }
}
