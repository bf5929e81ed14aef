/*
 * Fans out Agora engine callbacks to every registered RtcEventListener. engineHandler receives the
 * engine events and loops over the listener set for the forwarded ones. Some events are only
 * logged, and some are ignored entirely.
 */
package com.jalnorex.yuzong.rtc;

import android.content.Context;
import android.util.Log;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.concurrent.ConcurrentHashMap;

public class RtcEventDispatcher {
    private final Context context;
    private final RtcSessionState config;
    /**
     * Used as a concurrent set, so values are always 0. Registering the same listener twice keeps
     * one entry. Iterating keySet is weakly consistent, so adding or removing listeners during a
     * dispatch does not throw. Call order among listeners is not defined.
     */
    private final ConcurrentHashMap<RtcEventListener, Integer> listeners=new ConcurrentHashMap<>();

    public RtcEventDispatcher(Context context,RtcSessionState config) {
        this.context = context;
        this.config = config;
    }
    public void addEventHandler( RtcEventListener listener) {
        listeners.put(listener,0);
    }

    public void removeEventHandler(RtcEventListener listener) {
        listeners.remove(listener);
    }

    final IRtcEngineEventHandler engineHandler = new IRtcEngineEventHandler()
    {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // The mask prints uid as an unsigned 32-bit value; for example, -1 is logged as
            // 4294967295.
            Log.d("IRtcEngineEventHandler", "onJoinChannelSuccess " + channel + " " + uid + " " + ((long)(uid & 0xffffffffL)) + " " + elapsed);
            for (RtcEventListener listener:listeners.keySet()){
                listener.onJoinChannelSuccess(channel,uid,elapsed);
            }
        }

        @Override
        public void onError(int err) {
            // Listeners are notified before the error is logged.
            for (RtcEventListener listener:listeners.keySet()){
                listener.onError(err);
            }
            Log.e("IRtcEngineEventHandler", "onError " + err);
        }

        // Stats and leave-channel events are dropped and never reach listeners.
        @Override
        public void onRtcStats(RtcStats stats) {
        }

        // Warnings, last-mile quality, first local frame and rejoin are logged only.
        @Override
        public void onWarning(int warn) {
            Log.w("IRtcEngineEventHandler", "onWarning " + warn);
        }

        @Override
        public void onLastmileQuality(int quality) {
            Log.d("IRtcEngineEventHandler", "onLastmileQuality " + quality);
        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            Log.d("IRtcEngineEventHandler", "onFirstLocalVideoFrame " + width + " " + height + " " + elapsed);
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            Log.d("IRtcEngineEventHandler", "onFirstRemoteVideoDecoded " + ((long)(uid & 0xffffffffL)) + width + " " + height + " " + elapsed);
            for (RtcEventListener listener:listeners.keySet()){
                listener.onFirstRemoteVideoDecoded(uid,width,height,elapsed);
            }
        }

        // Forwarded unchanged. Reason codes are passed through as the engine gives them.
        @Override
        public void onUserOffline(int uid, int reason) {
            for (RtcEventListener listener:listeners.keySet()){
                listener.onUserOffline(uid,reason);
            }
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
        }

        // Listeners see onJoinChannelSuccess only for the first join; a rejoin after a reconnect
        // is not forwarded.
        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed)
        {
            Log.d("IRtcEngineEventHandler", "onRejoinChannelSuccess " + channel + " " + uid + " " + elapsed);
        }

        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed)
        {
            for (RtcEventListener listener:listeners.keySet()){
                listener.onFirstRemoteVideoFrame(uid,width,height,elapsed);
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed)
        {
            for (RtcEventListener listener:listeners.keySet()){
                listener.onUserJoined(uid,elapsed);
            }
        }

        // Mute changes are ignored, while enable/disable video changes below are forwarded.
        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
        }

        @Override
        public void onUserEnableVideo(int uid, boolean enabled) {
            for (RtcEventListener listener:listeners.keySet()){
                listener.onUserEnableVideo(uid,enabled);
            }
        }

        @Override
        public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
            for (RtcEventListener listener:listeners.keySet()){
                listener.onRtmpStreamingStateChanged(url,state,errCode);
            }
        }

        @Override
        public void onAudioEffectFinished(int soundId) {
            for (RtcEventListener listener:listeners.keySet()){
                listener.onAudioEffectFinished(soundId);
            }
        }
    };
}
