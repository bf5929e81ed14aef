/*
 * Shows the current user's invitation totals and a paged list of users they invited, each loaded
 * by a POST to a remote service. onContentAdded binds the views and sets up the list through
 * showData, which also requests page 1. It then asks for the share totals and attaches the
 * pull-to-refresh and load-more handlers. The list state lives in page and list_beans: each
 * non-empty page is appended to list_beans, handed to TudiAdapter, and advances page, while a
 * refresh resets both. Both requests send one encoded "param" value built from a map holding the
 * user id.
 */
package com.jalnorex.yuzong.activity;

import android.content.Context;
import android.os.Bundle;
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

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.base.PageBean;
import com.jalnorex.yuzong.bean.InviteBean;
import com.jalnorex.yuzong.bean.TudiBean;
import com.jalnorex.yuzong.data.ImageLoader;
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

public class MyInvitationActivity extends BaseActivity {


    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_invitation_number)
    TextView tvInvitationNumber;
    @BindView(R.id.tv_counting_number)
    TextView tvCountingNumber;
    @BindView(R.id.ll_number)
    LinearLayout llNumber;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.s_refresh)
    SmartRefreshLayout s_refresh;
    @BindView(R.id.no_content)
    RelativeLayout noContent;
    /**
     * Receives list_beans by reference. After showData or a refresh swaps list_beans for a new
     * list, the adapter keeps showing the old one until setBeans passes it the new one.
     */
    TudiAdapter baseAdapter;
    List<TudiBean> list_beans = new ArrayList<>();
    /**
     * Number of the next page to request, starting at 1; it only advances after a page comes back
     * with at least one item.
     */
    int page = 1;

    @Override
    protected int layoutId() {
        return R.layout.activity_my_invitation;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onContentAdded() {
        // Binds the @BindView fields; every step below uses them, so it must run first.
        ButterKnife.bind(this);
        ivBack.setImageResource(R.drawable.back_white);
        tvTitle.setText(getString(R.string.my_invitation));
        tvTitle.setTextColor(getColor(R.color.white));
        showData();
        getShareInfo();
        refreshUI();
    }

    /**
     * 初始化列表
     */
    public void showData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        baseAdapter = new TudiAdapter(mContext, list_beans);
        recyclerView.setAdapter(baseAdapter);
        // The dialog opened here is dismissed only by getShareInfo's callbacks, not by getMyTudi,
        // so it stays up until the totals request finishes.
        showLoadingDialog();
        page = 1;
        // Resets the list so the first page starts from empty; the adapter still holds the earlier
        // list object until the first response calls setBeans.
        list_beans = new ArrayList<>();
        getMyTudi();
    }

    public void refreshUI() {
        s_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override//下拉刷新
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 with a fresh list, so once the response arrives the
                // old rows are replaced rather than appended to.
                page = 1;
                list_beans = new ArrayList<>();
                getMyTudi();
            }
        });
        s_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override//上拉加载更多
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses the current page and list_beans, so the response appends to
                // what is already shown.
                getMyTudi();
            }
        });
    }

    /**
     * 获取邀请用户和收益信息
     */
    private void getShareInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());
        OkHttpUtils.post()
                .url("http://service.example/app/getShareTotal.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        // The callback hands back an untyped object, and the cast expects
                        // ResponseCallback to have produced a BaseResponse of InviteBean for this
                        // URL.
                        handleResponse((BaseResponse<InviteBean>) o, i);
                    }

                    public void handleResponse(BaseResponse<InviteBean> baseResponse, int id) {
                        dismissLoadingDialog();
                        // Skips touching the views once the activity is closing; the dialog has
                        // already been dismissed just above.
                        if (isFinishing()) {
                            return;
                        }
                        if (baseResponse != null && baseResponse.m_istatus == 1) {
                            InviteBean bean = baseResponse.m_object;
                            if (bean != null) {
                                tvCountingNumber.setText(String.valueOf(bean.profitTotal));

                                // Shows the sum of both spread counts as the invitation number.
                                // For example, 3 first-level and 5 second-level invites display 8.
                                int totalInvites = bean.oneSpreadCount + bean.twoSpreadCount;
                                tvInvitationNumber.setText(String.valueOf(totalInvites));
                            }
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 获取我的徒弟
     */
    private void getMyTudi() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());
        // page is read when the request is built, so it must already point at the page wanted;
        // type is always sent as "1".
        map.put("page", String.valueOf(page));
        map.put("type", "1");
        OkHttpUtils.post()
                .url("http://service.example/app/getShareUserList.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleResponse((BaseResponse<PageBean<TudiBean>>) o, i);
                    }

                    public void handleResponse(BaseResponse<PageBean<TudiBean>> baseResponse, int id) {
                        if (baseResponse != null && baseResponse.m_istatus == 1) {
                            PageBean<TudiBean> bean = baseResponse.m_object;
                            if (bean != null) {
                                if (bean.data != null && bean.data.size() > 0) {
                                    if (recyclerView != null) {
                                        recyclerView.setVisibility(View.VISIBLE);
                                    }
                                    if (noContent != null) {
                                        noContent.setVisibility(View.GONE);
                                    }
                                    // page advances only on a non-empty page: with page 2 loaded,
                                    // the next load-more asks for page 3.
                                    page = page + 1;
                                    // Appends to list_beans and passes that same list to the
                                    // adapter, so after a refresh the adapter switches to the new
                                    // list at this point.
                                    list_beans.addAll(bean.data);
                                    baseAdapter.setBeans(list_beans);
                                } else {
                                    // An empty first page means there are no invited users, so the
                                    // list is hidden in favour of the empty-state view. An empty
                                    // later page keeps the rows already shown.
                                    if (page == 1) {
                                        if (recyclerView != null) {
                                            recyclerView.setVisibility(View.GONE);
                                        }
                                        if (noContent != null) {
                                            noContent.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    // Any empty page, first or later, tells the refresh layout to
                                    // stop offering load-more.
                                    s_refresh.setNoMoreData(true);
                                }
                            }
                        } else if (baseResponse != null) {
                            // A response with a status other than 1 shows the server's message; a
                            // null response shows nothing.
                            ToastUtils2.showToast(baseResponse.m_strMessage);
                        }
                        // Both finish calls run for every handled response, because the same
                        // handler serves refresh and load-more and does not track which gesture
                        // started the request.
                        s_refresh.finishLoadMore();
                        s_refresh.finishRefresh();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // On a failed request, page and the list stay as they were, so the next
                        // pull or load-more asks for the same page again.
                        s_refresh.finishLoadMore();
                        s_refresh.finishRefresh();
                    }
                });

    }

    @OnClick({R.id.iv_back, R.id.ll_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 徒弟列表适配器
     */
    class TudiAdapter extends RecyclerView.Adapter {
        /**
         * Holds the list it was given rather than a copy, and reads it on every count and bind.
         */
        private Context context;
        private List<TudiBean> beans = new ArrayList<>();
        private LayoutInflater inflater;

        public TudiAdapter(Context context, List<TudiBean> beans) {
            this.context = context;
            this.beans = beans;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Replaces the list reference and redraws every row. Passing list_beans after each append
         * keeps the adapter and the activity on the same list.
         */
        public void setBeans(List<TudiBean> beans) {
            this.beans = beans;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((MyInvitationActivity.TudiAdapter.TudiViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // The count comes straight from beans, so beans must never be set to null.
            return beans.size();
        }

        public MyInvitationActivity.TudiAdapter.TudiViewHolder createItemHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false, since RecyclerView adds the row view itself.
            return new MyInvitationActivity.TudiAdapter.TudiViewHolder(inflater.inflate(R.layout.item_my_friend_fans_follow_list, parent, false));
        }

        public void bindItemHolder(MyInvitationActivity.TudiAdapter.TudiViewHolder holder, int position) {
            TudiBean bean = beans.get(position);
            holder.nameView.setText(bean.t_nickName);

            ImageLoader.getInstance().loadImage(context, bean.t_handImg, holder.avatarView);

            // charge_time is used as a format string and filled with the row's creation time.
            String content = String.format(getString(R.string.charge_time), bean.t_create_time);
            holder.contentView.setText(content);

            //加粗
            holder.typeNameView.setTextColor(getColor(R.color.black));
            // The plain setTextSize(float) overload takes scaled-pixel units.
            holder.typeNameView.setTextSize(16);

            // Fake bold thickens the strokes through the paint, so the text looks bold without a
            // bold typeface.
            holder.typeNameView.getPaint().setFakeBoldText(true);

            holder.priceView.setVisibility(View.VISIBLE);
            // Appending "" turns the total into its string form, whatever its numeric type.
            holder.priceView.setText(bean.totalStorageGold + "");
            // The shared row layout has a sex section, which this list hides; the type-name view
            // is styled above but given no text.
            holder.sexLayout.setVisibility(View.GONE);
        }

        class TudiViewHolder extends RecyclerView.ViewHolder {
            ImageView avatarView;
            ImageView sexIconView;
            TextView nameView;
            TextView ageView;
            TextView contentView;
            TextView timeView;
            TextView typeNameView;
            RelativeLayout itemLayout;
            LinearLayout sexLayout;
            TextView priceView;

            /**
             * Each child is looked up once so bindItemHolder can set it without searching again.
             * sexIconView, ageView, timeView and itemLayout are found but never set by this
             * adapter.
             */
            public TudiViewHolder(View itemView) {
                super(itemView);
                avatarView = itemView.findViewById(R.id.iv_user_icon);
                sexIconView = itemView.findViewById(R.id.iv_sex);
                nameView = itemView.findViewById(R.id.tv_name);
                ageView = itemView.findViewById(R.id.tv_age);
                contentView = itemView.findViewById(R.id.tv_content);
                timeView = itemView.findViewById(R.id.tv_time);
                typeNameView = itemView.findViewById(R.id.tv_type_name);
                itemLayout = itemView.findViewById(R.id.rl_item);
                sexLayout = itemView.findViewById(R.id.ll_sex);
                priceView = itemView.findViewById(R.id.price_tv);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
