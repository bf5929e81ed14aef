/*
 * RtcErrorMessages.getMessage returns fixed text for a known code such as 102, and for an unknown
 * one such as 1234 it returns "未知错误(1234)".
 */
package com.jalnorex.yuzong.rtc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RtcErrorMessagesTest {

    @Test
    public void knownCodesHaveTextAndOthersShowTheCode() {
        assertEquals("无效的房间号", RtcErrorMessages.getMessage(102));
        assertEquals("未知错误(1234)", RtcErrorMessages.getMessage(1234));
    }
}
