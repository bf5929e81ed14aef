/*
 * Shows the current user's fans in a pull-to-refresh, paged list. onContentAdded binds the views.
 * showData then attaches an adapter to the RecyclerView, and refreshUI starts an automatic refresh
 * and registers the refresh and load-more listeners. Both listeners move the shared page counter
 * and call getData, which posts the user id and page and appends the returned FansBean entries to
 * list_beans. It then hands that list to the adapter. The page counter, list_beans and the
 * adapter's list reference are the state the callbacks share, and the adapter only receives a new
 * list when a successful response calls setData.
 */
package com.jalnorex.yuzong.activity;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.FansBean;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.data.ImageLoader;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

public class MyFansActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.ll_not_data)
    LinearLayout llNotData;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.s_refresh)
    SmartRefreshLayout sRefresh;

    MyFansAdapter baseAdapter;
    /**
     * Rows collected over all pages loaded since the last refresh. A refresh swaps in a new list,
     * so the adapter can still hold the older reference until the next successful response.
     */
    List<FansBean> list_beans = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void onContentAdded() {
        // Views must be bound before anything below touches them; every view field used by
        // showData, refreshUI and the response handlers comes from this bind.
        ButterKnife.bind(this);
        ivBack.setImageResource(R.mipmap.back_black);
        tvTitle.setText(getString(R.string.my_fans));
        // Stays hidden until a successful response decides whether the accumulated list is empty.
        llNotData.setVisibility(View.GONE);
        // showData must run before refreshUI, because the response handler calls
        // baseAdapter.setData and would meet a null adapter otherwise.
        showData();
        refreshUI();
    }

    public void showData(){
        recyclerView.setLayoutManager(new LinearLayoutManager(MyFansActivity.this));
        baseAdapter = new MyFansAdapter(mContext,list_beans);
        recyclerView.setAdapter(baseAdapter);
    }

    /**
     * One-based page number sent with each request. Refresh resets it to 1, load-more raises it
     * before the request, and failures step it back.
     */
    int page = 1;
    public void refreshUI(){
        // the first page is loaded through the automatic refresh
        sRefresh.autoRefresh();
        sRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // A new list rather than clear(). The adapter keeps showing the old rows until the
                // response calls setData with this list.
                list_beans = new ArrayList<>();
                getData();
            }
        });
        sRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so getData asks for the next page; the response
                // and error handlers undo it on failure.
                page++;
                getData();
            }
        });

    }

    public void getData(){
        Map<String, Object> mParams = new HashMap<>();
        LocationUtils.getLatitude(mContext);
        LocationUtils.getLongitude(mContext);
        // Only the user id and page go into the map, and ParamEncoder encodes the whole map into
        // the single form field named param.
        mParams.put("userId", mContext.getUserIdString());
        mParams.put("page", page);
        OkHttpUtils.post().url("http://app.server.example/app/myFansList.html")
                .addParams("param", ParamEncoder.encode(mParams))
                .build()
                .execute(new ResponseCallback<BaseResponse<String>>() {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(BaseResponse<String> baseResponse, int id) {
                        // One callback serves both refresh and load-more, so both indicators are
                        // finished whichever gesture started the request.
                        sRefresh.finishRefresh();
                        sRefresh.finishLoadMore();
                        // A status of 1 marks success; m_object then holds a JSON string with
                        // pageCount and a data array of fans.
                        if(baseResponse.m_istatus == 1){
                            Log.e("获取粉丝",JSON.toJSONString(baseResponse));
                            JSONObject jsonObject = JSONObject.parseObject(baseResponse.m_object);
                            int pageCount = jsonObject.getInteger("pageCount");
                            List<FansBean> list_user = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<FansBean>>() {}.getType());
                            // Appending keeps earlier pages. After a refresh, list_beans is the
                            // new empty list, so only page 1 ends up in it.
                            list_beans.addAll(list_user);
                            baseAdapter.setData(list_beans);
                            // The empty view is judged on the whole accumulated list, so an empty
                            // later page does not show it.
                            llNotData.setVisibility(list_beans.isEmpty() ? View.VISIBLE : View.GONE);
                        } else if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        super.onError(call, e, id);
                        sRefresh.finishRefresh();
                        sRefresh.finishLoadMore();
                        // Same rollback as a failure status: a failed load of page 3 leaves page
                        // at 2, so the next load-more retries page 3.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtils2.showToast(mContext, R.string.system_error);
                    }

                });
    }

    @OnClick({R.id.iv_back, R.id.ll_not_data})
    public void onViewClicked(View view) {
        // Clicks on the empty view are routed here too but match no case, so only the back icon
        // has an effect.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * Adapter over a list reference it receives rather than copies; what it shows depends on which
     * list it was last given.
     */
    class MyFansAdapter extends RecyclerView.Adapter {

        private List<FansBean> list = new ArrayList<>();
        private Context context;
        private LayoutInflater inflater;

        public MyFansAdapter(Context context, List<FansBean> list) {
            this.context = context;
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Replaces the reference and redraws every row. It is called after each successful page so
         * the adapter follows list_beans even after a refresh swapped that list.
         */
        public void setData(List<FansBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateItem(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((MyFansViewHolder) holder, position);
        }

        public MyFansViewHolder inflateItem(ViewGroup parent, int viewType) {
            return new MyFansViewHolder(inflater.inflate(R.layout.item_my_friend_fans_follow_list, parent, false));
        }

        /**
         * Fills a new or recycled row with the avatar, the nickname, a fixed type label and the
         * optional level badge.
         */
        public void bindItem(final MyFansViewHolder holder, final int position) {
            FansBean item = list.get(position);
            ImageLoader.getInstance().loadImage(context, item.getT_handImg(), holder.ivUserIcon);
            holder.tvName.setText(item.getT_nickName());
            holder.tvTypeName.setText("来访");
            // Clearing on an empty value matters because holders are reused; without it a row with
            // no level image would keep the badge of an earlier user.
            if (!StringUtils2.isEmpty(item.getT_level_image())) {
                Glide.with(context).load(item.getT_level_image()).into(holder.llLevel);
            } else {
                Glide.with(context).clear(holder.llLevel);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up the item layout's views once per inflated row, so binding a recycled row does
         * not search the view tree again.
         */
        class MyFansViewHolder extends RecyclerView.ViewHolder {

            ImageView ivUserIcon;
            ImageView ivSex;
            TextView tvName;
            TextView tvAge;
            TextView tvContent;
            TextView tvTime;
            TextView tvTypeName;
            RelativeLayout rlItem;
            ImageView llLevel;

            public MyFansViewHolder(View view) {
                super(view);
                ivUserIcon = (ImageView) view.findViewById(R.id.iv_user_icon);
                ivSex = (ImageView) view.findViewById(R.id.iv_sex);
                tvName = (TextView) view.findViewById(R.id.tv_name);
                tvAge = (TextView) view.findViewById(R.id.tv_age);
                tvContent = (TextView) view.findViewById(R.id.tv_content);
                tvTime = (TextView) view.findViewById(R.id.tv_time);
                tvTypeName = (TextView) view.findViewById(R.id.tv_type_name);
                rlItem = (RelativeLayout) view.findViewById(R.id.rl_item);
                llLevel = (ImageView) view.findViewById(R.id.ll_level);
            }
        }

    }
}
