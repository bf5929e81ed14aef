// Stand-in for the Agora RTC SDK's RtcEngine. No media flows: an engine joins a channel by name, and the
// engines of this process in the same channel are each other's peers (joined, left, video on/off).
// Callbacks reach the handler on the main thread, after the call that causes them has returned.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtcEngine {
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();

    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private int clientRole = Constants.CLIENT_ROLE_BROADCASTER;
    private VideoEncoderConfiguration videoConfig;
    private boolean localVideoEnabled = true;
    private boolean localAudioMuted;
    private boolean speakerphone;
    private boolean frontCamera = true;
    private String recordingPath;
    private BeautyOptions beautyOptions;
    private VideoCanvas localCanvas;
    private final Map<Integer, IVideoSink> remoteRenderers = new HashMap<>();

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        // The context and appId are ignored and never checked, while the SDK rejects an invalid
        // App ID.
        return new RtcEngine(handler);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        synchronized (CHANNELS) {
            if (channel != null) {
                return -Constants.ERR_JOIN_CHANNEL_REJECTED;
            }
            channel = channelName;
            // A uid of 0 stays 0 here, while the SDK assigns a uid and reports it in
            // onJoinChannelSuccess.
            uid = optionalUid;
            List<RtcEngine> members = CHANNELS.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelName, members);
            }
            final String joined = channelName;
            final int self = uid;
            post(() -> handler.onJoinChannelSuccess(joined, self, 0));
            for (RtcEngine peer : members) {
                peer.seePeer(this);
                seePeer(peer);
            }
            members.add(this);
            return 0;
        }
    }

    public int leaveChannel() {
        synchronized (CHANNELS) {
            if (channel == null) {
                return 0;
            }
            List<RtcEngine> members = CHANNELS.get(channel);
            members.remove(this);
            if (members.isEmpty()) {
                CHANNELS.remove(channel);
            }
            final int self = uid;
            for (RtcEngine peer : members) {
                peer.post(() -> peer.handler.onUserOffline(self, Constants.USER_OFFLINE_QUIT));
            }
            channel = null;
            remoteRenderers.clear();
            post(() -> handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
            return 0;
        }
    }

    /** Tells this engine that peer is in its channel, and shows the peer's video if it sends any. */
    private void seePeer(RtcEngine peer) {
        final int peerUid = peer.uid;
        final boolean video = peer.localVideoEnabled;
        final VideoEncoderConfiguration.VideoDimensions size = peer.videoConfig == null
                ? VideoEncoderConfiguration.VD_640x360 : peer.videoConfig.dimensions;
        post(() -> {
            handler.onUserJoined(peerUid, 0);
            if (video) {
                handler.onFirstRemoteVideoDecoded(peerUid, size.width, size.height, 0);
                handler.onFirstRemoteVideoFrame(peerUid, size.width, size.height, 0);
            }
        });
    }

    private void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    public int setClientRole(int role) {
        // The role is only stored. Peers see this engine join and send video whatever its role,
        // while in the SDK an audience member does not publish.
        clientRole = role;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        videoConfig = config;
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        synchronized (CHANNELS) {
            localVideoEnabled = enabled;
            if (channel != null) {
                final int self = uid;
                for (RtcEngine peer : CHANNELS.get(channel)) {
                    if (peer != this) {
                        peer.post(() -> peer.handler.onUserEnableVideo(self, enabled));
                    }
                }
            }
            return 0;
        }
    }

    public int muteLocalAudioStream(boolean muted) {
        // Peers get no callback here, while the SDK tells them through onUserMuteAudio.
        localAudioMuted = muted;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    public int startAudioRecording(String filePath, int sampleRate, int quality) {
        recordingPath = filePath;
        // Only the path is stored and no file is written, while the SDK records audio to that
        // file.
        return 0;
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        beautyOptions = enabled ? options : null;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setRemoteVideoRenderer(int uid, IVideoSink sink) {
        remoteRenderers.put(uid, sink);
        return 0;
    }

    public int addPublishStreamUrl(String url, boolean transcodingEnabled) {
        // no streaming service here: state 4 = failure
        post(() -> handler.onRtmpStreamingStateChanged(url, 4, 1));
        return 0;
    }
}
