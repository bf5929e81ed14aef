/*
 * Keeps a process-wide recording flag for voice calls and builds a fresh file path for each
 * recording.
 */
package com.jalnorex.yuzong.data;

import com.jalnorex.yuzong.constant.Constants;

/**
 * 语音通话录音的状态与文件位置
 */
public class AudioRecordHelper {
    private static final AudioRecordHelper INSTANCE = new AudioRecordHelper();
    private boolean recording;

    public static AudioRecordHelper getInstance() {
        return INSTANCE;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Path is the audio base, the actor id, an underscore, the current time in milliseconds and
     * ".aac"; for actor 7 at time 1000 the name part is "7_1000.aac", so two calls differ only if
     * the millisecond changes.
     */
    public String getFilePath(int actorId) {
        return Constants.AUDIO_BASE_URL + actorId + "_" + System.currentTimeMillis() + ".aac";
    }

    /**
     * Only clears the flag; nothing here touches a file or recorder.
     */
    public void stop() {
        recording = false;
    }
}
