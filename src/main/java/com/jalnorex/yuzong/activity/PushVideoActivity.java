/*
 * Lets a user pick a local video, upload it, choose a category and location, and publish it as a
 * post with a fee charged from their balance. Picking a video runs dealVideoFile, which starts
 * ThumbnailTask (cover frame and duration) and getSign at the same time; getSign leads to
 * beginUpload, whose listener fills the file id and remote URL and sets isVideoIsUpload.
 * Publishing goes from the push button to getMyGold, which checks the balance against video_price
 * and calls submission. submission uploads the cover to Tencent Cloud object storage and then
 * calls addToOurActive, which posts everything to the server. These steps share state only through
 * the activity's fields, so each step relies on the fields the earlier ones set.
 */
package com.jalnorex.yuzong.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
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
import com.jalnorex.yuzong.adapter.PushVideoAdapter;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.PostFileBean;
import com.jalnorex.yuzong.bean.PushVideoTypeBean;
import com.jalnorex.yuzong.bean.VideoRetrieverBean;
import com.jalnorex.yuzong.callback.IndexedCallback;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.dialog.DialogCharge;
import com.jalnorex.yuzong.cos.CosServiceConfig;
import com.jalnorex.yuzong.image.PictureHelper;
import com.jalnorex.yuzong.util.DensityUtils;
import com.jalnorex.yuzong.util.FileUtils;
import com.jalnorex.yuzong.util.ImageSaver;
import com.jalnorex.yuzong.util.LogUtils;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.util.VideoFrameUtils;
import com.jalnorex.yuzong.videoupload.VideoUploadTypes.UploadListener;
import com.jalnorex.yuzong.videoupload.VideoUploadTypes.UploadRequest;
import com.jalnorex.yuzong.videoupload.VideoUploadTypes.UploadResult;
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
import okhttp3.Request;

/**
 * @describe 发布视频
 */
public class PushVideoActivity extends BaseActivity {
    /**
     * Request code for the video picker; onActivityResult matches on it to start processing the
     * chosen file.
     */
    public static final int CHOICE_VIDEO = 1002;
    /**
     * Request code for ChoiceAddressActivity; its result fills tv_address.
     */
    public static final int CHOICE_ADDRESS = 1112;

    @BindView(R.id.iv_choice_video)
    ImageView ivChoiceVideo;
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.ll_loaction)
    LinearLayout llLoaction;
    @BindView(R.id.tv_push)
    TextView tvPush;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.et_content)
    EditText etcontent;
    @BindView(R.id.iv_delete_video)
    ImageView ivDeleteVideo;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.process_pv)
    MyProcessView mProcessPv;
    @BindView(R.id.video_done_tv)
    TextView mVideoDoneTv;
    @BindView(R.id.tv_video_price)
    TextView tv_video_price;

    /**
     * Set by ThumbnailTask; when it is still empty, submission posts with no files, so no video
     * record is sent at all.
     */
    private String mSelectedLocalVideoThumbPath = "";//封面路径
    /**
     * Filled from the uploader result and cleared when the video is deleted; it goes into the
     * PostFileBean sent with the post.
     */
    private String mVideoFileId = "";
    /**
     * Holds the local path right after picking and is replaced by the remote URL once the upload
     * succeeds; submission only checks that it is non-empty.
     */
    private String videoUrl = "";
    /**
     * Duration string written by ThumbnailTask from the extracted video info and sent as
     * t_video_time.
     */
    private String mVideoTime = "";

    /**
     * Obtained in onContentAdded; the cover upload calls getCosService on it, so it must be set
     * before any publish.
     */
    private CosServiceConfig mQServiceCfg;

    PushVideoAdapter pushVideoAdapter;
    /**
     * Lets the anonymous callbacks pass the activity to the adapter, the address Intent and
     * DialogCharge.
     */
    PushVideoActivity activity = this;
    /**
     * Grid items built once by showVideoType; the adapter reads from this list.
     */
    List<PushVideoTypeBean> list = new ArrayList<>();

    /**
     * Created on the first call to beginUpload and reused, so its listener is attached only once.
     */
    private VideoUploader mVideoPublish = null;

    /**
     * Category sent as "type". It is derived as grid position plus 2, so the default 2 matches the
     * first item; picking the third item (position 2) gives 4.
     */
    int videoType = 2;//上传类型
    /**
     * Gate for the push button; it becomes true only when the uploader reports code 0, and
     * deleting the video resets it.
     */
    boolean isVideoIsUpload = false;
    /**
     * Fee read by getVideoPrice. It stays 0 until that response arrives, so a balance check made
     * before then always passes.
     */
    int video_price = 0;//视频价格
    /**
     * Last balance read by getMyGold.
     */
    double mMyGoldNumber = 0;// 余额
    /**
     * The first getMyGold call, made at startup, only records the balance; any later call, which
     * comes from the push button, goes on to submit.
     */
    private boolean isFirstLoading = true;//是否是第一次获取余额
    private String mCityName = "";

    @Override
    protected int layoutId() {
        return R.layout.activity_push_video;
    }

    @Override
    protected void onContentAdded() {
        // Views must be bound before anything below touches them.
        ButterKnife.bind(this);

        ivBack.setImageResource(R.mipmap.back_black);
        tvTitle.setText(getString(R.string.push_video_title));

        // The price and balance requests run at the same time. If the balance answers first, the
        // check compares it against a price of 0.
        getVideoPrice();
        getMyGold();

        showVideoType();
        mQServiceCfg = CosServiceConfig.getInstance(this);

        // Starts a one-shot location fix that may overwrite tv_address.
        location(); //定位自己的位置
    }

    /**
     * Builds three category cells, one per icon, each named by the matching entry of the
     * push_video_type string array. That array must hold at least as many entries as there are
     * icons.
     */
    public void showVideoType() {
        // 图片id
        long[] icons = new long[]{R.mipmap.ic_friend_active, R.mipmap.ic_i_want, R.mipmap.ic_v5_dating_list};
        // 标题
        String[] sexTitleStrings = getResources().getStringArray(R.array.push_video_type);
        for (int i = 0; i < icons.length; i++) {
            PushVideoTypeBean item = new PushVideoTypeBean();
            item.setIcon(icons[i]);
            item.setName(sexTitleStrings[i]);
            list.add(item);
        }

        // RecyclerView显示3列
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Selecting a cell marks it in the adapter and maps it to videoType; index-only selection
        // is ignored.
        pushVideoAdapter = new PushVideoAdapter(list, activity, new IndexedCallback() {

            @Override
            public void onItemSelected(Object object, int position) {
                pushVideoAdapter.setSelectedPosition(position);
                videoType = position + 2;
            }

            @Override
            public void onIndexSelected(int nIndex) {

            }
        });
        recyclerView.setAdapter(pushVideoAdapter);
    }

    @OnClick({R.id.iv_back, R.id.iv_delete_video, R.id.iv_choice_video, R.id.ll_loaction, R.id.tv_push})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_choice_video:
                //选择视频
                PictureHelper.getInstance().openVideoPicker(this, CHOICE_VIDEO);
                break;
            // Stops the player and clears the upload state, so publishing stays blocked until a
            // new upload succeeds.
            case R.id.iv_delete_video://删除视频，重新选择
                videoView.release();
                ivChoiceVideo.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                ivDeleteVideo.setVisibility(View.GONE);
                isVideoIsUpload = false;
                videoUrl = "";
                mVideoFileId = "";
                break;
            case R.id.ll_loaction://选择地址
                startActivityForResult(new Intent(activity, ChoiceAddressActivity.class), CHOICE_ADDRESS);
                break;
            // Publishing does not submit directly: it refreshes the balance, and getMyGold decides
            // between the recharge dialog and submission.
            case R.id.tv_push://发布
                if (!isVideoIsUpload) {
                    ToastUtils2.show("视频未上传完成");
                    return;
                }
                getMyGold(); //获取余额
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. The picker result list is read for every request code,
        // even though only CHOICE_VIDEO uses it.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
            switch (requestCode) {
                case CHOICE_ADDRESS:
                    // Reads the "choose_position" extra, the key this screen expects from
                    // ChoiceAddressActivity.
                    String fmtAddress = data.getStringExtra("choose_position");
                    tv_address.setText(fmtAddress);
                    break;
                case CHOICE_VIDEO: // 视频
                    ivChoiceVideo.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    ivDeleteVideo.setVisibility(View.VISIBLE);
                    // Only the first selected item is used. The Android Q copy path is preferred
                    // over the plain path, and localMediaPath stays null if both are empty.
                    LocalMedia media = resultList.get(0);
                    String localMediaPath = null;
                    if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                        localMediaPath = media.getAndroidQToPath();
                    } else if (!TextUtils.isEmpty(media.getPath())) {
                        localMediaPath = media.getPath();
                    }
                    // Storing the local path first lets the emptiness check in submission pass
                    // before the remote URL replaces it.
                    videoUrl = localMediaPath;
                    dealVideoFile(localMediaPath);

                    break;

                default:
                    break;
            }
        }
    }


    /**
     * A new controller is attached on each call, and playback starts right away.
     */
    public void palyVideo(String playUrl) {
        videoView.setUrl(playUrl);
        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent("", false);
        videoView.setVideoController(controller);
        videoView.start(); //开始播放，不调用则不自动播放
    }

    /**
     * 发布视频
     */
    public void submission() {
        // Content is read here only for validation; addToOurActive reads it again when building
        // the request.
        String strContent = etcontent.getText().toString().trim();

        // Checks run in order: no video and no text shows set_content, and a missing video alone
        // shows please_select_vdeo. Text without a video is never posted.
        if (TextUtils.isEmpty(videoUrl) && TextUtils.isEmpty(strContent)) {
            ToastUtils2.show(getApplicationContext(), R.string.set_content);
            return;
        } else if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils2.showLong(getApplicationContext(), getString(R.string.please_select_vdeo));
            return;
        }

        // This dialog is closed by addToOurActive's callbacks, or by the cover upload's failure
        // branch.
        showLoadingDialog();
        // 上传封面
        if (!TextUtils.isEmpty(mSelectedLocalVideoThumbPath)) {
            uploadVideoCoverFileWithQQ(mSelectedLocalVideoThumbPath);
        } else {
            //封面为空
            addToOurActive(null);
        }
    }

    /**
     * Derives the storage key for the cover. Paths under 50 characters keep their last 17
     * characters: a 13-digit millisecond timestamp plus ".png", as ThumbnailTask builds the name,
     * is exactly 17. Longer paths get a fresh timestamp name with .png or .jpg, chosen by their
     * last four characters.
     */
    private void uploadVideoCoverFileWithQQ(String outputImagePath) {
        String cosPath = "";
        if (outputImagePath.length() < 50) {
            cosPath = "/active/" + outputImagePath.substring(outputImagePath.length() - 17, outputImagePath.length());
        } else {
            if (outputImagePath.substring(outputImagePath.length() - 4, outputImagePath.length()).contains("png")) {
                cosPath = "/active/" + System.currentTimeMillis() + ".png";//上传到对象存储的路径，自定义
            } else {
                cosPath = "/active/" + System.currentTimeMillis() + ".jpg";//上传到对象存储的路径，自定义
            }
        }
        // Uploads the local file at outputImagePath to cosPath in the named bucket.
        PutObjectRequest putObjectRequest = new PutObjectRequest("YOUR_BUCKET-YOUR_APPID", cosPath, outputImagePath);//到腾讯云存储的路径及本地的文件路径

        // The request signature is valid for 600 seconds.
        long signDuration = 600; //签名有效期，600秒
        putObjectRequest.setSign(signDuration, null, null);

        //设置上传进度回调
        putObjectRequest.setProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long l, long l1) {
            }
        });

        // Asynchronous put. On success the cover URL is packed with the video data and posted; the
        // failure branch switches to the UI thread for the dialog and toast.
        mQServiceCfg.getCosService().putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, final CosXmlResult cosXmlResult) {
                final String coverImgUrl = cosXmlResult.accessUrl;
                LogUtils.d("腾讯云success =  " + coverImgUrl);

                String videoCoverImgUrl = cosXmlResult.accessUrl; //封面路径
                String outpoutImgUrl = "";
                if (videoCoverImgUrl.contains("http") || videoCoverImgUrl.contains("https")) {
                    outpoutImgUrl = videoCoverImgUrl;
                } else {
                    outpoutImgUrl = "https://" + videoCoverImgUrl;
                }

                // One entry that describes the uploaded video, its duration and its cover,
                // serialized later by fastjson.
                List<PostFileBean> list = new ArrayList<>();
                PostFileBean bean = new PostFileBean();
                bean.fileId = mVideoFileId;
                bean.fileType = 1; //1=视频；2=图片；
                bean.fileUrl = videoUrl; //文件路径 ，视频类型，填写url
                bean.t_video_time = mVideoTime; //视频时长
                bean.t_cover_img_url = outpoutImgUrl; //视频封面图片路径
                list.add(bean);

                addToOurActive(list);
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // Logs whichever of the two exceptions the SDK supplied.
                String errMsg = clientException != null ? clientException.toString() : serviceException.toString();
                LogUtils.d("腾讯云fail: " + errMsg);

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
     * 提交视频--
     *
     * @param fileList //发布的视频文件列表
     */
    private void addToOurActive(List<PostFileBean> fileList) {
        // Gathers the post fields and sends them, encoded by ParamEncoder as one "param" value. A
        // null or empty fileList sends files as an empty string.
        String strContent = etcontent.getText().toString().trim(); // 消息内容
        String userId = getUserIdString();
        String fileListStr = "";
        if (fileList != null && fileList.size() > 0) {
            fileListStr = JSON.toJSONString(fileList);
        }

        //地址
        String address = tv_address.getText().toString().trim();
        // The placeholder text of the address label is sent as an empty address.
        if (!TextUtils.isEmpty(address) && address.equals(getResources().getString(R.string.where))) {
            address = "";
        }

        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("content", strContent);
        params.put("title", "");
        params.put("lat", LocationUtils.getLat(mContext));
        params.put("lng", LocationUtils.getLng(mContext));
        // isVisible and videoType are fixed here, while "type" carries the selected category.
        params.put("isVisible", 0);
        params.put("address", address);
        params.put("files", fileListStr);
        params.put("videoType", 1);
        params.put("type", videoType);
        OkHttpUtils.post().url("http://api.example/app/releaseDynamic.html")
                .addParams("param", ParamEncoder.encode(params, false))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((BaseResponse) response, id);
                    }

                    // Status 1 refreshes the user center and closes the screen. Any other status
                    // shows the server's message, or post_fail when there is no response.
                    public void handleResponse(BaseResponse response, int id) {
                        dismissLoadingDialog();
                        if (response != null && response.m_istatus == 1) {
                            ToastUtils2.show(getApplicationContext(), R.string.post_success);
                            AppManager.getInstance().fetchUserCenter();
                            finish();
                        } else {
                            ToastUtils2.showLong(getApplicationContext(), response != null ? response.m_strMessage : getString(R.string.post_fail));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        dismissLoadingDialog();
                        ToastUtils2.show(getApplicationContext(), R.string.post_fail);
                    }
                });
    }

    /**
     * Rejects files over 50 MB; the comparison is strict, so exactly 52,428,800 bytes still
     * passes. The logged size uses integer division, so 50.9 MB logs as 50. The thumbnail task and
     * the sign request then run side by side, and showThumbnail closes the loading dialog.
     */
    private void dealVideoFile(String videoPath) {
        try {
            File file = new File(videoPath);
            LogUtils.d("视频大小: " + file.length() / 1024 / 1024);
            if (file.length() / 1024.0 / 1024.0 > 50) { //目前 限制文件大小50M
                ToastUtils2.show(getApplicationContext(), R.string.file_too_big);
                return;
            }

            showLoadingDialog();
            // The empty Integer array is passed through but ignored by generateThumbnail.
            new ThumbnailTask(this, videoPath).execute(new Integer[0]);
            // 请求签名
            getSign(videoPath);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoadingDialog();
        }
    }


    /**
     * Asks the server for an upload signature for the current user and passes it to beginUpload.
     */
    private void getSign(String videoPath) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        OkHttpUtils.post().url("http://api.example/app/getVoideSign.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleSign((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils2.show(getApplicationContext(), R.string.upload_fail);
                    }

                    // The raw body is parsed by hand. A sign is used only when m_istatus is 1 and
                    // m_object is non-empty; every other case shows upload_fail.
                    public void handleSign(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject object = JSON.parseObject(response);
                            int status = object.getInteger("m_istatus");
                            if (status == 1) {
                                String sign = object.getString("m_object");
                                if (!TextUtils.isEmpty(sign)) {
                                    beginUpload(sign, videoPath);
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
     * Shows the progress view and starts an upload with the sign. The uploader and its listener
     * are built once and kept for later uploads.
     */
    private void beginUpload(String sign, String videoPath) {
        rl_video.setVisibility(View.VISIBLE);
        mProcessPv.setVisibility(View.VISIBLE);
        if (mVideoPublish == null) {
            mVideoPublish = new VideoUploader(getApplicationContext(), "carol_android");
            mVideoPublish.setUploadListener(new UploadListener() {
                @Override
                public void onProgress(long req, long total) {
                    // Percentage in long arithmetic: 25 of 200 units gives 2500 / 200 = 12.
                    mProcessPv.setProcess((int) (req * 100 / total));
                }

                @Override
                public void onUploadResult(UploadResult uploadResult) {
                    // Code 0 stores the file id and remote URL, unlocks publishing and plays the
                    // uploaded video.
                    if (uploadResult.code == 0) {
                        mVideoDoneTv.setVisibility(View.VISIBLE);
                        mProcessPv.setVisibility(View.INVISIBLE);

                        LogUtils.d("视频文件id: " + uploadResult.fileId);
                        LogUtils.d("视频文件url: " + uploadResult.url);
                        mVideoFileId = uploadResult.fileId; //视频id
                        videoUrl = uploadResult.url; //视频url
                        isVideoIsUpload = true; //上传成功

                        palyVideo(videoUrl);

                    } else {
                        // The failure toast is posted to the UI thread.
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

        UploadRequest request = new UploadRequest();
        request.sign = sign;
        request.filePath = videoPath;
        // upload returns a start code at once; a non-zero code is only logged, and no listener
        // result follows from it here.
        int code = mVideoPublish.upload(request);
        if (code != 0) {
            LogUtils.d("发布失败，错误码：" + code);
        }
    }

    /**
     * 定位
     */
    public void location() {
        //检查权限
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat
                .checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            LogUtils.d("地理位置没有权限:");
            return;
        }

        // A new client on each call, set below for a single high-accuracy fix.
        AMapLocationClient locationClient = new AMapLocationClient(getApplicationContext());

        //初始化定位参数
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置定位监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // On error code 0 the city and POI name are applied. Coordinates are saved and
                // uploaded only when both latitude and longitude are above zero.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        double dLat = aMapLocation.getLatitude();
                        double dLng = aMapLocation.getLongitude();
                        String cityName = aMapLocation.getCity();

                        mCityName = cityName;
                        tv_address.setText(aMapLocation.getPoiName());
                        if (dLat > 0 && dLng > 0) {
                            LocationUtils.saveLocation(getApplicationContext(), String.valueOf(dLat), String.valueOf(dLng), cityName);
                            uploadCode(dLat, dLng); //上传自己的位置
                        }
                    } else {
                        //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                        LogUtils.d("定位失败 :" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation
                                .getErrorInfo());
                    }
                }
            }
        });

        //设置为单次定位
        locationOption.setOnceLocation(true);

        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
        // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
        // 在定位结束后，在合适的生命周期调用onDestroy()方法
        // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
        locationClient.startLocation();

    }

    /**
     * Sends the coordinates and the city from mCityName. Only a status-1 response is logged;
     * errors are left to ResponseCallback's default handling.
     */
    private void uploadCode(double dLat, double dLng) {
        Map<String, String> params = new HashMap<>();
        String userId = getUserIdString();
        params.put("userId", userId);
        params.put("lat", String.valueOf(dLat));
        params.put("lng", String.valueOf(dLng));
        params.put("city", "" + mCityName);

        OkHttpUtils.post().url("http://api.example/app/uploadCoordinate.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleCoordinateResponse((BaseResponse) response, id);
                    }

                    public void handleCoordinateResponse(BaseResponse response, int id) {
                        if (response != null) {
                            if (response.m_istatus == 1) {
                                LogUtils.d("上传坐标成功");
                            }
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the player in step with the activity lifecycle; onResume resumes it.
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
        // Frees the player's resources when the screen is destroyed.
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        // The player handles back first, such as leaving full screen, and the activity closes only
        // when the player does not use it.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * 获取发布视频，需要的对点
     */
    public void getVideoPrice() {

        // Reads the posting fee from m_object. A positive number shows the notice and sets
        // video_price; zero or a non-numeric value hides the notice.
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        OkHttpUtils.post().url("http://api.example/app/dynamic-video-config.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleVideoPrice((BaseResponse<String>) response, id);
                    }

                    public void handleVideoPrice(BaseResponse<String> response, int id) {
                        if (response.m_istatus == 1) {
                            if (!TextUtils.isEmpty(response.m_object)) {
                                try {
                                    // The float parse checks the sign, then Integer.parseInt
                                    // stores the fee: "10" gives 10. A value like "1.5" passes the
                                    // float check, but parseInt throws and the empty catch
                                    // swallows it, so video_price keeps its previous value.
                                    float number = Float.parseFloat(response.m_object);
                                    if (number > 0) {
                                        tv_video_price.setVisibility(View.VISIBLE);
                                        video_price = Integer.parseInt(response.m_object);
                                        Log.d("视屏价格", "" + response.m_object);
                                        String money = String.format(response.m_object.toString());
                                        tv_video_price.setText("提示：发布动态需要扣除" + money + "对点");
                                    } else {
                                        tv_video_price.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                }
                            } else {
                                tv_video_price.setVisibility(View.GONE);
                            }
                        } else {
                            tv_video_price.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        ToastUtils2.show(R.string.system_error);
                    }
                });

    }


    /**
     * 获取余额
     */
    private void getMyGold() {
        // Shows the loading dialog in onBefore, then reads "amount" from the JSON in m_object.
        // There are three outcomes: open the recharge dialog, only record the balance on the first
        // load, or submit.
        final Map<String, String> map = new HashMap<>();
        map.put("userId", AppManager.getInstance().getUserInfo().getT_id() + "");
        OkHttpUtils.post().url("http://api.example/app/getQueryUserBalance.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        showLoadingDialog();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        handleBalance((BaseResponse<String>) response, id);
                    }

                    public void handleBalance(BaseResponse<String> response, int id) {
                        if (response != null && response.m_istatus == 1) {
                            JSONObject json = JSONObject.parseObject(response.m_object);
                            Double balance = json.getDouble("amount");
                            mMyGoldNumber = balance;

                            //余额小于发布的价格
                            if (video_price > mMyGoldNumber) {
                                DialogCharge dialog = new DialogCharge(activity, R.style.MyDialog);
                                dialog.show();
                            } else {
                                // 默认第一次加载 ，积分数量还没请求到的情况下 不立即去发布
                                if (isFirstLoading) {
                                    // The startup call ends here, so opening the screen never
                                    // publishes anything.
                                    isFirstLoading = false;
                                    dismissLoadingDialog();
                                    return;
                                }
                                // The dialog is closed before submission, which opens its own.
                                dismissLoadingDialog();
                                //发布动态
                                submission();
                                return;
                            }
                        } else {
                            // Any later call is treated as a real publish attempt, even after a
                            // failed first load.
                            isFirstLoading = false;
                            ToastUtils2.show(response.m_strMessage + "");
                        }
                        isFirstLoading = false;
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        isFirstLoading = false;
                        dismissLoadingDialog();
                        ToastUtils2.show(R.string.system_error);
                    }
                });

    }

    /**
     * 生成视频缩略图
     */
    static class ThumbnailTask extends AsyncTask {
        /**
         * Source video path; ThumbnailTask reads it both for the first frame and for the micro
         * thumbnail.
         */
        private String videoPath;

        ThumbnailTask(PushVideoActivity activity, String videoPath) {
            // The task reaches the activity only through this weak reference, and each step
            // returns early if the activity is gone.
            activityRef = new WeakReference<PushVideoActivity>(activity);
            this.videoPath = videoPath;
        }

        private WeakReference<PushVideoActivity> activityRef;

        @Override
        protected Bitmap doInBackground(Object[] params) {
            // The untyped AsyncTask casts its arguments to Integer[] and its result to Bitmap in
            // onPostExecute.
            return generateThumbnail((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showThumbnail((Bitmap) result);
        }

        /**
         * Runs on the worker thread. It extracts the first frame and duration and makes a 100 dp
         * micro thumbnail as the return value. It also resets the thumbnail folder and writes the
         * activity's duration and cover path. Any exception, or a folder that cannot be created,
         * returns null.
         */
        protected Bitmap generateThumbnail(Integer... size) {
            final PushVideoActivity activity = activityRef.get();
            if (activity == null)
                return null;

            try {

                //本地选择裁剪窗口大小
                final int WIDTH = (int) (DensityUtils.getScreenWidth(activity) * 0.75);
                final int HEIGHT = (int) (DensityUtils.getScreenHeight(activity) * 0.75);

                VideoRetrieverBean bean = VideoFrameUtils.extractVideoInfo(videoPath); //提取视频信息

                Bitmap bitmap = bean.bitmap; //提取视频第一帧图片

                //压缩视频图片
                final int width = DensityUtils.dipToPx(activity, 100);
                final int height = DensityUtils.dipToPx(activity, 100);
                Bitmap resizedBitmap = VideoFrameUtils.extractFrame(videoPath, width, height, MediaStore.Images.Thumbnails.MICRO_KIND);

                //创建临时文件夹
                File file = new File(FileUtils.tempDir);
                if (!file.exists()) {
                    // mkdir creates only the last folder level, so the parent must already exist.
                    if (!file.mkdir()) {
                        return null;
                    }
                }

                //创建缩略图文件夹
                File thumbnailDirectory = new File(Constants.thumbnailDir);
                if (!thumbnailDirectory.exists()) {
                    if (!thumbnailDirectory.mkdir()) {
                        return null;
                    }
                } else { //清空文件夹
                    // Clearing an existing folder leaves only the cover written by this run.
                    FileUtils.clearDirectory(Constants.thumbnailDir);
                }

                activity.mVideoTime = bean.videoDuration; //视频时长
                // The name is the 13-digit millisecond timestamp plus ".png", the 17-character
                // shape the cover upload keeps as its key.
                activity.mSelectedLocalVideoThumbPath = Constants.thumbnailDir + System.currentTimeMillis() + ".png";// 视频缩略图
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The full first frame is encoded as lossless PNG bytes and handed to Glide.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);//将图片压缩为PNG
                final byte[] bytes = stream.toByteArray();

                // Glide is started on the UI thread. It centre-crops the frame to the 75% size and
                // saves it to the cover path when ready, which happens after this method has
                // returned.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(activity).asBitmap().load(bytes).override(WIDTH, HEIGHT).centerCrop().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                //保存图片到本地
                                ImageSaver.saveBitmap(resource, activity.mSelectedLocalVideoThumbPath);
                            }
                        });
                    }
                });
                // Only whether this is null matters to showThumbnail; the bitmap itself is not
                // displayed.
                return resizedBitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Runs on the UI thread and switches the picker icon to the delete button when a thumbnail
         * was made. It closes the loading dialog from dealVideoFile in every case.
         */
        protected void showThumbnail(Bitmap bitmap) {
            PushVideoActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (bitmap != null) {
                activity.ivDeleteVideo.setVisibility(View.VISIBLE);
                activity.ivChoiceVideo.setVisibility(View.GONE);
            }
            activity.dismissLoadingDialog();
        }

    }

}
