/*
 * Shows who liked the user's posts as a paged vertical list of 15 entries per page, with an
 * empty-state panel when the first page has nothing. onContentAdded binds views, sets the title,
 * builds LikeAdapter in showData and wires refresh and load-more in refreshUI, both of which call
 * getData. A successful page with rows is appended to list_beans, given to the adapter and
 * advances page. A page shorter than 15, or an empty one, turns off further load-more. Every
 * parsed response posts an "addBackList" MessageEvent.
 */
package com.jalnorex.yuzong.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.MyLileListBean;
import com.jalnorex.yuzong.event.MessageEvent;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.data.ImageLoader;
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

import org.greenrobot.eventbus.EventBus;

public class LikeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.s_refresh)
    SmartRefreshLayout sRefresh;
    /**
     * Empty-state panel that handleResponse swaps with recyclerView.
     */
    @BindView(R.id.ll_not_data)
    LinearLayout ll_not_data;
    /**
     * Rows gathered across pages; a refresh replaces it with a new empty list.
     */
    List<MyLileListBean> list_beans = new ArrayList<>();
    /**
     * Next page to request. It advances only after a page with rows, so the empty-state branch
     * reads page == 1 as "nothing loaded since the last refresh".
     */
    int page = 1;
    LikeAdapter baseAdapter;


    @Override
    protected int layoutId() {
        return R.layout.activity_like;
    }

    /**
     * Binds each like row: the avatar loaded through ImageLoader with the context given at
     * construction, the nickname, a fixed "赞了你的动态" text, and the time. It is built with only a
     * layout, so its data comes solely from setList.
     */
    class LikeAdapter extends BaseQuickAdapter<MyLileListBean, BaseViewHolder> {

        private Context context;

        /**
         * The context is kept only for image loading in convert.
         */
        public LikeAdapter(int layoutResId, Context context) {
            super(layoutResId);
            this.context = context;
        }

        @Override
        protected void convert( BaseViewHolder helper, MyLileListBean item) {
            ImageLoader.getInstance().loadImage(context, item.getHeadImage(), (ImageView) helper.findView(R.id.iv_user));
            helper.setText(R.id.tv_name, item.getNickName());
            helper.setText(R.id.tv_content, "赞了你的动态");
            helper.setText(R.id.tv_time, item.getCreateTime());
        }
    }

    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.message_like));
        ivBack.setImageResource(R.mipmap.back_black);
        showData();
        refreshUI();

    }

    public void refreshUI() {
        // Starts a refresh; the listeners set below decide what that refresh and later load-more
        // gestures fetch.
        sRefresh.autoRefresh();
        sRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets paging and drops the collected rows. The adapter keeps its rows until the
                // next setList.
                page = 1;
                list_beans = new ArrayList<>();
                getData();
            }
        });
        sRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more relies on page already pointing past the last page loaded.
                getData();
            }
        });
    }


    /**
     * 获取点赞列表
     */
    public void getData() {
        Map<String, Object> map = new HashMap<>();
        // The request body holds the user id, page and a page size of 15, encoded into one "param"
        // field.
        map.put("userId", mContext.getUserIdString());
        map.put("page", page);
        map.put("size", 15);
        OkHttpUtils.post().url("http://service.example/app/message/praiseList.html")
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
                    public void handleResponse( BaseResponse<List<MyLileListBean>> response, int id) {
                        sRefresh.finishRefresh();
                        sRefresh.finishLoadMore();
                        if (response.m_istatus == 1) {
                            Log.e("获取粉丝", com.alibaba.fastjson.JSON.toJSONString(response));
                            if (!StringUtils2.isEmpty(response.m_object) && response.m_object.size() > 0) {
                                // The views are null-checked before their visibility changes, so a
                                // response that arrives while they are null skips the toggle.
                                if (recyclerView != null){
                                    recyclerView.setVisibility(View.VISIBLE);
                                }
                                if (ll_not_data != null){
                                    ll_not_data.setVisibility(View.GONE);
                                }
                                page += 1;
                                list_beans.addAll(response.m_object);
                                baseAdapter.setList(list_beans);
                                // A short page means the end. For example, page 2 returning 7 rows
                                // brings the list to 22, sets page to 3 and turns off load-more; a
                                // full page of 15 keeps it on.
                                if (response.m_object.size() < 15) {
                                    sRefresh.finishLoadMoreWithNoMoreData();
                                    sRefresh.setEnableLoadMore(false);
                                } else {
                                    sRefresh.setEnableLoadMore(true);
                                }
                            }else {
                                // Only when nothing has loaded yet does the empty panel replace
                                // the list. On later pages the rows already shown stay.
                                if (page == 1) {
                                    if (recyclerView != null){
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                    if (ll_not_data != null){
                                        ll_not_data.setVisibility(View.VISIBLE);
                                    }
                                }
                                // An empty page, whether first or later, ends load-more.
                                sRefresh.finishLoadMoreWithNoMoreData();
                                sRefresh.setEnableLoadMore(false);
                            }

                        } else {
                            int status = response.m_istatus;
                        }
                        // Sent after any parsed response, whatever the status. onError does not
                        // post it.
                        EventBus.getDefault().post(new MessageEvent("addBackList"));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // On failure, stops both indicators and shows the generic error toast; the
                        // load-more setting stays as it was.
                        sRefresh.finishRefresh();
                        sRefresh.finishLoadMore();
                        ToastUtils2.showToast(mContext, R.string.system_error);
                    }
                });
    }

    public void showData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        baseAdapter =new LikeAdapter(R.layout.item_like_list,mContext);
        recyclerView.setAdapter(baseAdapter);
        //监听
        baseAdapter.addChildClickViewIds( new int[]{R.id.iv_user});
        baseAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()){
                    case R.id.iv_user:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only iv_back is routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }
}
