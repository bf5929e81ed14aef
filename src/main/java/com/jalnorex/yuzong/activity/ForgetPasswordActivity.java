/*
 * Password-reset screen that checks the phone, code and new-password inputs before acting. Unlike
 * the other screens here, views are bound in initView after super.initView, and onContentAdded
 * does nothing. onViewClicked dispatches taps by view id: back finishes the screen, the get-code
 * link runs sendCode and the confirm button runs submission.
 */
package com.jalnorex.yuzong.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.util.ToastUtils2;

public class ForgetPasswordActivity extends BaseActivity {

    @Override
    protected int layoutId() {
        return R.layout.activity_forget_password;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.bt_ok)
    Button btOk;

    @Override
    protected void onContentAdded() {

    }

    @Override
    protected void initView() {
        super.initView();
        // Binding here, after the base class's initView, makes the views usable before the back
        // icon and title are set.
        ButterKnife.bind(this);
        ivBack.setImageResource(R.mipmap.back_gray);
        tvTitle.setText(getString(R.string.forget_title));

    }

    @OnClick({R.id.iv_back, R.id.iv_menu, R.id.tv_get_code, R.id.bt_ok})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;

            // The menu tap is wired up but deliberately does nothing.
            case R.id.iv_menu:
                break;

            case R.id.tv_get_code:
                sendCode();
                break;

            case R.id.bt_ok:
                submission();
                break;
        }

    }


    /**
     * Only checks that a phone number was entered; with an empty field it shows an inline toast
     * and returns before the loading dialog.
     */
    public void sendCode() {

        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils2.show(this, "请填写手机号");
            return;
        }
        showLoadingDialog();

        dismissLoadingDialog();
    }

    /**
     * Checks phone, then code, then password, and stops at the first empty one with its own toast.
     * With a phone entered but no code, the code toast shows and the password is never checked.
     * The text is not trimmed, so spaces count as filled.
     */
    public void submission() {

        String code = etCode.getText().toString();
        String password = etPassword.getText().toString();

        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils2.show(this, getString(R.string.please_add_phone));
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils2.show(this, getString(R.string.please_add_code));
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils2.show(this, getString(R.string.please_add_password));
            return;
        }

        showLoadingDialog();

        dismissLoadingDialog();
    }



}
