/*
 * Lets the user type feedback text, shows a live character count, and posts the trimmed text to
 * the feedback endpoint. onContentAdded binds the views and attaches the counter. The submit
 * button checks for non-empty text and calls fanhuiYIjian, which sends the request and shows a
 * result dialog on success. A loading dialog covers the request from onBefore until the response
 * or the error.
 */
package com.jalnorex.yuzong.activity;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.callback.DialogActionListener;
import com.jalnorex.yuzong.dialog.DialogRequestResult;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class FaceBackActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.bt_submission)
    Button btSubmission;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int layoutId() {
        return R.layout.activity_face_back;
    }

    @Override
    protected void onContentAdded() {
        // Binding runs first because the next lines use the bound views.
        ButterKnife.bind(this);
        ivBack.setImageResource(R.mipmap.back_black);
        tvTitle.setText(getString(R.string.face_back));
        getWordNumber(etContent, tvNumber);
    }

    /**
     * Attaches a watcher to editText that rewrites textView after every edit; for example, 37
     * characters show "37/500". The watcher only writes the label and does not cut the input.
     */
    public void getWordNumber(EditText editText, final TextView textView){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                textView.setText(s.length() + "/500");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.bt_submission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_submission:
                String content = etContent.getText().toString().trim();
                // Whitespace-only input trims to empty and is rejected with a prompt, so no
                // request is sent.
                if(TextUtils.isEmpty(content)){
                    ToastUtils2.showMessage(mContext,"请填写反馈意见");
                    return;
                }
                fanhuiYIjian(content);
                break;
        }
    }

    /*
     * 反馈意见
     * */
    public void fanhuiYIjian(String content) {
        Map<String, Object> params = new HashMap<>();
        // The user ID comes from the user info held by AppManager, and phone and image URL are
        // sent as empty strings. ParamEncoder packs the map into the single "param" field.
        params.put("userId", AppManager.getInstance().getUserInfo().t_id);
        params.put("t_phone", "");
        params.put("t_img_url", "");
        params.put("content", content);
        String paramString = ParamEncoder.encode(params);
        OkHttpUtils.post()
                .url("http://app.server.example/app/addFeedback.html")
                .addParams("param", paramString)
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((BaseResponse) response, id);
                    }

                    public void handleResponse(BaseResponse<String> response, int id) {
                        dismissLoadingDialog();
                        // Status 1 shows a toast plus a dialog whose cancel action closes the
                        // dialog and finishes the activity. Any other status shows the server
                        // message and keeps the typed text.
                        if (response.m_istatus == 1) {
                            Log.e("反馈意见", "" + response.m_object);
                            ToastUtils2.showMessage(mContext, "提交成功");
                            new DialogRequestResult(mContext, "意见反馈成功，正在处理中", new DialogActionListener() {
                                @Override
                                public void onConfirm(Dialog dialog, Object data) {
                                }

                                @Override
                                public void onCancel(Dialog dialog, Object data) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).show();
                        } else {
                            ToastUtils2.showMessage(mContext, response.m_strMessage);
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The dialog is dismissed in handleResponse or onError, whichever follows.
                        showLoadingDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A transport failure closes the dialog and shows the generic system error
                        // string.
                        dismissLoadingDialog();
                        ToastUtils2.showMessageRes(mContext, R.string.system_error);
                    }
                });
    }
}
