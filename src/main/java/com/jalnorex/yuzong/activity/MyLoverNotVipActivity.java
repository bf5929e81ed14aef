/*
 * Shows a couple's total score, both avatars and the partner's name from a friend record passed in
 * as JSON, along with either the days left or an ended state. onContentAdded parses the "data"
 * extra into friendBean and closes the screen if that yields null. init then fills the views,
 * wires the submit button and fetches the rule text. One request collects the rule text that the
 * rule icon later shows in a dialog. The other claims the reward when the button is pressed after
 * the countdown has run out.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.FriendBean;
import com.jalnorex.yuzong.bean.PeopleInformationBean;
import com.jalnorex.yuzong.dialog.DialogRule;
import com.jalnorex.yuzong.data.ImageLoader;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class MyLoverNotVipActivity extends BaseActivity {


    @BindView(R.id.iv_me)
    ImageView ivMe;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.iv_you)
    ImageView ivYou;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_lover_state)
    TextView tvLoverState;
    @BindView(R.id.bt_submission)
    Button btSubmission;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_vip_icon)
    ImageView ivVipIcon;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    FriendBean friendBean;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.iv_rule)
    ImageView ivRule;
    /**
     * Starts empty, so tapping the rule icon before the rule request returns opens the dialog with
     * no text.
     */
    private String mRuleContent = "";

    @Override
    protected int layoutId() {
        return R.layout.activity_my_lover_not_vip;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);
        //解析
        Gson gson = new Gson();
        // Gson returns null for a null string, so a missing extra ends up in the finish branch
        // below.
        friendBean = gson.fromJson(getIntent().getStringExtra("data"), new TypeToken<FriendBean>() {
        }.getType());
        if (friendBean == null) {
            finish();
            return;
        }
        //总的情侣值
        tvNumber.setText(friendBean.getTotalScore() + "");
        init();
    }

    public void init() {
        //图片赋值
        ImageLoader.getInstance().loadImage(mContext, friendBean.getUserHeadImage(), ivMe);
        ImageLoader.getInstance().loadImage(mContext, friendBean.getLoverHeadImage(), ivYou);

        tvName.setText(friendBean.getLoverNickName());
        //是不是到期了
        if (friendBean.getDaysRemaining().equals("0") || friendBean.getDaysRemaining().startsWith("-")) {
            btSubmission.setText("申请奖励");
            btSubmission.setVisibility(View.VISIBLE);
            tvLoverState.setText("活动已结束");
        } else {
            // Only the remaining-days label changes here; the button's visibility is left as the
            // layout sets it.
            tvLoverState.setText("还剩" + friendBean.getDaysRemaining() + "天");
        }
        //点击按钮
        btSubmission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the string again, and 0 or less claims the reward. For example, "-1"
                // calls getGift, while "2" shows the not-ended toast.
                if (Integer.parseInt(friendBean.getDaysRemaining()) <= 0) {
                    getGift();
                } else {
                    ToastUtils2.showToast("活动未结束");
                }
            }
        });

        //获取规则
        initRuleHttpData();
    }

    private void initRuleHttpData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        OkHttpUtils.post()
                .url("http://service.example/app/getHelpContre.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleResponse((BaseResponse<List<PeopleInformationBean.LastDynamicBean>>) o, i);
                    }

                    public void handleResponse(BaseResponse<List<PeopleInformationBean.LastDynamicBean>> baseResponse, int id) {
                        dismissLoadingDialog();

                        // Requires status 1 and a non-empty list; anything else shows the server's
                        // message as a toast.
                        if (baseResponse.m_istatus == 1 && !StringUtils2.isEmpty(baseResponse.m_object)) {
                            for (PeopleInformationBean.LastDynamicBean bean : baseResponse.m_object) {
                                // Scans every help entry and keeps the content of the one titled
                                // 情侣规则, so if several match, the last one wins. A matching entry
                                // with empty content sets 暂无数据 instead.
                                if (bean.getT_title().equals("情侣规则")) {
                                    if (!StringUtils2.isEmpty(bean.getT_content())) {
                                        mRuleContent = bean.getT_content();
                                    } else {
                                        mRuleContent = "暂无数据";
                                    }
                                }
                            }
                        } else {
                            ToastUtils2.showContextToast(mContext, "" + baseResponse.m_strMessage);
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
                    }
                });
    }

    /**
     * 领取奖励
     */
    public void getGift() {
        // Only the user id is sent; the claim does not name the partner or the score shown on
        // screen.
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());
        OkHttpUtils.post()
                .url("http://service.example/app//lovers/applyAwards.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleResponse((BaseResponse<String>) o, i);
                    }

                    public void handleResponse(BaseResponse<String> baseResponse, int id) {
                        dismissLoadingDialog();

                        // Status 1 is the only success; any other status shows the server's
                        // message as a toast.
                        if (baseResponse.m_istatus == 1) {
                            ToastUtils2.showToast("领取成功");
                        } else {
                            ToastUtils2.showContextToast(mContext, "" + baseResponse.m_strMessage);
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
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.bt_submission, R.id.iv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_rule:
                new DialogRule(this.mContext, mRuleContent).show();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_submission:
                // This case does nothing; taps on the button are handled by the listener set in
                // init.
                break;
        }
    }
}
