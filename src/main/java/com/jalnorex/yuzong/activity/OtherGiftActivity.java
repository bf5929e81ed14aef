/*
 * Shows, in a four-column grid, the gift records fetched for the user whose id arrives as the
 * userId extra. onContentAdded binds the views and reads that id. showData then builds the grid
 * with GiftAdapter over list_bean, and refreshUI starts an automatic refresh and sets up the
 * load-more listener. Both gestures call getData, which posts page, size 20 and the user ids; on a
 * non-empty reply it appends the rows and hands the list to the adapter. page is the cursor shared
 * by refresh, load-more and the response handler.
 */
package com.jalnorex.yuzong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.jalnorex.yuzong.util.StringUtils2;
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

public class OtherGiftActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.s_refresh)
    SmartRefreshLayout sRefresh;
    OtherGiftActivity.GiftAdapter baseAdapter;
    @BindView(R.id.no_content)
    RelativeLayout noContent;

    List<GiftListDetailsBean> list_bean = new ArrayList<>();
    int page = 1;
    /**
     * Id of the user whose gifts are listed; 0 when the extra is absent.
     */
    int other_id;
    /**
     * Number of rows asked for in each page request.
     */
    int size = 20;

    @Override
    protected int layoutId() {
        return R.layout.activity_other_gift;
    }

    public static void start(Context context, int userId) {
        Intent intent = new Intent(context, OtherGiftActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);

        tvTitle.setText(getString(R.string.other_gift));

        Intent intent = getIntent();
        other_id = intent.getIntExtra("userId", 0);

        ivBack.setImageResource(R.mipmap.back_black);

        //显示数据
        showData();
        //刷新页面
        refreshUI();

    }

    //显示数据
    public void showData() {
        list_bean = new ArrayList<>();
        // Four items per grid row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        baseAdapter = new OtherGiftActivity.GiftAdapter(R.layout.item_other_gift_list, list_bean);
        recyclerView.setAdapter(baseAdapter);
    }

    //刷新页面
    public void refreshUI() {
        sRefresh.autoRefresh();
        sRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts again from page 1 with a fresh list that collects the first
                // page's rows.
                page = 1;
                list_bean = new ArrayList<>();
                getData();
            }
        });
        sRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // the page counter advances only after a successful load
                getData();
            }
        });
    }

    public void getData() {
        Map map = new HashMap();
        map.put("userId", getUserIdString());
        map.put("type", 1);
        map.put("page", page);
        map.put("size", size);
        map.put("anchorId", other_id);
        OkHttpUtils.post()
                .url("http://service.example/app/giftDetails.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((BaseResponse<List<GiftListDetailsBean>>) response, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    public void handleResponse(BaseResponse<List<GiftListDetailsBean>> model, int id) {
                        // The spinners stop before the status check, so they stop on every reply,
                        // including a non-success status.
                        sRefresh.finishRefresh();
                        sRefresh.finishLoadMore();


                        // Only status 1 touches the list or the empty view.
                        if (model.m_istatus == 1) {
                            if (!StringUtils2.isEmpty(model.m_object)
                                    && model.m_object.size() > 0) {
                                if (recyclerView != null) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                }
                                if (noContent != null) {
                                    noContent.setVisibility(View.GONE);
                                }
                                // page moves on only when rows came back, e.g. page 1 with 20 rows
                                // makes the next load-more ask for page 2. An empty reply keeps
                                // page as it is, so the next pull asks for the same page.
                                page++;

                                list_bean.addAll(model.m_object);
                                // setList receives the whole accumulated list, not just the new
                                // rows.
                                baseAdapter.setList(list_bean);

                                Log.e("礼物信息", model.m_object.toString());
                            } else {
                                // The empty view appears only when the first page is empty; later
                                // empty pages leave the grid showing.
                                if (page == 1) {
                                    if (recyclerView != null) {
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                    if (noContent != null) {
                                        noContent.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // page is not touched here because it only moves on success.
                        super.onError(call, e, id);
                        sRefresh.finishRefresh();
                        sRefresh.finishLoadMore();
                        ToastUtils2.show(R.string.system_error);
                    }
                });
    }


    /**
     * Inner class, so it can reach the activity's mContext for image loading.
     */
    class GiftAdapter extends BaseQuickAdapter<GiftListDetailsBean, BaseViewHolder> {

        public GiftAdapter(int layoutResId, List<GiftListDetailsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GiftListDetailsBean item) {
            TextView tv_name = (TextView) helper.findView(R.id.tv_name);
            // Glide loads the gift image from its URL into gift_iv.
            Glide.with(OtherGiftActivity.this.mContext).load(item.getGiftGiftUrl()).into((ImageView) helper.findView(R.id.gift_iv));
            // The gold amount is shown with a fixed text suffix.
            helper.setText(R.id.gold_tv, item.getGiftGold() + "金币");
            helper.setText(R.id.tv_time, item.getCreateTime());
            // The name line is hidden when the gift has no name, so an empty name leaves no blank
            // line.
            if (!StringUtils2.isEmpty(item.getGiftName())) {
                tv_name.setVisibility(View.VISIBLE);
                tv_name.setText(item.getGiftName());
            } else {
                tv_name.setVisibility(View.GONE);
            }
            // Quantity is prefixed with x, e.g. 3 shows as x3.
            helper.setText(R.id.tv_number, "x" + item.getGiftNum());
        }
    }


    /**
     * Title and back are both wired to this method, but only iv_back matches a case, so a title
     * tap does nothing.
     */
    @OnClick({R.id.tv_title, R.id.iv_back})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
