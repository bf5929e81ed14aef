// Stand-in for the Agora RTC SDK's AgoraTextureView: a plain view that takes a remote video stream.
package io.agora.rtc.mediaio;

import android.content.Context;
import android.view.View;

public class AgoraTextureView extends View implements IVideoSink {
    private MediaIO.BufferType bufferType;
    private MediaIO.PixelFormat pixelFormat;

    public AgoraTextureView(Context context) {
        super(context);
    }

    public void setBufferType(MediaIO.BufferType bufferType) {
        this.bufferType = bufferType;
    }

    public void setPixelFormat(MediaIO.PixelFormat pixelFormat) {
        this.pixelFormat = pixelFormat;
    }
}
