/*
 * Composes and publishes a user post made of text plus either up to six photos or one video, with
 * a visibility choice and an address. Picked photos are kept in mLocalBeans in the same order as
 * the grid adapter's media list. A picked video is size-checked, given a cover frame by a
 * background task, and uploaded through a signed video uploader that fills mVideoFileId and the
 * remote videoUrl. On publish, the photos or the video cover go to COS storage first, and the
 * resulting URLs are sent with the text to the post endpoint. A one-shot location fix fills the
 * address and stores the coordinates that the post request later reads.
 */
package com.jalnorex.yuzong.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.constant.Constants;
import com.jalnorex.yuzong.event.MessageEvent;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.ActiveLocalBean;
import com.jalnorex.yuzong.bean.PostFileBean;
import com.jalnorex.yuzong.bean.VideoRetrieverBean;
import com.jalnorex.yuzong.callback.SimpleCallback;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.cos.CosServiceConfig;
import com.jalnorex.yuzong.image.ChoiceImageAdapter;
import com.jalnorex.yuzong.image.PictureHelper;
import com.jalnorex.yuzong.util.DensityUtils;
import com.jalnorex.yuzong.util.FileUtils;
import com.jalnorex.yuzong.util.ImageSaver;
import com.jalnorex.yuzong.util.LogUtils;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.util.VideoFrameUtils;
import com.jalnorex.yuzong.videoupload.VideoUploadTypes;
import com.jalnorex.yuzong.videoupload.VideoUploader;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.view.MyProcessView;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen's state is spread over its fields: mLocalBeans for photos and the video fields for
 * the single video. The show* methods only switch which picker buttons and panels are visible.
 */
public class PushDynamicActivity extends BaseActivity {
    /**
     * Request codes passed to the pickers and child screens; onActivityResult uses them to tell
     * the returning results apart.
     */
    public static final int CHOICE_PHOTO = 1001;
    public static final int CHOICE_VIDEO = 1002;
    public static final int CHOICE_WHO_SEE = 1111;
    public static final int CHOICE_ADDRESS = 1112;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_push)
    TextView tvPush;

    @BindView(R.id.iv_choice_photo)
    ImageView ivChoicePhoto;

    @BindView(R.id.iv_choice_video)
    ImageView ivChoiceVideo;

    @BindView(R.id.iv_delete_video)
    ImageView iv_delete_video;

    @BindView(R.id.rl_images)
    RecyclerView rlImages;

    @BindView(R.id.etContext)
    EditText etContext;

    @BindView(R.id.ll_who_see)
    LinearLayout llWhoSee;

    @BindView(R.id.tv_who_see)
    TextView tv_who_see;

    @BindView(R.id.ll_loaction)
    LinearLayout llLoaction;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.videoView)
    VideoView videoView;

    @BindView(R.id.rl_video)
    RelativeLayout rl_video;


    /**
     * COS client holder fetched in onContentAdded; both upload methods take their service from it.
     */
    private CosServiceConfig mQServiceCfg;
    @BindView(R.id.video_iv)
    ImageView mVideoIv;
    @BindView(R.id.video_tip_done_tv)
    TextView mVideoDoneTv;
    @BindView(R.id.video_pv)
    MyProcessView mProcessPv;

    /**
     * Local PNG path for the video cover, set by VideoThumbnailTask. A non-empty value makes
     * postActive take the video branch. showVideo(false) empties it again.
     */
    private String mSelectedLocalVideoThumbPath = "";
    /**
     * Id that the video uploader returns on success. It stays empty while an upload is pending,
     * and postActive refuses to post a picked video until it is set.
     */
    private String mVideoFileId = "";
    /**
     * Holds the local file path right after a video is picked and the remote URL once the upload
     * succeeds. It is emptied by both branches of showVideo.
     */
    private String videoUrl = "";
    /**
     * Video duration taken from the frame retriever in the thumbnail task and sent as t_video_time
     * with the video entry.
     */
    private String mVideoTime = "";
    /**
     * One entry per picked photo, kept index-aligned with choiceImageAdapter's media list so that
     * a removal at index i drops the matching bean. imageUrl is filled in during upload.
     */
    private List<ActiveLocalBean> mLocalBeans = new ArrayList<>();
    /**
     * Created on the first beginUpload and reused afterwards, so its listener is attached only
     * once.
     */
    private VideoUploader mVideoPublish = null;

    @Override
    protected int layoutId() {
        return R.layout.activity_push_dynamic;
    }

    /**
     * The bind call must come first because every following step touches bound views. The default
     * visibility label matches the initial isVisible value of 0. location() starts the one-shot
     * fix that may overwrite the address text.
     */
    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);

        showChoiceImages();
        videoView.setVisibility(View.GONE);
        mQServiceCfg = CosServiceConfig.getInstance(this);
        tv_who_see.setText(getString(R.string.who_see_1));
        location();
    }

    /**
     * Dispatches every clickable control on the screen. Child screens and pickers are started for
     * result, so their outcome arrives in onActivityResult under the matching request code.
     */
    @OnClick({R.id.iv_back, R.id.iv_choice_photo, R.id.iv_choice_video, R.id.iv_delete_video,
            R.id.ll_who_see, R.id.ll_loaction, R.id.tv_push,R.id.video_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_choice_photo:
                // The first pick from the empty state allows the full six photos. Later picks from
                // the grid ask only for the remaining slots.
                choicePhotos(6);
                break;
            case R.id.iv_choice_video:
                PictureHelper.getInstance().openVideoPicker(this, CHOICE_VIDEO);
                break;
            case R.id.iv_delete_video:
                // Deleting the video clears the video state and brings back both picker buttons.
                showVideo(false);
                break;
            case R.id.ll_who_see:
                Intent seeTypeIntent = new Intent(PushDynamicActivity.this, WhoSeeActivity.class);
                startActivityForResult(seeTypeIntent, CHOICE_WHO_SEE);
                break;
            case R.id.ll_loaction:
                Intent intentMap = new Intent(PushDynamicActivity.this, ChoiceAddressActivity.class);
                startActivityForResult(intentMap, CHOICE_ADDRESS);
                break;
            case R.id.tv_push:
                postActive();
                break;
            case R.id.video_iv:
                // Opens playback of videoUrl, which is the local path before the upload finishes
                // and the remote URL after it.
                VideoPayActivity.start(mContext,videoUrl);
                break;
        }
    }


    /**
     * 是否显示照片
     *
     * @param isShow
     */
    public void showPhoto(boolean isShow) {
        // Photos and video exclude each other. Showing the grid hides both picker buttons, and
        // hiding it restores them and also hides the video panel.
        if (isShow) {
            ivChoiceVideo.setVisibility(View.GONE);
            ivChoicePhoto.setVisibility(View.GONE);
            rlImages.setVisibility(View.VISIBLE);
        } else {
            ivChoicePhoto.setVisibility(View.VISIBLE);
            rlImages.setVisibility(View.GONE);
            rl_video.setVisibility(View.GONE);
            ivChoiceVideo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否显示视频
     *
     * @param isShow
     */
    public void showVideo(boolean isShow) {
        // Both branches empty videoUrl and release the player. Only the hide branch also clears
        // the cover path, so postActive will no longer choose the video branch.
        if (isShow) {
            videoUrl = "";
            videoView.release();
            rl_video.setVisibility(View.GONE);
            ivChoiceVideo.setVisibility(View.GONE);
            iv_delete_video.setVisibility(View.VISIBLE);

            ivChoicePhoto.setVisibility(View.GONE);
            rlImages.setVisibility(View.GONE);
        } else {
            videoUrl = "";
            mSelectedLocalVideoThumbPath = "";
            videoView.release();
            rl_video.setVisibility(View.GONE);
            rlImages.setVisibility(View.GONE);

            ivChoicePhoto.setVisibility(View.VISIBLE);
            ivChoiceVideo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up a three-column grid whose adapter allows six items and wires its removal and
     * add-more actions back into this screen.
     */
    public void showChoiceImages() {
        rlImages.setLayoutManager(new GridLayoutManager(this, 3));
        choiceImageAdapter = new ChoiceImageAdapter(PushDynamicActivity.this, 6);
        rlImages.setAdapter(choiceImageAdapter);
        choiceImageAdapter.setListener(new ChoiceImageAdapter.OnMediaActionListener() {
            @Override
            public void onMediaRemoved(int i) {
                // Removes the bean at the same index as the adapter item, which relies on both
                // lists being in the same order. When the grid empties, the picker buttons return.
                mLocalBeans.remove(i);
                if (choiceImageAdapter.getMediaList().size() == 0) {
                    showPhoto(false);
                }
            }

            @Override
            public void onAddClick() {
                // Asks only for the free slots. For example, with 4 photos shown, 6 - 4 = 2 more
                // can be picked.
                int selectImageN = 6 - choiceImageAdapter.getMediaList().size();
                choicePhotos(selectImageN);
            }
        });
    }

    /**
     * Grid adapter whose media list mirrors mLocalBeans. It is created in showChoiceImages, which
     * runs from onContentAdded.
     */
    ChoiceImageAdapter choiceImageAdapter;

    /**
     * 选择照片
     */
    public void choicePhotos(int selectImageN) {
        // selectImageN caps how many images the picker returns. The result comes back to
        // onActivityResult under CHOICE_PHOTO.
        PictureHelper.getInstance().openImagePicker(this, CHOICE_PHOTO, selectImageN, false, false, true, 4, 3);
    }


    /**
     * Visibility type sent with the post. It is 0 by default and replaced by the type the
     * who-can-see screen returns.
     */
    int isVisible = 0;
    /**
     * Most recently chosen or located address name. The post itself reads tv_address rather than
     * this field.
     */
    String selectAddress = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and child screens return other result codes and change nothing here.
        if (resultCode == RESULT_OK) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            switch (requestCode) {
                case CHOICE_PHOTO:// 选择照片
                    if (selectList.size() > 0) {
                        rlImages.setVisibility(View.VISIBLE);
                        ivChoicePhoto.setVisibility(View.GONE);
                        ivChoiceVideo.setVisibility(View.GONE);
                        videoView.setVisibility(View.GONE);
                        iv_delete_video.setVisibility(View.GONE);
                    }

                    // Each picked image becomes a type-0 bean. The compressed path is preferred,
                    // then the Android Q copy path when non-empty, then the original path.
                    for (LocalMedia selectedImage : selectList) {
                        ActiveLocalBean localBean = new ActiveLocalBean();
                        if (selectedImage.isCompressed()) {
                            localBean.localPath = selectedImage.getCompressPath();
                            localBean.type = 0;
                            mLocalBeans.add(localBean);
                        } else {
                            if (!TextUtils.isEmpty(selectedImage.getAndroidQToPath())) {
                                localBean.localPath = selectedImage.getAndroidQToPath();
                            } else {
                                localBean.localPath = selectedImage.getPath();
                            }
                            localBean.type = 0;
                            mLocalBeans.add(localBean);
                        }
                    }

                    // New picks are appended to mLocalBeans, so the adapter list is rebuilt as old
                    // media first and the new selection after, keeping both lists in the same
                    // order.
                    showPhoto(true);
                    List<LocalMedia> mediaList = choiceImageAdapter.getMediaList();
                    selectList.addAll(0, mediaList);
                    choiceImageAdapter.setMediaList(selectList);
                    break;
                case CHOICE_VIDEO:// 选择视频
                    if (selectList.size() > 0) {
                        rlImages.setVisibility(View.GONE);
                        ivChoicePhoto.setVisibility(View.GONE);
                        ivChoiceVideo.setVisibility(View.GONE);
                        videoView.setVisibility(View.VISIBLE);
                        iv_delete_video.setVisibility(View.VISIBLE);

                    }
                    // Only the first picked item is used. Its path prefers the Android Q copy path
                    // and falls back to the plain path.
                    LocalMedia media = selectList.get(0);
                    String path = null;
                    if (!TextUtils.isEmpty(media.getAndroidQToPath())) path = media.getAndroidQToPath();
                    else if (!TextUtils.isEmpty(media.getPath())) path = media.getPath();

                    // The old file id is reset so postActive waits for this video's own upload.
                    // dealVideoFile then checks the size, makes the cover and starts the upload.
                    videoUrl = path;
                    mVideoFileId = "";
                    dealVideoFile(path);
                    break;
                case CHOICE_WHO_SEE:// 谁可以看的类型
                    // Maps the returned type to its label: 0, 1 and 2 each have a string, and any
                    // other value keeps the previous label but is still stored in isVisible.
                    int type = data.getIntExtra("type", 0);
                    isVisible = type;
                    if (type == 0) {
                        tv_who_see.setText(getString(R.string.who_see_1));
                    } else if (type == 1) {
                        tv_who_see.setText(getString(R.string.who_see_2));
                    } else if (type == 2) {
                        tv_who_see.setText(getString(R.string.who_see_3));
                    }
                    break;
                case CHOICE_ADDRESS:// 地址
                    // Address chosen on the map screen. It replaces whatever the location fix
                    // wrote into tv_address.
                    selectAddress = data.getStringExtra("choose_position");
                    tv_address.setText(selectAddress);
                    break;
            }
        }
    }

    /**
     * Loads the given path into the bound player with a standard controller and starts playback at
     * once.
     */
    public void palyVideo(String path) {
        videoView.setUrl(path);//设置视频地址
        StandardVideoController controller = new StandardVideoController(this);//创建控制器
        controller.addDefaultControlComponent("标题", false);
        videoView.setVideoController(controller);//设置控制器
        videoView.start();//开始播放
    }


    /**
     * 发布内容
     */
    public void postActive() {
        // Publishing needs at least one of photos, a video or non-blank text. Text is trimmed
        // first, so whitespace alone counts as empty.
        String content = etContext.getText().toString().trim();
        if (mLocalBeans.size() == 0 && TextUtils.isEmpty(videoUrl) && TextUtils.isEmpty(content)) {
            ToastUtils2.show(getApplicationContext(), R.string.set_content);
            return;
        }
        // A picked video is posted only once its upload has given it a file id.
        if (!TextUtils.isEmpty(videoUrl) && TextUtils.isEmpty(mVideoFileId)) {
            ToastUtils2.show("视频未上传完成");
            return;
        }
        showLoadingDialog();

        /**
         *  1， 判断是否有视频封面路径，有的话，就直接上传视频封面图，并生成视频的post内容
         *  2， 没有的话，判断是否有活动的图片，有的话就上传再生成post内容
         *  3， 都没有的话，只有文字，直接生成post内容
         */
        if (!TextUtils.isEmpty(mSelectedLocalVideoThumbPath)) {
            // Uploads the cover image. Its success callback composes the single video entry and
            // posts it, and a failure only dismisses the dialog and shows a toast.
            uploadVideoCoverFileWithQQ(mSelectedLocalVideoThumbPath);
        } else if (mLocalBeans != null && mLocalBeans.size() > 0) {
            // Uploads the photos one after another starting at index 0. onDone fires once the
            // chain reaches its end.
            uploadImageFileWithQQ(0, new SimpleCallback() {
                @Override
                public void onDone() {
                    List<PostFileBean> postFileBeans = new ArrayList<>();
                    for (ActiveLocalBean localBean : mLocalBeans) {
                        // Only beans that got an imageUrl are posted, so photos whose local file
                        // was missing drop out of the post.
                        if (!TextUtils.isEmpty(localBean.imageUrl)) {
                            PostFileBean fileBean = new PostFileBean();
                            fileBean.fileType = 0;
                            fileBean.fileUrl = localBean.imageUrl;
                            postFileBeans.add(fileBean);
                        }
                    }
                    addToOurActive(postFileBeans);
                }
            });
        } else {
            // Text-only post with no file list, so the files parameter is sent as an empty string.
            addToOurActive(null);
        }
    }


    /**
     * 腾讯云上传文件
     *
     * @param position
     * @param callback
     */
    private void uploadImageFileWithQQ(int position, SimpleCallback callback) {
        // Uploads the bean at position and chains to the next one from inside the async success
        // callback. An empty path ends the chain at once, and a missing file is skipped.
        String localPath = mLocalBeans.get(position).localPath;
        if (TextUtils.isEmpty(localPath)) {
            callback.onDone();
            return;
        }
        File file = new File(localPath);
        // A file that no longer exists is skipped without an upload. If it is the last one, the
        // chain finishes with whatever uploaded before it.
        if (!file.exists()) {
            if (mLocalBeans.size() > position + 1) {
                uploadImageFileWithQQ(position + 1, callback);
            } else {
                callback.onDone();
            }
            return;
        }
        // 短路径取末尾17个字符作为文件名，否则按时间戳命名
        String cosPath = "/active/";
        // Object names are built like this: a path under 50 characters keeps its last 17
        // characters after "/active/". A longer path whose last four characters contain "png",
        // such as one ending ".png", becomes "/active/" plus the current milliseconds plus ".png",
        // and any other ending gets ".jpg".
        if (localPath.length() < 50) {
            cosPath += localPath.substring(localPath.length() - 17, localPath.length());
        } else {
            String postfix = localPath.substring(localPath.length() - 4, localPath.length());
            if (postfix.contains("png")) cosPath += System.currentTimeMillis() + ".png";
            else cosPath += System.currentTimeMillis() + ".jpg";
        }
        PutObjectRequest putObjectRequest = new PutObjectRequest("YOUR_BUCKET-YOUR_APPID", cosPath, localPath);
        putObjectRequest.setSign(600, null, null);
        // The request runs asynchronously, and the result arrives in the listener below. That is
        // why the next upload is started from onSuccess rather than after this call returns.
        mQServiceCfg.getService().putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                LogUtils.log("腾讯云动态success =  " + result.accessUrl);

                String resultStr = result.accessUrl;
                if (!resultStr.contains("http") && !resultStr.contains("https")) {
                    resultStr = "https://" + resultStr;
                }

                if (mLocalBeans != null) {
                    // Stores the URL only if the index still exists in the list.
                    if (mLocalBeans.size() >= position + 1) {
                        mLocalBeans.get(position).imageUrl = resultStr;
                    }

                    // The chain moves on only while a next bean exists with a non-empty path.
                    // Otherwise this is treated as the last image and the collected URLs are
                    // posted.
                    if (mLocalBeans.size() > position + 1
                            && !TextUtils.isEmpty(mLocalBeans.get(position + 1).localPath)) {
                        // 递归调用, 直到最后一张图片
                        uploadImageFileWithQQ(position + 1, callback);
                    } else {
                        callback.onDone();
                    }

                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // Uses the client exception when present and the service exception otherwise. The
                // message is only logged.
                String errorMsg = exception != null ? exception.toString() : serviceException.toString();
                LogUtils.log("腾讯云fail: " + errorMsg);
                // The listener may run off the main thread, so the dialog and toast are posted to
                // the UI thread. The whole post stops here, and no later images are uploaded.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        ToastUtils2.show(getApplicationContext(), R.string.post_fail);
                    }
                });
            }
        });
    }


    /**
     * 腾讯云上传视频封面图片
     *
     * @param thumbPath
     */
    private void uploadVideoCoverFileWithQQ(String thumbPath) {
        // 短路径取末尾17个字符作为文件名，否则按时间戳命名
        String cosPath = "/active/";
        if (thumbPath.length() < 50) {
            // Uses the same naming rule as the photo upload. For example, a 40-character cover
            // path keeps its last 17 characters, which include the ".png" extension the thumbnail
            // task gives it.
            cosPath += thumbPath.substring(thumbPath.length() - 17, thumbPath.length());
        } else {
            String postfix = thumbPath.substring(thumbPath.length() - 4, thumbPath.length());
            if (postfix.contains("png")) cosPath += System.currentTimeMillis() + ".png";
            else cosPath += System.currentTimeMillis() + ".jpg";
        }
        PutObjectRequest putObjectRequest = new PutObjectRequest("YOUR_BUCKET-YOUR_APPID", cosPath, thumbPath);
        putObjectRequest.setSign(600, null, null);
        putObjectRequest.setProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {

            }
        });
        // On success the cover URL is paired with the uploaded video's data and the post is sent.
        // On failure the post is abandoned with a toast.
        mQServiceCfg.getService().putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                LogUtils.log("腾讯云success =  " + result.accessUrl);

                String resultStr = result.accessUrl;
                if (!resultStr.contains("http") && !resultStr.contains("https")) {
                    resultStr = "https://" + resultStr;
                }

                String fileUrl = resultStr;
                List<PostFileBean> postFileBeans = new ArrayList<>();
                PostFileBean fileBean = new PostFileBean();
                // Builds a single entry of fileType 1, as opposed to 0 for photos, carrying the
                // uploader's file id, the remote video URL, the duration and the cover URL.
                fileBean.fileId = mVideoFileId;
                fileBean.fileType = 1;
                fileBean.fileUrl = videoUrl;
                fileBean.t_video_time = mVideoTime;
                fileBean.t_cover_img_url = fileUrl;
                postFileBeans.add(fileBean);
                addToOurActive(postFileBeans);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                String errorMsg = exception != null ? exception.toString() : serviceException.toString();
                LogUtils.log("腾讯云fail: " + errorMsg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        ToastUtils2.show(getApplicationContext(), R.string.post_fail);
                    }
                });
            }
        });
    }

    /**
     * 发布动态
     *
     * @param files 动态附带的文件
     */
    private void addToOurActive(List<PostFileBean> files) {
        // Final step of every publish path. It gathers the text, the files, the address, the
        // visibility and the stored coordinates into one encoded "param" field.
        String content = etContext.getText().toString().trim();
        Object pic_url = "";
        if (files != null && files.size() > 0) {
            // With files present, the parameter becomes their JSON array. Otherwise it stays an
            // empty string.
            pic_url = JSON.toJSON(files);
        }
        String title = "";
        String address = tv_address.getText().toString().trim();
        // The address label shows the "where" placeholder until a place is set. That placeholder
        // is sent as an empty address.
        if (!TextUtils.isEmpty(address) && address.equals(getResources().getString(R.string.where))) {
            address = "";
        }
        String strSeeType = tv_who_see.getText().toString().trim();
        // An empty visibility label aborts here with a toast, before any request is made.
        if (TextUtils.isEmpty(strSeeType)) {
            ToastUtils2.show(mContext, R.string.who_see);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("userId", getUserIdString());
        params.put("content", content);
        params.put("title", title);
        // Coordinates come from what location() saved through LocationUtils. The values read here
        // are those stored values, not the live fix.
        params.put("lat", LocationUtils.getLatitude(mContext));
        params.put("lng", LocationUtils.getLongitude(mContext));
        params.put("isVisible", isVisible);
        params.put("address", address);
        params.put("files", pic_url);

        OkHttpUtils.post()
                .url("https://app.example/app/releaseDynamic.html")
                .addParams("param", ParamEncoder.encode(params, false))
                .build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((BaseResponse) response, id);
            }

            public void handleResponse(BaseResponse response, int id) {
                dismissLoadingDialog();
                // Only a status of 1 counts as success. A null or other response shows the failure
                // toast and keeps the screen open.
                if (response != null && response.m_istatus == 1) {
                    ToastUtils2.show(getApplicationContext(), R.string.post_success);
                    // After success, user-center data is refreshed and the "myDynamic_refresh"
                    // event is sent so listening screens can reload before this screen closes.
                    AppManager.getInstance().fetchUserCenter();
                    EventBus.getDefault().post(new MessageEvent("myDynamic_refresh"));
                    PushDynamicActivity.this.finish();
                } else {
                    ToastUtils2.show(getApplicationContext(), R.string.post_fail);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error also dismisses the dialog, so the user can try publishing again.
                super.onError(call, e, id);
                dismissLoadingDialog();
                ToastUtils2.show(getApplicationContext(), R.string.post_fail);
            }
        });

    }

    /**
     * Rejects oversized files, then starts two independent steps: the background cover extraction
     * and the signature fetch that leads to the upload. The loading dialog is dismissed when the
     * thumbnail task ends.
     */
    private void dealVideoFile(String filePath) {
        try {
            File videoFile = new File(filePath);
            LogUtils.log("视频大小: " + videoFile.length() / 1024 / 1024);
            // The size is measured in binary megabytes. 52,428,800 bytes is 51,200 KB, which is
            // exactly 50 MB and allowed. One byte more is rejected, and videoUrl is cleared.
            double KB = videoFile.length() / 1024.0;
            double MB = (KB / 1024);
            if (MB > 50) {
                videoUrl = "";
                ToastUtils2.show(getApplicationContext(), R.string.file_too_big);
                return;
            }
            showLoadingDialog();
            // Runs the thumbnail task with an empty argument array. doInBackground casts it to
            // Integer[], and generateThumbnail does not read it.
            new VideoThumbnailTask(this, filePath).execute(new Integer[0]);

            // Fetching the signature does not wait for the thumbnail, so the cover and the upload
            // progress independently.
            getSign(filePath);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoadingDialog();
        }
    }

    /**
     * Background task that extracts a frame from the video. It writes the cover path and duration
     * into the activity and returns a small bitmap for the preview.
     */
    static class VideoThumbnailTask extends AsyncTask {
        /**
         * A weak reference lets the activity be collected while the task runs. Each step returns
         * early once it is gone.
         */
        private WeakReference<PushDynamicActivity> activityRef;
        private String videoPath;

        VideoThumbnailTask(PushDynamicActivity activity, String videoPath) {
            activityRef = new WeakReference<>(activity);
            this.videoPath = videoPath;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return generateThumbnail((Integer[]) objects);
        }

        protected Bitmap generateThumbnail(final Integer... params) {
            final PushDynamicActivity activity = activityRef.get();
            if (activity == null) return null;
            Bitmap bitmap = null;
            try {
                // The saved cover is scaled to 75% of the screen size in each dimension. For
                // example, a 1080 x 2340 screen gives 810 x 1755.
                final int thumbWidth = (int) (DensityUtils.getScreenWidth(activity) * 0.75);
                final int thumbHeight = (int) (DensityUtils.getScreenHeight(activity) * 0.75);

                // The full-size frame becomes the saved cover. The separate 100dp thumbnail below
                // is only for the on-screen preview.
                VideoRetrieverBean retrieverBean = VideoFrameUtils.retrieveFrame(videoPath);
                final Bitmap orignalBitmap = retrieverBean.bitmap;

                Bitmap tempBitmap = VideoFrameUtils.retrieveThumbnail(videoPath, DensityUtils.dpToPx(activity, 100), DensityUtils.dpToPx(activity, 100), 3);
                bitmap = tempBitmap;

                String thumbnailDir = FileUtils.cacheDir;
                File thumbnailFile = new File(thumbnailDir);
                // Creates the cache directory and then the thumbnail directory if needed. Any
                // mkdir failure ends the task with a null bitmap, so no preview is shown.
                if (!thumbnailFile.exists()) {
                    if (!thumbnailFile.mkdir()) return null;
                }

                String mSelectedLocalVideoThumbPathDir = Constants.thumbnailDir;
                File videoThumbFile = new File(mSelectedLocalVideoThumbPathDir);
                if (!videoThumbFile.exists()) {
                    if (!videoThumbFile.mkdir()) return null;
                } else {
                    // An existing thumbnail directory is emptied, so only the newest cover is kept
                    // in it.
                    FileUtils.clearDirectory(mSelectedLocalVideoThumbPathDir);
                }

                activity.mVideoTime = retrieverBean.videoDuration;
                long time = System.currentTimeMillis();
                // The path is assigned before the file is written. The PNG is saved later from the
                // image-loading callback on the UI thread.
                activity.mSelectedLocalVideoThumbPath = mSelectedLocalVideoThumbPathDir + time + ".png";
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                orignalBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                final byte[] bytes = baos.toByteArray();

                // The image loader is started on the UI thread. It decodes the PNG bytes, applies
                // centerCrop to the 75% size, and saves the result to the cover path.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(activity).asBitmap().load(bytes).override(thumbWidth, thumbHeight).centerCrop().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                ImageSaver.saveBitmap(resource, activity.mSelectedLocalVideoThumbPath);
                            }
                        });
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Object o) {
            showThumbnail((Bitmap) o);
        }

        /**
         * Runs on the main thread after the task. A non-null bitmap fills the preview and shows
         * the delete button. The dialog is dismissed whether or not a bitmap came back.
         */
        protected void showThumbnail(Bitmap bitmap) {
            PushDynamicActivity activity = activityRef.get();
            if (activity == null) return;
            if (bitmap != null) {
                activity.iv_delete_video.setVisibility(View.VISIBLE);
                activity.ivChoicePhoto.setVisibility(View.GONE);
                activity.mVideoIv.setImageBitmap(bitmap);
            }
            activity.dismissLoadingDialog();
        }
    }

    /**
     * 获取签名,然后开始上传
     *
     * @param filePath
     */
    private void getSign(final String filePath) {
        // Requests an upload signature for the current user. Only a response with status 1 and a
        // non-empty m_object goes on to the upload. Every other outcome, including a network
        // error, just shows the upload-failure toast.
        Map params = new HashMap();
        params.put("userId", getUserIdString());

        OkHttpUtils.post()
                .url("https://app.example/app/getVoideSign.html")
                .addParams("param", ParamEncoder.encode(params))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleSign(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils2.show(getApplicationContext(), R.string.upload_fail);
            }

            public void handleSign(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    // The response is parsed as JSON, and m_istatus must equal 1 before m_object
                    // is read as the signature.
                    JSONObject jsonObject = JSON.parseObject(response);
                    if (jsonObject.getInteger("m_istatus").intValue() == 1) {
                        String sign = jsonObject.getString("m_object");

                        // 设置视频上传文件
                        if (!TextUtils.isEmpty(sign)) {
                            beginUpload(sign, filePath);
                        } else {
                            ToastUtils2.show(getApplicationContext(), R.string.upload_fail);
                        }
                    } else {
                        ToastUtils2.show(getApplicationContext(), R.string.upload_fail);
                    }
                } else {
                    ToastUtils2.show(getApplicationContext(), R.string.upload_fail);
                }
            }
        });
    }

    /**
     * Shows the video panel with its progress view and hands the signed request to the uploader.
     * The uploader's listener reports progress and the final id and URL.
     */
    private void beginUpload(String sign, String videoPath) {
        rl_video.setVisibility(View.VISIBLE);
        mProcessPv.setVisibility(View.VISIBLE);
        // The uploader and its listener are built once. A second video reuses the same instance
        // and listener, which writes into the same fields.
        if (mVideoPublish == null) {
            // 需要提供用户ID
            String userId = "user_android";
            // 初始化视频发布对象，需要提供一个合法的 context
            Context context = getApplicationContext();
            mVideoPublish = new VideoUploader(context, userId);

            mVideoPublish.setListener(new VideoUploadTypes.UploadListener() {
                @Override
                public void onProgress(long current, long total) {
                    // Converts the byte counts to a percentage. For example, 30 of 120 bytes gives
                    // 30 * 100 / 120 = 25.
                    mProcessPv.setProcess((int) (current * 100 / total));
                }

                @Override
                public void onResult(VideoUploadTypes.UploadResult result) {
                    // A result code of 0 means success. The done label replaces the progress view,
                    // and the id and URL saved here unblock postActive.
                    if (result.code == 0) {
                        mVideoDoneTv.setVisibility(View.VISIBLE);
                        mProcessPv.setVisibility(View.INVISIBLE);
                        // 视频发布成功
                        LogUtils.log("视频文件id: " + result.fileId);
                        LogUtils.log("视频文件url: " + result.url);
                        mVideoFileId = result.fileId;
                        // From here videoUrl holds the uploaded URL instead of the local path set
                        // when the video was picked; postActive waits for this.
                        videoUrl = result.url;
                    } else {
                        // 视频发布失败
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils2.show(getApplicationContext(), R.string.upload_fail);
                            }
                        });

                    }
                }
            });
        }
        VideoUploadTypes.UploadRequest request = new VideoUploadTypes.UploadRequest();
        request.sign = sign;
        request.filePath = videoPath;

        // A non-zero return means the upload did not start. The code is only logged, so
        // mVideoFileId stays empty and postActive keeps refusing to post.
        int nRet = mVideoPublish.upload(request);
        if (0 != nRet) {
            LogUtils.log("发布失败，错误码：" + nRet);
        }
    }


    /**
     * 获取定位
     */
    public void location() {
        // Requires either fine or coarse location permission. With neither, no fix is requested
        // and the address stays as laid out.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.log("地理位置没有权限:");
            return;
        }

        //初始化client
        AMapLocationClient locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for a single high-accuracy fix. The listener therefore fills the address and stores
        // coordinates at most once per call.
        locationOption.setOnceLocation(true);

        //设置定位监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    int errorCode = aMapLocation.getErrorCode();
                    if (0 == errorCode) {
                        double selectedLatitude = aMapLocation.getLatitude();//获取纬度
                        double selectedLongitude = aMapLocation.getLongitude();//获取经度

                        selectAddress = aMapLocation.getPoiName();
                        // The place name from the fix becomes the default address. A later choice
                        // on the map screen overwrites it.
                        tv_address.setText(aMapLocation.getPoiName());

                        // Coordinates are saved and reported only when both latitude and longitude
                        // are greater than zero. The saved values are what addToOurActive later
                        // sends.
                        if (selectedLatitude > 0 && selectedLongitude > 0) {
                            LocationUtils.saveLocation(getApplicationContext(), String.valueOf(selectedLatitude), String.valueOf(selectedLongitude), aMapLocation.getCity());
                            uploadCode(selectedLatitude, selectedLongitude);
                        }
                    } else {
                        LogUtils.log("定位失败 :" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                    }
                }
            }
        });
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * Reports the coordinates of the fix for the current user. Only a status of 1 is logged, and
     * other responses are ignored.
     */
    private void uploadCode(double latitude, double longitude) {
        Map params = new HashMap<>();
        params.put("userId", getUserIdString());
        params.put("lat", String.valueOf(latitude));
        params.put("lng", String.valueOf(longitude));
        OkHttpUtils.post().url("https://app.example/app/uploadCoordinate.html").addParams("param", ParamEncoder.encode(params)).build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((BaseResponse) response, id);
            }

            public void handleResponse(BaseResponse response, int id) {
                if (response != null && response.m_istatus == 1) {
                    LogUtils.log("上传坐标成功");
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback while the screen is hidden, and onResume resumes it.
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's resources when the screen is destroyed.
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        // Lets the player handle back first. Only when it returns false does the screen take the
        // normal back action.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

}
