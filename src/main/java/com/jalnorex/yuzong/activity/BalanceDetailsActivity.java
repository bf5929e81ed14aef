/*
 * Shows the user's gold balance history as a list with pull-to-refresh and load-more. A refresh
 * resets the page counter to 1 and empties the list before it requests; load-more requests the
 * current page. Each successful, non-empty response appends its rows and advances the page. The
 * accumulated rows live in list_beans and go to the adapter after every change, and the adapter
 * shows each record with a sign chosen from its profit-or-pay value.
 */
package com.jalnorex.yuzong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.BalanceDetailsBean;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class BalanceDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.s_refresh)
    SmartRefreshLayout sRefresh;
    /**
     * Next page to request, starting at 1. It advances only after a non-empty page, so a load-more
     * after an empty page asks for the same page number again.
     */
    int page = 1;
    BalanceDetailsAdapter baseAdapter;
    /**
     * Holds every row loaded since the last refresh; the adapter receives this list after each
     * change.
     */
    List<BalanceDetailsBean.DataBean> list_beans = new ArrayList<>();
    @Override
    protected int layoutId() {
        return R.layout.activity_balance_details;
    }

    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);
        ivBack.setImageResource(R.mipmap.back_black);
        tvTitle.setText(getString(R.string.balance_details));
        showDetails();
        refreshUI();
    }

    public void showDetails() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        baseAdapter = new BalanceDetailsAdapter(R.layout.item_balance_details_list, list_beans);
        recyclerView.setAdapter(baseAdapter);
    }

    @OnClick({R.id.iv_back, R.id.iv_menu})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
    public void refreshUI() {
        // The first page is loaded only through the refresh listener set below, because nothing
        // else here calls getWalletDetail at start.
        sRefresh.autoRefresh();
        sRefresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Clears the shown rows before the request, so rows from before the refresh do not
                // stay on screen while page 1 loads.
                list_beans = new ArrayList<>();
                baseAdapter.setList(list_beans);
                getWalletDetail();
            }
        });
        sRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getWalletDetail();
            }
        });
    }

    private void getWalletDetail() {
        Map<String, Object> datas = new HashMap<>();
        datas.put("userId", getUserIdString());
        datas.put("queryType", "-1");
        datas.put("page", String.valueOf(page));
        OkHttpUtils.post().url("http://app.server.example/app/getUserGoldDetails.html")
                .addParams("param", ParamEncoder.encode(datas))
                .build().execute(new ResponseCallback<BaseResponse<BalanceDetailsBean>>() {
            @Override
            public void onResponse(BaseResponse<BalanceDetailsBean> item, int id) {
                // Both indicators are stopped in every outcome, because the same request serves
                // refresh and load-more.
                sRefresh.finishLoadMore();
                sRefresh.finishRefresh();
                // Only status 1 with at least one row appends and advances the page. For example,
                // page 1 returns 20 rows, so page becomes 2 and the list holds 20; page 2 then
                // returns 5, so page becomes 3 and the list holds 25.
                if (item.m_istatus == 1) {
                    if (item.m_object != null) {
                        if (item.m_object.getData() != null && item.m_object.getData().size() > 0) {
                            page++;
                            list_beans.addAll(item.m_object.getData());
                            baseAdapter.setList(list_beans);
                        }
                    }
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                sRefresh.finishLoadMore();
                sRefresh.finishRefresh();
                // page is left unchanged on error, so the next load-more retries the same page.
                ToastUtils2.show(getApplicationContext(), R.string.system_error);
            }

        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    class BalanceDetailsAdapter extends BaseQuickAdapter<BalanceDetailsBean.DataBean, BaseViewHolder> {
        public BalanceDetailsAdapter(int layoutResId, List<BalanceDetailsBean.DataBean> data) {
            super(layoutResId,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BalanceDetailsBean.DataBean item) {

            helper.setText(R.id.tv_type_name,item.getDetail());
            helper.setText(R.id.tv_time,item.getTTime());

            // profitAndPay above 0 gives "+", and anything else, including 0, gives "-"; t_value
            // 30 shows as "+30" or "-30".
            String s = "-" + item.getT_value();
            if (item.getProfitAndPay() > 0) s = "+" + item.getT_value();
            helper.setText(R.id.tv_number,s);


        }
    }
}
