/*
 * Shows the current user's posts in a paged, pull-to-refresh list, with an empty-state view while
 * the list is empty. refreshUI wires the refresh and load-more listeners, which set page and call
 * getData. getData appends each page's results to list_bean and pushes the whole list to the
 * adapter. Clicking an item or its comment button opens the detail screen with that post as JSON.
 * An EventBus event tagged "myDynamic_refresh" reruns refreshUI. The activity registers on the bus
 * in onContentAdded and unregisters in onDestroy.
 */
package com.jalnorex.yuzong.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.adapter.OtherDynamicAdapter;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.base.PageBean;
import com.jalnorex.yuzong.event.MessageEvent;
import com.jalnorex.yuzong.bean.DynamicBean;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.google.gson.Gson;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 介绍:我的动态
 */
public class MyDynamicActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_menu)
    TextView ivMenu;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_not_data)
    LinearLayout llNotData;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.s_refresh)
    SmartRefreshLayout sRefresh;
    OtherDynamicAdapter adapter;
    List<DynamicBean> list_bean = new ArrayList<>();
    /**
     * Page number of the last requested page. Refresh resets it to 1, load-more increments it, and
     * a failed load-more steps it back.
     */
    int page = 1;

    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);
        recycleShow();
        refreshUI();
        // Registered here and unregistered in onDestroy, so the event handler only runs while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu://发布动态
                startActivity(new Intent(mContext, PushDynamicActivity.class));
                break;
        }
    }

    public void recycleShow() {
        // The list starts hidden behind the empty-state view until getData has results.
        recyclerView.setVisibility(View.GONE);
        llNotData.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        adapter = new OtherDynamicAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setHideActions(true);
        adapter.setUnlocked(true);
        adapter.setOnDynamicActionListener(new OtherDynamicAdapter.OnDynamicActionListener() {
            @Override
            public void onSpotClick(DynamicBean dto, int position) {

            }

            @Override
            public void onCommentClick(DynamicBean dto, int position) {
                Intent intent = new Intent(mContext, DynamicInformationActivity.class);
                intent.putExtra("isFriend", false);
                // The position indexes list_bean, which holds the same entries last given to the
                // adapter via setDynamics.
                intent.putExtra("data", new Gson().toJson(list_bean.get(position)));
                startActivity(intent);
            }

            @Override
            public void onGiftClick(String dto, int position) {
            }

            @Override
            public void onItemClick(String dto, int position) {
                Intent intent = new Intent(mContext, DynamicInformationActivity.class);
                intent.putExtra("isFriend", false);
                intent.putExtra("data", new Gson().toJson(list_bean.get(position)));
                startActivity(intent);
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_my_dynamic;
    }

    /**
     * 刷新UI
     */
    public void refreshUI() {
        sRefresh.autoRefresh();
        sRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh swaps in a new empty list and clears the adapter before fetching page
                // 1, so stale posts are not shown alongside new ones.
                page = 1;
                list_bean = new ArrayList<>();
                adapter.setDynamics(list_bean);
                getData();
            }
        });
        sRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more requests the next page. getData appends its results to the list.
                page++;
                getData();
            }
        });
    }

    public void getData() {
        Map<String, Object> map = new HashMap<>();
        // Both calls' return values are not used, and the request carries only userId and page.
        LocationUtils.getLatitude(mContext);
        LocationUtils.getLongitude(mContext);
        map.put("userId", mContext.getUserIdString());
        map.put("page", page);
        OkHttpUtils.post().url("https://api.server.example/app/myDynamicList.html")
                .addParams("param", ParamEncoder.encode(map))
                .build().execute(new ResponseCallback<BaseResponse<PageBean<DynamicBean>>>() {
            @Override
            public void onResponse(BaseResponse<PageBean<DynamicBean>> response, int id) {
                // A successful response with non-null data appends that page and sets visibility
                // from the total list size. With null data, nothing is appended and only the
                // visibility is updated.
                if (response.m_istatus == 1 && response.m_object != null) {
                    if (response.m_object.data != null) {
                        list_bean.addAll(response.m_object.data);
                        if (list_bean.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            llNotData.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            llNotData.setVisibility(View.VISIBLE);
                        }
                        adapter.setDynamics(list_bean);
                    } else {
                        if (list_bean.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            llNotData.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            llNotData.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (page > 1) {
                    page--;
                }
                // Both indicators are stopped on every outcome, because the same method serves
                // refresh and load-more.
                sRefresh.finishRefresh();
                sRefresh.finishLoadMore();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToastRes(mContext, R.string.system_error);
                // The same page rollback is applied on a transport error, followed by a toast.
                if (page > 1) {
                    page--;
                }
                sRefresh.finishRefresh();
                sRefresh.finishLoadMore();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        // Only the "myDynamic_refresh" tag reacts. It calls refreshUI again, which reattaches the
        // listeners and triggers a fresh reload from page 1.
        String tag = event.getTag();
        if (tag.equals("myDynamic_refresh")) {
            refreshUI();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
