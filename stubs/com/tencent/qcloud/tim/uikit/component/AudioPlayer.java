// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.component): voice-message player. Nothing here plays
// voice messages, so there is never anything to stop.
package com.tencent.qcloud.tim.uikit.component;

public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void stopPlay() {
    }
}
