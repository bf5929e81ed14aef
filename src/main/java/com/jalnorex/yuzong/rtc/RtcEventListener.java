/*
 * Callbacks a call screen implements to receive RTC engine events: joins, users going offline,
 * first remote video, errors, effect completion and streaming state changes.
 */
package com.jalnorex.yuzong.rtc;

/**
 * 通话界面接收的引擎事件，由 RtcEventDispatcher 分发
 */
public interface RtcEventListener {
    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    void onUserJoined(int uid, int elapsed);

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed);

    void onUserEnableVideo(int uid, boolean enabled);

    /**
     * err is an engine error code, which RtcErrorMessages.getMessage turns into text.
     */
    void onError(int err);

    void onAudioEffectFinished(int soundId);

    void onRtmpStreamingStateChanged(String url, int state, int errCode);
}
