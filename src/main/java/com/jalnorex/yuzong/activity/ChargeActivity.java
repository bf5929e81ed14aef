/*
 * Recharge screen. layoutId supplies activity_charge, and onContentAdded has ButterKnife fill the
 * @BindView fields and attach the @OnClick handler through the generated
 * ChargeActivity_ViewBinding. Every click on the listed ids arrives at onViewClicked, which picks
 * its action by the view's id.
 */
package com.jalnorex.yuzong.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.adapter.ChoiceChargeAdapter;
import com.jalnorex.yuzong.base.BaseActivity;

public class ChargeActivity extends BaseActivity {
    /**
     * Always the same object as this; used below as the Context when starting another activity.
     */
    ChargeActivity activity = this;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_detailed)
    TextView tvDetailed;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_recharge_billie)
    TextView tvRechargeBillie;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_xieyi)
    LinearLayout llXieyi;
    @BindView(R.id.tv_user_recharge_protocol)
    TextView tvUserRechargeProtocol;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    ChoiceChargeAdapter choiceRhargeAdapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_charge;
    }

    @Override
    protected void onContentAdded() {
        // The views are found in the activity's window, so this needs the layout to be set
        // already, or the required lookups throw.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.iv_back, R.id.tv_detailed, R.id.ll_xieyi, R.id.tv_user_recharge_protocol, R.id.tv_recharge})
    public void onViewClicked(View view) {
        // The back arrow closes this screen, and the detail text opens BalanceDetailsActivity on
        // top of it.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_detailed:
                activity.startActivity(new Intent(activity, BalanceDetailsActivity.class));
                break;
            case R.id.ll_xieyi:
                break;
        }
    }
}
