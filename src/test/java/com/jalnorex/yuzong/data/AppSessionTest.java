/*
 * Checks that refresh logs the current app user into IM under an id derived from the app user id,
 * with 25 giving "10025". A user id of 0 stays logged out. Added listeners hear once, and the set
 * callback hears every result. A profile given before login shows on messages sent afterwards.
 */
package com.jalnorex.yuzong.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.bean.ChatUserInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppSessionTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setUser(int id) {
        ChatUserInfo user = new ChatUserInfo();
        user.t_id = id;
        AppManager.getInstance().setUserInfo(user);
    }

    @Test
    public void refreshLogsTheAppUserIntoImAndReportsIt() {
        List<Boolean> once = new ArrayList<>();
        List<Boolean> every = new ArrayList<>();
        AppSession.setCallback(every::add);

        // User id 0 is treated as logged out, so refresh reports false.
        setUser(0);
        AppSession.addListener(once::add);
        AppSession.refresh();
        idle();
        assertFalse(AppSession.isLogin());

        setUser(25);
        AppSession.addListener(once::add);
        AppSession.refresh();
        idle();
        assertTrue(AppSession.isLogin());
        assertEquals("10025", V2TIMManager.getInstance().getLoginUser());
        AppSession.login();
        idle();
        // Each addListener entry is heard once, so the later login adds nothing to once.
        assertEquals(Arrays.asList(false, true), once);
        // The callback hears the login call as well, which gives three entries.
        assertEquals(Arrays.asList(false, true, true), every);

        // another app user: the IM login of the previous one no longer counts
        setUser(26);
        // isLogin compares with the current app user, so switching users reads as logged out
        // before any refresh.
        assertFalse(AppSession.isLogin());
        AppSession.refresh();
        idle();
        assertEquals("10026", V2TIMManager.getInstance().getLoginUser());
        // Clears the static callback so it cannot reach other tests.
        AppSession.setCallback(null);
    }

    @Test
    public void profileGivenBeforeLoginIsSentAfterIt() {
        setUser(27);
        // The profile is given while IM is still logged out.
        AppSession.updateProfile("10027", "小红", "http://img.example/h.png");
        AppSession.refresh();
        idle();
        List<V2TIMMessage> sent = new ArrayList<>();
        V2TIMManager.getInstance().sendC2CTextMessage("你好", "10028", new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                sent.add(message);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        idle();
        assertEquals("小红", sent.get(0).getNickName());
    }
}
