// Stand-in for the PLDroidPlayer SDK's PLVideoView: a plain view that keeps the video path, looping, volume
// and playing state, and reports "prepared" once a path has been started. No video is decoded here.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.PLOnPreparedListener;

/**
 * Looping, volume and aspect ratio are only stored in this stub and change nothing on screen or in
 * sound, unlike the SDK's view, which applies them to the playing video.
 */
public class PLVideoView extends FrameLayout {
    private String videoPath;
    private boolean looping;
    private boolean playing;
    private boolean prepared;
    private long pathSetAt;
    private int aspectRatio;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private PLOnPreparedListener onPreparedListener;

    public PLVideoView(Context context) {
        super(context);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        videoPath = path;
        prepared = false;
        pathSetAt = SystemClock.uptimeMillis();
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    public void start() {
        if (videoPath == null) {
            return;
        }
        playing = true;
        if (!prepared) {
            final String path = videoPath;
            post(new Runnable() {
                @Override
                public void run() {
                    // a later setVideoPath or stopPlayback cancels this preparation
                    if (path.equals(videoPath) && playing && !prepared) {
                        prepared = true;
                        if (onPreparedListener != null) {
                            onPreparedListener.onPrepared((int) (SystemClock.uptimeMillis() - pathSetAt));
                        }
                    }
                }
            });
        }
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stopPlayback() {
        playing = false;
        prepared = false;
        videoPath = null;
    }
}
