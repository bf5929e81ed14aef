/*
 * Opens the PictureSelector gallery for images or for a single video, from an Activity or from a
 * Fragment, with a fixed option set for each media kind. Each of the four methods builds a fresh
 * selector chain, plugs in GlideImageEngine for thumbnails and previews, applies the caller's
 * parameters, and ends with forResult, which starts the picker. The chosen media arrive in the
 * caller's onActivityResult under the request code passed as maxSize. The Activity and Fragment
 * variants of each kind set identical options and differ only in what PictureSelector.create
 * receives.
 */
package com.jalnorex.yuzong.image;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.jalnorex.yuzong.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.SdkVersionUtils;

/**
 * Holds no state besides the shared instance. Every picker call builds its own selector
 * configuration from scratch.
 */
public class PictureHelper {

    /**
     * volatile, so a thread that reads a non-null instance outside the lock also sees a fully
     * constructed object.
     */
    volatile static PictureHelper instance;

    /**
     * Lazily creates the shared helper. The lock is entered only while instance is null, and the
     * re-check inside stops two racing threads from each creating one.
     */
    public static PictureHelper getInstance() {
        if (instance == null) {
            synchronized (PictureHelper.class) {
                if (instance == null) {
                    instance = new PictureHelper();
                }
            }
        }
        return instance;
    }

    /**
     * maxSize is used only as the request code given to forResult. maxCount caps how many images
     * may be picked, and at least one is required. single chooses selection mode 1, which returns
     * as soon as one image is tapped because isSingleDirectReturn is true; otherwise mode 2 allows
     * several picks. crop enables cropping with an aX:aY frame that cannot be freely resized or
     * rotated and is saved at quality 90. hideB hides the crop screen's bottom controls.
     * Compression is always on.
     */
    public void openImagePicker(Activity activity, int maxSize, int maxCount, boolean single, boolean crop, boolean hideB, int aX, int aY) {
        // The output format depends on the device: where checkedAndroid_Q() is true the chain
        // passes the MIME type image/png, otherwise the extension .png. Pictures are shown three
        // per row with a camera entry that uses the non-custom camera, and video cannot be mixed
        // with images.
        PictureSelector.create(activity)
                // 选择图片
                .openGallery(PictureMimeType.ofImage())
                // 设置图片加载引擎
                .imageEngine(GlideImageEngine.getInstance())
                // 主题色
                .theme(R.style.picture_default_style)
                // 主微信风格
                .isWeChatStyle(true)
                // 是否使用自定义相机
                .isUseCustomCamera(false)
                // 国际化
                .setLanguage(-1)
                // 适配分页策略
                .isPageStrategy(true)
                // 图片和视频是否可以同选
                .isWithVideoImage(false)
                .isMaxSelectEnabledMask(true)
                // 最大选择
                .maxSelectNum(maxCount)
                // 最小选择
                .minSelectNum(1)
                // 设置最大视频数
                .maxVideoSelectNum(1)
                // 图片列表每行显示个数
                .imageSpanCount(3)
                // 是否无结果返回
                .isReturnEmpty(false)
                // 关闭Android Q的Sdcard WH修改
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .isAndroidQTransform(true)
                // 屏幕方向
                .setRequestedOrientation(-1)
                // 是否显示原图控制按钮
                .isOriginalImageControl(true)
                // 单选或多选
                .selectionMode(single ? 1 : 2)
                // 开启单选直接返回
                .isSingleDirectReturn(true)
                // 点击相册图片进入预览模式
                .isPreviewImage(true)
                // 是否可预览视频
                .isPreviewVideo(true)
                // 是否可播放音频
                .isEnablePreviewAudio(true)
                // 是否显示拍照按钮
                .isCamera(true)
                // 缩放动画
                .isZoomAnim(true)
                // 图片格式
                .imageFormat(SdkVersionUtils.checkedAndroid_Q() ? "image/png" : ".png")
                // 是否开启裁剪功能
                .isEnableCrop(crop)
                // 是否开启压缩图片功能
                .isCompress(true)
                // 同步或异步压缩
                .synOrAsy(false)
                // 裁剪框比例
                .withAspectRatio(aX, aY)
                // 是否隐藏裁剪底部控制栏
                .hideBottomControls(hideB)
                // 自由裁剪
                .freeStyleCropEnabled(false)
                // 是否显示裁剪框
                .showCropFrame(true)
                // 是否显示裁剪框网格
                .showCropGrid(false)
                // 是否开启点击声音
                .isOpenClickSound(true)
                .isPreviewEggs(true)
                // 裁剪输出质量
                .cutOutQuality(90)
                // 最小可压缩大小
                .minimumCompressSize(100)
                // 是否可以旋转裁剪框
                .rotateEnabled(false)
                .forResult(maxSize);
    }


    /**
     * Same options and parameter meanings as openImagePicker; only the host differs, so the result
     * arrives in this Fragment's onActivityResult.
     */
    public void openImagePickerFromFragment(Fragment fragment, int maxSize, int maxCount, boolean single, boolean crop, boolean hideB, int aX, int aY) {
        // This chain is a separate copy of the one in openImagePicker, so any option changed in
        // one must be changed in the other to keep both pickers behaving alike.
        PictureSelector.create(fragment)
                // 选择图片
                .openGallery(PictureMimeType.ofImage())
                // 设置图片加载引擎
                .imageEngine(GlideImageEngine.getInstance())
                // 主题色
                .theme(R.style.picture_default_style)
                // 主微信风格
                .isWeChatStyle(true)
                // 是否使用自定义相机
                .isUseCustomCamera(false)
                // 国际化
                .setLanguage(-1)
                // 适配分页策略
                .isPageStrategy(true)
                // 图片和视频是否可以同选
                .isWithVideoImage(false)
                .isMaxSelectEnabledMask(true)
                // 最大选择
                .maxSelectNum(maxCount)
                // 最小选择
                .minSelectNum(1)
                // 设置最大视频数
                .maxVideoSelectNum(1)
                // 图片列表每行显示个数
                .imageSpanCount(3)
                // 是否无结果返回
                .isReturnEmpty(false)
                // 关闭Android Q的Sdcard WH修改
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .isAndroidQTransform(true)
                // 屏幕方向
                .setRequestedOrientation(-1)
                // 是否显示原图控制按钮
                .isOriginalImageControl(true)
                // 单选或多选
                .selectionMode(single ? 1 : 2)
                // 开启单选直接返回
                .isSingleDirectReturn(true)
                // 点击相册图片进入预览模式
                .isPreviewImage(true)
                // 是否可预览视频
                .isPreviewVideo(true)
                // 是否可播放音频
                .isEnablePreviewAudio(true)
                // 是否显示拍照按钮
                .isCamera(true)
                // 缩放动画
                .isZoomAnim(true)
                // 图片格式
                .imageFormat(SdkVersionUtils.checkedAndroid_Q() ? "image/png" : ".png")
                // 是否开启裁剪功能
                .isEnableCrop(crop)
                // 是否开启压缩图片功能
                .isCompress(true)
                // 同步或异步压缩
                .synOrAsy(false)
                // 裁剪框比例
                .withAspectRatio(aX, aY)
                // 是否隐藏裁剪底部控制栏
                .hideBottomControls(hideB)
                // 自由裁剪
                .freeStyleCropEnabled(false)
                // 是否显示裁剪框
                .showCropFrame(true)
                // 是否显示裁剪框网格
                .showCropGrid(false)
                // 是否开启点击声音
                .isOpenClickSound(true)
                .isPreviewEggs(true)
                // 裁剪输出质量
                .cutOutQuality(90)
                // 最小可压缩大小
                .minimumCompressSize(100)
                // 是否可以旋转裁剪框
                .rotateEnabled(false)
                .forResult(maxSize);
    }

    /**
     * Single video only: selection mode 1 with at most one video, and isSingleDirectReturn(false),
     * so tapping a clip does not end the picker at once. Clips are limited by videoMaxSecond(30),
     * recording by recordVideoSecond(30), and the listing is filtered by queryMaxFileSize(20).
     * Unlike the image pickers, this one uses the selector's custom camera and has no crop
     * options. maxSize again serves only as the forResult request code.
     */
    public void openVideoPickerFromFragment(Fragment fragment, int maxSize) {
        // checkedAndroid_Q() is evaluated on every call, so the Android Q switches in this chain
        // follow the device the picker runs on.
        PictureSelector.create(fragment)
                // 选择视频
                .openGallery(PictureMimeType.ofVideo())
                // 设置图片加载引擎
                .imageEngine(GlideImageEngine.getInstance())
                // 主题色
                .theme(R.style.picture_default_style)
                // 主微信风格
                .isWeChatStyle(true)
                // 是否使用自定义相机
                .isUseCustomCamera(true)
                // 国际化
                .setLanguage(-1)
                // 适配分页策略
                .isPageStrategy(true)
                .isMaxSelectEnabledMask(true)
                // 最大视频选择数
                .maxVideoSelectNum(1)
                // 关闭Android Q的视频WH修改
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                // 图片列表每行显示个数
                .imageSpanCount(3)
                // 是否无结果返回
                .isReturnEmpty(false)
                // 关闭Android Q的Sdcard WH修改
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .isAndroidQTransform(true)
                // 屏幕方向
                .setRequestedOrientation(-1)
                // 单选
                .selectionMode(1)
                // 关闭单选直接返回
                .isSingleDirectReturn(false)
                // 是否可预览视频
                .isPreviewVideo(true)
                // 是否可播放音频
                .isEnablePreviewAudio(true)
                // 是否开启相机
                .isCamera(true)
                // 缩放动画
                .isZoomAnim(true)
                // 是否开启压缩图片功能
                .isCompress(true)
                // 最大文件大小
                .queryMaxFileSize(20)
                // 是否隐藏裁剪底部控制栏
                .hideBottomControls(true)
                // 视频最长时长(秒)
                .videoMaxSecond(30)
                // 录制视频时长(秒)
                .recordVideoSecond(30)
                .forResult(maxSize);
    }

    /**
     * Activity counterpart of openVideoPickerFromFragment with identical options; the result
     * arrives in the Activity's onActivityResult.
     */
    public void openVideoPicker(Activity activity, int maxSize) {
        // A separate copy of the Fragment video chain, so option changes must be made in both
        // places to keep the two video pickers in step.
        PictureSelector.create(activity)
                // 选择视频
                .openGallery(PictureMimeType.ofVideo())
                // 设置图片加载引擎
                .imageEngine(GlideImageEngine.getInstance())
                // 主题色
                .theme(R.style.picture_default_style)
                // 主微信风格
                .isWeChatStyle(true)
                // 是否使用自定义相机
                .isUseCustomCamera(true)
                // 国际化
                .setLanguage(-1)
                // 适配分页策略
                .isPageStrategy(true)
                .isMaxSelectEnabledMask(true)
                // 最大视频选择数
                .maxVideoSelectNum(1)
                // 关闭Android Q的视频WH修改
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                // 图片列表每行显示个数
                .imageSpanCount(3)
                // 是否无结果返回
                .isReturnEmpty(false)
                // 关闭Android Q的Sdcard WH修改
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .isAndroidQTransform(true)
                // 屏幕方向
                .setRequestedOrientation(-1)
                // 单选
                .selectionMode(1)
                // 关闭单选直接返回
                .isSingleDirectReturn(false)
                // 是否可预览视频
                .isPreviewVideo(true)
                // 是否可播放音频
                .isEnablePreviewAudio(true)
                // 是否开启相机
                .isCamera(true)
                // 缩放动画
                .isZoomAnim(true)
                // 是否开启压缩图片功能
                .isCompress(true)
                // 最大文件大小
                .queryMaxFileSize(20)
                // 是否隐藏裁剪底部控制栏
                .hideBottomControls(true)
                // 视频最长时长(秒)
                .videoMaxSecond(30)
                // 录制视频时长(秒)
                .recordVideoSecond(30)
                .forResult(maxSize);
    }

}
