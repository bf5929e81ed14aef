/*
 * Defines one app-private directory under getFilesDir plus file helpers around it. BASE_PATH and
 * its four aliases all hold the same path ending in "/", and the thumbnail and save methods
 * forward to VideoFrameUtils and ImageSaver.
 */
package com.jalnorex.yuzong.util;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * 应用文件目录与文件操作。所有目录都以 "/" 结尾；调用方只建一级目录，所以都放在应用私有目录下
 */
public class FileUtils {

    /**
     * 应用文件根目录
     */
    public static final String BASE_PATH = Utils.getApp().getFilesDir().getPath() + "/yuzong/";
    public static final String ROOT_PATH = BASE_PATH;
    public static final String baseDir = BASE_PATH;
    public static final String cacheDir = BASE_PATH;
    public static final String tempDir = BASE_PATH;

    /**
     * 删除目录下的所有文件，保留目录本身
     */
    public static void clearDirectory(String dir) {
        // listFiles returns null when dir does not exist or is not a directory, which ends the
        // call.
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Subdirectories are emptied first because File.delete fails on a non-empty directory.
            if (file.isDirectory()) {
                clearDirectory(file.getPath());
            }
            file.delete();
        }
    }

    public static void clearDir(String dir) {
        clearDirectory(dir);
    }

    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    public static Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        return VideoFrameUtils.extractFrame(videoPath, width, height, kind);
    }

    public static void saveBitmap(Bitmap bitmap, String path) {
        ImageSaver.saveBitmap(bitmap, path);
    }
}
