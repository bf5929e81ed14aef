/*
 * Shows a paged grid of gift records, either received or sent, chosen by the int extra that start
 * puts in. onContentAdded binds views, fills the header from the extras, builds the adapter over
 * list_bean in showData, then hooks pull-to-refresh and load-more in refreshUI. Both gestures call
 * getData, which posts the user id, type, page and a page size of 20. A successful non-empty page
 * is appended to list_bean and advances page. A refresh resets page to 1 and swaps in a new list
 * before fetching.
 */
package com.jalnorex.yuzong.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.GiftListDetailsBean;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.ToastUtils2;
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

public class GiftDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;

    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.s_refresh)
    SmartRefreshLayout sRefresh;
    /**
     * Rows gathered across pages. getData appends to it and hands the whole list to the adapter,
     * and a refresh replaces it with a new empty list.
     */
    List<GiftListDetailsBean> list_bean = new ArrayList<>();
    GiftAdapter baseAdapter;
    /**
     * Next page to request. It starts at 1 and grows only after a page that returned rows.
     */
    int page = 1;

    /**
     * Picks the row layout in showData. onContentAdded sets it from type, so that must happen
     * before showData runs.
     */
    boolean giftout = false;
    int type = 0;//0 收到的礼物 1 送出的礼物

    /**
     * Opens the screen with type 0 or 1 and a text that is shown as it is in tvNumber.
     */
    public static void start(Context context, int type, String conmmint) {
        Intent intent =new Intent(context, GiftDetailActivity.class);
        intent.putExtra("type_activity",type);
        intent.putExtra("conmmint",conmmint);
        context.startActivity(intent);

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_gift_detail;
    }


    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);

        ivBack.setImageResource(R.mipmap.back_black);
        String title = getString(R.string.gift_in);
        String typeName = getString(R.string.gift_in_counting);
        // A missing extra falls back to 0, the received view.
        type = getIntent().getIntExtra("type_activity", 0);
        String num = getIntent().getStringExtra("conmmint");

        tvNumber.setText(num);
        // A value other than 0 or 1 matches no case, so title and typeName keep their received
        // defaults, giftout stays false and ivType keeps the layout's image.
        switch (type) {
            case 0:
                title = getString(R.string.gift_in);
                ivType.setImageResource(R.mipmap.gift_in_bg);
                typeName = getString(R.string.gift_in_counting);
                giftout = false;
                break;
            case 1:
                title = getString(R.string.gift_out);
                ivType.setImageResource(R.mipmap.gift_out_bg);
                typeName = getString(R.string.gift_out_counting);
                giftout = true;
                break;
        }
        tvTitle.setText(title);
        tvTypeName.setText(typeName);
        // showData runs before refreshUI so that baseAdapter exists before any response calls
        // setList on it.
        showData();
        refreshUI();
    }

    public void refreshUI() {
        sRefresh.autoRefresh();
        sRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts at page 1 with an empty list. The new list reaches the adapter only
                // through setList once rows arrive.
                page = 1;
                list_bean = new ArrayList<>();
                getData();
            }
        });
        sRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses getData, because page already points past the last page
                // received.
                getData();
            }
        });
    }

    /**
     * 获取礼物记录
     */
    public void getData() {
        // The map is encoded by ParamEncoder into the single "param" form field of the request.
        final Map<String, Object> map = new HashMap<>();
        map.put("userId", getUserIdString());
        map.put("type", type);
        map.put("page", page);
        map.put("size", 20);
        OkHttpUtils.post().url("http://service.example/app/giftDetails.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback() {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }


                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((BaseResponse) response, id);
                    }
                    public void handleResponse(BaseResponse<List<GiftListDetailsBean>> response, int id) {
                        // Both indicators are stopped, since refresh and load-more share this one
                        // callback.
                        sRefresh.finishRefresh();
                        sRefresh.finishLoadMore();
                        // Status 1 means success. Any other status, or an empty list, leaves page
                        // and rows unchanged. For example, page 2 returning 20 rows grows the list
                        // from 20 to 40 and sets page to 3.
                        if (response.m_istatus == 1) {
                            if (response.m_object != null && response.m_object.size() > 0) {
                                page +=1;
                                list_bean.addAll(response.m_object);
                                baseAdapter.setList(list_bean);
                                Log.e("礼物信息", response.m_object.toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Stops both indicators so the spinner does not hang, then shows the
                        // generic error toast.
                        super.onError(call, e, id);
                        sRefresh.finishRefresh();
                        sRefresh.finishLoadMore();
                        ToastUtils2.showToast(R.string.system_error);
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.iv_menu})
    public void onViewClicked(View view) {
        // iv_menu is also routed to this handler but falls to default and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }


    public void showData() {
        // A four-column grid. Received and sent records differ only in the item layout.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        if (giftout) {
            baseAdapter = new GiftAdapter(R.layout.item_gift_out_list, list_bean);
        } else {
            baseAdapter = new GiftAdapter(R.layout.item_other_gift_list, list_bean);
        }
        recyclerView.setAdapter(baseAdapter);
    }

    /**
     * Binds one record per cell: the gift image through Glide, the gold amount with a 金币 suffix,
     * the time, the name and the count prefixed with "x".
     */
    class GiftAdapter extends BaseQuickAdapter<GiftListDetailsBean, BaseViewHolder> {
        public GiftAdapter(int layoutResId, List<GiftListDetailsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, GiftListDetailsBean bean) {
            Glide.with(GiftDetailActivity.this.mContext).load(bean.getGiftGiftUrl()).into((ImageView)holder.findView(R.id.gift_iv));
            holder.setText(R.id.gold_tv,bean.getGiftGold()+"金币");
            holder.setText(R.id.tv_time, bean.getCreateTime());
            holder.setText(R.id.tv_name, bean.getGiftName());
            holder.setText(R.id.tv_number, "x"+bean.getGiftNum());
        }
    }
}
