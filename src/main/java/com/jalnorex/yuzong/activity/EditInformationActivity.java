/*
 * Loads the signed-in user's profile from the server, shows it in editable rows, and sends the
 * edited values back in one request. getData fetches the profile and init fills the rows. Each row
 * opens a picker, a date dialog, the gallery or a text-editing screen, and the result is written
 * into that row's TextView, either directly or through onActivityResult. On submit, uploadInfo
 * reads the values back out of those TextViews, plus the province, city, income index and
 * head-image URL fields, so the visible text is the state shared between editing and saving. A new
 * head image is first put to Tencent COS and only then is the profile posted. Cover photos instead
 * upload right after selection, are registered with the server, and are kept in mCoverUrlBeans,
 * which the grid adapter shows and which delete and set-main operations update.
 */
package com.jalnorex.yuzong.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.CoverUrlBean;
import com.jalnorex.yuzong.bean.UserCenterBean;
import com.jalnorex.yuzong.callback.SimpleCallback;
import com.jalnorex.yuzong.cos.CosServiceConfig;
import com.jalnorex.yuzong.event.MessageEvent;
import com.jalnorex.yuzong.image.ChoiceImage2Adapter;
import com.jalnorex.yuzong.image.GlideImageEngine;
import com.jalnorex.yuzong.image.PictureHelper;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.transform.CircleTransform;
import com.jalnorex.yuzong.util.AssetReader;
import com.jalnorex.yuzong.util.DensityUtils;
import com.jalnorex.yuzong.util.LogUtils;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Relies on members inherited from BaseActivity and not declared here: mContext,
 * showLoadingDialog, dismissLoadingDialog and getUserIdParam, plus the layoutId and onContentAdded
 * hooks overridden below.
 */
public class EditInformationActivity extends BaseActivity {

    /**
     * Explicit reference to this activity, used as the Context for toasts and Glide inside
     * anonymous callbacks, where this would refer to the callback instead.
     */
    EditInformationActivity activity=this;
    /**
     * Income range labels from R.array.in_come2, loaded in onContentAdded. init matches the saved
     * incomeStart against them, and uploadInfo splits the entry at inConme on '-' into start and
     * end, so each entry is expected to contain a '-'.
     */
    String[]                 in_come2;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_nice_name)
    TextView tv_nice_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_level)
    ImageView   tv_level;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.tv_occupation)
    TextView tv_occupation;
    @BindView(R.id.tv_annual_income)
    TextView tv_annual_income;
    @BindView(R.id.tv_autograph)
    TextView tv_autograph;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_hometown)
    TextView tv_hometown;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.iv_menu)
    ImageView   iv_menu;
    @BindView(R.id.tv_title)
    TextView    tv_title;
    @BindView(R.id.ll_nice_name)
    LinearLayout ll_nice_name;
    @BindView(R.id.ll_sex)
    LinearLayout ll_sex;
    @BindView(R.id.ll_education)
    LinearLayout ll_education;
    @BindView(R.id.ll_level)
    LinearLayout ll_level;
    @BindView(R.id.ll_occupation)
    LinearLayout ll_occupation;
    @BindView(R.id.ll_annual_income)
    LinearLayout ll_annual_income;
    @BindView(R.id.ll_autograph)
    LinearLayout ll_autograph;
    @BindView(R.id.ll_height)
    LinearLayout ll_height;
    @BindView(R.id.ll_weight)
    LinearLayout ll_weight;
    @BindView(R.id.ll_hometown)
    LinearLayout ll_hometown;
    @BindView(R.id.ll_birthday)
    LinearLayout ll_birthday;
    @BindView(R.id.bt_submission)
    Button   bt_submission;
    @BindView(R.id.iv_user_icon)
    ImageView      iv_user_icon;
    @BindView(R.id.ll_head_icon)
    LinearLayout llHeadIcon;

    @BindView(R.id.recyclerView)
    RecyclerView    recyclerView;
    @BindView(R.id.iv_upload)
    TextView        tvUpload;

    ChoiceImage2Adapter    choiceImageAdapter;
    /**
     * Request code for the single head-image pick started by choiceHead; handled in
     * onActivityResult.
     */
    public static final int        CHOICE_ICON              = 1001;
    /**
     * Request code for cover-photo picks made through PictureHelper; handled in onActivityResult,
     * which uploads the picked image straight away.
     */
    static final int               CHOICE_PHOTO             = 1110;
    /**
     * Birthday date picker, rebuilt on each getTime call.
     */
    TimePickerView pickerBuilder;
    /**
     * Shared by the hometown, height, weight, education and income pickers; each opening replaces
     * the previous instance.
     */
    OptionsPickerView       pickerOptions;
    /**
     * Supplies the COS client used by both head and cover uploads; it is set in onContentAdded,
     * before any upload can run.
     */
    private             CosServiceConfig mQServiceCfg;
    /**
     * The local path is set when a head image is picked and is only uploaded on submit. The HTTP
     * URL is filled by a successful COS upload and sent as headImage; an empty string is sent when
     * it is absent.
     */
    public              String           mHeadImageLocalPath, mHeadImageHttpUrl;
    /**
     * Province and city are kept apart from tv_hometown, which shows them joined. They start from
     * the loaded profile and are replaced by getAddress, and uploadInfo sends these fields rather
     * than the row text.
     */
    String province;
    String city;
    /**
     * Index of the income range: the saved one (set in init()) until the income picker is used.
     */
    int    inConme;
    /**
     * Profile parsed from the index response; it stays null until getData succeeds, so init must
     * not run before that.
     */
    UserCenterBean userCenterBean;

    @Override
    protected int layoutId() {
        return R.layout.activity_edit_information;
    }

    @Override
    protected void onContentAdded() {
        // Views must be bound before any of the lines below touch them.
        ButterKnife.bind(this);
        // Must be loaded before init runs, since init indexes this array when it shows the saved
        // income.
        in_come2=getResources().getStringArray(R.array.in_come2);
        iv_back.setImageResource(R.mipmap.back_black);
        tv_title.setText(getString(R.string.edit_data));
        mQServiceCfg = CosServiceConfig.getInstance(this);
        // getData is asynchronous and its response calls init, which uses choiceImageAdapter; that
        // adapter is created by showChoiceImages on the next line.
        getData();
        showChoiceImages();
    }

    public void init() {
        // The head image is cropped to a circle; a local pick later replaces this preview in
        // onActivityResult.
        Glide.with(this).load(userCenterBean.getHeadImag())
             .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_user_icon);
        tv_nice_name.setText(userCenterBean.getNickName());
        // Male styling is applied first and is overwritten only when sex is 0, so any other value
        // shows as male.
        ll_sex.setBackground(getResources().getDrawable(R.drawable.bg_blue_437dff_20));
        iv_sex.setImageResource(R.mipmap.nan);
        tv_sex.setText("男");
        if (userCenterBean.getSex() == 0) {
            ll_sex.setBackground(getResources().getDrawable(R.drawable.bg_red_fc508c_20));
            iv_sex.setImageResource(R.mipmap.nv);
            tv_sex.setText("女");
        }
        // Seeded from the profile so that submitting without opening the hometown picker resends
        // the saved province and city.
        province = userCenterBean.getProvince();
        city = userCenterBean.getCity();
        // The level badge is loaded only when a URL is present; otherwise the ImageView keeps
        // whatever the layout gives it.
        if (!StringUtils2.isEmpty(userCenterBean.getLevelImageUrl())) {
            Glide.with(mContext).load(userCenterBean.getLevelImageUrl()).into(tv_level);
        }
        tv_education.setText(userCenterBean.getEdu());
        tv_occupation.setText(userCenterBean.getVocation());
        // For incomeStart "10" and incomeEnd "20" this reads 年收入10-20. It is shown only when
        // incomeStart is not empty.
        String incomeText=String.format("年收入%s-%s", userCenterBean.getIncomeStart(), userCenterBean.getIncomeEnd());
        // With no saved income the first range label is shown and inConme keeps its default of 0,
        // so submit sends the first range.
        if (TextUtils.isEmpty(userCenterBean.getIncomeStart())){
            tv_annual_income.setText(in_come2[0]);
        }else{
            tv_annual_income.setText(incomeText);
            // Finds the range whose label starts with the start value followed by '-'. Start "10"
            // matches "10-20" but not "100-200". The loop does not stop early, so the last match
            // wins, and with no match inConme is left unchanged.
            for (int i = 0; i < in_come2.length; i++) {
                if (in_come2[i].startsWith(userCenterBean.getIncomeStart() + "-")) {
                    inConme = i;
                }
            }
        }
        tv_autograph.setText(userCenterBean.getAutograph());
        // Units are appended here and stripped again in uploadInfo by splitting on 'c' and 'K'.
        tv_height.setText(userCenterBean.getHeight() + "cm");
        tv_weight.setText(userCenterBean.getWeight() + "KG");
        tv_hometown.setText(userCenterBean.getProvince() + userCenterBean.getCity());
        tv_birthday.setText(userCenterBean.getBirthday());

        // Copies the saved covers into mCoverUrlBeans, the list that is later appended to, removed
        // from and reordered, and swaps the upload prompt for the grid. With no covers, both views
        // keep their current visibility.
        if (!StringUtils2.isEmpty(userCenterBean.getCoverImageList())
            && userCenterBean.getCoverImageList().size() > 0) {
            mCoverUrlBeans.clear();
            for (CoverUrlBean coverUrlBean : userCenterBean.getCoverImageList()) {
                mCoverUrlBeans.add(coverUrlBean);
            }
            choiceImageAdapter.setCoverUrls(mCoverUrlBeans);
            if (null != recyclerView) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            if (null != tvUpload) {
                tvUpload.setVisibility(View.GONE);
            }
        }
    }

    public void showChoiceImages() {
        // Three-column grid. The adapter is given 6, and onAddClick asks the picker only for the
        // slots left out of six: with 2 covers already present it asks for 4.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        choiceImageAdapter = new ChoiceImage2Adapter(this, 6);
        recyclerView.setAdapter(choiceImageAdapter);
        choiceImageAdapter.setListener(new ChoiceImage2Adapter.OnImageActionListener() {
            @Override
            public void onImageClick(int position, CoverUrlBean coverUrl) {
                // Tapping an existing cover opens the delete / set-main sheet with the tapped
                // position and bean.
                showSetCoverDialog(position, coverUrl);
            }

            @Override
            public void onAddClick() {
                choicePhotos(6 - choiceImageAdapter.getCoverUrls().size());
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.iv_user_icon, R.id.iv_upload, R.id.ll_nice_name, R.id.ll_level,
              R.id.ll_head_icon, R.id.ll_sex, R.id.ll_occupation, R.id.ll_autograph, R.id.ll_height,
              R.id.ll_weight, R.id.ll_birthday, R.id.ll_hometown, R.id.bt_submission,
              R.id.ll_annual_income, R.id.ll_education,})
    public void onViewClicked(View v) {
        // Each bound view either opens an editor for its row or, for the submit button, starts the
        // save chain.
        switch (v.getId()) {
            case R.id.iv_user_icon:
            case R.id.ll_head_icon:
                choiceHead();
                break;
            case R.id.iv_upload:
                // Asks for the full six, whereas onAddClick subtracts the covers already in the
                // grid.
                choicePhotos(6);
                break;
            case R.id.ll_nice_name:
                // Request codes 11, 12 and 13 identify the edited field; onActivityResult puts the
                // returned "content" extra into the matching row.
                EditPeopleDataActivity.start(mContext, 11, "修改昵称");
                break;

            case R.id.ll_level:
                // The level row is bound but does nothing when tapped.
                break;
            case R.id.ll_education:
                getEducation();
                break;
            case R.id.ll_annual_income:
                getInCome();
                break;
            case R.id.ll_occupation:
                EditPeopleDataActivity.start(mContext, 12, "修改职业");
                break;
            case R.id.ll_autograph:
                EditPeopleDataActivity.start(mContext, 13, "修改签名");
                break;
            case R.id.ll_height:
                getHight();
                break;
            case R.id.ll_weight:
                getWeight();
                break;
            case R.id.ll_hometown:
                getAddress();
                break;
            case R.id.ll_birthday:
                // The picker writes the chosen date straight into the birthday row, where
                // uploadInfo reads it.
                getTime(tv_birthday);
                break;
            case R.id.bt_submission:
                // The loading dialog stays up across both requests. It is dismissed by a
                // head-upload failure, or by uploadInfo's response or error.
                showLoadingDialog();
                // A new head image must reach COS first so that its URL can be sent as headImage;
                // when none was picked, the profile is posted directly.
                if (!TextUtils.isEmpty(mHeadImageLocalPath)) {
                    uploadHeadFileWithQQ(new SimpleCallback() {
                        @Override
                        public void onDone() {
                            uploadInfo();
                        }
                    });
                } else {
                    uploadInfo();
                }

                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }

    /**
     * Starts the gallery for a single image; the result arrives under CHOICE_ICON, where the image
     * is only previewed and kept for the upload on submit.
     */
    public void choiceHead() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                       .imageEngine(GlideImageEngine.getInstance())
                       .theme(R.style.picture_default_style) //设置主题样式
                       .isWeChatStyle(true) //构建UI风格
                       .isUseCustomCamera(false) //是否使用自定义相机
                       .setLanguage(-1) //设置语言
                       .isPageStrategy(true) //分页模式
                       .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q()) //是否关闭AndroidQ下获取视频宽高
                       .isAndroidQTransform(true) //使用AndroidQ 生成的绝对路径适应裁剪、压缩等 ...
                       .setRequestedOrientation(-1) //设置屏幕旋转方向
                       .isOriginalImageControl(true) //原图功能 ...
                       .selectionMode(PictureConfig.SINGLE) //单选或多选
                       .isSingleDirectReturn(true) //单选模式下是否直接返回
                       .isPreviewImage(true) //是否可预览图片
                       .isCamera(true) //是否显示拍照按钮
                       .imageFormat(!SdkVersionUtils.checkedAndroid_Q()?".png":"image/png") //设置保存拍照图片格式
                       .isEnableCrop(true) //是否开启裁剪
                       .isCompress(true) //是否开启压缩
                       .synOrAsy(false) //同步或异步压缩(单独使用)
                       .hideBottomControls(true) //是否隐藏裁剪菜单栏
                       .freeStyleCropEnabled(false) //裁剪框是否可拖拽
                       .circleDimmedLayer(false) //圆形裁剪
                       .isOpenClickSound(true)//是否开启点击声音
                       .withAspectRatio(4, 3) //裁剪的比例
                       .setCropDimmedColor(ContextCompat.getColor(mContext, R.color.transparent)) //裁剪框外部蒙层色
                       .setCircleDimmedBorderColor(ContextCompat.getColor(getApplicationContext(), R.color.white)) //裁剪框边框色
                       .setCircleStrokeWidth(3) //裁剪框边框粗细
                       .isPreviewEggs(true) //预览底部是否显示已选中状态
                       .cutOutQuality(90) //裁剪图片压缩质量
                       .minimumCompressSize(100)//小于多少KB的图片不压缩
                       .rotateEnabled(false) //裁剪时是否可旋转
                       .scaleEnabled(true) //裁剪时是否可缩放
                       .showCropFrame(false) //是否显示裁剪边框
                       .showCropGrid(false) //是否显示裁剪框网格
                       .showCropFrame(true) //是否显示裁剪边框
                       .showCropGrid(false)//是否显示裁剪框网格
                       .forResult(CHOICE_ICON);
    }

    public void choicePhotos(int num) {
        // Delegates the cover pick to PictureHelper; results come back to onActivityResult under
        // CHOICE_PHOTO.
        PictureHelper.getInstance().openImagePicker(this, CHOICE_PHOTO, num,
                true, false, true, 4, 3);
    }

    /************* 上传个人头像到腾讯云 *************/
    private void uploadHeadFileWithQQ(final SimpleCallback callback) {
        // This guard lets callers invoke the method unconditionally: with no local image the
        // callback runs at once.
        if (TextUtils.isEmpty(mHeadImageLocalPath)) {
            callback.onDone();
            return;
        }
        // The object key is /head/ plus the last 17 characters of the local path, so the path must
        // be at least 17 characters long. Two picks with the same tail map to the same key.
        String cosPath = "/head/" + mHeadImageLocalPath.substring(mHeadImageLocalPath.length() - 17);
        // 腾讯云上配置的存储桶名称
        String testBucket = "examplebucket-1250000000";
        PutObjectRequest putObjectRequest = new PutObjectRequest(testBucket, cosPath, mHeadImageLocalPath);
        // Signs the request with a duration of 600 and no extra headers or parameters.
        putObjectRequest.setSign(600, null, null);
        // The upload is asynchronous; the submit flow continues only from onSuccess.
        mQServiceCfg.getCosXmlService().putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                LogUtils.log("腾讯云success 头像=  " + result.accessUrl);
                mHeadImageHttpUrl = result.accessUrl;
                if (!mHeadImageHttpUrl.contains("http") && !mHeadImageHttpUrl.contains("https")) {
                    mHeadImageHttpUrl = "https://" + mHeadImageHttpUrl;
                }
                if (callback != null) {
                    callback.onDone();
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                // Prefers the client exception's text and otherwise uses the service exception, so
                // one of the two is expected to be non-null.
                String errorMsg = (clientException != null) ?
                                          clientException.toString() : serviceException.toString();
                LogUtils.log("腾讯云fail: " + errorMsg);
                // On failure the callback is never called, so the profile is not submitted; the
                // loading dialog is closed here instead.
                dismissLoadingDialog();
                ToastUtils2.showToast(activity, R.string.upload_fail);
            }
        });

    }

    private void uploadInfo() {
        // Every value is read back from the rows, so whatever init, the pickers or the edit
        // screens last wrote is what gets sent.
        String nickName = tv_nice_name.getText().toString().trim();
        String vocation = tv_occupation.getText().toString().trim();
        // "175cm" split on 'c' gives "175", and "60KG" split on 'K' gives "60"; text without the
        // unit letter is sent whole.
        String height = tv_height.getText().toString().trim().split( "c")[0];
        String weight = tv_weight.getText().toString().trim().split("K")[0];
        String birthday = tv_birthday.getText().toString().trim();
        String edu = tv_education.getText().toString().trim();
        String birthday2 = tv_birthday.getText().toString().trim();
        // The entry is split on '-': "10-20" gives incomeStart "10" and incomeEnd "20".
        String [] incomeS= in_come2[inConme].split("-");
        String s_streaming_media = tv_autograph.getText().toString().trim();

        Map<String, Object> map = new HashMap<>();
        map.put("userId", getUserIdParam());
        map.put("nickName", nickName);
        map.put("height", height);
        map.put("weight", weight);
        map.put("t_autograph", s_streaming_media);
        map.put("education", edu);
        map.put("vocation", vocation);
        map.put("incomeStart", incomeS[0]);
        // An open-ended range such as "50-∞" is sent with incomeEnd "-1".
        if ("∞".equals(incomeS[1])){
            map.put("incomeEnd","-1");
        }else{
            map.put("incomeEnd",incomeS[1]);
        }

        // Province and city come from the fields set by init or getAddress, not from the joined
        // tv_hometown text.
        map.put("province", province);
        map.put("city", city);
        map.put("birthday", birthday2);
        // Stays empty when no head image was uploaded in this session, so the server receives an
        // empty headImage.
        String headImage = "";
        if (TextUtils.isEmpty(mHeadImageHttpUrl)) {
        } else {
            headImage = mHeadImageHttpUrl;
        }
        map.put("headImage", headImage);
        // All fields travel as a single "param" form value built by ParamEncoder from the map.
        OkHttpUtils.post().url("https://api.example/app/updatePersonalData.html")
                   .addParams("param", ParamEncoder.encode(map))
                   .build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object o, int i) {
                handleResponse((BaseResponse) o, i);
            }

            public void handleResponse(BaseResponse baseResponse, int i) {
                dismissLoadingDialog();
                if (baseResponse != null) {
                    // On status 1 the flow is: show the optional server message, post
                    // "update_user" on EventBus, refresh the user center through AppManager, then
                    // close.
                    if (baseResponse.m_istatus == 1) {
                        String m_strMessage = baseResponse.m_strMessage;
                        if (!TextUtils.isEmpty(m_strMessage)) {
                            ToastUtils2.showToast(EditInformationActivity.this, m_strMessage);
                        }
                        EventBus.getDefault().post(new MessageEvent("update_user"));
                        AppManager.getInstance().fetchUserCenter();
                        finish();
                    } else {
                        // A failure keeps the screen open with the edits intact; the server
                        // message is shown when present, otherwise a generic edit-failed toast.
                        String m_strMessage = baseResponse.m_strMessage;
                        if (!TextUtils.isEmpty(m_strMessage)) {
                            ToastUtils2.showToast(EditInformationActivity.this, m_strMessage);
                        } else {
                            ToastUtils2.showToast(EditInformationActivity.this, R.string.edit_fail);
                        }
                    }
                } else {
                    ToastUtils2.showToast(EditInformationActivity.this, R.string.edit_fail);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
                // A network error also dismisses the dialog and keeps the screen open.
                dismissLoadingDialog();
                ToastUtils2.showToast(EditInformationActivity.this, R.string.edit_fail);
            }
        });
    }

    /**
     * Runs once from onContentAdded. onBefore shows the loading dialog, and the success and error
     * paths dismiss it.
     */
    public void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", mContext.getUserIdParam());
        OkHttpUtils.post().url("https://api.example/app/index.html").addParams("param", ParamEncoder.encode(map)).build()
                   .execute(new ResponseCallback() {
                       @Override
                       public void onResponse(Object o, int i) {
                           handleResponse((BaseResponse) o, i);
                       }

                       public void handleResponse(BaseResponse<String> response, int i) {
                           // The response may arrive after the activity is gone; returning early
                           // avoids touching destroyed views.
                           if (isDestroyed()) {
                               return;
                           }
                           dismissLoadingDialog();
                           // Only status 1 keeps the screen open. Status 0 shows the server
                           // message and any other status shows a generic error; both then close
                           // the activity, since there is nothing to edit.
                           if (response.m_istatus == 1) {
                               Log.e("获取个人信息", JSON.toJSONString(response));
                               // m_object carries the profile as a JSON string, which Gson turns
                               // into UserCenterBean.
                               userCenterBean = new Gson().fromJson(response.m_object,
                                       new TypeToken<UserCenterBean>() {
                                       }.getType());
                               init();
                           } else if (response.m_istatus == 0) {
                               ToastUtils2.showToast(mContext, response.m_strMessage);
                               finish();
                           } else {
                               ToastUtils2.showToast(mContext, R.string.system_error);
                               finish();
                           }
                       }

                       @Override
                       public void onBefore(Request request, int i) {
                           super.onBefore(request, i);
                           showLoadingDialog();
                       }

                       @Override
                       public void onError(Call call, Exception e, int i) {
                           super.onError(call, e, i);
                           // A network failure closes the screen as well, after a system-error
                           // toast.
                           dismissLoadingDialog();
                           ToastUtils2.showToast(mContext, R.string.system_error);
                           finish();
                       }
                   });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled picks and edits are ignored; every branch below needs RESULT_OK.
        if (resultCode == RESULT_OK) {
            String result;
            // Parsed for every request code, including the text edits 11 to 13, which do not use
            // it.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
            switch (requestCode) {
                case CHOICE_ICON:
                    LocalMedia         localMedia = selectList.get(0);
                    // Prefers the compressed file, then the Android Q copy path, then the original
                    // path; the cover branch below uses the same order.
                    if(localMedia.isCompressed()){
                        result = localMedia.getCompressPath();
                        Log.e("图片地址",result);

                    }else{
                        if (!TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
                            result = localMedia.getAndroidQToPath();
                        } else {
                            result = localMedia.getPath();
                        }
                    }

                    // The image is only stored here and uploaded on submit, so a later pick
                    // replaces this one before anything is sent.
                    mHeadImageLocalPath = result;
                    // The preview is drawn at 54dp square through CircleTransform, matching the
                    // round avatar loaded in init.
                    int width2 = DensityUtils.dp2px(activity, 54);
                    int height2 = DensityUtils.dp2px(activity, 54);
                    Glide.with(activity).load(result).override(width2, height2)
                         .transform(new CircleTransform(activity)).into(iv_user_icon);
                    break;
                case 11://昵称
                    result = intent.getStringExtra("content");
                    // An empty returned content leaves the row unchanged; the same rule holds for
                    // occupation and signature.
                    if (!TextUtils.isEmpty(result)) {
                        tv_nice_name.setText(result);
                    }
                    break;
                case 12://职业
                    result = intent.getStringExtra("content");
                    if (!TextUtils.isEmpty(result)) {
                        tv_occupation.setText(result);
                    }
                    break;

                case 13://签名
                    result = intent.getStringExtra("content");
                    if (!TextUtils.isEmpty(result)) {
                        tv_autograph.setText(result);
                    }
                    break;
                case CHOICE_PHOTO://图片选择
                    // The upload prompt is swapped for the grid as soon as something was picked,
                    // before the upload finishes.
                    if(selectList.size()>0){
                        tvUpload.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                    // 上传到腾讯云后再提交到自己的服务器
                   LocalMedia cover = selectList.get(0);
                   // Only the first selected item is uploaded, using the same compressed, Android
                   // Q, original path order as the head image.
                   if(cover.isCompressed()){
                        result = cover.getCompressPath();
                    }else{
                        if (!TextUtils.isEmpty(cover.getAndroidQToPath())){
                            result = cover.getAndroidQToPath();
                        }  else {
                            result = cover.getPath();
                        }
                    }
                    // Cover uploads start immediately, unlike the head image, which waits for
                    // submit.
                    uploadCoverFileWithQQ(result);
                    break;


            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // ButterKnife.bind is also called in onContentAdded; both calls bind this activity's
        // views.
        ButterKnife.bind(this);
    }

    /**
     * v1 is expected to be a TextView. The chosen date replaces its text as yyyy-MM-dd, which
     * uploadInfo sends as birthday.
     */
    public void getTime(View v1) {
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 is February: the picker opens on 1 February
        // 1990.
        selectedDate.set(1990, 1, 1);

        Calendar startDate = Calendar.getInstance();
        // The earliest selectable date is 1 February 1980 and the latest is the current moment, so
        // a future date cannot be picked.
        startDate.set(1980, 1, 1);
        Calendar
                calendar =
                Calendar.getInstance();
        // Only the year, month and day columns are shown, with empty labels, centre labels off and
        // a small horizontal offset on the hidden columns.
        pickerBuilder = new TimePickerBuilder(EditInformationActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
                String c  =  format.format(date);
                ((TextView) v1).setText(c);
            }
        })        .setDate(selectedDate).setRangDate(startDate, calendar)
                                                                 .setContentTextSize(18).setType(new boolean[]{true, true, true, false, false, false}).setLabel("", "", "", null, null, null)
                                                                 .setLineSpacingMultiplier(1.2f)

                                                                 .setTextXOffset(0, 0, 0, 40, 0, -40)

                                                                 .isCenterLabel(false).build();
        pickerBuilder.show();
    }

    private void uploadCoverFileWithQQ(final String coverLocalPath) {
        // A missing file is rejected with a toast before any network work starts.
        if (!new File(coverLocalPath).exists()) {
            ToastUtils2.showToast(activity, R.string.file_invalidate);
            return;
        }
        String cosPath = "/cover/";
        // Paths under 50 characters keep their last 17 characters as the key name. Longer ones get
        // the current time in milliseconds plus ".png" if the last four characters contain "png",
        // otherwise ".jpg". For example, a 60-character path ending "shot.png" becomes
        // /cover/<millis>.png.
        if (coverLocalPath.length() < 50) {
            cosPath += coverLocalPath.substring(coverLocalPath.length()
                    - 17);
        } else {
            String extendStr = coverLocalPath.substring(coverLocalPath.length() - 4);
            if (extendStr.contains("png")) {
                cosPath += System.currentTimeMillis() + ".png";
            } else {
                cosPath += System.currentTimeMillis() + ".jpg";
            }
        }
        // 腾讯云上配置的存储桶名称
        String testBucket = "examplebucket-1250000000";

        PutObjectRequest putObjectRequest = new PutObjectRequest(testBucket, cosPath, coverLocalPath);
        putObjectRequest.setSign(600, null, null);
        mQServiceCfg.getCosXmlService().putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                LogUtils.log("腾讯云success =  " + result.accessUrl);
                String accessUrl = result.accessUrl;
                if (!accessUrl.contains("http") && !accessUrl.contains("https")) {
                    accessUrl ="https://"+accessUrl;
                }
                // A successful COS upload chains straight into registering the URL with the
                // server; no loading dialog is shown on this path.
                uploadToSelfServer(accessUrl);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                String errorMsg = (clientException != null)?
                        clientException.toString() : serviceException.toString();
                LogUtils.log("腾讯云fail: " + errorMsg);
                // Failure only shows a toast, so nothing is added to the grid.
                ToastUtils2.showToast(activity, R.string.upload_fail);
            }
        });
    }

    private void uploadToSelfServer(final String coverUrl) {
        // "0" marks a cover uploaded into an empty list as the main one. Elsewhere in this screen
        // 0 means main, as deleteCover and setMainCover show.
        String firstCover = "1";
        if (mCoverUrlBeans != null && mCoverUrlBeans.size() == 0) {
            firstCover = "0";
        }

        Map<String, Object> params = new HashMap<>();
        params.put("userId", getUserIdParam());
        params.put("coverImg", coverUrl);
        params.put("t_first", firstCover);
        OkHttpUtils.post().url("https://api.example/app/replaceCoverImg.html")
                   .addParams("param", ParamEncoder.encode(params))
                   .build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object o, int i) {
                handleResponse((BaseResponse) o, i);
            }

            public void handleResponse(BaseResponse<Integer> integerBaseResponse,
                                       int i) {

                if (integerBaseResponse != null && integerBaseResponse.m_istatus == 1) {
                    //上传或者修改图集文件成功
                    Integer newId = integerBaseResponse.m_object;
                    CoverUrlBean coverUrlBean = new CoverUrlBean();
                    coverUrlBean.t_img_url = coverUrl;
                    coverUrlBean.t_id = newId;
                    // Same rule as firstCover, evaluated before the add, so the first entry gets 0
                    // and later ones get 1.
                    coverUrlBean.t_first = mCoverUrlBeans.isEmpty() ? 0 : 1;
                    mCoverUrlBeans.add(coverUrlBean);
                    choiceImageAdapter.setCoverUrls(mCoverUrlBeans);
                } else {
                    //上传封面图失败
                    ToastUtils2.showToast(activity, R.string.upload_fail);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
                ToastUtils2.showToast(activity, R.string.upload_fail);
            }
        });
    }

    /**
     * The covers shown in the grid. deleteCover and setMainCover index it with the position the
     * adapter reported, so its order must match the adapter's.
     */
    private  List<CoverUrlBean>    mCoverUrlBeans  = new ArrayList<>();
    /**
     * Builds two parallel lists, so provinceNames[i] and cityNames[i] describe one province; the
     * picker's first two selected indexes then look up both.
     */
    public void getAddress() {
        List<String> provinceNames = new ArrayList<>();
        List<List<String>> cityNames     = new ArrayList<>();

        JSONArray provinces;
        // The asset must be an object whose "provinces" array holds objects with a "name" and a
        // "citys" array of strings. It is re-read and re-parsed on every opening.
        JSONObject jsonObject = JSON.parseObject(AssetReader.readAsset(getBaseContext(),"city.json"));
        provinces = jsonObject.getJSONArray("provinces");
        for (int i = 0; i < provinces.size(); i++) {
            JSONObject result = provinces.getJSONObject(i);
            provinceNames.add(result.getString("name"));
            JSONArray citys = result.getJSONArray("citys");
            List<String> cityName = new ArrayList<>();
            for (int i2 = 0; i2 < citys.size(); i2++) {
                cityName.add((String) citys.get(i2));
            }
            cityNames.add(cityName);
        }
        pickerOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province=provinceNames.get(options1);
                city=cityNames.get(options1).get(options2);
                tv_hometown.setText(provinceNames.get(options1)+cityNames.get(options1).get(options2));
            }
        }).build();
        pickerOptions.setPicker(provinceNames,cityNames);
        pickerOptions.show();
    }

    /**
     * Offers 150 to 199 in steps of one. The picked value gets "cm" appended so that uploadInfo
     * can strip it again.
     */
    public void getHight() {
        List<String> heights = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            heights.add(String.valueOf(150 + i));
        }
        pickerOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_height.setText(heights.get(options1)+"cm");
            }
        }).build();

        pickerOptions.setPicker(heights);
        pickerOptions.show();
    }
    /**
     * Offers 40 to 89 in steps of one, with "KG" appended for uploadInfo to strip.
     */
    public void getWeight() {
        List<String> weights = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            weights.add(String.valueOf(40 + i));
        }
        pickerOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tv_weight.setText(weights.get(options1)+"KG");
            }
        }).build();

        pickerOptions.setPicker(weights);
        pickerOptions.show();
    }
    /**
     * Options come from R.array.education_list, and the chosen label is sent as is.
     */
    public void getEducation() {
        List<String> educations = new ArrayList<>();
        String[] education_list = getResources().getStringArray(R.array.education_list);
        for (int i = 0; i < education_list.length; i++) {
            educations.add(education_list[i]);
        }
        pickerOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tv_education.setText(educations.get(options1));
            }
        }).build();

        pickerOptions.setPicker(educations);
        pickerOptions.show();
    }
    /**
     * Options come from R.array.in_come. The chosen index is stored in inConme, which uploadInfo
     * then uses to index in_come2.
     */
    public void getInCome() {
        List<String>   incomes  = new ArrayList<>();
        String[] in_come = getResources().getStringArray(R.array.in_come);
        for (int i = 0; i < in_come.length; i++) {
            incomes.add(in_come[i]);
        }
        pickerOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tv_annual_income.setText(incomes.get(options1));
                inConme = options1;
            }
        }).build();

        pickerOptions.setPicker(incomes);
        pickerOptions.show();
    }

    /**
     * Bottom sheet for a tapped cover, as wide as the screen and using the bottom popup animation.
     * A tap outside does not dismiss it, and it is not shown while the activity is finishing.
     */
    private void showSetCoverDialog(final int position, CoverUrlBean coverUrl) {
        final Dialog dialog = new Dialog(this, R.style.DialogStyle_Dark_Background);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_set_cover_layout, null);
        setCoverDialogView(view, dialog, position, coverUrl);
        dialog.setContentView(view);
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        Window window = dialog.getWindow();
        if (window != null) {
            window.getAttributes().width = point.x;
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomPopupAnimation);
        }
        dialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Each action dismisses the sheet right after starting its request, so the result arrives
     * later as a toast or a grid update.
     */
    private void setCoverDialogView(View view, final Dialog dialog, final int position, final CoverUrlBean coverUrl) {
        TextView tvDelete = view.findViewById(R.id.delete_tv);
        TextView tvSet = view.findViewById(R.id.set_tv);
        TextView tvCancel = view.findViewById(R.id.cancel_tv);

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditInformationActivity.this.deleteCover(position, coverUrl);
                dialog.dismiss();
            }
        });
        tvSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMainCover(position, coverUrl);
                dialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void deleteCover(final int position, CoverUrlBean coverUrl) {
        // A main cover (t_first 0) cannot be deleted, and no request is sent for it.
        if (coverUrl.t_first == 0) {
            ToastUtils2.showToast(activity, R.string.can_not_delete_main);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", getUserIdParam());
        map.put("coverImgId", String.valueOf(coverUrl.t_id));
        OkHttpUtils.post().url("https://api.example/app/delCoverImg.html")
                   .addParams("param", ParamEncoder.encode(map))
                   .build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object o, int i) {
                handleResponse((BaseResponse) o, i);
            }

            public void handleResponse(BaseResponse baseResponse, int i) {
                if (baseResponse != null && baseResponse.m_istatus == 1) {
                    // Removal uses the position captured when the sheet opened, checked only
                    // against the list size.
                    if (mCoverUrlBeans != null && mCoverUrlBeans.size() > position) {
                        mCoverUrlBeans.remove(position);
                        setThumbImage(mCoverUrlBeans);
                    }
                } else {
                    ToastUtils2.showToast(activity, R.string.delete_fail);
                }

            }

            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
                ToastUtils2.showToast(activity, R.string.delete_fail);
            }
        });

    }

    private void setMainCover(final int position, CoverUrlBean coverUrl) {
        // A cover that is already main is skipped without a request.
        if (coverUrl.t_first == 0) {
            ToastUtils2.showToast(activity, R.string.already_main);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", getUserIdParam());
        map.put("coverImgId", String.valueOf(coverUrl.t_id)); //封面图id
        OkHttpUtils.post().url("https://api.example/app/setMainCoverImg.html").addParams("param", ParamEncoder.encode(map)).build()
                   .execute(new ResponseCallback() {
                       @Override
                       public void onResponse(Object o, int i) {
                           handleResponse((BaseResponse) o, i);
                       }

                       public void handleResponse(BaseResponse baseResponse,
                                                  int i) {
                           if (baseResponse != null && baseResponse.m_istatus == 1) {
                               // On success the clicked position gets 0 and every other entry gets
                               // 1, so exactly one local entry is main.
                               if (mCoverUrlBeans != null && mCoverUrlBeans.size() > position) {
                                   for (int i1 = 0; i1 < mCoverUrlBeans.size(); i1++) {
                                       if (i1 == position) {
                                           mCoverUrlBeans.get(i1).t_first = 0;
                                       } else {
                                           mCoverUrlBeans.get(i1).t_first = 1;
                                       }
                                   }
                                   choiceImageAdapter.setCoverUrls(mCoverUrlBeans);
                               }
                           } else {
                               ToastUtils2.showToast(activity, R.string.set_new_password_fail);
                           }
                       }

                       @Override
                       public void onError(Call call, Exception e, int i) {
                           super.onError(call, e, i);
                           ToastUtils2.showToast(activity, R.string.set_new_password_fail);
                       }
                   });
    }

    /**
     * Refreshes the grid after a deletion and keeps it visible, even when the list is now empty.
     */
    private void setThumbImage(List<CoverUrlBean> thumbList) {
        choiceImageAdapter.setCoverUrls(thumbList);
        recyclerView.setVisibility(View.VISIBLE);
    }

}
