/*
 * Shows the result of real-name verification. The int extra type picks one of two layouts: 0, or a
 * missing extra, shows one panel, and any other value shows the other, filled with the name and
 * card number from the serializable data extra. A button opens the real-name form again.
 */
package com.jalnorex.yuzong.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.bean.RealNameBean;

public class RealNameResultActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_card_id)
    TextView tvCardId;
    @BindView(R.id.ll_real_name_t)
    LinearLayout llRealNameT;
    @BindView(R.id.bt_again_upload)
    Button btAgainUpload;
    @BindView(R.id.ll_real_name_f)
    LinearLayout llRealNameF;


    @Override
    protected int layoutId() {
        return R.layout.activity_real_name_result;
    }

    /**
     * Read from the launching intent; 0 is both an explicit value and the default when the extra
     * is absent.
     */
    int type;
    RealNameBean rlbean;

    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);
        ivBack.setImageResource(R.mipmap.back_black);
        tvTitle.setText(getString(R.string.real_name));

        // For example, type 2 takes the else branch, shows llRealNameT and fills it from rlbean,
        // so the caller must then also supply data.
        type = getIntent().getIntExtra("type",0);
        rlbean = (RealNameBean) getIntent().getSerializableExtra("data");
        if (type == 0){
            llRealNameF.setVisibility(View.VISIBLE);
            llRealNameT.setVisibility(View.GONE);
        }else {
            llRealNameF.setVisibility(View.GONE);
            llRealNameT.setVisibility(View.VISIBLE);
            init();
        }
    }


    /**
     * Assumes rlbean is non-null; it is only reached when type is non-zero.
     */
    public void init(){
        //初始化
        tvName.setText(rlbean.getUserName());
        tvCardId.setText(rlbean.getCardNumber());
    }

    @OnClick({R.id.iv_back, R.id.bt_again_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_again_upload:
                // Opens the form on top of this screen without finishing it, so going back from
                // the form returns here.
                startActivity(new Intent(mContext, RealNameActivity.class));
                break;
        }

    }
}
