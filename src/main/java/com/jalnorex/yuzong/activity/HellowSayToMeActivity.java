/*
 * Lists greetings sent to the user in a vertical list, paged 15 at a time. onContentAdded binds
 * views, sets the title, creates the HelloSayAdapter in showData and wires refresh and load-more
 * in refreshUI, both of which call getData. A successful non-empty page is appended to list_beans,
 * passed to the adapter with setItems, and advances page. Every response that reaches
 * handleResponse posts a "friend_number" MessageEvent on the default EventBus, whether or not it
 * had data; errors do not.
 */
package com.jalnorex.yuzong.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.adapter.HelloSayAdapter;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.HelloMyList;
import com.jalnorex.yuzong.event.MessageEvent;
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

import org.greenrobot.eventbus.EventBus;

public class HellowSayToMeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.s_refresh)
    SmartRefreshLayout sRefresh;
    /**
     * Next page to request. It advances only after a page that returned rows.
     */
    int page = 1;
    /**
     * Page size sent to the server with each request.
     */
    int size = 15;
    HelloSayAdapter helloSayAdapter;
    /**
     * Rows gathered across pages, passed whole to the adapter after each append.
     */
    List<HelloMyList> list_beans = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.activity_hellow_say_to_me;
    }

    @Override
    protected void onContentAdded() {
        // Binding must come first, because showData and refreshUI both use the bound views.
        ButterKnife.bind(this);
        ivBack.setImageResource(R.mipmap.back_black);
        tvTitle.setText(getString(R.string.message_greet));
        showData();
        refreshUI();
    }

    public void refreshUI() {
        sRefresh.autoRefresh();
        sRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The adapter gets the new empty list at once, so old rows disappear before the
                // first page arrives.
                page = 1;
                list_beans = new ArrayList<>();
                helloSayAdapter.setItems(list_beans);
                getData();
            }
        });
        sRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    /**
     * 打招呼列表
     */
    public void getData() {
        Map<String, Object> map = new HashMap<>();
        // The user id comes from mContext. It is sent with page and size, all encoded into one
        // "param" field.
        map.put("userId", mContext.getUserIdString());
        map.put("page", page);
        map.put("size", size);
        OkHttpUtils.post().url("http://service.example/app/hello/list.html")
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
                    public void handleResponse(BaseResponse<List<HelloMyList>> response, int id) {
                        // Ends whichever indicator is running, since both gestures share this
                        // callback.
                        sRefresh.finishRefresh();
                        sRefresh.finishLoadMore();
                        // Status 1 means success. For example, a first page of 15 rows sets page
                        // to 2 and shows 15 rows, while an empty page changes neither.
                        if (response.m_istatus == 1) {
                            Log.e("获取粉丝", com.alibaba.fastjson.JSON.toJSONString(response));
                            if (response.m_object != null && response.m_object.size() > 0) {
                                page += 1;
                                list_beans.addAll(response.m_object);
                                helloSayAdapter.setItems(list_beans);
                            }
                        } else {
                            int status = response.m_istatus;
                        }
                        // Posted after every parsed response, success or not, for subscribers of
                        // "friend_number". It is not posted from onError.
                        EventBus.getDefault().post(new MessageEvent("friend_number"));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        sRefresh.finishRefresh();
                        sRefresh.finishLoadMore();
                        // On a network failure, stops both indicators and shows the generic error
                        // toast through mContext.
                        ToastUtils2.showToast(mContext, R.string.system_error);
                    }
                });
    }


    public void showData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty; rows arrive only through setItems.
        helloSayAdapter = new HelloSayAdapter(mContext);
        recyclerView.setAdapter(helloSayAdapter);

    }

    @OnClick({R.id.iv_back, R.id.iv_menu, R.id.tv_right})
    public void onViewClicked(View view) {
        // Clicks on iv_menu and tv_right reach this handler but match no case.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }
}
