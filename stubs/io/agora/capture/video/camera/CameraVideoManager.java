// Stand-in for Agora's camera capture CameraVideoManager: keeps the capture settings; no camera here.
package io.agora.capture.video.camera;

public class CameraVideoManager {
    private int width;
    private int height;
    private int frameRate;
    private int facing;
    private int mirrorMode;
    private boolean capturing;

    public void setPictureSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void setLocalPreviewMirror(int mode) {
        mirrorMode = mode;
    }

    public void startCapture() {
        capturing = true;
    }

    public void stopCapture() {
        capturing = false;
    }
}
