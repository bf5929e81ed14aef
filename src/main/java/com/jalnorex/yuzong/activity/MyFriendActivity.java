/*
 * Shows the signed-in user's friends as a paged list with pull-to-refresh and load-more.
 * onContentAdded binds the views, then showData connects the adapter to list_beans, then refreshUI
 * starts a refresh and registers the listeners. Each listener adjusts page and calls getData.
 * getData posts the encoded user id, page and coordinates, parses the reply into GoodFriendBean
 * items, appends them to list_beans and hands that list to the adapter, or shows the empty view
 * when the first page is empty. Tapping a row opens a chat, and tapping an avatar opens the
 * friend's profile.
 */
package com.jalnorex.yuzong.activity;

import android.content.Context;
import android.text.TextUtils;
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
import com.bumptech.glide.Glide;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.constant.Constants;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.GoodFriendBean;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.im.ChatActivity;
import com.jalnorex.yuzong.data.ImageLoader;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.util.TimeFormatter;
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

/**
 * description: 我的好友
 */
public class MyFriendActivity extends BaseActivity {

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


    /**
     * Created in showData; getData pushes list_beans into it after each non-empty page.
     */
    FriendAdapter baseAdapter;
    /**
     * Holds every page loaded since the last refresh. The refresh listener replaces it with a new
     * list, so the adapter keeps showing the old rows until the next non-empty response calls
     * setData with the new one.
     */
    List<GoodFriendBean> list_beans = new ArrayList<>();
    /**
     * One-based page number sent with each request. Load-more increments it before fetching and
     * onError steps it back, so a failed fetch of page 3 leaves it at 2 and the next load-more
     * asks for page 3 again.
     */
    int page = 1;

    @Override
    protected void onContentAdded() {
        // Binding must come first because every later step reads the injected views.
        ButterKnife.bind(this);
        ivBack.setImageResource(R.mipmap.back_black);
        tvTitle.setText(getString(R.string.my_good_friend));

        // The empty view starts hidden; getData reveals it only when page 1 comes back empty.
        llNotData.setVisibility(View.GONE);
        // showData must run before any response arrives, because getData calls setData on
        // baseAdapter.
        showData();
        refreshUI();
    }

    public void refreshUI() {
        // Starts a refresh as soon as the screen opens, without waiting for the user to pull.
        sRefresh.autoRefresh();
        sRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 and a fresh list makes the next response replace the rows
                // rather than extend them.
                page = 1;
                list_beans = new ArrayList<>();
                getData();
            }

        });

        sRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is bumped before the request; onError undoes this when the fetch fails.
                page++;
                getData();
            }
        });
    }

    public void getData() {
        Map<String, Object> map = new HashMap<>();
        // Both coordinates come back as strings and may be empty when no location is stored.
        String log = LocationUtils.getLongitude(mContext);
        String lat = LocationUtils.getLatitude(mContext);

        map.put("userId", mContext.getUserIdString());
        map.put("page", page);
        // Falls back to the Constants coordinates when the stored latitude is empty.
        map.put("lat", StringUtils2.isEmpty(lat) ? Constants.latitude : lat);
        map.put("lng", StringUtils2.isEmpty(lat) ? Constants.longitude : log);
        // The whole map is packed into a single "param" form field by ParamEncoder; the reply's
        // m_object carries the friend list as JSON text.
        OkHttpUtils
                .post()
                .url("https://app.example/app/friend/friend-list.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(BaseResponse<String> response, int requestTimes) {
                        // Both indicators are stopped on every response, so the spinner closes
                        // whichever gesture started the call.
                        sRefresh.finishRefresh();
                        sRefresh.finishLoadMore();
                        // Only status 1 is treated as a data reply; any other status leaves the
                        // list and the views as they were.
                        if (response.m_istatus == 1) {
                            Log.e("获取好友", JSON.toJSONString(response));
                            // m_object is itself JSON text, so Gson parses it a second time into a
                            // typed list.
                            List<GoodFriendBean> list = new Gson().fromJson(response.m_object, new TypeToken<List<GoodFriendBean>>() {
                            }.getType());
                            // The view null checks cover a response that arrives after the
                            // bindings have been cleared.
                            if (!StringUtils2.isEmpty(list) && list.size() > 0) {
                                if (recyclerView != null) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                }
                                if (llNotData != null) {
                                    llNotData.setVisibility(View.GONE);
                                }
                                // Appends the page to the running list and rebinds the whole list:
                                // with 20 rows shown and a 10-row page, the adapter then reports
                                // 30 items.
                                list_beans.addAll(list);
                                baseAdapter.setData(list_beans);

                            } else {
                                // An empty later page only means there is no more data, so the
                                // existing rows stay; only an empty first page swaps in the empty
                                // view.
                                if (page == 1) {
                                    if (recyclerView != null) {
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                    if (llNotData != null) {
                                        llNotData.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            String title = getString(R.string.home_good_friend) + "(" + list_beans.size() + ")";


                        } else {
                            int status = response.m_istatus;
                        }


                    }

                    @Override
                    public void onBefore(Request request, int tab) {
                        super.onBefore(request, tab);
                    }

                    @Override
                    public void onError(Call call, Exception e, int tab) {
                        super.onError(call, e, tab);
                        // Rolls back the increment made in onLoadMore; page 1 is never
                        // decremented, so a failed refresh retries page 1.
                        if (page > 1) {
                            page--;
                        }
                        sRefresh.finishRefresh();
                        sRefresh.finishLoadMore();
                        ToastUtils2.showResToast(mContext, R.string.system_error);

                    }
                });
    }

    public void showData() {
        // Sets up a vertical list and gives the adapter the same list instance that list_beans
        // holds.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        baseAdapter = new MyFriendActivity.FriendAdapter(mContext, list_beans);
        recyclerView.setAdapter(baseAdapter);
        baseAdapter.setData(list_beans);
    }

    /**
     * The empty-view click is routed here as well, but only the back button has a case.
     */
    @OnClick({R.id.iv_back, R.id.ll_not_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_my_friend;
    }

    /**
     * RecyclerView adapter over GoodFriendBean rows that uses a single row layout; each bind fills
     * one FriendViewHolder from the bean at that position.
     */
    class FriendAdapter extends RecyclerView.Adapter {

        private Context context;
        private LayoutInflater inflater;
        private List<GoodFriendBean> beans = new ArrayList<>();

        public FriendAdapter(Context context, List<GoodFriendBean> beans) {
            this.context = context;
            this.beans = beans;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Replaces the backing list reference and redraws every row; getItemCount then reads the
         * new list.
         */
        public void setData(List<GoodFriendBean> data) {
            this.beans = data;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createItemHolder only ever returns FriendViewHolder.
            bindItem((FriendViewHolder) holder, position);
        }

        public FriendViewHolder createItemHolder(ViewGroup parent, int viewType) {
            return new FriendViewHolder(inflater.inflate(R.layout.item_my_friend_fans_follow_list, parent, false));
        }

        public void bindItem(FriendViewHolder holder, int position) {
            final GoodFriendBean bean = beans.get(position);
            ImageLoader.getInstance().load(context, bean.getHeadImage(), holder.avatarView);
            // The pink background and female icon are applied first as defaults and then
            // overwritten when sex equals 1. A recycled row therefore never keeps the previous
            // row's style, and any value other than 1 shows the female style.
            holder.sexLayout.setVisibility(View.VISIBLE);
            holder.sexLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_red_fc508c_20));
            holder.sexIcon.setImageResource(R.mipmap.nv);
            if (bean.getSex() == 1) {
                holder.sexLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_blue_437dff_20));
                holder.sexIcon.setImageResource(R.mipmap.nan);
            }

            // Clearing the image when there is no level URL stops a recycled row from showing
            // another friend's level badge.
            if (!StringUtils2.isEmpty(bean.getT_level_image())) {
                Glide.with(context).load(bean.getT_level_image()).into(holder.levelIcon);
            } else {
                Glide.with(context).clear(holder.levelIcon);
            }
            holder.nameText.setText(bean.getNickName());
            // Falls back to a placeholder string when the signature is null or empty.
            holder.contentText.setText(TextUtils.isEmpty(bean.getAutograph()) ? getString(R.string.not_autograph) : bean.getAutograph());

            // Appending an empty string always hands setText a piece of text, whatever type getAge
            // returns.
            holder.ageText.setText(bean.getAge() + "");

            // Avatar taps go to the profile screen, separately from the row-level chat listener
            // set below.
            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PeopleInformationActivity.start(context, bean.getFriendId(), 1);
                }
            });

            holder.timeText.setText(TimeFormatter.format(bean.getCreateTime()));
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row taps open a chat with this friend, passing the friend id and nickname to
                    // ChatActivity.
                    ChatActivity.start(context, bean.getFriendId(),0,bean.getNickName());
                }
            });

        }

        @Override
        public int getItemCount() {
            return beans.size();
        }

        /**
         * Looks up the row's child views once per inflated layout, so bindItem can reuse them when
         * the row is recycled.
         */
        class FriendViewHolder extends RecyclerView.ViewHolder {
            ImageView avatarView;
            ImageView sexIcon;
            ImageView levelIcon;
            TextView nameText;
            TextView ageText;
            TextView typeNameText;
            TextView contentText;
            TextView timeText;
            RelativeLayout itemLayout;
            LinearLayout sexLayout;

            public FriendViewHolder(View itemView) {
                super(itemView);
                avatarView = (ImageView) itemView.findViewById(R.id.iv_user_icon);
                sexIcon = (ImageView) itemView.findViewById(R.id.iv_sex);
                nameText = (TextView) itemView.findViewById(R.id.tv_name);
                ageText = (TextView) itemView.findViewById(R.id.tv_age);
                contentText = (TextView) itemView.findViewById(R.id.tv_content);
                timeText = (TextView) itemView.findViewById(R.id.tv_time);
                typeNameText = (TextView) itemView.findViewById(R.id.tv_type_name);
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
                sexLayout = (LinearLayout) itemView.findViewById(R.id.ll_sex);
                levelIcon = itemView.findViewById(R.id.ll_level);
            }
        }
    }
}
