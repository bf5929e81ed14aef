/*
 * Shows a bound couple's page. onContentAdded rebuilds a FriendBean from the JSON in the "data"
 * intent extra, fills in avatars, nickname, days remaining and total score, wires the seek bar to
 * a pending score and starts loading the rule text. Clicking submit sends the seek bar's current
 * value through pingfen, whose success adds it to a running total shown on top of the stored
 * score. Clicking the rule icon opens a DialogRule with whatever rule text has arrived so far.
 * friendBean is set before any other method reads it, and the screen closes itself when there is
 * none.
 */
package com.jalnorex.yuzong.activity;

import android.text.TextUtils;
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
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.data.ImageLoader;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 情侣绑定成功页
 */
public class MyLoversBindSuccessActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_rule)
    ImageView ivRule;
    @BindView(R.id.iv_me)
    ImageView ivMe;
    @BindView(R.id.iv_you)
    ImageView ivYou;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.iv_vip_icon)
    ImageView ivVipIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_lover_state)
    TextView tvLoverState;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.bt_submission)
    Button btSubmission;
    /**
     * Parsed once from the intent and never refreshed, so later score changes are tracked in
     * addedScore instead.
     */
    FriendBean friendBean;
    @BindView(R.id.tv_fenshu)
    TextView tv_fenshu;
    /**
     * Score sent on submit; starts at 8 to match the label set in onContentAdded, then follows
     * every seek bar change.
     */
    int indexg = 8;//当前分数
    /**
     * Sum of the scores submitted successfully on this screen, added on top of friendBean's total.
     * Example: with a total of 20, submitting 8 and then 5 shows 28 and then 33.
     */
    private int addedScore = 0;
    /**
     * Stays empty until the rule request succeeds, so tapping the rule icon before then opens the
     * dialog with an empty string.
     */
    private String mRuleContent = "";


    @Override
    protected int layoutId() {
        return R.layout.activity_my_lovers_bind_success;
    }


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);

        //获取情侣信息
        friendBean = new Gson().fromJson(getIntent().getStringExtra("data"), new TypeToken<FriendBean>() {
        }.getType());
        // Gson returns null for a missing extra; finishing and returning here keeps init and the
        // later handlers from dereferencing friendBean.
        if (null == friendBean) {
            finish();
            return;
        }
        tvNumber.setText(friendBean.getTotalScore() + "");
        init();
        //打分
        tv_fenshu.setText("8分");
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Each change replaces the pending score and updates the label; nothing is sent
                // until the submit button is pressed.
                indexg = i;
                tv_fenshu.setText(i + "分");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        initRuleHttpData();
    }


    /**
     * Fetches the help entries for the current user and keeps only the content of the entry titled
     * 情侣规则, substituting 暂无数据 when that content is empty. If several entries share the title, the
     * last one wins.
     */
    private void initRuleHttpData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());
        OkHttpUtils.post()
                .url("http://app.backend.example/app/getHelpContre.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback<BaseResponse<List<PeopleInformationBean.LastDynamicBean>>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        showLoadingDialog();
                    }

                    @Override
                    public void onResponse(BaseResponse<List<PeopleInformationBean.LastDynamicBean>> response, int id) {
                        dismissLoadingDialog();
                        if (response.m_istatus == 1 && !StringUtils2.isEmptyList(response.m_object)) {
                            for (PeopleInformationBean.LastDynamicBean bean : response.m_object) {

                                if (bean.getT_title().equals("情侣规则"))
                                    if (!StringUtils2.isEmpty(bean.getT_content())) {
                                        mRuleContent = bean.getT_content();
                                    } else {
                                        mRuleContent = "暂无数据";
                                    }

                            }
                        } else {
                            // A failed status or an empty list shows the server message instead
                            // and leaves mRuleContent as it was.
                            ToastUtils2.showMessage(mContext, "" + response.m_strMessage);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        dismissLoadingDialog();

                    }
                });
    }

    /**
     * Posts the score for this couple, sending friendBean's user id and lover id rather than the
     * logged-in user id. On success the total on screen is recomputed from the unchanged base plus
     * addedScore. A result string of "-1" hides the submit button, so no further score can be sent
     * from this screen.
     */
    public void pingfen(final int fen) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(friendBean.getUserId()));
        map.put("anchorId", String.valueOf(friendBean.getLoverId()));
        map.put("score", String.valueOf(fen));
        OkHttpUtils.post()
                .url("http://app.backend.example/app/lovers/score.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback<BaseResponse<String>>() {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        showLoadingDialog();
                    }

                    @Override
                    public void onResponse(BaseResponse<String> response, int id) {
                        dismissLoadingDialog();
                        if (response.m_istatus == 1) {
                            ToastUtils2.showToast("打分成功");
                            addedScore += fen;
                            tvNumber.setText((friendBean.getTotalScore() + addedScore) + "");
                            if (!TextUtils.isEmpty(response.m_object)) {
                                if (response.m_object.equals("-1")) {
                                    btSubmission.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            ToastUtils2.showToast("" + response.m_strMessage);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        dismissLoadingDialog();

                    }
                });
    }


    public void init() {
        ImageLoader.getInstance().load(mContext, friendBean.getUserHeadImage(), ivMe);
        ImageLoader.getInstance().load(mContext, friendBean.getLoverHeadImage(), ivYou);
        tvName.setText(friendBean.getLoverNickName());
        // Shows the days remaining inside the 还剩…天 label; this runs only after friendBean has been
        // checked for null.
        tvLoverState.setText("还剩" + friendBean.getDaysRemaining() + "天");
    }

    @OnClick({R.id.iv_back, R.id.bt_submission, R.id.iv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_submission:
                // Submits whatever the seek bar last reported, or 8 if the bar was never moved.
                pingfen(indexg);
                break;
            case R.id.iv_rule:
                DialogRule mRule = new DialogRule(mContext, mRuleContent);
                mRule.show();
                break;
        }
    }
}
