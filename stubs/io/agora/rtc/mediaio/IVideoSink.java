// Stand-in for the Agora RTC SDK's IVideoSink: a receiver of remote video frames.
package io.agora.rtc.mediaio;

public interface IVideoSink {
}
