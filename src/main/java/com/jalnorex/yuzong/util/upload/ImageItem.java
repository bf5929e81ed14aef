package com.jalnorex.yuzong.util.upload;

/**
 * 待上传的图片：本地路径（path 或 localPath）进，上传后的 url 出
 */
public class ImageItem {

    public String path;
    public String localPath;
    public String url;
}
