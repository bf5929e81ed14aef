/*
 * Checks three helpers: phone-number validation, formatting of call durations and times, and
 * EventBusManager's register and release next to the default EventBus.
 */
package com.jalnorex.yuzong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jalnorex.yuzong.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilRulesTest {

    @Test
    public void phoneNumbersAreElevenDigitMobileNumbers() {
        // Eleven digits starting 13 pass. A 12 prefix fails, ten digits fail, and null returns
        // false without throwing.
        assertTrue(PhoneUtils.isPhoneNumber("13812345678"));
        assertFalse(PhoneUtils.isPhoneNumber("12812345678"));
        assertFalse(PhoneUtils.isPhoneNumber("1381234567"));
        assertFalse(PhoneUtils.isPhoneNumber(null));
    }

    @Test
    public void callDurationsAndFormattedTimes() {
        // 65,000 ms is 1 min 5 s, giving "01:05". 3,725,000 ms is 1 h 2 min 5 s, giving "1:02:05"
        // with the hour unpadded. The String overload returns this time text unchanged.
        assertEquals("01:05", TimeFormatter.format(65_000L));
        assertEquals("1:02:05", TimeFormatter.format(3_725_000L));
        assertEquals("2024-03-01 08:05", TimeFormatter.format("2024-03-01 08:05"));
    }

    public static class PlainScreen {
    }

    public static class Screen {
        String received;

        @Subscribe
        public void on(MessageEvent event) {
            received = event.getType();
        }
    }

    @Test
    public void eventBusManagerTakesAnyScreenBesideTheDefaultBus() {
        PlainScreen plain = new PlainScreen();
        Screen screen = new Screen();
        EventBusManager.getInstance().register(plain);
        EventBusManager.getInstance().register(screen);
        // screen is registered both with the manager and directly on the default bus.
        EventBus.getDefault().register(screen);

        EventBus.getDefault().post(new MessageEvent("update_user"));
        assertEquals("update_user", screen.received);

        // Releasing the manager leaves the direct registration on the default bus in place. The
        // default bus lasts for the whole process, so the test unregisters screen itself.
        EventBusManager.getInstance().release();
        assertTrue(EventBus.getDefault().isRegistered(screen));
        EventBus.getDefault().unregister(screen);
    }
}
