/*
 * Resets the account password with a phone number, an SMS code and a new password. The SMS code is
 * fetched in a chain: the code button checks the phone number and opens a dialog with an image
 * captcha for that number. Confirming checks the captcha on the server, and a pass requests the
 * SMS through sendSmsVerifyCode. A send the server confirms starts a 60-second countdown that
 * disables the code button. Submitting checks the fields locally, posts them, and closes the
 * screen when the server reports success.
 */
package com.jalnorex.yuzong.activity;

import android.app.Dialog;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.coorchice.library.SuperTextView;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.util.LogUtils;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.PhoneUtils;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.json.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class ChangePassword extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.mMobileEt)
    EditText mMobileEt;
    @BindView(R.id.mCodeEt)
    EditText mCodeEt;
    @BindView(R.id.stv_getCode)
    SuperTextView mSendVerifyTv;
    @BindView(R.id.mPassCodeEt)
    EditText mPassCodeEt;
    @BindView(R.id.bt_submission)
    Button btSubmission;


    /**
     * Non-null only while a countdown is running; onFinish and onDestroy cancel it and clear it.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected int layoutId() { return R.layout.activity_change_password; }

    /**
     * Binding must come before the icon and title are set, since both views are null until then.
     */
    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);
        ivBack.setImageResource(R.mipmap.back_black);
        tvTitle.setText("");
    }


    @OnClick({R.id.iv_back, R.id.bt_submission,R.id.stv_getCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_submission:
                updatePassword();
                break;
            case R.id.stv_getCode:
                showVerifyDialog();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with one toast: phone present, phone
     * valid, SMS code present, password present, password length.
     */
    private void updatePassword() {
        final String mPhoneNum = mMobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(mPhoneNum)) {
            ToastUtils2.showRes(getApplicationContext(), R.string.phone_number_null);
            return;
        }
        if (!PhoneUtils.isPhoneNumber(mPhoneNum)) {
            ToastUtils2.showRes(getApplicationContext(), R.string.wrong_phone_number);
            return;
        }
        String smsCode = mCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils2.showRes(getApplicationContext(), R.string.verify_code_number_null);
            return;
        }
        String newPassword = mPassCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils2.showRes(getApplicationContext(), R.string.please_input_new_password);
            return;
        }
        // Length counts after trimming; e.g. "abc12" (5) is rejected, 6 to 16 characters pass and
        // 17 are rejected.
        if (newPassword.length() < 6 || newPassword.length() > 16) {
            ToastUtils2.showRes(getApplicationContext(), R.string.new_length_wrong);
            return;
        }

        // All three values travel in one encoded param field, like the other requests on this
        // screen.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", mPhoneNum);
        map.put("password", newPassword);
        map.put("smsCode", smsCode);
        OkHttpUtils.post()
                .url("http://app.server.example/app/upPassword.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        showLoadingDialog();
                    }

                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        dismissLoadingDialog();
                        if (response != null) {
                            // Success closes the screen without a toast; a failure shows the
                            // server's message, or a generic failure text when that message is
                            // empty.
                            if (response.m_istatus == 1) {
                                finish();
                            } else {
                                String errorMessage = response.m_strMessage;
                                if (!TextUtils.isEmpty(errorMessage)) {
                                    ToastUtils2.showText(getApplicationContext(), errorMessage);
                                } else {
                                    ToastUtils2.showRes(getApplicationContext(), R.string.set_new_password_fail);
                                }
                            }
                        } else {
                            ToastUtils2.showRes(getApplicationContext(), R.string.set_new_password_fail);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        ToastUtils2.showRes(getApplicationContext(), R.string.set_new_password_fail);
                        dismissLoadingDialog();
                    }
                });
    }



    /**
     * Validates the phone number first, because the captcha image and the later requests are all
     * tied to it.
     */
    private void showVerifyDialog() {
        final String mPhoneNum = mMobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(mPhoneNum)) {

            ToastUtils2.showRes(getApplicationContext(), R.string.phone_number_null);
            return;
        }
        if (!PhoneUtils.isPhoneNumber(mPhoneNum)) {

            ToastUtils2.showRes(getApplicationContext(), R.string.wrong_phone_number);
            return;
        }
        final Dialog dialog = new Dialog(this, R.style.DialogStyle_Dark_Background);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_sms_verify_layout, null);
        setVerifyDialogView(view, dialog, mPhoneNum);
        dialog.setContentView(view);
        Point outSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(outSize);
        Window window = dialog.getWindow();

        // Width is taken from the display size measured above, so the dialog spans the screen and
        // sits centred.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = outSize.x;
            window.setGravity(Gravity.CENTER);
        }
        dialog.setCanceledOnTouchOutside(true);
        // Skips showing when the activity is already finishing, since there would be no live
        // window to attach the dialog to.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Wires the dialog's close, captcha refresh and confirm actions; the phone number is fixed
     * when the dialog opens.
     */
    private void setVerifyDialogView(View view, final Dialog dialog, final String mPhoneNum) {
        ImageView cancelIv = view.findViewById(R.id.cancel_iv);
        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final ImageView codeIv = view.findViewById(R.id.code_iv);
        // The captcha is requested for this phone number, so the server can later match the typed
        // code against it.
        final String mUrl = "http://app.server.example/app/createImageCode.html?phone=" + mPhoneNum;
        // Both caches are skipped because the URL never changes; a cached copy would show the old
        // captcha instead of a new one.
        Glide.with(this)
                .load(mUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(codeIv);
        TextView changeTv = view.findViewById(R.id.change_tv);
        changeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(ChangePassword.this)
                        .load(mUrl)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(codeIv);
            }
        });
        final EditText codeEt = view.findViewById(R.id.code_et);
        TextView confirmTv = view.findViewById(R.id.confirm_tv);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry keeps the dialog open with a toast; a non-empty one starts the
                // check and closes the dialog at once, without waiting for the result.
                final String code = codeEt.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {

                    ToastUtils2.showRes(getApplicationContext(), R.string.please_input_image_code);
                    return;
                }
                checkVerifyCode(code, mPhoneNum);
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks the server whether the typed captcha matches this phone; only a status 1 response moves
     * on to the SMS request.
     */
    private void checkVerifyCode(final String verifyCode, final String mPhoneNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", mPhoneNum);
        map.put("verifyCode", verifyCode);
        OkHttpUtils.post()
                .url("http://app.server.example/app/verifyImageCode.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        // A null response, any non-1 status or a network error all give the same
                        // wrong-code toast.
                        if (response != null && response.m_istatus == 1) {
                            sendSmsVerifyCode(verifyCode);
                        } else {

                            ToastUtils2.showRes(getApplicationContext(), R.string.wrong_image_code);

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        ToastUtils2.showRes(getApplicationContext(), R.string.wrong_image_code);

                    }
                });
    }

    /**
     * The verified captcha is sent again with the SMS request so the server can accept it.
     */
    private void sendSmsVerifyCode(final String picCode) {
        // Reads the phone field again rather than reusing the one the dialog used, so it is
        // checked once more here.
        final String mPhoneNum = mMobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(mPhoneNum)) {
            ToastUtils2.showRes(getApplicationContext(), R.string.phone_number_null);
            return;
        }
        if (!PhoneUtils.isPhoneNumber(mPhoneNum)) {
            ToastUtils2.showRes(getApplicationContext(), R.string.wrong_phone_number);
            return;
        }
        // Sent as the text "1" under resType.
        final int sendType = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("phone", mPhoneNum);
        map.put("resType", "" + sendType);
        map.put("verifyCode", picCode);
        OkHttpUtils.post()
                .url("http://app.server.example/app/sendPhoneVerificationCode.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        showLoadingDialog();
                    }

                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        LogUtils.log("获取短信验证码==--", JsonUtils.toJson(response));
                        dismissLoadingDialog();
                        if (response != null && response.m_istatus == 1) {
                            String msg = response.m_strMessage;

                            // Success needs status 1 and a message containing the localized
                            // send_success text; status 1 with any other message shows nothing and
                            // starts no countdown.
                            if (!TextUtils.isEmpty(msg) && msg.contains(ChangePassword.this.getResources().getString(R.string.send_success))) {

                                ToastUtils2.showRes(getApplicationContext(), R.string.send_success_des);
                                startCountDown();
                            }
                        } else if (response != null && response.m_istatus == 0) {
                            String errorMessage = response.m_strMessage;
                            if (!TextUtils.isEmpty(errorMessage)) {
                                ToastUtils2.showText(getApplicationContext(), errorMessage);
                            } else {

                                ToastUtils2.showRes(getApplicationContext(), R.string.send_code_fail);
                            }
                        } else {

                            ToastUtils2.showRes(getApplicationContext(), R.string.send_code_fail);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        dismissLoadingDialog();
                        ToastUtils2.showRes(getApplicationContext(), R.string.system_error);

                    }
                });
    }

    /**
     * Blocks the code button from the first tick until the countdown ends, so a new SMS cannot be
     * asked for in the meantime.
     */
    private void startCountDown() {
        mSendVerifyTv.setClickable(false);
        // Runs for 60,000 ms and ticks about once a second.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Seconds left use integer division; e.g. 42,500 ms shows 42.
                String mPhoneNum = ChangePassword.this.getResources().getString(R.string.re_send_one) + millisUntilFinished / 1000 + ChangePassword.this.getResources().getString(R.string.second);
                if (mSendVerifyTv != null) {
                    mSendVerifyTv.setText(mPhoneNum);
                }
            }

            @Override
            public void onFinish() {
                if (mSendVerifyTv != null) {
                    mSendVerifyTv.setClickable(true);
                    mSendVerifyTv.setText(R.string.get_code_one);
                }
                // Clears the field so onDestroy finds nothing left to cancel once the countdown
                // has ended on its own.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Stops a running countdown before the activity goes away so it does not keep updating the
     * button.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

}
