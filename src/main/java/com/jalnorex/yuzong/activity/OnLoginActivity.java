/*
 * Runs the login entry screen: carrier one-key login through the JVerification SDK, QQ sign-in,
 * WeChat sign-in, and a profile overlay for accounts the server returns with t_sex equal to 2. The
 * one-key and QQ paths each post a ParamEncoder-encoded map and handle the reply alike: status 1
 * stores the user in AppManager and local storage, then opens MainActivity or shows the overlay.
 * QQ chains SDK login, user-info fetch, IP lookup and server call, each started from the previous
 * callback. The overlay gathers avatar, nickname, sex, birthday and region in shared fields,
 * uploads the avatar to COS, then posts the profile.
 */
package com.jalnorex.yuzong.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.ChatUserInfo;
import com.jalnorex.yuzong.callback.SimpleCallback;
import com.jalnorex.yuzong.constant.Constants;
import com.jalnorex.yuzong.cos.CosServiceConfig;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.dialog.PrivacyDialog;
import com.jalnorex.yuzong.event.LoginEvent;
import com.jalnorex.yuzong.image.GlideImageEngine;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.transform.CircleTransform;
import com.jalnorex.yuzong.util.AssetReader;
import com.jalnorex.yuzong.util.DensityUtils;
import com.jalnorex.yuzong.util.DeviceUtils;
import com.jalnorex.yuzong.util.LogUtils;
import com.jalnorex.yuzong.utils.LoginGuard;
import com.jalnorex.yuzong.util.ShareUtils;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一键登录页面
 */
public class OnLoginActivity extends BaseActivity {

    /**
     * ButterKnife fills these annotated view fields in onContentAdded; they stay null before that
     * call, so no code may touch them earlier.
     */
    @BindView(R.id.iv_wechat_login)
    ImageView ivWechatLogin;
    @BindView(R.id.iv_qq_login)
    ImageView ivQqLogin;
    @BindView(R.id.bt_other)
    Button btOther;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    /**
     * Created once in onContentAdded and reused by loginQQ, QQLoginListener and loginQQWay, which
     * reads the open id that the login callback stored on it.
     */
    private Tencent mTencent;
    /**
     * WeChat API handle registered in onContentAdded; weChatLogin checks it for null before
     * sending an auth request.
     */
    private IWXAPI api;
    @BindView(R.id.ll_pop_main_layout)
    LinearLayout llPopMainLayout;
    @BindView(R.id.iv_selectHeadImg)
    ImageView ivSelectHeadImg;
    @BindView(R.id.stv_selectBirthday)
    SuperTextView stvSelectBirthday;
    @BindView(R.id.stv_selectCity)
    SuperTextView stvSelectCity;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.stv_ok)
    SuperTextView stvOk;
    @BindView(R.id.rl_main_layout)
    RelativeLayout rlMainLayout;
    /**
     * Request code given to PictureSelector.forResult; onActivityResult matches it to receive the
     * chosen avatar.
     */
    private final int CHOICE_ICON = 2001;
    /**
     * Set only from the picker result; the overlay's confirm button refuses to submit while it is
     * empty, and the upload builds the COS object key from it.
     */
    private String mHeadImageLocalPath;
    /**
     * Province and city are written only by the region picker's selection callback and are posted
     * with the profile.
     */
    private String province = "";
    private String city = "";
    /**
     * -1 means no choice yet; the overlay's radio group sets 1 for rb_man and 0 for rb_woman, and
     * the confirm button rejects -1.
     */
    private int sex = -1;

    @Override
    protected int layoutId() {
        return R.layout.activity_on_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; while registered, a LoginEvent posted on the bus
        // opens the profile overlay through OnLoginActEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops bus events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onContentAdded() {
        // Binding must come first, because the later steps in this method and every click handler
        // read the bound views.
        ButterKnife.bind(this);

        // Missing runtime permissions are requested before the privacy notice is shown.
        checkPermission();
        // The privacy notice appears whenever the not_first flag reads false, and
        // setCancelable(false) means the back key cannot dismiss it.
        if (!SPUtils.getInstance().getBoolean("not_first")) {
            final PrivacyDialog confirmDialog = new PrivacyDialog(this, "提示", "为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款，点击\"同意”的行为即表示您已阅读完毕并同意以上协议的全部内容。");
            confirmDialog.setCancelable(false);
            confirmDialog.show();
        }

        // Cached COS configuration that uploadHeadFileWithQQ uses later for the avatar upload.
        mQServiceCfg = CosServiceConfig.getInstance(this);

        // The WeChat app id is registered now and again each time the refresh action below is
        // broadcast.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        // A single Tencent instance serves every QQ login attempt from this screen.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

        // 被强制下线时（AppManager.logout）提示原因
        String beenCloseDes = getIntent().getStringExtra("been_close_des");
        // The forced-logout dialog appears only when the been_close flag is true and a non-empty
        // reason came with it; the flag alone shows nothing.
        if (getIntent().getBooleanExtra("been_close", false) && !TextUtils.isEmpty(beenCloseDes)) {
            showBeenCloseDialog(beenCloseDes);
        }

        /**
         * 性别单选按钮
         */
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves sex unchanged.
                if (checkedId == R.id.rb_man) {
                    sex = 1;
                } else if (checkedId == R.id.rb_woman) {
                    sex = 0;
                }
            }
        });
    }

    /**
     * Click entry for the main buttons. WeChat, QQ and one-key login all require the agreement
     * checkbox; the other-login button and the agreement link do not.
     */
    @OnClick({R.id.iv_wechat_login, R.id.iv_qq_login, R.id.bt_other, R.id.bt_login, R.id.tv_xieyi})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_wechat_login:
                if (checkBox.isChecked()) {
                    weChatLogin();
                } else {
                    ToastUtils.showLong("请勾选示例应用用户协议");
                }
                break;
            case R.id.iv_qq_login:
                if (checkBox.isChecked()) {
                    loginQQ();
                } else {
                    ToastUtils.showLong("请勾选示例应用用户协议");
                }
                break;
            case R.id.bt_other:
                // Opens LoginActivity without finishing this screen, so returning comes back here.
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.bt_login:
                if (checkBox.isChecked()) {
                    login();
                } else {
                    ToastUtils.showLong("请勾选示例应用用户协议");
                }
                break;
            case R.id.tv_xieyi:
                // Opens the same agreement page that the forced-logout dialog's confirm button
                // opens.
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra(Constants.titleKey, getResources().getString(R.string.agree_detail));
                intent.putExtra(Constants.urlKey, "http://app.example/agree/agree.htm");
                startActivity(intent);
                break;
        }
    }

    /**
     * 一键登录
     */
    private void login() {
        // LoginGuard decides whether a new attempt may start; when it refuses, no SDK call is
        // made.
        if (!LoginGuard.canLogin()) {
            return;
        }

        JVerificationInterface.checkVerifyEnable(this);
        // Starts the SDK authorization page; the token arrives later in the VerifyListener set up
        // in getTokenData.
        getTokenData();
    }

    /**
     * 是否连接的wifi
     */
    private boolean isWifiData() {
        // Reads only the Wi-Fi network entry; true needs that entry to exist and report connected,
        // so a device on mobile data alone gives false.
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    /**
     * 获取token并跳转登录
     */
    private void getTokenData() {
        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(true);//设置登录完成后是否自动关闭授权页
        settings.setTimeout(15000);//设置超时时间，单位毫秒
        // Auth page events are only logged, with the command code and message joined into one
        // string.
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                Log.e("一键登录", cmd + msg);
            }
        });

        // Look of the SDK-hosted authorization page; the offset values place logo, number field,
        // slogan, button and privacy text vertically, and the privacy box starts unchecked.
        JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                .setAuthBGImgPath("main_bg")
                .setNavColor(0xff0086D0)
                .setNavText("登录")
                .setNavTextColor(Color.WHITE)
                .setNavReturnImgPath("umcsdk_return_bg")
                .setLogoWidth(70)
                .setLogoHeight(70)
                .setLogoHidden(false)
                .setNumberColor(0xff333333)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnImgPath("umcsdk_login_btn_bg")
                .setAppPrivacyColor(0xff666666, 0xff0085D0)
                .setUncheckedImgPath("umcsdk_uncheck_image")
                .setCheckedImgPath("umcsdk_check_image")
                .setSloganTextColor(0xff999999)
                .setLogoOffsetY(50)
                .setLogoImgPath("logo_cm")
                .setNumFieldOffsetY(170)
                .setSloganOffsetY(230)
                .setLogBtnOffsetY(254)
                .setNumberSize(18)
                .setPrivacyCheckboxSize(15)
                .setPrivacyTextSize(13)
                .setPrivacyState(false) /*设置隐私条款是否选中*/
                .setNavTransparent(false)/*导航透明*/
                .setPrivacyOffsetY(30)
                .build();

        // The custom UI is applied before loginAuth opens the page.
        JVerificationInterface.setCustomUIWithConfig(uiConfig);

        // Its listener decides the outcome of the one-key attempt; nothing else in this class
        // reacts to the SDK's result.
        JVerificationInterface.loginAuth(this, settings, new VerifyListener() {
            @Override
            public void onResult(int code, String message, String operator) {
                // Only code 6000 counts as success, and its message string is the token handed to
                // oneKeyLogin. Code 2016 asks the user to switch to mobile data, 6002 shows no
                // toast, and any other code shows a generic failure; every non-success code is
                // logged.
                if (code == 6000) {
                    oneKeyLogin(message);
                } else {
                    if (code == 2016) {
                        ToastUtil.toastShortMessage("请切换到移动数据网络环境");
                    } else if (code != 6002) {
                        ToastUtil.toastShortMessage("获取失败");
                    }
                    Log.v("tags", "code=" + code + ", message=" + message);
                }
            }
        });
    }

    /**
     * 一键登录的网络请求
     *
     * @param token token值
     */
    public void oneKeyLogin(String token) {
        // 1.获取系统版本
        String phoneModel = "Android " + DeviceUtils.getOsVersion();
        // 2.获取手机唯一标识符
        String phoneImeil = DeviceUtils.getDeviceId(getApplicationContext());
        // 3.获取推广链接的分享人的ID
        String shareUserId;
        String channel = AppManager.getInstance().getChannelName();
        // A non-empty channel name always wins over the share user id stored by ShareUtils.
        if (!TextUtils.isEmpty(channel)) {
            shareUserId = channel;
        } else {
            String shareuserId = ShareUtils.getShareUserId(getApplicationContext());
            shareUserId = shareuserId;
        }


        // 不把登录token写入日志
        Log.e("点击登录后的信息", "token length=" + (token == null ? 0 : token.length()));

        //提交服务器
        Map<String, String> params = new HashMap<>();
        // All fields go into one map that ParamEncoder turns into the single param form field;
        // systemVersion falls back to an empty string, the others are sent as obtained.
        params.put("jpToken", token);
        params.put("phoneType", "android");
        params.put("deviceNumber", phoneImeil);
        params.put("systemVersion", TextUtils.isEmpty(phoneModel) ? "" : phoneModel);
        params.put("shareUserId", shareUserId);

        // The loading dialog is shown in onBefore and dismissed first in both onResponse and
        // onError, so it closes whichever way the request ends.
        OkHttpUtils
                .post()
                .url("https://app.example/app/onekey.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback<BaseResponse<ChatUserInfo>>() {
                    @Override
                    public void onResponse(BaseResponse<ChatUserInfo> response, int id) {
                        dismissLoadingDialog();
                        if (response != null) {
                            // Status 1 means the server accepted the login;
                            // ShareUtils.onLoginSuccess runs before the user object is even
                            // checked.
                            if (response.m_istatus == 1) {
                                ShareUtils.onLoginSuccess(getApplicationContext());
                                ChatUserInfo info = response.m_object;
                                if (info != null) {
                                    AppManager.getInstance().setUserInfo(info);
                                    //本地保存
                                    LocationUtils.saveUserInfo(getApplicationContext(), info);

                                    ToastUtils.showShort(R.string.login_success);
                                    // A t_sex of 2 keeps the user on this screen with the profile
                                    // overlay; any other value fetches the user center, opens
                                    // MainActivity and finishes this activity.
                                    if (info.t_sex == 2) {
                                        showPersonPop();
                                    } else {
                                        AppManager.getInstance().fetchUserCenter();
                                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                } else {
                                    // Status 1 without a user object still ends as failure: the
                                    // server message is shown, or login_fail when that message is
                                    // empty.
                                    String error = response.m_strMessage;
                                    if (!TextUtils.isEmpty(error)) {
                                        ToastUtils.showShort(response.m_strMessage);
                                    } else {
                                        ToastUtils.showShort(R.string.login_fail);
                                    }
                                }
                            } else if (response.m_istatus == -1) {
                                // Status -1 reuses the forced-logout dialog with the server's
                                // message; -200 shows the seven_days string; any other status
                                // shows the server message or the generic failure.
                                String message = response.m_strMessage;
                                if (!TextUtils.isEmpty(message)) {
                                    showBeenCloseDialog(message);
                                } else {
                                    ToastUtils.showShort(R.string.login_fail);
                                }
                            } else if (response.m_istatus == -200) {
                                ToastUtils.showShort(R.string.seven_days);
                            } else {
                                if (!TextUtils.isEmpty(response.m_strMessage)) {
                                    ToastUtils.showShort(response.m_strMessage);
                                } else {
                                    ToastUtils.showShort(R.string.login_fail);
                                }
                            }
                        } else {
                            // A null response shows the generic failure toast.
                            ToastUtils.showShort(R.string.login_fail);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The loading dialog appears just before the request is sent.
                        showLoadingDialog();
                    }
                });

    }

    /**
     * 显示完善个人信息的弹层
     */
    private void showPersonPop() {
        // Shows the overlay on a dimmed background and disables the checkbox, login and
        // other-login buttons; dismissPersonPop reverses exactly these changes.
        llPopMainLayout.setVisibility(View.VISIBLE);
        rlMainLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black_4d000000));
        checkBox.setEnabled(false);
        btLogin.setEnabled(false);
        btOther.setEnabled(false);
    }

    private void dismissPersonPop() {
        llPopMainLayout.setVisibility(View.GONE);
        rlMainLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        checkBox.setEnabled(true);
        btLogin.setEnabled(true);
        btOther.setEnabled(true);
    }

    /**
     * 选择所在省市
     */
    private void getAddress(SuperTextView textView) {
        /**
         * 解析json数据
         */
        List<String> optionsItems = new ArrayList<>();
        // city.json from assets becomes two parallel lists: optionsItems holds province names and
        // options2Items holds each province's city list at the same index.
        List<List<String>> options2Items = new ArrayList<>();
        String s = AssetReader.readAsset(getBaseContext(), "city.json");
        JSONObject jsonObject = JSON.parseObject(s);
        JSONArray options1Items = jsonObject.getJSONArray("provinces");
        for (int i = 0; i < options1Items.size(); i++) {
            JSONObject jb = options1Items.getJSONObject(i);
            String string = jb.getString("name");
            optionsItems.add(string);
            JSONArray citys = jb.getJSONArray("citys");
            List<String> option = new ArrayList<>();
            for (int j = 0; j < citys.size(); j++) {
                // Each city element is cast to String, so the asset must hold plain string names
                // under citys.
                String string1 = (String) citys.get(j);
                option.add(string1);
            }
            options2Items.add(option);
        }

        // A new picker is built on every call and kept in pickerOptions, replacing any earlier
        // one.
        pickerOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // Example: options1 = 2 and options2 = 0 set province to the third name, city to
                // that province's first city, and the label to the two names joined with no
                // separator.
                province = optionsItems.get(options1);
                city = options2Items.get(options1).get(options2);
                textView.setText(optionsItems.get(options1) + options2Items.get(options1).get(options2));
            }
        }).build();
        // Passing both lists links the second column to the province chosen in the first.
        pickerOptions.setPicker(optionsItems, options2Items);
        pickerOptions.show();
    }

    /**
     * 启动QQ客户端授权页
     */
    private void loginQQ() {
        // A valid session is logged out first, so each tap starts a fresh authorization; both
        // branches then call login with scope all.
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", new QQLoginListener());
        } else {
            //注销登录
            mTencent.logout(this);
            mTencent.login(this, "all", new QQLoginListener());
        }
    }

    /**
     * QQ登录回调监听类
     */
    private class QQLoginListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            //解析返回的json字符串对象
            try {
                // The SDK response is cast to org.json.JSONObject; a missing key or failed cast is
                // printed and swallowed, leaving the stored open id and token as they were, and
                // the user-info request still runs.
                String openID = ((org.json.JSONObject) response).getString("openid");
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(((org.json.JSONObject) response).getString("access_token"),
                        ((org.json.JSONObject) response).getString("expires_in"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The user-info request uses whatever token the Tencent instance holds at this point.
            QQToken mQQToken = mTencent.getQQToken();
            //获取用户信息
            UserInfo info = new UserInfo(getApplicationContext(), mQQToken);
            info.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    try {
                        // Non-empty user info is parsed with fastjson and handed to
                        // getQQWayRealIp, which does the server login once an IP is known; a parse
                        // error ends in the login_fail toast.
                        if (!TextUtils.isEmpty(response.toString())) {
                            JSONObject userJson = JSON.parseObject(response.toString());
                            getQQWayRealIp(userJson);
                        } else {
                            ToastUtils.showShort(R.string.login_fail);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort(R.string.login_fail);
                    }
                }

                @Override
                public void onError(UiError uiError) {
                    ToastUtils.showShort(R.string.login_fail);
                }

                @Override
                public void onCancel() {
                    ToastUtils.showShort(R.string.login_cancel);
                }
            });
        }

        @Override
        public void onError(UiError uiError) {
            // Failures of the QQ authorization itself use qq_login_fail, distinct from the
            // login_fail toast of the user-info step.
            ToastUtils.showShort(R.string.qq_login_fail);
        }

        @Override
        public void onCancel() {
            ToastUtils.showShort(R.string.login_cancel);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return early, so neither QQ nor the avatar picker ever sees
        // them.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // Results under request code 11101 go to the QQ SDK with a new listener, which resumes
            // the flow in QQLoginListener.onComplete.
            case 11101:
                Tencent.handleResultData(data, new QQLoginListener());
                break;
            case CHOICE_ICON:
                // Only the first selected item is read, matching the picker's single-selection
                // mode.
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                String picPath;
                // Path preference: the compressed file if compression ran, else the non-empty
                // Android Q sandbox copy, else the original path.
                if (result.get(0).isCompressed()) {
                    picPath = result.get(0).getCompressPath();
                    Log.e("图片地址", picPath);
                } else if (!TextUtils.isEmpty(result.get(0).getAndroidQToPath())) {
                    picPath = result.get(0).getAndroidQToPath();
                } else {
                    picPath = result.get(0).getPath();
                }

                // Stored for the confirm check and the upload; the preview is drawn 54 dp square
                // with a circle transform.
                mHeadImageLocalPath = picPath;
                int width = DensityUtils.dp2px(this, 54);
                int height = DensityUtils.dp2px(this, 54);
                Glide.with(this)
                        .load(picPath)
                        .override(width, height)
                        .transform(new CircleTransform(this))
                        .into(ivSelectHeadImg);
                break;
        }
    }

    /**
     * 被冻结提示语
     *
     * @param message 消息内容
     */
    private void showBeenCloseDialog(String message) {
        // The dialog spans the full display width and sits centered; touching outside it does not
        // close it.
        final Dialog dialog = new Dialog(mContext, R.style.DialogStyle_Dark_Background);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_been_close_layout, null);
        setDialogView(view, dialog, message);
        dialog.setContentView(view);
        Point outSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(outSize);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = outSize.x;
            dialogWindow.setGravity(Gravity.CENTER);
        }
        dialog.setCanceledOnTouchOutside(false);
        // Showing is skipped once the activity is finishing.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Fills the dialog's message and wires its buttons: cancel only dismisses, confirm opens the
     * agreement page and then dismisses.
     */
    private void setDialogView(View view, final Dialog dialog, String message) {
        TextView dispTv = view.findViewById(R.id.des_tv);
        dispTv.setText(message);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView confirmBtn = view.findViewById(R.id.confirm_tv);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra(Constants.titleKey, getResources().getString(R.string.agree_detail));
                intent.putExtra(Constants.urlKey, "http://app.example/agree/agree.htm");
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }


    private void loginQQWay(final JSONObject userJson, String ip) {
        // The open id is stored on the Tencent instance by QQLoginListener.onComplete; when it is
        // empty, the server login is skipped and qq_fail is shown.
        final String openID = mTencent.getOpenId();
        if (TextUtils.isEmpty(openID)) {
            ToastUtils.showShort(R.string.qq_fail);
            return;
        }

        // The loading dialog is shown here directly rather than in onBefore, and both callbacks
        // dismiss it.
        showLoadingDialog();
        final String nickname = userJson.getString("nickname");
        // figureurl_qq_2 is preferred, with figureurl_2 used when it is empty; the response
        // handler repeats the same choice.
        String headUrl = userJson.getString("figureurl_qq_2");
        if (TextUtils.isEmpty(headUrl)) {
            headUrl = userJson.getString("figureurl_2");
        }
        String cityName = userJson.getString("city");
        String phoneType = "Android";
        String phoneModel = "Android " + DeviceUtils.getOsVersion();
        String phoneImeil = DeviceUtils.getDeviceId(getApplicationContext());
        Map<String, String> params = new HashMap<>();
        // Null or empty QQ fields are sent as empty strings; deviceNumber and ip are sent as
        // given.
        params.put("openId", TextUtils.isEmpty(openID) ? "" : openID);
        params.put("nickName", TextUtils.isEmpty(nickname) ? "" : nickname);
        params.put("handImg", TextUtils.isEmpty(headUrl) ? "" : headUrl);
        params.put("city", TextUtils.isEmpty(cityName) ? "" : cityName);
        params.put("t_phone_type", phoneType);
        params.put("t_system_version", TextUtils.isEmpty(phoneModel) ? "" : phoneModel);
        params.put("deviceNumber", phoneImeil);
        params.put("ip", ip);

        // Same rule as oneKeyLogin: a non-empty channel name replaces the stored share user id.
        String channelName = AppManager.getInstance().getChannelName();
        if (!TextUtils.isEmpty(channelName)) {
            params.put("shareUserId", channelName);
        } else {
            String shareuserId = ShareUtils.getShareUserId(getApplicationContext());
            params.put("shareUserId", shareuserId);
        }

        OkHttpUtils
                .post()
                .url("https://app.example/app/qqLogin.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback<BaseResponse<ChatUserInfo>>() {
                    @Override
                    public void onResponse(BaseResponse<ChatUserInfo> response, int id) {
                        dismissLoadingDialog();
                        if (response != null) {
                            if (response.m_istatus == 1) {
                                ShareUtils.onLoginSuccess(getApplicationContext());
                                ChatUserInfo info = response.m_object;
                                if (info != null) {
                                    /**
                                     * 获取到昵称和头像
                                     */
                                    info.nickName = nickname;
                                    // The server's user object gets the QQ nickname and avatar
                                    // before it is stored, so local data shows the QQ profile
                                    // values.
                                    String qqHeadUrl = userJson.getString("figureurl_qq_2");
                                    if (TextUtils.isEmpty(qqHeadUrl)) {
                                        qqHeadUrl = userJson.getString("figureurl_2");
                                    }

                                    info.headUrl = qqHeadUrl;
                                    AppManager.getInstance().setUserInfo(info);
                                    //本地保存
                                    LocationUtils.saveUserInfo(getApplicationContext(), info);

                                    ToastUtils.showShort(R.string.login_success);
                                    // Same t_sex branch as the one-key path: 2 opens the overlay,
                                    // any other value goes to MainActivity.
                                    if (info.t_sex == 2) {
                                        showPersonPop();
                                    } else {
                                        AppManager.getInstance().fetchUserCenter();
                                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(response.m_strMessage)) {
                                        ToastUtils.showShort(response.m_strMessage);
                                    } else {
                                        ToastUtils.showShort(R.string.login_fail);
                                    }
                                }
                            } else if (response.m_istatus == -1) {
                                String message = response.m_strMessage;
                                if (!TextUtils.isEmpty(message)) {
                                    showBeenCloseDialog(message);
                                } else {
                                    ToastUtils.showShort(R.string.login_fail);
                                }
                            } else if (response.m_istatus == -200) {
                                ToastUtils.showShort(R.string.seven_days);
                            } else {
                                if (!TextUtils.isEmpty(response.m_strMessage)) {
                                    ToastUtils.showShort(response.m_strMessage);
                                } else {
                                    ToastUtils.showShort(R.string.login_fail);
                                }
                            }
                        } else {
                            ToastUtils.showShort(R.string.login_fail);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Unlike the one-key path, a network error here also shows the login_fail
                        // toast.
                        super.onError(call, e, id);
                        dismissLoadingDialog();
                        ToastUtils.showShort(R.string.login_fail);
                    }
                });
    }

    private void getQQWayRealIp(final JSONObject userJson) {
        OkHttpUtils
                .get()
                .url("http://pv.sohu.com/cityjson?ie=utf-8")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The response is expected to wrap one JSON object in other text; the
                        // substring runs from the first opening brace through the first closing
                        // brace, and cip is read from it. If the first closing brace comes before
                        // the first opening one, the substring or parse fails and the catch falls
                        // back to 0.0.0.0.
                        if (!TextUtils.isEmpty(response) && response.contains("{") && response.contains("}")) {
                            try {
                                String ipString = response.substring(response.indexOf("{"), response.indexOf("}") + 1);
                                JSONObject jsonObject = JSON.parseObject(ipString);
                                String ip = jsonObject.getString("cip");
                                if (!TextUtils.isEmpty(ip)) {
                                    loginQQWay(userJson, ip);
                                } else {
                                    loginQQWay(userJson, "0.0.0.0");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                loginQQWay(userJson, "0.0.0.0");
                            }
                        } else {
                            loginQQWay(userJson, "0.0.0.0");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loginQQWay(userJson, "0.0.0.0");
                    }
                });
    }

    /**
     * 微信登录
     */
    public void weChatLogin() {
        // Needs a created API and an installed WeChat client; otherwise only a toast is shown.
        if (api != null && api.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            // The scope and state string are sent with the authorization request.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_微信登录";
            boolean result = api.sendReq(req);
            // AppManager's busy flag is cleared only when the SDK accepted the request; the
            // authorization result is not handled in this class.
            if (result) {
                AppManager.getInstance().setBusy(false);
            }
        } else {
            ToastUtil.toastShortMessage(getString(R.string.not_install_we_chat));
        }
    }

    /**
     * Both pickers are rebuilt on each open and held here so the latest one stays referenced.
     */
    private TimePickerView pickerBuilder;
    private OptionsPickerView pickerOptions;

    /**
     * Runs on the main thread because it changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnLoginActEvent(LoginEvent event) {
        showPersonPop();
    }

    public void switchSex() {
        // A modal sex dialog that neither back nor an outside touch can close; only the submit
        // button leads on.
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_switch_sex, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        /**
         * 控件初始化
         */
        final RadioGroup group = view.findViewById(R.id.radio_group);
        final RadioButton maleRadio = view.findViewById(R.id.rb_man);
        final RadioButton femaleRadio = view.findViewById(R.id.rb_woman);
        Button submitButton = view.findViewById(R.id.bt_submission);
        dialog.show();

        /**
         * 性别单选按钮
         */
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
        /**
         * 提交性别
         */
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With neither button checked the value sent is 0, the same as choosing rb_woman.
                int sex = maleRadio.isChecked() ? 1 : 0;
                chooseGender(sex, dialog);
            }
        });
    }

    /**
     * Posts userId and sex. On status 1 it updates the in-memory user if present, saves sex
     * locally, opens MainActivity and closes both the dialog and this activity; any other status
     * or a network error shows system_error and keeps the dialog open.
     */
    private void chooseGender(final int sex, final Dialog dialog) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        params.put("sex", String.valueOf(sex));
        OkHttpUtils
                .post()
                .url("https://app.example/app/updateUserSex.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback<BaseResponse<ChatUserInfo>>() {
                    @Override
                    public void onResponse(BaseResponse<ChatUserInfo> response, int id) {
                        LogUtils.log("选择性别: " + JSON.toJSONString(response));
                        dismissLoadingDialog();
                        if (response != null && response.m_istatus == 1) {
                            ToastUtils.showShort(R.string.choose_success);
                            if (AppManager.getInstance().getUserInfo() != null) {
                                AppManager.getInstance().getUserInfo().t_sex = sex;
                            }
                            //本地保存
                            LocationUtils.saveSex(getApplicationContext(), sex);

                            AppManager.getInstance().fetchUserCenter();
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intent);

                            dialog.dismiss();
                            finish();
                        } else {
                            ToastUtils.showShort(R.string.system_error);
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
                        ToastUtils.showShort(R.string.system_error);
                    }
                });
    }

    protected void checkPermission() {
        // Below Marshmallow nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Marshmallow+ 的敏感权限需要逐个申请
            List<String> perList = new ArrayList<>();
            // 读写
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                perList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // 相机
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                perList.add(Manifest.permission.CAMERA);
            }
            // 麦克风
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                perList.add(Manifest.permission.RECORD_AUDIO);
            }

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                perList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                perList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                perList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            // All missing permissions go out in one request with code 0x64, and nothing is
            // requested when every one is already granted.
            if (perList.size() != 0) {
                //包含未授权，发起申请
                ActivityCompat.requestPermissions(this, perList.toArray(new String[perList.size()]), 0x64);
            }
        }
    }

    private CosServiceConfig mQServiceCfg;
    /**
     * Remote avatar URL set by the upload success callback and read when the profile request is
     * built.
     */
    private String mHeadImageHttpUrl;

    /**
     * 上传文件
     */
    private void uploadHeadFileWithQQ(final SimpleCallback callback) {
        // With no local image the callback runs at once and no upload happens, leaving
        // mHeadImageHttpUrl as it was.
        if (TextUtils.isEmpty(mHeadImageLocalPath)) {
            callback.onDone();
            return;
        }

        String localPath = mHeadImageLocalPath;
        // The object key is /head/ plus the last 17 characters of the local path; a path ending in
        // abcdefghijklm.png gives /head/abcdefghijklm.png. The path must be at least 17 characters
        // long.
        String path = localPath.substring(localPath.length() - 17);

        final String cosPath = "/head/" + path;
        /**
         * 上传到腾讯云的图片路径 /head/ + 本地路径末17位
         */
        PutObjectRequest putObjectRequest = new PutObjectRequest("YOUR_COS_BUCKET", cosPath, mHeadImageLocalPath);
        //设置签名有效期
        putObjectRequest.setSign(600, null, null);

        // The upload is asynchronous; the profile request waits until onSuccess calls the
        // callback.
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
            public void onFail(CosXmlRequest request, CosXmlClientException exception,
                               CosXmlServiceException serviceException) {
                // On failure the callback is never called, so no profile update request is sent;
                // the user is told the upload failed.
                String msg = exception != null ? exception.toString() : serviceException.toString();
                // The client exception is preferred for the log text, and the service exception is
                // used only when the client one is null.
                LogUtils.log("腾讯云fail: " + msg);
                ToastUtils.showShort(R.string.upload_fail);
            }
        });
    }

    /**
     * Click entry for the profile overlay's avatar, birthday, region and confirm controls.
     */
    @OnClick({R.id.iv_selectHeadImg, R.id.stv_selectBirthday, R.id.stv_selectCity, R.id.stv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_selectHeadImg:

                // Opens a single-selection gallery with camera, 4:3 crop and compression; the
                // result returns through onActivityResult under CHOICE_ICON.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())//图片
                        .imageEngine(GlideImageEngine.getInstance())//图片加载引擎
                        .theme(R.style.picture_default_style)//主题样式设置
                        .isWeChatStyle(true)//是否是微信风格
                        .isUseCustomCamera(false)//是否使用自定义相机
                        .setLanguage(-1)//语言国际化
                        .isPageStrategy(true)//是否分页模式
                        .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())//视频大小是否作为判断依据
                        .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                        .setRequestedOrientation(-1)//屏幕旋转方向
                        .isOriginalImageControl(true)//开启原图功能
                        .selectionMode(1)//单选
                        .isSingleDirectReturn(true)//是否单选模式onresult 是否直接返回
                        .isPreviewImage(true)//是否可预览图片
                        .isCamera(true)//是否显示拍照按钮
                        .imageFormat(SdkVersionUtils.checkedAndroid_Q() ? "image/png" : ".png")//拍照保存图片格式
                        .isEnableCrop(true)//是否裁剪
                        .isCompress(true)//是否压缩
                        .synOrAsy(false) //同步或异步
                        .hideBottomControls(true)// 是否隐藏uCrop工具栏
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .isOpenClickSound(true)// 是否开启点击声音
                        .withAspectRatio(4, 3)//裁剪比例宽高
                        .setCropDimmedColor(ContextCompat.getColor(mContext, R.color.transparent))//设置裁剪背景色值
                        .setCircleDimmedBorderColor(ContextCompat.getColor(getApplicationContext(), R.color.white))// 设置圆形裁剪框边框色值
                        .setCircleStrokeWidth(3)// 设置圆形裁剪框边框粗细
                        .isPreviewEggs(true)//预览图片时是否增加一个下载按钮
                        .cutOutQuality(90)// 裁剪输出质量
                        .minimumCompressSize(100)// 小于多少kb的图片不压缩
                        .rotateEnabled(false)// 旋转控件
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                        .showCropFrame(false)// 是否显示裁剪矩形边框
                        .showCropGrid(false)// 是否显示裁剪矩形网格
                        .showCropFrame(true)// 是否显示裁剪矩形边框
                        .showCropGrid(false)// 是否显示裁剪矩形网格
                        .forResult(CHOICE_ICON);//结果回调
                break;
            case R.id.stv_selectBirthday:
                //选择出生日期
                getTime(stvSelectBirthday);
                break;
            case R.id.stv_selectCity:
                getAddress(stvSelectCity);
                break;
            case R.id.stv_ok:
                // Checks run in order and stop at the first failure: trimmed nickname, chosen
                // avatar, sex, then birthday and region, which count as unset while their labels
                // still show the placeholder text.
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

                if (stvSelectBirthday.getText().toString().trim().equals("请选择您的出生年月")) {
                    ToastUtils.showLong("请选择您的出生年月");
                    return;
                }

                if (stvSelectCity.getText().toString().trim().equals("请选择区域")) {
                    ToastUtils.showLong("请选择您所在的区域");
                    return;
                }

                //上传头像
                uploadHeadFileWithQQ(new SimpleCallback() {
                    @Override
                    public void onDone() {
                        //完善个人信息
                        Map<String, String> params = new HashMap<>();
                        // Runs after a successful upload; the nickname is sent as typed, without
                        // the trim used in the check, and birthday is the label text in the
                        // yyyy-MM-dd form set by getTime.
                        params.put("userId", getUserIdString());
                        params.put("sex", String.valueOf(sex));
                        params.put("headImage", String.valueOf(mHeadImageHttpUrl));
                        params.put("nickName", etNickName.getText().toString());
                        params.put("birthday", stvSelectBirthday.getText().toString());
                        params.put("province", province);
                        params.put("city", city);
                        // Posts the full profile to the same endpoint chooseGender uses; success
                        // closes the overlay, saves sex locally, opens MainActivity and finishes,
                        // while failure shows system_error and keeps the overlay open.
                        OkHttpUtils
                                .post()
                                .url("https://app.example/app/updateUserSex.html")
                                .addParams("param", ParamEncoder.encode(params))
                                .build()
                                .execute(new ResponseCallback<BaseResponse<ChatUserInfo>>() {
                                    @Override
                                    public void onResponse(BaseResponse<ChatUserInfo> response, int id) {
                                        LogUtils.log("选择性别: " + JSON.toJSONString(response));
                                        dismissLoadingDialog();
                                        if (response != null && response.m_istatus == 1) {
                                            ToastUtils.showShort(R.string.choose_success);
                                            if (AppManager.getInstance().getUserInfo() != null) {
                                                AppManager.getInstance().getUserInfo().t_sex = sex;
                                            }
                                            //本地保存
                                            LocationUtils.saveSex(getApplicationContext(), sex);

                                            dismissPersonPop();
                                            AppManager.getInstance().fetchUserCenter();
                                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            ToastUtils.showShort(R.string.system_error);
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
                                        ToastUtils.showShort(R.string.system_error);
                                    }
                                });
                    }
                });
                break;
        }
    }

    /**
     * 选择出生日期
     */
    public void getTime(View dateView) {

        /**
         * 默认选中日期
         */
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months are zero-based, so the default selection is 1 February 1990 and the
        // range below starts on 1 February 1980 and ends now.
        selectedDate.set(1990, 1, 1);
        /*
          起始日期
         */
        Calendar startDate = Calendar.getInstance();
        startDate.set(1980, 1, 1);

        /*
          结束日期，以当前时间为准
         */
        Calendar endDate = Calendar.getInstance();

        //时间选择器封装
        pickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A date picked as 5 March 1992 is shown as 1992-03-05; the confirm check treats
                // any text other than the placeholder as a chosen date.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String formattedDate = sdf.format(date);
                ((TextView) dateView).setText(formattedDate);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setItemVisibleCount(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", null, null, null)
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)//设置距离屏幕边缘的距离
                .isCyclic(false)
                .build();

        // The picker built above shows only year, month and day columns, and the columns do not
        // wrap around.
        pickerBuilder.show();


    }
}
