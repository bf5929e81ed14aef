/*
 * Lists the gifts the current user has received in a pull-to-refresh list, each row showing the
 * giver, gift, count, time and gold amount. onContentAdded binds views, and showData builds the
 * nested GiftAdapter and wires avatar taps to the giver's profile. refreshUI then starts a refresh
 * and installs refresh and load-more listeners that call getData. getData requests the current
 * page of 15 records, appends a non-empty result to list_beans and resets the adapter to that
 * list.
 */
package com.jalnorex.yuzong.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.GiftListDetailsBean;
import com.jalnorex.yuzong.event.MessageEvent;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.data.ImageLoader;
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

public class GiftActivity extends BaseActivity {

    /**
     * Next page to request, counting from 1; refresh puts it back to 1.
     */
    int page = 1;

    @Override
    protected int layoutId() {
        return R.layout.activity_gift;
    }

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
    GiftAdapter baseAdapter;
    /**
     * Holds every record loaded since the last refresh; the adapter is reset to this whole list
     * after each non-empty page.
     */
    List<GiftListDetailsBean> list_beans = new ArrayList<>();


    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.message_gift));
        ivBack.setImageResource(R.mipmap.back_black);

        showData();
        refreshUI();
    }


    /**
     * Starts a refresh and installs the listeners. Refresh resets paging and load-more continues
     * from the current page.
     */
    public void refreshUI() {

        sRefresh.autoRefresh();
        sRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A new empty list replaces the old one, so after refresh only the first page
                // shows.
                page = 1;
                list_beans = new ArrayList<>();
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
     * Asks for one page of the current user's gift records, with type fixed at 0 and 15 records
     * per page, encoded into one "param" field.
     */
    public void getData() {

        Map<String, Object> params = new HashMap<>();
        params.put("userId", getCurrentUserId());
        params.put("type", 0);
        params.put("page", page);
        params.put("size", 15);

        OkHttpUtils
                .post()
                .url("http://server.example/app/giftDetails.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback<BaseResponse<List<GiftListDetailsBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<GiftListDetailsBean>> resource, int id) {
                        // The indicators stop on every response, whatever its status.
                        sRefresh.finishRefresh();
                        sRefresh.finishLoadMore();
                        if (resource.m_istatus == 1) {

                            // page advances only when at least one record arrives. If page 2 comes
                            // back empty, page stays 2 and the next load-more asks for page 2
                            // again; load-more is never switched off here.
                            if (resource.m_object != null && resource.m_object.size() > 0) {
                                page++;
                                list_beans.addAll(resource.m_object);
                                baseAdapter.setList(list_beans);

                                Log.e("礼物信息", resource.m_object.toString());
                            }

                        }

                        // Posted after every response, success or not, but not on the error path.
                        EventBus.getDefault().post(new MessageEvent("addBackList"));
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a failed request both indicators stop and a generic error toast is
                        // shown.
                        super.onError(call, e, id);
                        sRefresh.finishRefresh();
                        sRefresh.finishLoadMore();
                        ToastUtils2.show(R.string.system_error);
                    }

                });
    }

    public void showData() {

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        baseAdapter = new GiftAdapter(R.layout.item_gift_list, mContext);
        recyclerView.setAdapter(baseAdapter);
        // The adapter starts on the empty list_beans, so the list is blank until the first page
        // arrives.
        baseAdapter.setList(list_beans);

        // Child clicks reach the listener below only for ids registered here, here only the avatar
        // view.
        baseAdapter.addChildClickViewIds(new int[]{R.id.iv_user});

        baseAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_user) {
                    // The row position picks the record, and the giver's user id opens their
                    // profile.
                    PeopleInformationActivity.start(mContext, baseAdapter.getItem(position).getGiveUserId(), 0);
                }
            }
        });

    }

    /**
     * Row adapter that needs a Context for loading the avatar and gift images.
     */
    class GiftAdapter extends BaseQuickAdapter<GiftListDetailsBean, BaseViewHolder> {

        private Context context;

        public GiftAdapter(int layoutResId, Context context) {
            super(layoutResId);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder holder, GiftListDetailsBean item) {

            // The avatar goes into iv_user, the same view registered as the tap target for opening
            // the giver's profile.
            ImageLoader.getInstance().load(context, item.getGiveUserHeadImage(), holder.findView(R.id.iv_user));

            holder.setText(R.id.tv_name, item.getGiveUserNickName());

            // Joins the gift count and gift name into one line after a fixed prefix.
            holder.setText(R.id.tv_content, "送了" + item.getGiftNum() + "个  " + item.getGiftName());

            holder.setText(R.id.tv_time, item.getCreateTime());

            ImageView iv = holder.findView(R.id.gift_iv);
            TextView tv = holder.findView(R.id.gold_tv);
            // The gift picture is loaded by Glide into gift_iv.
            Glide.with(context)
                    .load(item.getGiftGiftUrl())
                    .into((ImageView) holder.findView(R.id.gift_iv));

            // Shows the gift's gold amount followed by a fixed unit suffix.
            tv.setText(item.getGiftGold() + "对点");

        }
    }

    /**
     * Back and menu are both bound, but only back has an effect.
     */
    @OnClick({R.id.iv_back, R.id.iv_menu})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

}
