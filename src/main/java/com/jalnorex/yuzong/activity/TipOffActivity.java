/*
 * A screen for reporting a user. The target id comes from the String extra "other_id", or else
 * from the int extra "actor_id". Submitting needs a checked reason radio. It posts the current
 * user's id, the target id, the reason button's label and the trimmed text, with a loading dialog
 * shown while the request runs. Status 1 shows a success toast and closes the screen; any other
 * status shows the server's message; a network error shows the system error string.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 举报用户：更多页传 other_id（String），语音通话页传 actor_id（int）
 */
public class TipOffActivity extends BaseActivity {

    RadioGroup rgReason;
    EditText etContent;
    String other_id;

    @Override
    protected int layoutId() {
        return R.layout.activity_tip_off;
    }

    @Override
    protected void onContentAdded() {
        ((TextView) findViewById(R.id.tv_title)).setText("举报");
        rgReason = findViewById(R.id.rg_reason);
        etContent = findViewById(R.id.et_content);
        other_id = getIntent().getStringExtra("other_id");
        if (other_id == null) {
            // With neither extra present the int default is 0, so the report is sent with
            // cover_userId "0".
            other_id = String.valueOf(getIntent().getIntExtra("actor_id", 0));
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.bt_submission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipOff();
            }
        });
    }

    public void tipOff() {
        // With no radio checked the id is -1 (View.NO_ID), and findViewById returns null for it,
        // which the check below catches.
        RadioButton checked = findViewById(rgReason.getCheckedRadioButtonId());
        if (checked == null) {
            ToastUtils2.showToast(mContext, "请选择举报原因");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", AppManager.getInstance().getUserInfo().t_id);
        map.put("cover_userId", other_id);
        // The reason is sent as the button's label text, so changing a label changes the value the
        // server receives.
        map.put("reason", checked.getText().toString());
        // The description may be empty; only the reason is required.
        map.put("content", etContent.getText().toString().trim());
        OkHttpUtils.post()
                .url("http://api.example/app/addReport.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback<BaseResponse<String>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The dialog is shown before the request is sent, and it is dismissed in
                        // both onResponse and onError.
                        showLoadingDialog();
                    }

                    @Override
                    public void onResponse(BaseResponse<String> response, int id) {
                        dismissLoadingDialog();
                        if (response.m_istatus == 1) {
                            ToastUtils2.showToast(mContext, "举报成功");
                            finish();
                        } else {
                            // Any status other than 1 keeps the screen open so the user can retry.
                            ToastUtils2.showToast(mContext, response.m_strMessage);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        dismissLoadingDialog();
                        ToastUtils2.showToast(mContext, R.string.system_error);
                    }
                });
    }
}
