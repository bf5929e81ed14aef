// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): video element (local file paths).
package com.tencent.imsdk.v2;

public class V2TIMVideoElem {
    private final String videoPath;
    private final int duration;
    private final String snapshotPath;

    V2TIMVideoElem(String videoPath, int duration, String snapshotPath) {
        this.videoPath = videoPath;
        this.duration = duration;
        this.snapshotPath = snapshotPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }
}
