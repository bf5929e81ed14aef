/*
 * Supplies PictureSelector with the shared GlideImageEngine for loading images. It also supplies a
 * fallback result listener that only writes log lines: the count of picked items, or a cancel
 * note.
 */
package com.jalnorex.yuzong.image;

import com.jalnorex.yuzong.util.LogUtils;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * PictureSelector 在进程被回收后重建时取用的引擎：图片加载用 GlideImageEngine；
 * 此时原回调已不在，结果只记日志
 */
public class PictureSelectorEngineImpl implements PictureSelectorEngine {

    @Override
    public ImageEngine createEngine() {
        return GlideImageEngine.getInstance();
    }

    @Override
    public OnResultCallbackListener<LocalMedia> getResultCallbackListener() {
        // A new listener is made on each call. It keeps no state and sends results nowhere but the
        // log.
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                LogUtils.log("图片选择结果: " + result.size());
            }

            @Override
            public void onCancel() {
                LogUtils.log("图片选择取消");
            }
        };
    }
}
