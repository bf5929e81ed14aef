/*
 * Runs the wallet screen: the balance comes from the launching intent, while the gift-in and
 * gift-out totals and a red-packet call are requested on open. The recharge area is built from two
 * server lists: the pay-option list picks a default into mSelectedBean, and choosing an option
 * loads the charge packages for its pay type into ChoiceChargeAdapter. The recharge button needs
 * the agreement checkbox, mSelectedBean and the adapter's selected package all set before
 * PayHelper.pay is called.
 */
package com.jalnorex.yuzong.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.adapter.ChoiceChargeAdapter;
import com.jalnorex.yuzong.adapter.PayOptionAdapter;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.BaseListResponse;
import com.jalnorex.yuzong.bean.ChargeListBean;
import com.jalnorex.yuzong.bean.PayOptionBean;
import com.jalnorex.yuzong.constant.Constants;
import com.jalnorex.yuzong.data.PayHelper;
import com.jalnorex.yuzong.event.MessageEvent;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人钱包
 */

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.ll_gift_in)
    LinearLayout llGiftIn;
    @BindView(R.id.ll_gift_out)
    LinearLayout llGiftOut;
    @BindView(R.id.tv_gift_in_number)
    TextView tvGiftInNumber;
    @BindView(R.id.tv_gift_out_number)
    TextView tvGiftOutNumber;
    @BindView(R.id.tv_balance_number)
    TextView tvBalanceNumber;
    @BindView(R.id.ll_yue)
    LinearLayout llYue;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_detailed)
    TextView tvDetailed;
    @BindView(R.id.cb_is_greet)
    CheckBox cb_is_greet;
    @BindView(R.id.tv_user_recharge_protocol)
    TextView tvUserRechargeProtocol;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.ll_xieyi)
    LinearLayout llXieyi;
    @BindView(R.id.rlv_pay_type)
    RecyclerView rlvPayType;
    @BindView(R.id.tv_recharge_billie)
    TextView tvRechargeBillie;
    /**
     * The pay option used for recharging; set by getChargeOption's default choice or by a tap in
     * the option list, and null until one of these happens.
     */
    private PayOptionBean mSelectedBean;
    private ChoiceChargeAdapter mAdapter;
    private PayOptionAdapter mOptionRecyclerAdapter;
    /**
     * Replaced wholesale by the list received in getChargeOption, not added to.
     */
    private List<PayOptionBean> mPayOptionBeans = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.activity_my_wallet;
    }

    /**
     * Order matters: showCharge and showPayType create both adapters before the requests that fill
     * them are sent, so their callbacks never meet a null adapter.
     */
    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);
        init();
        showCharge();
        showPayType();
        getChargeOption();
        getToal();
        getToal2();
        readRedBox();
    }

    /**
     * Posts only the user id; the reply body is ignored, and a status-1 reply just posts an
     * update_user MessageEvent to EventBus subscribers.
     */
    public void readRedBox() {
        Map<String, Object> parmaMap = new HashMap<>();
        parmaMap.put("userId", mContext.getUserIdString());
        OkHttpUtils.post()
                .url("http://app.example/app/receiveRedPacket.html")
                .addParams("param", ParamEncoder.encode(parmaMap))
                .build()
                .execute(new ResponseCallback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(BaseResponse<String> response, int id) {
                        if (response!=null&&response.m_istatus==1){
                            EventBus.getDefault().post(new MessageEvent("update_user"));
                        }
                    }
                });
    }

    public void init() {
        // The balance is shown exactly as passed in the 'balance' extra; an absent extra gives
        // null, which the TextView shows as empty.
        String balance = getIntent().getStringExtra("balance");
        tvBalanceNumber.setText(balance);
    }

    @OnClick({R.id.iv_back, R.id.ll_gift_in, R.id.ll_gift_out, R.id.tv_detailed, R.id.tv_user_recharge_protocol, R.id.tv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Checks run in a fixed order (agreement box, pay option, charge package), and the
            // first failure shows its toast and stops; e.g. with the box ticked and an option
            // chosen but no package picked, only please_choose_money appears.
            case R.id.tv_recharge://立即充值
                if (!cb_is_greet.isChecked()) {
                    ToastUtils2.showToast(getApplicationContext(), R.string.please_Agree_to_the_recharge_agreement);
                    return;
                }
                if (mSelectedBean == null) {
                    ToastUtils2.showToast(getApplicationContext(), R.string.please_choose_pay_way);
                    return;
                }
                ChargeListBean selectedCharge = mAdapter.getSelectedCharge();
                if (selectedCharge == null) {
                    ToastUtils2.showToast(mContext, R.string.please_choose_money);
                    return;
                }
                //支付
                PayHelper.pay(mContext, selectedCharge.t_id, mSelectedBean.payType, mSelectedBean.t_id);
                break;
            case R.id.tv_user_recharge_protocol://充值协议
                // Opens the agreement page in WebViewActivity, passing title and URL under the
                // keys from Constants.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra(Constants.titleKey, getString(R.string.privacy_policy));
                intent.putExtra(Constants.urlKey, "http://app.example/agree/agree.htm");
                startActivity(intent);
                break;

            case R.id.ll_gift_in:
                // 0 goes with ll_gift_in and the total from getToal (type "0"), 1 with ll_gift_out
                // and getToal2 (type "1"); the count currently on screen is passed along.
                GiftDetailActivity.start(mContext, 0, tvGiftInNumber.getText().toString());
                break;
            case R.id.ll_gift_out:
                GiftDetailActivity.start(mContext, 1, tvGiftOutNumber.getText().toString().trim());
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_detailed:
                Intent intent2 = new Intent(mContext, BalanceDetailsActivity.class);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Charge packages are laid out three per row, and the grid does not take part in nested
     * scrolling.
     */
    public void showCharge() {
        // new一个GridLayoutManager，参数1：上下文，参数2：列数
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(manager);
        mAdapter = new ChoiceChargeAdapter(this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void showPayType() {
        mOptionRecyclerAdapter = new PayOptionAdapter(this);
        rlvPayType.setAdapter(mOptionRecyclerAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rlvPayType.setLayoutManager(manager);
        rlvPayType.setNestedScrollingEnabled(false);
        // A tap replaces mSelectedBean and reloads the packages for that pay type; a null option
        // is ignored, so the previous choice and packages stay.
        mOptionRecyclerAdapter.setOnPayOptionClickListener(new PayOptionAdapter.OnPayOptionClickListener() {
            @Override
            public void onPayOptionClick(PayOptionBean payOptionBean) {
                if (payOptionBean != null) {
                    mSelectedBean = payOptionBean;
                    getChargeList(mSelectedBean.payType);
                }
            }
        });
    }

    /**
     * 获取支付列表
     */
    private void getChargeOption() {
        // Asks for this user's Android pay options; the reply fills the option adapter and fixes
        // the initial selection.
        Map<String, Object> parmaMap = new HashMap<>();
        parmaMap.put("userId", getUserIdString());
        parmaMap.put("type", "android");
        OkHttpUtils.post()
                .url("http://app.example/app/getPayDeployList.html")
                .addParams("param", ParamEncoder.encode(parmaMap))
                .build()
                .execute(new ResponseCallback<BaseListResponse<PayOptionBean>>() {
                    @Override
                    public void onResponse(BaseListResponse<PayOptionBean> optionList, int id) {
                        // A reply that lands after the activity has started finishing is dropped,
                        // so no views of a closing screen are updated.
                        if (isFinishing()) {
                            return;
                        }
                        if (optionList != null && optionList.m_istatus == 1) {
                            //获取支付方式
                            List<PayOptionBean> list = optionList.m_object;
                            // An empty or missing list leaves the option adapter as it was and
                            // mSelectedBean unchanged.
                            if (list == null || list.size() <= 0) {
                                return;
                            }
                            // Entries with payType -10 are removed through the iterator, since
                            // removing from the list inside a for-each loop would throw
                            // ConcurrentModificationException.
                            Iterator<PayOptionBean> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().getPayType() == -10) {
                                    iterator.remove();
                                }
                            }
                            //选中默认支付方式
                            for (PayOptionBean payOption : list) {
                                // The first option with isdefault 1 becomes the selection and is
                                // flagged for the adapter; it overrides any option the user tapped
                                // before the reply arrived.
                                if (payOption.isdefault == 1) {
                                    mSelectedBean = payOption;
                                    mSelectedBean.isSelected = true;
                                    break;
                                }
                            }
                            mPayOptionBeans = list;
                            // Without a default, the first remaining option is used, but only if
                            // nothing was chosen yet; e.g. options [payType -10, A, B] with no
                            // default end as [A, B] with A selected.
                            if (mSelectedBean == null && !mPayOptionBeans.isEmpty()) {
                                mSelectedBean = mPayOptionBeans.get(0);
                                mSelectedBean.isSelected = true;
                            }
                            // This class calls getChargeList only from the option-tap listener,
                            // not here.
                            mOptionRecyclerAdapter.setPayOptions(mPayOptionBeans);
                        }
                    }
                });
    }

    /**
     * 获取支付详细列表
     */
    private void getChargeList(int payType) {
        // Old packages are cleared before the request so those of the previous pay type are not
        // offered while the new ones load; t_end_type carries the pay type as a string.
        mAdapter.clearCharges();
        Map<String, Object> parmaMap = new HashMap<>();
        parmaMap.put("userId", getUserIdString());
        parmaMap.put("type", "android");
        parmaMap.put("t_end_type", String.valueOf(payType));

        OkHttpUtils.post()
                .url("http://app.example/app/getRechargeDiscount.html")
                .addParams("param", ParamEncoder.encode(parmaMap))
                .build()
                .execute(new ResponseCallback<BaseListResponse<ChargeListBean>>() {
                    // The loading dialog is shown for the request and dismissed in onAfter, which
                    // the callback reaches after both success and failure.
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        showLoadingDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResponse(BaseListResponse<ChargeListBean> response, int id) {
                        if (isFinishing()) {
                            return;
                        }

                        if (response != null && response.m_istatus == 1) {
                            List<ChargeListBean> t = response.m_object;
                            // A null list returns with the adapter left empty by clearCharges.
                            if (t == null) {
                                return;
                            }

                            // Selection flags from the earlier packages are cleared before the new
                            // list is marked.
                            mAdapter.clearSelected();

                            // With two or more packages the second one (index 1) is preselected,
                            // e.g. of 3 packages the middle one; with a single package nothing is
                            // preselected and the user must tap it.
                            if (t.size() > 1) {
                                t.get(1).isSelected = true;
                            }
                            //获取需要的数据
                            mAdapter.setCharges(t);
                        }

                    }
                });
    }

    /**
     * Fetches the gift total for type "0" and shows the returned string as-is in tvGiftInNumber; a
     * failed or non-1 reply leaves the field's previous text.
     */
    public void getToal() {

        Map<String, Object> parmaMap = new HashMap<>();
        parmaMap.put("userId", getUserIdString());
        parmaMap.put("type", "0");

        OkHttpUtils.post()
                .url("http://app.example/app/giftTotal.html")
                .addParams("param", ParamEncoder.encode(parmaMap))
                .build()
                .execute(new ResponseCallback<BaseResponse<String>>() {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        showLoadingDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        dismissLoadingDialog();
                    }


                    @Override
                    public void onResponse(BaseResponse<String> response, int id) {
                        if (response != null && response.m_istatus == 1) {
                            tvGiftInNumber.setText(response.m_object);
                            Log.d("dadsf", "" + response.m_object);
                        }
                    }
                });
    }

    /**
     * Same request as getToal but with type "1", filling tvGiftOutNumber instead.
     */
    public void getToal2() {

        Map<String, Object> parmaMap = new HashMap<>();
        parmaMap.put("userId", getUserIdString());
        parmaMap.put("type", "1");

        OkHttpUtils.post()
                .url("http://app.example/app/giftTotal.html")
                .addParams("param", ParamEncoder.encode(parmaMap))
                .build()
                .execute(new ResponseCallback<BaseResponse<String>>() {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        showLoadingDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        dismissLoadingDialog();
                    }


                    @Override
                    public void onResponse(BaseResponse<String> response, int id) {
                        if (response != null && response.m_istatus == 1) {
                            Log.d("dadsf", "" + response.m_object);
                            tvGiftOutNumber.setText(response.m_object);

                        }
                    }
                });
    }



}
