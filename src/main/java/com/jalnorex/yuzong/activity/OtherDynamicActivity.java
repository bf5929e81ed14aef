/*
 * Lists another user's dynamics page by page and lets the viewer like, unlike, comment on or send
 * a gift from each one. start passes the user id as the userId extra. onContentAdded then binds
 * the views, reads that id into other, builds the adapter in recycleShow and sets up
 * pull-to-refresh and load-more in refreshUI. Each refresh or load-more calls getData, which posts
 * the encoded query and appends the returned rows to list_bean, the list the adapter shows. page
 * and list_bean are shared by the loaders and by spot and cancelSpot, which edit one row in place
 * by its position.
 */
package com.jalnorex.yuzong.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.adapter.OtherDynamicAdapter;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.base.PageBean;
import com.jalnorex.yuzong.bean.DynamicBean;
import com.jalnorex.yuzong.constant.Constants;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.dialog.GiftDialog;
import com.jalnorex.yuzong.dialog.LoadingDialog;
import com.jalnorex.yuzong.follow.SocialApi;
import com.jalnorex.yuzong.follow.SocialApiImpl;
import com.jalnorex.yuzong.follow.SocialCallback;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.util.ToastUtils2;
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

public class OtherDynamicActivity extends BaseActivity {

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
    @BindView(R.id.no_content)
    RelativeLayout noContent;
    OtherDynamicAdapter adapter;
    /**
     * Id of the user whose dynamics are shown; 0 when the intent carries no userId extra.
     */
    int other;
    SocialApi socialApi;
    /**
     * Backing list for the adapter; refresh replaces it, getData appends to it and the like
     * handlers edit its rows by index.
     */
    List<DynamicBean> list_bean = new ArrayList<>();
    /**
     * Page number sent to the server, starting at 1; refresh resets it and load-more raises it
     * before the request goes out.
     */
    int page = 1;

    @Override
    protected int layoutId() {
        return R.layout.activity_other_dynamic;
    }

    public static void start(Context context, int userId) {
        Intent intent = new Intent(context, OtherDynamicActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);
        socialApi = new SocialApiImpl();
        tvTitle.setText(getString(R.string.other_dynamic));
        ivBack.setImageResource(R.mipmap.back_black);
        getId();

        //显示数据
        recycleShow();
        //刷新页面
        refreshUI();
    }

    public void getId() {
        Intent intent = getIntent();
        other = intent.getIntExtra("userId", 0);
    }

    @OnClick({R.id.iv_back, R.id.iv_menu})
    public void onViewClicked(View v) {
        // Only iv_back is handled; a tap on iv_menu also reaches this method but matches no case
        // and does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void recycleShow() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new OtherDynamicAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setHideActions(false);
        // Rows show as unlocked only when the current user's level is above 0, e.g. level 0 keeps
        // them locked.
        if (AppManager.getInstance().getUserInfo().getT_user_level() > 0) {
            adapter.setUnlocked(true);
        } else {
            adapter.setUnlocked(false);
        }
        adapter.setOnDynamicActionListener(new OtherDynamicAdapter.OnDynamicActionListener() {
            @Override
            public void onSpotClick(DynamicBean bean, int position) {
                // A praise flag of 0 means the viewer has not liked the item yet, so the tap likes
                // it; any other value unlikes it. The dynamic id is read from list_bean at the
                // same position.
                if (bean.getPraiseFlag() == 0) {
                    spot(String.valueOf(list_bean.get(position).getDynamicId()), position);
                } else {
                    cancelSpot(String.valueOf(list_bean.get(position).getDynamicId()), position);
                }
            }

            @Override
            public void onCommentClick(DynamicBean bean, int position) {
                Intent intent = new Intent(mContext, DynamicInformationActivity.class);
                intent.putExtra("isFriend", false);
                // The whole item travels to the detail screen as a JSON string under the data
                // extra.
                intent.putExtra("data", new Gson().toJson(bean));
                startActivity(intent);
            }

            @Override
            public void onGiftClick(String userId, int position) {
                // The user id string is parsed to an int here, so a non-numeric value throws
                // NumberFormatException.
                new GiftDialog(mContext, Integer.parseInt(userId)).show();
            }

            @Override
            public void onItemClick(String dynamicId, int position) {
                Intent intent = new Intent(mContext, DynamicInformationActivity.class);
                intent.putExtra("isFriend", false);
                intent.putExtra("data", new Gson().toJson(list_bean.get(position)));
                startActivity(intent);
            }
        });
    }

    public void refreshUI() {
        sRefresh.autoRefresh();
        sRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts over at page 1 and hands the adapter a new empty list, so the
                // old rows clear before the reply arrives.
                page = 1;
                list_bean = new ArrayList<>();
                adapter.setDynamics(list_bean);
                getData();
            }
        });
        sRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request is sent. It is rolled back if the request fails,
                // but not if it returns no rows.
                page++;
                getData();
            }
        });
    }

    public void getData() {
        Map map = new HashMap();
        String latitude = LocationUtils.getLatitude(mContext);
        String longitude = LocationUtils.getLongitude(mContext);
        map.put("userId", mContext.getUserIdString());
        map.put("anchorId", other);
        map.put("page", page);
        // Both coordinates fall back to the Constants values when the stored latitude is empty.
        map.put("lat", StringUtils2.isEmpty(latitude) ? Constants.latitude : latitude);
        map.put("lng", StringUtils2.isEmpty(latitude) ? Constants.longitude : longitude);
        OkHttpUtils
                .post()
                .url("http://service.example/app/userDynamicList.html")
                .addParams("param", ParamEncoder.encode(map))
                .build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((BaseResponse<PageBean<DynamicBean>>) response, id);
            }

            public void handleResponse(BaseResponse<PageBean<DynamicBean>> model, int id) {
                // Only status 1 changes the list or the empty view; any other status just stops
                // the spinners below.
                if (model.m_istatus == 1) {
                    if (!StringUtils2.isEmpty(model.m_object)
                            && !StringUtils2.isEmpty(model.m_object.data)) {
                        if (recyclerView != null) {
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        if (noContent != null) {
                            noContent.setVisibility(View.GONE);
                        }
                        // Rows are appended, so with load-more the list grows page by page, e.g.
                        // two pages of 10 rows give 20 rows.
                        list_bean.addAll(model.m_object.data);
                        adapter.setDynamics(list_bean);
                    } else {
                        // An empty reply shows the no-content view only on the first page; an
                        // empty later page leaves the rows already shown.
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
                // Both spinners are stopped whichever gesture started the request, since the
                // callback does not know which one did.
                sRefresh.finishRefresh();
                sRefresh.finishLoadMore();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Undoes the advance made in onLoadMore, e.g. a failed load of page 3 leaves page
                // at 2; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                ToastUtils2.show(mContext, R.string.system_error);
                sRefresh.finishRefresh();
                sRefresh.finishLoadMore();
            }
        });
    }

    /**
     * Likes the dynamic with the given id and shows the base loading dialog until a callback
     * arrives.
     */
    public void spot(String data, int position) {
        showLoadingDialog();
        socialApi.giveThumbsUp(mContext, data, new SocialCallback() {
            @Override
            public void success(String message) {
                dismissLoadingDialog();
                // On success the row is updated locally rather than reloaded, e.g. a count of 5
                // becomes 6 and the flag becomes 1. position must still index list_bean when this
                // runs.
                DynamicBean bean = list_bean.get(position);
                bean.setPraiseCount(bean.getPraiseCount() + 1);
                bean.setPraiseFlag(1);
                list_bean.set(position, bean);
                adapter.setDynamics(list_bean);
                ToastUtils2.show(message);
            }

            // On failure or network error the row keeps its old count and flag; only the dialog
            // closes and the message is shown.
            @Override
            public void fail(String message) {
                dismissLoadingDialog();
                ToastUtils2.show(message);
            }

            @Override
            public void netWorkErr(String message) {
                dismissLoadingDialog();
                ToastUtils2.show(message);
            }
        });
    }

    public void cancelSpot(String data, int position) {
        // Uses its own LoadingDialog, held in this local so each callback can dismiss it.
        Dialog dialog = LoadingDialog.create(mContext);
        dialog.show();
        socialApi.cancelThumbsUp(mContext, data, new SocialCallback() {
            @Override
            public void success(String message) {
                dialog.dismiss();
                DynamicBean bean = list_bean.get(position);
                // Mirrors the like path: a count of 5 becomes 4 and the flag returns to 0, so the
                // next tap likes again.
                bean.setPraiseCount(bean.getPraiseCount() - 1);
                bean.setPraiseFlag(0);
                list_bean.set(position, bean);
                adapter.setDynamics(list_bean);
                ToastUtils2.show(message);
            }

            @Override
            public void fail(String message) {
                dialog.dismiss();
                ToastUtils2.show(message);
            }

            @Override
            public void netWorkErr(String message) {
                dialog.dismiss();
                ToastUtils2.show(message);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
