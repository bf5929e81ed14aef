// Stand-in for the Agora RTC SDK's Constants (the values the app uses).
package io.agora.rtc;

public class Constants {
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
    public static final int AUDIO_RECORDING_QUALITY_HIGH = 2;
    public static final int USER_OFFLINE_QUIT = 0;
    public static final int ERR_JOIN_CHANNEL_REJECTED = 17;
}
