/*
 * Shows the current user's system messages as a paged list in a RecyclerView inside a
 * SmartRefreshLayout. When the content is added, it binds the views and sets up the header. It
 * then installs the refresh and load-more listeners with the adapter, requests page 1, and posts a
 * mark-as-read request whose success sets RESULT_OK. Both requests send their key-value pairs
 * encoded into a single "param" value. A refresh response replaces the collected messages, while a
 * load-more response appends to them. A page of fewer than 10 items is treated as the last one.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.adapter.SystemMessageAdapter;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.base.PageBean;
import com.jalnorex.yuzong.bean.SystemMessageBean;
import com.jalnorex.yuzong.util.LogUtils;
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

public class SystemNoticeActivity extends BaseActivity {
    @BindView(R.id.content_rv)
    RecyclerView mContentRv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;

    private SystemMessageAdapter mAdapter;
    /**
     * This is the last page that loaded with data. A refresh resets it to 1, and it grows only
     * after a load-more succeeds with data, so a failed load-more asks for the same next page
     * again.
     */
    private int mCurrentPage = 1;
    /**
     * Holds every item collected so far across pages; the whole list is handed to the adapter
     * after each load.
     */
    private List<SystemMessageBean> mFocusBeans = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.activity_system_notice;
    }

    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.message_system));
        ivBack.setImageResource(R.mipmap.back_black);
        // showData must run before the first request, because the response handler calls
        // mAdapter.loadData and would find it null otherwise.
        showData();
        // The first load passes the activity's own layout with isRefresh true, so it takes the
        // same path as a pull-to-refresh.
        getMessageList(mRefreshLayout, true, 1);
        // The mark-as-read request runs alongside the list request, and neither waits for the
        // other.
        setHaveRead();
    }

    public void showData() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMessageList(refreshLayout, true, 1);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The request asks for the page after the last loaded one. For example, once page
                // 2 has loaded this requests page 3.
                getMessageList(refreshLayout, false, mCurrentPage + 1);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mContentRv.setLayoutManager(layoutManager);
        mAdapter = new SystemMessageAdapter(SystemNoticeActivity.this);
        mContentRv.setAdapter(mAdapter);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only iv_back is bound to this handler, so no other id reaches the switch.
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }

    private void setHaveRead() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", getCurrentUserId());
        OkHttpUtils.post().url("https://app.server.example/app/setupRead.html")
                .addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The response object is cast without a check; a null response is tolerated by the
                // handler below.
                handleReadResponse((BaseResponse) response, id);
            }

            public void handleReadResponse(BaseResponse response, int id) {
                if (response == null) {
                    return;
                }
                // If the status is anything other than 1, nothing happens: there is no toast and
                // no result is set.
                if (response.m_istatus == 1) {
                    LogUtils.log("设为已读成功");
                    // RESULT_OK lets an activity that started this one for a result learn that the
                    // messages were marked read.
                    setResult(RESULT_OK);
                }
            }
        });
    }

    private void getMessageList(RefreshLayout refreshLayout, boolean isRefresh, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", getCurrentUserId());
        params.put("page", String.valueOf(page));
        OkHttpUtils.post().url("https://app.server.example/app/getMessageList.html")
                .addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleMessageResponse((BaseResponse) response, id);
            }

            public void handleMessageResponse(BaseResponse<PageBean<SystemMessageBean>> response, int id) {
                // Once the activity is finishing, the response is dropped so its views and list
                // are left untouched.
                if (isFinishing()) {
                    return;
                }
                if (response != null && response.m_istatus == 1) {
                    // A successful response with no page, or a page with no data list, only stops
                    // the spinner; the list and mCurrentPage stay unchanged.
                    if (response.m_object == null) {
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        return;
                    }
                    List<SystemMessageBean> data = response.m_object.data;
                    if (data == null) {
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        return;
                    }
                    int size = data.size();
                    if (isRefresh) {
                        mCurrentPage = 1;
                        mFocusBeans.clear();
                        mFocusBeans.addAll(data);
                        mAdapter.loadData(mFocusBeans);
                        // After a refresh, pull-to-refresh stays enabled only if the list holds at
                        // least one item.
                        if (mFocusBeans.size() > 0) {
                            mRefreshLayout.setEnableRefresh(true);
                        } else {
                            mRefreshLayout.setEnableRefresh(false);
                        }
                        refreshLayout.finishRefresh();
                        // Load-more is switched on only by a full page of 10 or more items; a
                        // shorter page falls through to the no-more-data call below.
                        if (size >= 10) {
                            refreshLayout.setEnableLoadMore(true);
                        }
                    } else {
                        // For example, starting from page 1, a load-more of page 2 that returns 4
                        // items sets mCurrentPage to 2, appends them, and then marks no more data.
                        mCurrentPage++;
                        mFocusBeans.addAll(data);
                        mAdapter.loadData(mFocusBeans);
                        if (size >= 10) {
                            // A short page skips this call and ends with
                            // finishLoadMoreWithNoMoreData instead.
                            refreshLayout.finishLoadMore();
                        }
                    }
                    // This applies on both paths. For example, a refresh that returns 7 items
                    // stops the spinner and then shows that no more data is available, so
                    // load-more stops firing.
                    if (size < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A null response or a status other than 1 shows an error toast and stops
                    // whichever spinner is running, leaving the list as it was.
                    ToastUtils2.show(getApplicationContext(), R.string.system_error);
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        });
    }


}
