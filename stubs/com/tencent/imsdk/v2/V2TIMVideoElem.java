// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): video element (local file paths).
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class V2TIMVideoElem {
    private final String videoPath;
    private final int duration;
    private final String snapshotPath;

    V2TIMVideoElem(String videoPath, int duration, String snapshotPath) {
        this.videoPath = videoPath;
        this.duration = duration;
        this.snapshotPath = upload(snapshotPath);
    }

    /** The SDK uploads the snapshot with the message: a copy stays, the app may delete its file once sent. */
    private static String upload(String path) {
        try {
            File copy = File.createTempFile("snapshot", ".png");
            Files.copy(new File(path).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return copy.getPath();
        } catch (IOException | RuntimeException e) {
            return path;
        }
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
