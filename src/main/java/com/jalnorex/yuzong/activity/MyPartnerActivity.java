/*
 * Shows a title bar, a code text and a link that can both be copied, and a row that opens
 * MyInvitationActivity. On creation it binds the views, sets the back icon and title, then sends
 * one POST request. If the reply has status 1, it posts an update_user MessageEvent on the
 * EventBus for other subscribers. Clicks arrive through the generated binding class, which calls
 * onViewClicked with the tapped view.
 */
package com.jalnorex.yuzong.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.ClipboardHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import com.jalnorex.yuzong.event.MessageEvent;
import com.jalnorex.yuzong.net.ResponseCallback;

public class MyPartnerActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_code_image)
    ImageView ivCodeImage;
    @BindView(R.id.bt_share)
    Button btShare;
    @BindView(R.id.tv_my_visitor_code)
    TextView tvMyVisitorCode;
    @BindView(R.id.tv_copy_1)
    TextView tvCopy1;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(R.id.tv_copy_2)
    TextView tvCopy2;
    @BindView(R.id.rl_my_invitation)
    RelativeLayout rlMyInvitation;

    @Override
    protected int layoutId() {
        return R.layout.activity_my_partner;
    }

    @Override
    protected void onContentAdded() {
        // Must run before any bound field is used, or the lines below would hit null views.
        ButterKnife.bind(this);

        ivBack.setImageResource(R.mipmap.back_black);
        tvTitle.setText(getString(R.string.my_partner));

        readRedBox();
    }


    @OnClick({R.id.iv_back, R.id.bt_share, R.id.rl_my_invitation, R.id.tv_copy_1, R.id.tv_copy_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy_1:

                // Copies the visible text with surrounding whitespace trimmed, so whatever
                // tvMyVisitorCode currently shows is what reaches the clipboard.
                ClipboardHelper.getInstance().copy(mContext,tvMyVisitorCode.getText().toString().trim());
                break;
            case R.id.tv_copy_2:
                ClipboardHelper.getInstance().copy(mContext,tvLink.getText().toString().trim());
                break;
            case R.id.rl_my_invitation:
                startActivity(new Intent(mContext, MyInvitationActivity.class));
                break;
        }
    }

    /**
     * Sends the current user id, encoded by ParamEncoder into a single form field named param. The
     * reply is never shown on screen.
     */
    public void readRedBox() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", mContext.getUserIdValue());

        OkHttpUtils
                .post()
                .url("http://app.service.example/app/receiveRedPacket.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, int description) {
                        // The callback delivers an untyped Object, so it is cast here. A reply
                        // that is not a BaseResponse fails with ClassCastException.
                        handleResponse((BaseResponse<String>) response, description);
                    }

                    public void handleResponse(BaseResponse<String> response, int error) {
                        // A null response, or any status other than 1, is ignored without
                        // feedback.
                        if (response != null) {
                            if (response.m_istatus == 1) {
                                //拆红包返回数据
                                EventBus.getDefault().post(new MessageEvent("update_user"));
                            }
                        }
                    }
                });
    }
}
