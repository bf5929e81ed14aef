/*
 * Runs the sign-in screen: phone plus SMS code or phone plus password login, the captcha-gated SMS
 * request, and a follow-up profile panel for new accounts. Tapping the get-code view runs
 * showVerifyDialog, then setVerifyDialogView, checkVerifyCode, sendSmsVerifyCode and, on success,
 * startCountDown. Login goes through codeLogin, getRealIp and requestSmsLogin, or through
 * requestAccountLogin, chosen by the shared loginType field. On success the user is stored in
 * AppManager and LocationUtils, then either MainActivity opens or, when t_sex is 2, showPersonPop
 * reveals the profile panel. That panel collects a picked image (via onActivityResult), sex,
 * birthday and region into fields, and stv_ok uploads the image with uploadHeadFileWithQQ before
 * posting the profile.
 */
package com.jalnorex.yuzong.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.coorchice.library.SuperTextView;
import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.constant.Constants;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.ChatUserInfo;
import com.jalnorex.yuzong.callback.SimpleCallback;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.cos.CosServiceConfig;
import com.jalnorex.yuzong.image.GlideImageEngine;
import com.jalnorex.yuzong.util.AssetReader;
import com.jalnorex.yuzong.util.DensityUtils;
import com.jalnorex.yuzong.util.DeviceUtils;
import com.jalnorex.yuzong.util.LogUtils;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.PhoneUtils;
import com.jalnorex.yuzong.util.ShareUtils;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.transform.CircleTransform;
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
import com.zhy.http.okhttp.callback.StringCallback;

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
 * Relies on BaseActivity for mContext, getUserIdString and the
 * showLoadingDialog/dismissLoadingDialog pair that every request callback below calls from
 * onBefore, onResponse and onError.
 */
public class LoginActivity extends BaseActivity {


    @BindView(R.id.tv_login_code)
    TextView tvLoginCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.verify_small_tv)
    TextView verifySmallTv;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.bt_register_login)
    Button btRegisterLogin;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_switch_pass)
    TextView tvSwitchPass;
    @BindView(R.id.iv_wechat_login)
    ImageView ivWechatLogin;
    @BindView(R.id.login_shortMessage)
    LinearLayout loginShortMessage;
    @BindView(R.id.tv_forget_pass)
    TextView tvForgetPass;
    @BindView(R.id.login_pass)
    LinearLayout loginPass;
    @BindView(R.id.ll_popMainLayout)
    LinearLayout llPopMainLayout;
    @BindView(R.id.rl_mainLayout)
    RelativeLayout rlMainLayout;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.stv_selectBirthday)
    SuperTextView stvSelectBirthday;
    @BindView(R.id.stv_selectCity)
    SuperTextView stvSelectCity;
    @BindView(R.id.et_nickName)
    EditText etNickName;
    @BindView(R.id.stv_ok)
    SuperTextView stvOk;
    @BindView(R.id.iv_selectHeadImg)
    ImageView ivSelectHeadImg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    //选择年月日
    private TimePickerView pickerBuilder;

    //选择地址
    private com.bigkoo.pickerview.view.OptionsPickerView pickerOptions;
    /**
     * Both stay empty until a choice in the getAddress picker, and are sent as-is in the profile
     * request.
     */
    private String province = "";//省
    private String city = "";//市
    /**
     * -1 is the "not chosen" sentinel that blocks stv_ok; the radio listener sets 1 for rb_man and
     * 0 for rb_woman.
     */
    private int sex = -1;//默认性别
    /**
     * Assigned in onContentAdded; uploadHeadFileWithQQ calls getService on it, so it must be set
     * before stv_ok is tapped.
     */
    private CosServiceConfig mQServiceCfg;
    /**
     * Set only by onActivityResult; being non-empty both passes the stv_ok image check and makes
     * uploadHeadFileWithQQ perform a real upload.
     */
    private String mHeadImageLocalPath;
    /**
     * Filled only in the upload's onSuccess, then read by the stv_ok callback as the headImage
     * parameter.
     */
    private String mHeadImageHttpUrl;
    /**
     * Request code passed to PictureSelector.forResult and matched in onActivityResult; the two
     * must stay equal.
     */
    private final int CHOICE_ICON = 2002;
    /**
     * Kept so onFinish and onDestroy can cancel the running timer and drop the reference.
     */
    private CountDownTimer mCountDownTimer;
    //登录方式类型，0表示验证码登录，1表示密码登录
    private int loginType = 0;

    @Override
    protected int layoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean supportFullScreen() {
        return true;
    }


    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
    }

    @Override
    protected void onContentAdded() {
        // Fetches the COS configuration once per activity; the upload later uses its service for
        // putObjectAsync.
        mQServiceCfg = CosServiceConfig.getInstance(this);
        // Keeps the sex field in step with the profile panel's radio group; this listener assumes
        // radioGroup was already bound in initView.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_man) {
                    sex = 1;
                } else if (checkedId == R.id.rb_woman) {
                    sex = 0;
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns without RESULT_OK and leaves any earlier mHeadImageLocalPath
        // untouched.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            switch (requestCode) {
                case CHOICE_ICON:
                    // The picker runs in single selection mode, so only the first entry is read.
                    LocalMedia localMedia = selectList.get(0);
                    String path = "";
                    // Prefers the compressed file, then the Android Q copy path when non-empty,
                    // and only then the raw path.
                    if (localMedia.isCompressed()) {
                        path = localMedia.getCompressPath();
                        Log.e("图片地址", path);
                    } else if (!TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
                        path = localMedia.getAndroidQToPath();
                    } else {
                        path = localMedia.getPath();
                    }
                    mHeadImageLocalPath = path;
                    // Both sides are 54dp converted to pixels, so the preview is a square that
                    // CircleTransform crops to a circle.
                    int width = DensityUtils.dp2px(this, 54);
                    int height = DensityUtils.dp2px(this, 54);
                    Glide.with(LoginActivity.this)
                            .load(mHeadImageLocalPath)
                            .override(width, height)
                            .transform(new CircleTransform(this))
                            .into(ivSelectHeadImg);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uploads the chosen head image to COS and runs callback.onDone once mHeadImageHttpUrl holds
     * the resulting address; with no local image it calls onDone straight away.
     */
    private void uploadHeadFileWithQQ(SimpleCallback callback) {
        // Without a local image nothing is uploaded and mHeadImageHttpUrl keeps whatever it held
        // before.
        if (TextUtils.isEmpty(mHeadImageLocalPath)) {
            callback.onDone();
            return;
        }
        String cosFilePath = mHeadImageLocalPath;
        // The object key is "/head/" plus the last 17 characters of the local path; a path ending
        // in abcdefghijklm.png gives /head/abcdefghijklm.png.
        String cosPath = "/head/" + cosFilePath.substring(cosFilePath.length() - 17);
        PutObjectRequest putObjectRequest = new PutObjectRequest("YOUR_COS_BUCKET", cosPath, mHeadImageLocalPath);
        // Requests a signature lifetime of 600 seconds for the upload.
        putObjectRequest.setSign(600, null, null);
        // The upload is asynchronous; the profile request only starts from onSuccess below.
        mQServiceCfg.getService().putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                LogUtils.info("腾讯云success 头像=  " + result.accessUrl);
                mHeadImageHttpUrl = result.accessUrl;
                if (!mHeadImageHttpUrl.contains("http") && !mHeadImageHttpUrl.contains("https")) {
                    mHeadImageHttpUrl = "https://" + mHeadImageHttpUrl;
                }
                //图片保存到服务器。
                if (callback != null) {
                    callback.onDone();
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                String error;
                // The SDK hands over one of the two exceptions; the client one is logged when
                // present, otherwise the service one.
                if (clientException != null) {
                    error = clientException.toString();
                } else {
                    error = serviceException.toString();
                }
                LogUtils.info("腾讯云fail: " + error);
                ToastUtils.showShort(R.string.upload_fail);
            }
        });

    }

    /**
     * One dispatcher for every clickable view listed in the annotation; a new view needs both an
     * id here and a case below.
     */
    @OnClick({R.id.bt_login, R.id.bt_register_login, R.id.iv_wechat_login, R.id.tv_get_code, R.id.tv_switch_pass, R.id.tv_login_code,R.id.tv_xieyi,R.id.iv_back
            , R.id.verify_small_tv, R.id.tv_forget_pass, R.id.stv_selectBirthday, R.id.stv_selectCity, R.id.stv_ok, R.id.iv_selectHeadImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the user agreement page in WebViewActivity with a title and address passed as
            // extras.
            case R.id.tv_xieyi:

                //用户协议
                Intent intent1 = new Intent(getApplicationContext(), WebViewActivity.class);
                //标题
                intent1.putExtra(Constants.titleKey, getResources().getString(R.string.agree_detail));
                //链接
                intent1.putExtra(Constants.urlKey, "http://server.example/agree/agree.htm");
                startActivity(intent1);

                break;
            // Opens a single-image gallery with camera, 4:3 cropping and compression; the result
            // comes back to onActivityResult under CHOICE_ICON.
            case R.id.iv_selectHeadImg:
                //选择图片
                PictureSelector.create(LoginActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideImageEngine.getInstance())
                        .theme(R.style.picture_default_style)
                        .isWeChatStyle(true)
                        .isUseCustomCamera(false)
                        .setLanguage(-1)
                        .isPageStrategy(true)
                        .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                        .isAndroidQTransform(true)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isOriginalImageControl(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .isSingleDirectReturn(true)
                        .isPreviewImage(true)
                        .isCamera(true)
                        .imageFormat(SdkVersionUtils.checkedAndroid_Q() ? PictureMimeType.PNG_Q : PictureMimeType.PNG)
                        .isEnableCrop(true)
                        .isCompress(true)
                        .synOrAsy(false)
                        .hideBottomControls(true)
                        .freeStyleCropEnabled(false)
                        .circleDimmedLayer(false)
                        .isOpenClickSound(true)
                        .withAspectRatio(4, 3)
                        .setCropDimmedColor(ContextCompat.getColor(mContext, R.color.transparent))
                        .setCircleDimmedBorderColor(ContextCompat.getColor(getApplicationContext(), R.color.white))
                        .setCircleStrokeWidth(3)
                        .isPreviewEggs(true)
                        .cutOutQuality(90)
                        .minimumCompressSize(100)
                        .rotateEnabled(false)
                        .scaleEnabled(true)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .showCropFrame(true)
                        .showCropGrid(false)
                        .forResult(CHOICE_ICON);

                break;
            // Checks run in order and the first failure shows its toast and stops: nickname, head
            // image, sex, birthday, then region.
            case R.id.stv_ok:
                if (TextUtils.isEmpty(etNickName.getText().toString().trim())) {
                    ToastUtils.showLong("请填写名称");
                    return;
                }

                if (TextUtils.isEmpty(mHeadImageLocalPath)) {
                    ToastUtils.showLong("请上传您的头像");
                    return;
                }
                if (sex == -1) {
                    ToastUtils.showLong("请选择您的性别");
                    return;
                }
                // The birthday and region views still hold their prompt text until a picker
                // replaces it, so an unchanged prompt means nothing was chosen.
                if (stvSelectBirthday.getText().toString().trim().equals("请选择您的出生年月")) {
                    ToastUtils.showLong("请选择您的出生年月");
                    return;
                }

                if (stvSelectCity.getText().toString().trim().equals("请选择区域")) {
                    ToastUtils.showLong("请选择您所在的区域");
                    return;
                }

                // The image is uploaded first so that headImage in the request can carry the
                // remote address set in onSuccess.
                uploadHeadFileWithQQ(new SimpleCallback() {
                    @Override
                    public void onDone() {
                        // Birthday is sent as the displayed yyyy-MM-dd text, and province and city
                        // as the picker set them.
                        Map<String, String> params2 = new HashMap<>();
                        params2.put("userId", getUserIdString());
                        params2.put("sex", String.valueOf(sex));
                        params2.put("headImage", String.valueOf(mHeadImageHttpUrl));
                        params2.put("nickName", etNickName.getText().toString());
                        params2.put("birthday", stvSelectBirthday.getText().toString());
                        params2.put("province", province);
                        params2.put("city", city);
                        OkHttpUtils.post().url("http://server.example/app/updateUserSex.html")
                                .addParams("param", ParamEncoder.encode(params2))
                                .build().execute(new ResponseCallback<BaseResponse<ChatUserInfo>>() {
                            @Override
                            public void onResponse(BaseResponse<ChatUserInfo> response, int id) {
                                LogUtils.info("选择性别: " + com.alibaba.fastjson.JSON.toJSONString(response));
                                dismissLoadingDialog();
                                // Only m_istatus 1 counts as success; anything else, including a
                                // null response, gets the generic system_error toast.
                                if (response != null && response.m_istatus == 1) {
                                    ToastUtils2.showToast(getApplicationContext(), R.string.choose_success);
                                    //将登录的信息保存为单例
                                    if (AppManager.getInstance().getUserInfo() != null) {
                                        // The in-memory user is patched in place only when
                                        // AppManager already holds one.
                                        AppManager.getInstance().getUserInfo().t_sex = sex;
                                    }

                                    //缓存性别
                                    LocationUtils.saveSex(getApplicationContext(), sex);

                                    // The panel is closed and its disabled controls re-enabled
                                    // before MainActivity starts and this activity finishes.
                                    dismissPersonPop();

                                    //重新请求数据
                                    AppManager.getInstance().fetchUserCenter();
                                    //进入主界面
                                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                    startActivity(intent);
                                    finish();//完成注册登录
                                } else {
                                    ToastUtils2.showToast(getApplicationContext(), R.string.system_error);
                                }
                            }

                            @Override
                            public void onBefore(Request request, int id) {
                                super.onBefore(request, id);
                                showLoadingDialog();
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                super.onError(call, e, id);
                                dismissLoadingDialog();
                                ToastUtils2.showToast(getApplicationContext(), R.string.system_error);
                            }
                        });

                    }
                });


                break;
            case R.id.stv_selectBirthday:
                // Opens the date wheel that writes the chosen date into stvSelectBirthday.
                getTime(stvSelectBirthday);
                break;
            case R.id.stv_selectCity:
                // Opens the province and city picker that writes into stvSelectCity and the
                // province/city fields.
                getAddress(stvSelectCity);
                break;
            case R.id.tv_get_code:
                //获取验证码，先展示输入图片验证码弹窗
                showVerifyDialog();
                break;
            case R.id.tv_switch_pass:
                // Closes this screen instead of switching modes in place.
                finish();
                break;
            case R.id.tv_login_code:
                //直接切换短信验证码登录
               loginShortMessage.setVisibility(View.VISIBLE);
               loginPass.setVisibility(View.GONE);
                break;
            // Both login buttons require the agreement box, then loginType picks password login
            // (1) or SMS login (0).
            case R.id.bt_register_login:
                //注册并登录
                if (!checkBox.isChecked()) {
                    ToastUtils.showLong("请勾选示例语音用户协议");
                    return;
                }

                if (loginType == 1) {
                    //密码登录
                    requestAccountLogin();
                } else {
                    codeLogin();
                }
                break;
            // Same gate and branching as bt_register_login.
            case R.id.bt_login:
                //登录
                if (!checkBox.isChecked()) {
                    ToastUtils.showLong("请勾选示例语音用户协议");
                    return;
                }

                if (loginType == 1) {
                    //密码登录
                    requestAccountLogin();
                } else {
                    codeLogin();
                }
                break;
            case R.id.iv_wechat_login:
                //微信登录
                if (!checkBox.isChecked()) {
                    // The agreement box is checked here as well, but nothing further runs in this
                    // case.
                    ToastUtils.showLong("请勾选示例语音用户协议");
                    return;
                }
                break;
            case R.id.tv_forget_pass:
                //忘记密码
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            // Toggles loginType between 0 and 1; etCode serves as the code field in SMS mode and
            // as the password field in password mode, so only its hint and the buttons' texts
            // change.
            case R.id.verify_small_tv:

                if (loginType == 0) {
                    //切换成密码登录
                    etCode.setHint("请输入密码");
                    btRegisterLogin.setText("登录");
                    verifySmallTv.setText("验证码登录");
                    // INVISIBLE keeps the get-code view's space in the layout while hiding it.
                    tvGetCode.setVisibility(View.INVISIBLE);//隐藏获取验证码按钮
                    loginType = 1;
                } else {
                    //切换成验证码登录
                    etCode.setHint("请输入验证码");
                    btRegisterLogin.setText("注册并登录");
                    verifySmallTv.setText("密码登录");
                    tvGetCode.setVisibility(View.VISIBLE);//显示获取验证码按钮
                    loginType = 0;
                }

                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }

    /*
     * 	请求服务器，判断账号密码是否正确
     * */
    private void requestAccountLogin() {
        // Reads the phone and the password from etCode, since password mode reuses that field.
        final String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showToast(getApplicationContext(), R.string.phone_number_null);
            return;
        }
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils2.showToast(getApplicationContext(), R.string.please_input_password);
            return;
        }
        // Accepts 6 to 16 characters inclusive: a 5-character password is rejected and a
        // 16-character one passes.
        if (code.length() < 6 || code.length() > 16) {
            ToastUtils2.showToast(getApplicationContext(), R.string.length_wrong);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", code);

        // The shareUserId parameter uses AppManager's channel name first and falls back to the
        // value from ShareUtils when that is empty.
        String userId = AppManager.getInstance().getChannelName();
        if (TextUtils.isEmpty(userId)) {
            userId = ShareUtils.getShareUserId(getApplicationContext());
        }
        params.put("shareUserId", userId);

        // The parameters go as one encoded "param" form field, the same wrapping used by every
        // request in this class.
        OkHttpUtils.post().url("https://server.example/app/userLogin.html")
                .addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback<BaseResponse<ChatUserInfo>>() {
            @Override
            public void onResponse(BaseResponse<ChatUserInfo> response, int id) {
                dismissLoadingDialog();
                if (response != null) {
                    // Status 1 with a user object logs in; status 1 without one, -1 and unknown
                    // codes show the server message or login_fail; -200 shows the seven-day
                    // notice.
                    if (response.m_istatus == 1) {
                        //登录成功
                        ChatUserInfo chatUserInfo = response.m_object;
                        if (chatUserInfo != null) {
                            // The phone number is copied into the user object before it is stored,
                            // both in AppManager and in the LocationUtils cache.
                            chatUserInfo.phone = phone;//手机号存本地
                            //将登录的信息保存为单例
                            AppManager.getInstance().setUserInfo(chatUserInfo);
                            //缓存用户信息
                            LocationUtils.saveUserInfo(getApplicationContext(), chatUserInfo);
                            ToastUtils2.showToast(getApplicationContext(), R.string.login_success);
                            // A t_sex of 2 keeps the user here with the profile panel; any other
                            // value goes straight to MainActivity.
                            if (chatUserInfo.t_sex == 2) {
                                showPersonPop();
                            } else {
                                //进入主界面
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(intent);
                                finish();//完成注册登录
                            }
                        } else {
                            String errorMessage = response.m_strMessage;
                            if (!TextUtils.isEmpty(errorMessage)) {
                                ToastUtils2.showMessage(getApplicationContext(), errorMessage);
                            } else {
                                ToastUtils2.showToast(getApplicationContext(), R.string.login_fail);
                            }
                        }
                    } else if (response.m_istatus == -1) {
                        String errorMessage = response.m_strMessage;
                        if (!TextUtils.isEmpty(errorMessage)) {
                            ToastUtils2.showMessage(getApplicationContext(), errorMessage);
                        } else {
                            ToastUtils2.showToast(getApplicationContext(), R.string.login_fail);
                        }
                    } else if (response.m_istatus == -200) {
                        //被封7天
                        ToastUtils2.showToast(getApplicationContext(), R.string.seven_days);
                    } else {
                        String errorMessage = response.m_strMessage;
                        if (!TextUtils.isEmpty(errorMessage)) {
                            ToastUtils2.showMessage(getApplicationContext(), errorMessage);
                        } else {
                            ToastUtils2.showToast(getApplicationContext(), R.string.login_fail);
                        }
                    }
                } else {
                    ToastUtils2.showToast(getApplicationContext(), R.string.login_fail);
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoadingDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only closes the loading dialog; no toast is shown on this path.
                super.onError(call, e, id);
                dismissLoadingDialog();
            }
        });
    }


    /**
     * Shows a year-month-day wheel and writes the chosen date into the given view, which must be a
     * TextView.
     */
    public void getTime(final View view) {//可根据需要自行截取数据显示
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 is February: the wheel opens on 1990-02-01,
        // while endDate (1980-02-01) is used as the lower bound of the range.
        startDate.set(1990, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(1980, 1, 1);
        Calendar selectedDate = Calendar.getInstance();
        // The range passed below runs from endDate up to the current moment, and the three true
        // flags show only the year, month and day columns.
        pickerBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                TextView target = (TextView) view;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Formats as yyyy-MM-dd, so picking the default date writes 1990-02-01.
                target.setText(simpleDateFormat.format(date));
            }

        })
                .setDate(startDate)
                .setRangDate(endDate, selectedDate)
                .setItemVisibleCount(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", null, null, null)
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCyclic(false)
                .build();
        pickerBuilder.show();
    }

    /**
     * Builds a two-level picker from the city.json asset each time it is called and, on selection,
     * stores the province and city and shows them together.
     */
    private void getAddress(final SuperTextView addressView) {
        final List<String> provinces = new ArrayList<String>();
        final List<List<String>> cities = new ArrayList<List<String>>();
        // Expects a top-level "provinces" array whose elements hold a "name" string and a "citys"
        // array of strings.
        com.alibaba.fastjson.JSONArray jsonArray = com.alibaba.fastjson.JSON.parseObject(AssetReader.readAsset(getBaseContext(), "city.json")).getJSONArray("provinces");
        // provinces and cities are filled in the same order, so index i of one matches index i of
        // the other; the picker depends on that alignment.
        for (int integer = 0; integer < jsonArray.size(); integer++) {
            JSONObject element = jsonArray.getJSONObject(integer);
            provinces.add(element.getString("name"));
            com.alibaba.fastjson.JSONArray cityObj = element.getJSONArray("citys");
            List<String> temp = new ArrayList<String>();
            for (int i = 0; i < cityObj.size(); i++) {
                // The cast requires every "citys" entry to be a string.
                temp.add((String) cityObj.get(i));
            }
            cities.add(temp);
        }
        pickerOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = provinces.get(options1);
                // options1 is the province index and option2 is the index within that province's
                // city list; the third level is unused.
                city = cities.get(options1).get(option2);
                // The two names are joined with no separator, so province A with city B shows as
                // AB.
                addressView.setText(provinces.get(options1) + cities.get(options1).get(option2));
            }
        }).build();
        pickerOptions.setPicker(provinces, cities);
        pickerOptions.show();
    }

    /**
     * 验证码登录
     */
    public void codeLogin() {
        // Validates that the phone is present and well-formed and that the code is present, then
        // hands off to getRealIp, which sends the login.
        final String phone = etPhone.getText().toString().trim();
        String smsCode = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showToast(this, getString(R.string.please_add_phone));
            return;
        }
        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils2.showToast(getApplicationContext(), R.string.wrong_phone_number);
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils2.showToast(this, getString(R.string.please_add_code));
            return;
        }
        getRealIp(phone,smsCode);
    }
    private void getRealIp(final String phone,final String smsCode) {
        String url = "http://pv.sohu.com/cityjson?ie=utf-8";
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure still proceeds with the login, using the fallback
                        // address.
                        requestSmsLogin("0.0.0.0", phone, smsCode);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.info("WX真实IP: " + response);
                        if (!TextUtils.isEmpty(response) && response.contains("{") && response.contains("}")) {
                            try {
                                // Cuts from the first '{' to the first '}', so a reply like var r
                                // = {"cip":"v"}; yields {"cip":"v"}; a nested object would be cut
                                // short and fail to parse.
                                String responseIp = response.substring(response.indexOf("{"), response.indexOf("}") + 1);
                                LogUtils.info("截取的: " + responseIp);
                                String ip = com.alibaba.fastjson.JSON.parseObject(responseIp).getString("cip");
                                if (!TextUtils.isEmpty(ip)) {
                                    requestSmsLogin(ip, phone, smsCode);
                                } else {
                                    requestSmsLogin("0.0.0.0", phone, smsCode);
                                }
                            } catch (Exception e) {
                                // A parse failure is caught here and the login continues with the
                                // fallback address.
                                e.printStackTrace();
                                requestSmsLogin("0.0.0.0", phone, smsCode);
                            }
                        } else {
                            requestSmsLogin("0.0.0.0", phone, smsCode);
                        }
                    }
                });
    }

    /**
     * Posts the SMS login with phone, code, device details, address and share id, then handles the
     * result much like requestAccountLogin.
     */
    public void requestSmsLogin(String ip, final String phone, String smsCode) {
        String deviceInfo = "Android " + DeviceUtils.getSystemVersion();
        String deviceNumber = DeviceUtils.getDeviceNumber(getApplicationContext());
        Map<String, String> params2 = new HashMap<>();
        params2.put("phone", phone);
        params2.put("smsCode", smsCode);
        params2.put("t_phone_type", "Android");
        // deviceInfo always starts with "Android ", so it is never empty at this point.
        params2.put("t_system_version", TextUtils.isEmpty(deviceInfo) ? "" : deviceInfo);
        params2.put("deviceNumber", deviceNumber);
        params2.put("ip", ip);
        String channelId = AppManager.getInstance().getChannelName();
        if (TextUtils.isEmpty(channelId)) {
            channelId = ShareUtils.getShareUserId(getApplicationContext());
        }
        params2.put("shareUserId", channelId);
        OkHttpUtils.post().url("https://server.example/app/login.html")
                .addParams("param", ParamEncoder.encode(params2))
                .build().execute(new ResponseCallback<BaseResponse<ChatUserInfo>>() {
            @Override
            public void onResponse(BaseResponse<ChatUserInfo> response, int id) {
                LogUtils.debug("短信验证码登录==--", com.alibaba.fastjson.JSON.toJSONString(response));
                dismissLoadingDialog();
                if (response != null) {
                    if (response.m_istatus == 1) {
                        // Only the SMS path informs ShareUtils of a successful login, before the
                        // user object is checked.
                        ShareUtils.onLoginSuccess(getApplicationContext());
                        //登录成功
                        ChatUserInfo chatUserInfo = response.m_object;
                        if (chatUserInfo != null) {
                            chatUserInfo.phone = phone;
                            //将登录的信息保存为单例
                            AppManager.getInstance().setUserInfo(chatUserInfo);
                            //缓存用户信息
                            LocationUtils.saveUserInfo(getApplicationContext(), chatUserInfo);

                            ToastUtils2.showToast(getApplicationContext(), R.string.login_success);
                            if (chatUserInfo.t_sex == 2) {
                                showPersonPop();
                            } else {
                                //进入主界面
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(intent);
                                finish();//完成注册登录
                            }
                        } else {
                            String errorMessage = response.m_strMessage;
                            if (!TextUtils.isEmpty(errorMessage)) {
                                ToastUtils2.showMessage(getApplicationContext(), errorMessage);
                            } else {
                                ToastUtils2.showToast(getApplicationContext(), R.string.login_fail);
                            }
                        }
                    } else if (response.m_istatus == -1) {
                        String errorMessage = response.m_strMessage;
                        if (!TextUtils.isEmpty(errorMessage)) {
                            // Unlike password login, a -1 with a message opens the account-closed
                            // dialog instead of a toast.
                            showBeenCloseDialog(errorMessage);
                        } else {
                            ToastUtils2.showToast(getApplicationContext(), R.string.login_fail);
                        }
                    } else if (response.m_istatus == -200) {
                        //被封7天
                        ToastUtils2.showToast(getApplicationContext(), R.string.seven_days);
                    } else {
                        String errorMessage = response.m_strMessage;
                        if (!TextUtils.isEmpty(errorMessage)) {
                            ToastUtils2.showMessage(getApplicationContext(), errorMessage);
                        } else {
                            ToastUtils2.showToast(getApplicationContext(), R.string.login_fail);
                        }
                    }
                } else {
                    ToastUtils2.showToast(getApplicationContext(), R.string.login_fail);
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoadingDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                dismissLoadingDialog();
                // Unlike requestAccountLogin, a failed request here also shows system_error.
                ToastUtils2.showToast(getApplicationContext(), R.string.system_error);
            }
        });
    }

    public void weChatLogin() {

    }

    /**
     * 此处实现设置性别弹窗
     */
    private void showPersonPop() {
        // Reveals the profile panel over a dimmed background and disables the login controls
        // behind it; dismissPersonPop restores exactly these four controls.
        llPopMainLayout.setVisibility(View.VISIBLE);
        rlMainLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black_4d000000));
        btRegisterLogin.setEnabled(false);
        checkBox.setEnabled(false);
        tvGetCode.setEnabled(false);
        tvSwitchPass.setEnabled(false);
    }

    /**
     * 选择性别弹窗被选择性别
     */
    private void dismissPersonPop() {
        // Reverses every change made by showPersonPop: hides the panel, clears the dim and
        // re-enables the same four controls.
        llPopMainLayout.setVisibility(View.GONE);
        rlMainLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        btRegisterLogin.setEnabled(true);
        checkBox.setEnabled(true);
        tvGetCode.setEnabled(true);
        tvSwitchPass.setEnabled(true);
    }


    /**
     * Shows a dialog that cannot be cancelled by back or outside touch, so it only goes away
     * through chooseGender's success path.
     */
    public void switchSex() {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_switch_sex, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        RadioGroup radioGroup = contentView.findViewById(R.id.radio_group);
        final RadioButton manRadio = contentView.findViewById(R.id.rb_man);
        RadioButton womanRadio = contentView.findViewById(R.id.rb_woman);
        Button submissionBt = contentView.findViewById(R.id.bt_submission);
        dialog.show();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
        submissionBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than man checked, including nothing checked, submits 0.
                boolean isCamp = manRadio.isChecked();
                chooseGender(isCamp ? 1 : 0, dialog);
            }
        });


    }

    /**
     * 显示输入图片验证码弹窗
     */
    private void showVerifyDialog() {
        // Checks the phone before showing the captcha dialog, since the captcha image is requested
        // for that number.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showToast(getApplicationContext(), R.string.please_add_phone);
            return;
        }
        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils2.showToast(getApplicationContext(), R.string.wrong_phone_number);
            return;
        }

        // The dialog is created here but its views are wired in setVerifyDialogView before it
        // becomes the content view.
        final Dialog dialog = new Dialog(mContext, R.style.DialogStyle_Dark_Background);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sms_verify_layout, null);
        setVerifyDialogView(view, dialog, phone);
        dialog.setContentView(view);
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Changes the width in the window's attribute object directly to the screen's pixel
            // width, and centres the dialog.
            lp.width = point.x;
            window.setGravity(Gravity.CENTER);
        }
        dialog.setCanceledOnTouchOutside(true);
        // Skips showing when the activity is already finishing, so no dialog is attached to a
        // closing window.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Wires the captcha dialog: close button, image loading and reload, and the confirm button
     * that starts checkVerifyCode.
     */
    private void setVerifyDialogView(View view, final Dialog dialog, final String phone) {
        ImageView cancelImageView = view.findViewById(R.id.cancel_iv);
        cancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //获取服务器的图片验证码
        final ImageView codeImageView = (ImageView) view.findViewById(R.id.code_iv);
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        final String imageUrl = "http://server.example/app/createImageCode.html?phone=" + phone;
        // Both caches are bypassed so each load fetches a new captcha instead of showing an old
        // image for the same address.
        Glide.with(this).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(codeImageView);
        TextView changeTextView = (TextView) view.findViewById(R.id.change_tv);
        changeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the same address, relying on the disabled caches to get a fresh image.
                Glide.with(LoginActivity.this).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(codeImageView);
            }
        });
        final EditText codeEditText = (EditText) view.findViewById(R.id.code_et);
        TextView confirmTextView = (TextView) view.findViewById(R.id.confirm_tv);
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imageCode = codeEditText.getText().toString().trim();
                if (TextUtils.isEmpty(imageCode)) {
                    ToastUtils2.showToast(getApplicationContext(), R.string.please_input_image_code);
                    return;
                }
                // The dialog closes right after the check starts, without waiting for the server's
                // answer.
                checkVerifyCode(imageCode, phone);
                dialog.dismiss();
            }
        });
    }

    /**
     * 检测输入的图片验证码是否正确
     */
    private void checkVerifyCode(final String imageCode, String phone) {
        // Posts the phone and captcha answer; only status 1 moves on to sendSmsVerifyCode, and any
        // other status or a network error shows wrong_image_code.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verifyCode", imageCode);
        OkHttpUtils.post().url("http://server.example/app/verifyImageCode.html")
                .addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                if (response != null && response.m_istatus == 1) {
                    sendSmsVerifyCode(imageCode);
                } else {
                    ToastUtils2.showToast(getApplicationContext(), R.string.wrong_image_code);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(getApplicationContext(), R.string.wrong_image_code);
            }
        });
    }

    /**
     * Requests the SMS code using the captcha answer as verifyCode and starts the resend countdown
     * when the send succeeds.
     */
    private void sendSmsVerifyCode(String verifyCode) {
        // Re-reads the phone from the field rather than using the one the captcha dialog was
        // opened with.
        final String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showToast(getApplicationContext(), R.string.forget_phone);
            return;
        }
        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils2.showToast(getApplicationContext(), R.string.wrong_phone_number);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("resType", "1");
        params.put("verifyCode", verifyCode);
        OkHttpUtils.post().url("http://server.example/app/sendPhoneVerificationCode.html")
                .addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                LogUtils.warn("获取短信验证码==--", com.alibaba.fastjson.JSON.toJSONString(response));
                dismissLoadingDialog();
                if (response != null && response.m_istatus == 1) {
                    String message = response.m_strMessage;
                    // The countdown starts only when status is 1 and the message contains the
                    // send_success string; status 1 with any other message shows nothing.
                    if (!TextUtils.isEmpty(message) && message.contains(getResources().getString(R.string.send_success))) {
                        ToastUtils2.showToast(getApplicationContext(), R.string.send_success_des);
                        startCountDown();
                    }
                } else if (response != null && response.m_istatus == 0) {
                    // Status 0 shows the server's message, or send_code_fail when that message is
                    // empty.
                    String errorMessage = response.m_strMessage;
                    if (!TextUtils.isEmpty(errorMessage)) {
                        ToastUtils2.showMessage(getApplicationContext(), errorMessage);
                    } else {
                        ToastUtils2.showToast(getApplicationContext(), R.string.send_code_fail);
                    }
                } else {
                    ToastUtils2.showToast(getApplicationContext(), R.string.send_code_fail);
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoadingDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                dismissLoadingDialog();
                ToastUtils2.showToast(getApplicationContext(), R.string.system_error);
            }
        });
    }

    /**
     * Makes the get-code view unclickable for 60 seconds, updating its text every second, so no
     * new SMS can be requested meanwhile.
     */
    private void startCountDown() {
        tvGetCode.setClickable(false);
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String sendOne = getResources().getString(R.string.re_send_one);
                String second = getResources().getString(R.string.second);
                // Integer division truncates, so 42500 ms remaining shows re_send_one + 42 +
                // second.
                String sendText = sendOne + (millisUntilFinished / 1000) + second;
                tvGetCode.setText(sendText);
            }

            @Override
            public void onFinish() {
                // Restores the view's clickability and its original text once the 60 seconds are
                // up.
                tvGetCode.setClickable(true);
                tvGetCode.setText(R.string.login_get_code);
                // Clearing the field here means onDestroy has no timer left to cancel after a
                // normal finish.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
            }
        }.start();
    }

    /**
     * 显示已被封号的弹窗提示
     */
    private void showBeenCloseDialog(String message) {
        // Shows the account-closed notice with the server message; touching outside does not
        // dismiss it.
        final Dialog dialog = new Dialog(mContext, R.style.DialogStyle_Dark_Background);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_been_close_layout, null);
        setDialogView(view, dialog, message);
        dialog.setContentView(view);
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = point.x;
            window.setGravity(Gravity.CENTER);
        }
        dialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Sets the message and wires cancel to close the dialog and confirm to open the agreement page
     * and then close.
     */
    private void setDialogView(View view, final Dialog dialog, String message) {
        TextView desTextView = view.findViewById(R.id.des_tv);
        desTextView.setText(message);
        TextView cancelTextView = view.findViewById(R.id.cancel_tv);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView confirmTextView = view.findViewById(R.id.confirm_tv);
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用户协议
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                //标题
                intent.putExtra(Constants.titleKey, getResources().getString(R.string.agree_detail));
                //链接
                intent.putExtra(Constants.urlKey, "http://server.example/agree/agree.htm");
                startActivity(intent);
                dialog.dismiss();
            }
        });

    }

    /**
     * Posts only userId and sex; on status 1 it updates the stored user's sex, caches it, opens
     * MainActivity, closes the dialog and finishes.
     */
    private void chooseGender(final int sex, final Dialog dialog) {
        Map<String, String> params2 = new HashMap<>();
        params2.put("userId", getUserIdString());
        params2.put("sex", String.valueOf(sex));
        OkHttpUtils.post().url("http://server.example/app/updateUserSex.html")
                .addParams("param", ParamEncoder.encode(params2))
                .build().execute(new ResponseCallback<BaseResponse<ChatUserInfo>>() {
            @Override
            public void onResponse(BaseResponse<ChatUserInfo> response, int id) {
                LogUtils.info("选择性别: " + com.alibaba.fastjson.JSON.toJSONString(response));
                dismissLoadingDialog();
                // A null response or any status other than 1 leaves the dialog open with a
                // system_error toast, so the user can submit again.
                if (response != null && response.m_istatus == 1) {
                    ToastUtils2.showToast(getApplicationContext(), R.string.choose_success);
                    //将登录的信息保存为单例
                    if (AppManager.getInstance().getUserInfo() != null) {
                        AppManager.getInstance().getUserInfo().t_sex = sex;
                    }

                    //缓存性别
                    LocationUtils.saveSex(getApplicationContext(), sex);

                    //进入主界面
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                    finish();//完成注册登录
                } else {
                    ToastUtils2.showToast(getApplicationContext(), R.string.system_error);
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoadingDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                dismissLoadingDialog();
                ToastUtils2.showToast(getApplicationContext(), R.string.system_error);
            }
        });

    }

    /**
     * Cancelling here stops a running countdown from updating tvGetCode after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }
}
