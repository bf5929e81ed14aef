/*
 * Mutable holder for the current RTC uid, channel name and stream type, which only this package
 * can construct.
 */
package com.jalnorex.yuzong.rtc;

public class RtcSessionState {
    public int uid;
    public String channelName;
    public int streamType;

    public void clearChannelName() {
        channelName = null;
    }

    RtcSessionState() {}
}
