/*
 * Shows the current user's fans in a pull-to-refresh list and lets the user follow or unfollow
 * each one. onContentAdded binds the views and builds the adapter in showData. refreshUI then
 * starts a refresh and installs refresh and load-more listeners that both call getData. getData
 * posts the user id and current page, appends the decoded page to list_beans, hands the whole list
 * to the adapter and advances page. Adapter callbacks send avatar taps to the profile screen and
 * greet taps to follow or cancelFollow, whose success calls refreshUI so the list reloads from
 * page 1.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.adapter.FansAdapter;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.FansBean;
import com.jalnorex.yuzong.event.MessageEvent;
import com.jalnorex.yuzong.follow.SocialApi;
import com.jalnorex.yuzong.follow.SocialApiImpl;
import com.jalnorex.yuzong.follow.SocialCallback;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.ToastUtils2;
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

import org.greenrobot.eventbus.EventBus;

public class FansActivity extends BaseActivity {

    /**
     * Next page to request, counting from 1; it goes back to 1 on pull-to-refresh and rises by one
     * after each successful load.
     */
    int page = 1;

    @Override
    protected int layoutId() {
        return R.layout.activity_fans;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    FansAdapter fansAdapter;
    @BindView(R.id.s_refresh)
    SmartRefreshLayout sRefresh;
    /**
     * Holds every fan loaded since the last refresh. A refresh swaps in a new list rather than
     * clearing this one, and the adapter is always handed this whole list, never a single page.
     */
    List<FansBean> list_beans = new ArrayList<>();
    /**
     * Sends follow and unfollow requests; it is created in onContentAdded before any greet tap can
     * reach it.
     */
    SocialApi aPublic;

    @Override
    protected void onContentAdded() {
        // Binding must come first, because ivBack, tvTitle, recyclerView and sRefresh stay null
        // until it runs.
        ButterKnife.bind(this);
        ivBack.setImageResource(R.mipmap.back_black);
        tvTitle.setText(getString(R.string.message_fans));
        aPublic = new SocialApiImpl();
        // showData has to run before refreshUI, since the response handler in getData writes into
        // fansAdapter.
        showData();
        refreshUI();
    }

    /**
     * Starts a refresh and installs the refresh and load-more listeners. It also runs after each
     * follow change, so each call replaces the earlier listeners and reloads the list from the
     * first page.
     */
    public void refreshUI() {

        sRefresh.autoRefresh();
        sRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts paging: page goes back to 1 and a fresh empty list replaces the
                // old one, so the next response shows only the first page.
                page = 1;
                list_beans = new ArrayList<>();
                getData();
            }
        });
        sRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps page and list_beans as they are, so the response is appended
                // after the rows already shown.
                getData();
            }
        });

    }


    /**
     * Requests one page of fans for the current user. The userId and page entries are encoded by
     * ParamEncoder into a single "param" form field.
     */
    public void getData() {

        Map<String, Object> params = new HashMap<>();
        params.put("userId", mContext.getCurrentUserId());
        params.put("page", page);

        OkHttpUtils
                .post()
                .url("http://server.example/app/myFansList.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(BaseResponse<String> resource, int id) {
                        // Both indicators are stopped on every response, whichever gesture started
                        // the request and whatever the status.
                        sRefresh.finishRefresh();
                        sRefresh.finishLoadMore();
                        // Only status 1 counts as success. Any other status leaves page and the
                        // list unchanged and shows nothing to the user.
                        if (resource.m_istatus == 1) {

                            Log.e("获取粉丝", JSON.toJSONString(resource));

                            // page rises before it is compared with pageCount. With pageCount 3,
                            // the first load makes page 2 and more data stays allowed; after the
                            // third load page is 4, and since 4 > 3 load-more is switched off.
                            page++;
                            // m_object is a JSON string here; it parses into an object carrying
                            // pageCount and a data array of fans.
                            JSONObject jsonObject = JSONObject.parseObject(resource.m_object);
                            final int pageCount = jsonObject.getInteger("pageCount");
                            sRefresh.setNoMoreData(page > pageCount);
                            // The TypeToken keeps the List<FansBean> element type so Gson builds
                            // FansBean objects rather than generic maps.
                            List<FansBean> list = new Gson().fromJson(jsonObject.getString("data"),
                                    new TypeToken<List<FansBean>>() {
                                    }.getType());
                            list_beans.addAll(list);

                            fansAdapter.setFans(list_beans);

                            EventBus.getDefault().post(new MessageEvent("addBackList"));

                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        sRefresh.finishRefresh();
                        sRefresh.finishLoadMore();
                        ToastUtils2.show(mContext, R.string.system_error);
                    }

                });
    }

    /**
     * Sets up the list with a vertical layout and an adapter wired to fansAdapterListens; it must
     * run before any page arrives.
     */
    public void showData() {

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        fansAdapter = new FansAdapter(mContext, fansAdapterListens);
        recyclerView.setAdapter(fansAdapter);

    }

    /**
     * Title and back are both bound here, but only the back view has an effect.
     */
    @OnClick({R.id.tv_title, R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 关注用户
     *
     * @param userId
     */
    public void follow(String userId) {
        // On success the addBackList event is posted and refreshUI reloads the list so the follow
        // state shown is current; a failure shows the server message.
        aPublic.follow(mContext, userId, new SocialCallback() {
            @Override
            public void success(String msg) {
                EventBus.getDefault().post(new MessageEvent("addBackList"));
                refreshUI();
            }

            @Override
            public void fail(String msg) {
                ToastUtils2.showError(mContext, msg);
            }

            @Override
            public void netWorkErr(String msg) {

            }
        });
    }

    /**
     * 取消关注
     *
     * @param userId
     */
    public void cancelFollow(String userId) {
        // Mirrors follow: a successful unfollow posts addBackList and reloads from page 1, and a
        // failure shows the returned message.
        aPublic.unfollow(mContext, userId, new SocialCallback() {
            @Override
            public void success(String msg) {
                EventBus.getDefault().post(new MessageEvent("addBackList"));
                refreshUI();
            }

            @Override
            public void fail(String msg) {
                ToastUtils2.showError(mContext, msg);
            }

            @Override
            public void netWorkErr(String msg) {

            }
        });
    }

    /**
     * Created when the activity object is built, so it already exists when showData passes it to
     * the adapter.
     */
    FansAdapter.FansActionListener fansAdapterListens = new FansAdapter.FansActionListener() {

        @Override
        public void onAvatarClick(FansBean fansBean) {
            PeopleInformationActivity.start(mContext, fansBean.getT_id(), 0);
        }

        @Override
        public void onGreetClick(String userId, String att) {
            // An att value of exactly "1" follows the user; any other value, such as "0",
            // unfollows them.
            if (att.equals("1")) {
                follow(userId);
            } else {
                cancelFollow(userId);
            }
        }
    };

}
