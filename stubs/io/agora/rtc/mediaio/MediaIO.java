// Stand-in for the Agora RTC SDK's MediaIO: buffer types and pixel formats of video frames.
package io.agora.rtc.mediaio;

public class MediaIO {
    public enum BufferType {
        BYTE_ARRAY
    }

    public enum PixelFormat {
        I420
    }
}
