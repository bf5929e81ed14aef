/*
 * Checks how LocationUtils stores the signed-in user. It runs with a plain Application, so the
 * app's own application class is not used. With nothing saved it gives a user with id 0 and sex 2.
 * After saving, the separately saved sex, nickname and level overlay the stored user.
 */
package com.jalnorex.yuzong.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.jalnorex.yuzong.bean.ChatUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationUtilsTest {

    @Test
    public void withoutSavedUserTheUserIsLoggedOutWithoutSex() {
        Context context = RuntimeEnvironment.getApplication();
        ChatUserInfo info = LocationUtils.getUserInfo(context);
        assertEquals(0, info.t_id);
        assertEquals(2, info.t_sex);
        // With nothing saved, the latitude reads as an empty string.
        assertEquals("", LocationUtils.getLatitude(context));
    }

    @Test
    public void savedUserComesBackWithLaterProfileChanges() {
        Context context = RuntimeEnvironment.getApplication();
        ChatUserInfo info = new ChatUserInfo();
        info.t_id = 7;
        info.t_sex = 2;
        info.phone = "13812345678";
        LocationUtils.saveUserInfo(context, info);
        LocationUtils.saveSex(context, 1);
        LocationUtils.saveNickName(context, "小明");
        LocationUtils.saveUserLevel(context, "3");

        ChatUserInfo saved = LocationUtils.getUserInfo(context);
        assertEquals(7, saved.t_id);
        // saveSex after saveUserInfo overrides the t_sex of 2 in the saved object.
        assertEquals(1, saved.t_sex);
        assertEquals("13812345678", saved.phone);
        assertEquals("小明", saved.nickName);
        // The level is saved as the string "3" but read back as the int 3.
        assertEquals(3, saved.t_user_level);
        // getUserId returns the saved id as a string.
        assertEquals("7", LocationUtils.getUserId(context));
    }
}
