/*
 * Shows the signed-in user's blocked users as a paged, pull-to-refresh list and lets each entry be
 * removed. Pages come from the server through getData, which appends each page to the shared list
 * and hands that list to the inner adapter. A delete tap in a row travels through
 * OnItemDeleteListener to deleteBlackList. That method removes the user on the server, also
 * removes them from the Tencent IM blacklist, then calls refreshUI to reload from the first page.
 * The page counter is shared by the refresh and load-more handlers and by the error path, which
 * steps it back.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.BlacklistBean;
import com.jalnorex.yuzong.data.ImageLoader;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.TimeFormatter;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class BlacklistActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.s_refresh)
    SmartRefreshLayout sRefresh;
    @BindView(R.id.rl_item)
    RelativeLayout rlItem;
    @BindView(R.id.iv_not_data)
    ImageView ivNotData;
    @BindView(R.id.ll_not_data)
    LinearLayout llNotData;

    /**
     * Created once in showData; getData later points it at the activity's list through setItems
     * after each successful response.
     */
    BlacklistAdapter baseAdapter;
    /**
     * Holds every row loaded so far across pages. A refresh replaces it with a new empty list
     * rather than clearing it, and the adapter gets the new reference on the next setItems.
     */
    List<BlacklistBean> list = new ArrayList<>();
    /**
     * One-based page index sent to the server; each request asks for size (10) rows starting at
     * this page.
     */
    private int page = 1;
    private int size = 10;

    @Override
    protected int layoutId() {
        return R.layout.activity_blacklist;
    }

    /**
     * ButterKnife.bind has to run first, because showData and refreshUI use recyclerView and
     * sRefresh, which stay null until binding fills them.
     */
    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);
        showData();
        refreshUI();

    }

    /**
     * Sets up the list view and adapter and wires row deletion to deleteBlackList.
     */
    public void showData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        baseAdapter = new BlacklistAdapter(mContext);
        recyclerView.setAdapter(baseAdapter);
        baseAdapter.setOnItemDeleteListener(new OnItemDeleteListener() {
            @Override
            public void onItemDelete(int id, int position) {
                // The second argument is read back from the adapter's item at the tapped position;
                // it is the cover user id that deleteBlackList turns into an IM user id.
                deleteBlackList(id, baseAdapter.items.get(position).getT_cover_user_id());
            }
        });
    }

    /**
     * Starts a refresh and installs the refresh and load-more handlers; each call replaces the
     * handlers set by an earlier call, and deleteBlackList calls it again after a removal.
     */
    public void refreshUI() {
        sRefresh.autoRefresh();
        sRefresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1 with an empty list, so rows from earlier
                // pages are dropped before the new first page is appended.
                page = 1;
                list = new ArrayList<>();
                getData();
            }

        });
        sRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances before the request; if the request fails, onError steps back so the
                // same page is asked for again next time.
                page++;
                getData();
            }

        });
    }

    /**
     * Posts the user id, page and size, encoded into a single param field, and merges the returned
     * page into list.
     */
    public void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", AppManager.getInstance().getUserInfo().t_id);
        map.put("size", size);
        map.put("page", page);
        OkHttpUtils.post()
                .url("http://app.server.example/app/getBlackUserList.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback<BaseResponse<List<BlacklistBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<BlacklistBean>> response, int id) {
                        // Both indicators are stopped whichever gesture started the request, since
                        // this callback does not know whether it was a refresh or a load-more.
                        sRefresh.finishRefresh();
                        sRefresh.finishLoadMore();
                        // Only status 1 touches the list; any other status leaves the list and the
                        // empty view as they were.
                        if (response.m_istatus == 1) {
                            list.addAll(response.m_object);
                            // The empty view depends on the total so far, not on this page alone;
                            // e.g. an empty page 3 after 20 loaded rows keeps the list visible.
                            if (list.size() == 0) {
                                llNotData.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }else{
                                llNotData.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }

                            baseAdapter.setItems(list);
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        sRefresh.finishRefresh();
                        sRefresh.finishLoadMore();
                        // Undoes the increment from onLoadMore; e.g. a failed request for page 3
                        // leaves page at 2, so the next load-more asks for 3 again. Page 1 is
                        // never lowered.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtils2.showRes(mContext, R.string.system_error);
                    }
                });
    }

    /**
     * Both iv_back and tv_menu are routed here, but only iv_back has a case, so a tv_menu click
     * does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void isNotData() {
        if (list.size() == 0) {
            llNotData.setVisibility(View.VISIBLE);
        } else {
            llNotData.setVisibility(View.GONE);
        }
    }

    /**
     * id is the row's t_id, sent to the server; coverId is used only to build the IM user id once
     * the server confirms the removal.
     */
    public void deleteBlackList(int id, int coverId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", AppManager.getInstance().getUserInfo().t_id);
        map.put("t_id", id);
        OkHttpUtils.post()
                .url("http://app.server.example/app/delBlackUser.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback<BaseResponse<String>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        showLoadingDialog();
                    }

                    @Override
                    public void onResponse(BaseResponse<String> response, int requestId) {
                        dismissLoadingDialog();
                        if (response.m_istatus == 1) {
                            Log.e("黑名单", response.m_object + "");

                            List<String> userIDList = new ArrayList<>();
                            // The IM user id is the cover user id plus 10000, as text; e.g.
                            // coverId 25 gives "10025".
                            userIDList.add(String.valueOf(10000 + coverId));
                            // The toast and the reload below run straight after this call is made
                            // and do not wait for its callbacks.
                            V2TIMManager.getFriendshipManager().deleteFromBlackList(userIDList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                                @Override
                                public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {

                                }

                                @Override
                                public void onError(int code, String desc) {

                                }
                            });
                            ToastUtils2.showText(mContext, "删除成功");
                            // Reloads from page 1 so the removed row disappears; the list is
                            // rebuilt from the server rather than edited in place.
                            refreshUI();

                        } else {
                            ToastUtils2.showText(mContext, response.m_strMessage);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        dismissLoadingDialog();
                        ToastUtils2.showRes(mContext, R.string.system_error);
                    }
                });
    }


    /**
     * Passes a row's server id and its adapter position from the adapter up to the activity.
     */
    interface OnItemDeleteListener {
        void onItemDelete(int id, int position);
    }


    /**
     * Renders one row per BlacklistBean with an avatar, nickname, formatted creation time and a
     * delete button.
     */
    class BlacklistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private LayoutInflater inflater;
        /**
         * Starts empty so getItemCount returns 0 before the first setItems call.
         */
        private List<BlacklistBean> items = new ArrayList<>();
        private OnItemDeleteListener deleteListener;

        public BlacklistAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            ImageView ivUserIcon, ivDelete;
            TextView tvName, tvTime;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                ivUserIcon = itemView.findViewById(R.id.iv_user_icon);
                ivDelete = itemView.findViewById(R.id.iv_delete);
                tvName = itemView.findViewById(R.id.tv_name);
                tvTime = itemView.findViewById(R.id.tv_time);
            }
        }

        /**
         * Keeps the caller's list itself, not a copy, and redraws every row.
         */
        public void setItems(List<BlacklistBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public void setOnItemDeleteListener(OnItemDeleteListener l) {
            this.deleteListener = l;
        }

        public ItemViewHolder createItemHolder(ViewGroup parent, int type) {
            return new ItemViewHolder(inflater.inflate(R.layout.item_blacklist_list_adapter, parent, false));
        }

        /**
         * The click handler keeps the bean and position from the time of binding, so a tap reports
         * the row as it was last bound.
         */
        public void bindItem(ItemViewHolder holder, int position) {
            BlacklistBean bean = items.get(position);
            // The avatar is loaded only when an image path is present; otherwise the view keeps
            // whatever it already shows.
            if (bean.getT_handImg() != null) {
                ImageLoader.getInstance().loadImage(context, bean.getT_handImg(), holder.ivUserIcon);
            }
            holder.tvName.setText(bean.getT_nickName());
            holder.tvTime.setText(TimeFormatter.format(bean.getT_create_time()));

            holder.ivDelete.setVisibility(View.VISIBLE);

            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteListener.onItemDelete(bean.getT_id(), position);
                }
            });

            holder.ivUserIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // The cast always holds because onCreateViewHolder only ever returns ItemViewHolder.
            bindItem((ItemViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

}
