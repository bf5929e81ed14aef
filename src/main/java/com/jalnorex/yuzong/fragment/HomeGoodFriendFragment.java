/*
 * Shows the user's friends as a paged list with pull-to-refresh and load-more, posting the page
 * number and coordinates to the friend-list endpoint. A refresh empties the list and resets page
 * to 1 before requesting; each non-empty reply is appended, and the number of loaded friends is
 * broadcast over EventBus as a "friend_number" label. Tapping a friend opens a chat, the delete
 * action unfollows and drops the row locally with a fresh count broadcast, and the avatar opens
 * the profile. Views can be unbound while a request runs, so the callbacks check them for null.
 */
package com.jalnorex.yuzong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.activity.PeopleInformationActivity;
import com.jalnorex.yuzong.adapter.HomeGoodFriendAdapter;
import com.jalnorex.yuzong.base.BaseFragment;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.GoodFriendBean;
import com.jalnorex.yuzong.constant.Constants;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.event.MessageEvent;
import com.jalnorex.yuzong.follow.SocialApi;
import com.jalnorex.yuzong.follow.SocialApiImpl;
import com.jalnorex.yuzong.follow.SocialCallback;
import com.jalnorex.yuzong.im.ChatActivity;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * description ： 聊天首页好友列表
 */
public class HomeGoodFriendFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.s_refresh)
    SmartRefreshLayout sRefresh;
    Unbinder unbinder;
    HomeGoodFriendAdapter adapter;
    SocialApi aPublic;
    /**
     * Each non-empty reply is appended here; a refresh swaps in a new empty list and hands it to
     * the adapter first.
     */
    List<GoodFriendBean> list_beans = new ArrayList<>();
    int page = 1;
    int size = 15;
    @BindView(R.id.no_content)
    RelativeLayout noContent;

    @Override
    protected int initLayout() {
        return R.layout.fragment_home_good_friend;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Fills the @BindView fields that recycleShow and refreshUI use, so it has to run before
        // them.
        unbinder = ButterKnife.bind(this, view);
        aPublic = new SocialApiImpl();
        recycleShow();
        refreshUI();
    }

    /**
     * Starts a refresh and sets both listeners; the refresh listener clears the list on screen
     * before the request and turns load-more back on with setNoMoreData(false).
     */
    public void refreshUI() {
        sRefresh.autoRefresh();
        sRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                list_beans = new ArrayList<>();
                adapter.setFriends(list_beans);
                getData();
                refreshLayout.setNoMoreData(false);
            }
        });

        sRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; only onError lowers it again.
                page++;
                getData();
            }
        });
    }

    public void getData() {
        Map<String, Object> map = new HashMap<>();
        String longitude = LocationUtils.getLongitude(getContext());
        String latitude = LocationUtils.getLatitude(getContext());
        map.put("userId", mContext.getUserIdString());
        map.put("page", page);
        // An empty stored latitude makes both coordinates fall back to the Constants defaults.
        map.put("lat", StringUtils2.isEmpty(latitude) ? Constants.latitude : latitude);
        map.put("lng", StringUtils2.isEmpty(latitude) ? Constants.longitude : longitude);
        OkHttpUtils
                .post()
                .url("https://app.backend.example/app/friend/friend-list.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((BaseResponse<List<GoodFriendBean>>) response, id);
                    }

                    public void handleResponse(BaseResponse<List<GoodFriendBean>> response, int id) {
                        // Runs first, so the refresh and load-more indicators stop for every
                        // reply, whatever it holds.
                        if (sRefresh != null) {
                            sRefresh.finishRefresh();
                            sRefresh.finishLoadMore();
                        }
                        // A page counts as loaded only with status 1 and at least one friend.
                        // Otherwise a non-zero status on page 1 shows the empty view, e.g. status
                        // 1 with an empty list, while status 0 changes nothing.
                        if (response.m_istatus == 1 && !StringUtils2.isEmpty(response.m_object) && response.m_object.size() > 0) {
                            if (recyclerView != null)
                                recyclerView.setVisibility(View.VISIBLE);
                            if (noContent != null)
                                noContent.setVisibility(View.GONE);
                            // Logs the whole reply as JSON at error level.
                            Log.e("获取好友", com.alibaba.fastjson.JSON.toJSONString(response));
                            list_beans.addAll(response.m_object);
                            adapter.setFriends(list_beans);
                            // The label is the string resource followed by the loaded count, e.g.
                            // 12 friends give "(12)" at the end; it counts entries loaded so far,
                            // not a total from the server.
                            String friendNumber = getString(R.string.home_good_friend) + "(" + list_beans.size() + ")";
                            EventBus.getDefault().post(new MessageEvent("friend_number", friendNumber));
                        } else if (response.m_istatus != 0) {
                            if (page == 1) {
                                if (recyclerView != null)
                                    recyclerView.setVisibility(View.GONE);
                                if (noContent != null)
                                    noContent.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Rolls back a failed load-more so the next pull asks for the same page;
                        // page 1 stays 1.
                        super.onError(call, e, id);
                        if (page > 1) {
                            page--;
                        }
                        if (sRefresh != null) {
                            sRefresh.finishRefresh();
                            sRefresh.finishLoadMore();
                        }
                    }
                });
    }

    public void recycleShow() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        adapter = new HomeGoodFriendAdapter(list_beans, getContext());
        recyclerView.setAdapter(adapter);
        // Load-more starts enabled.
        sRefresh.setNoMoreData(false);
        adapter.setListener(new HomeGoodFriendAdapter.FriendActionListener() {
            @Override
            public void onItemClick(GoodFriendBean data) {
                // The chat id is the friend id plus 10000, e.g. friend 25 opens chat "10025", with
                // chat type 1.
                int id = data.getFriendId() + 10000;
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(1);
                chatInfo.setId(String.valueOf(id));
                chatInfo.setChatName(data.getNickName());
                Intent intent = new Intent(AppManager.getInstance(), ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onDeleteClick(GoodFriendBean data, int position) {
                //取消关注
                aPublic.unfollow(getContext(), String.valueOf(data.getFriendId()), new SocialCallback() {
                    @Override
                    public void success(String response) {
                        ToastUtils2.show(response);
                        list_beans.remove(position);
                        String friendNumber = getString(R.string.home_good_friend) + "(" + list_beans.size() + ")";
                        EventBus.getDefault().post(new MessageEvent("friend_number", friendNumber));
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(String response) {
                        ToastUtils2.show(response);
                    }

                    @Override
                    public void netWorkErr(String response) {
                        ToastUtils2.show(response);

                    }
                });
            }

            @Override
            public void onIgnoreClick(GoodFriendBean data, int position) {

            }


            @Override
            public void onAvatarClick(int position) {
                // Looks the friend up by position; the third argument is 1 here, where the nearby
                // feed passes 0.
                PeopleInformationActivity.start(getContext(), list_beans.get(position).getFriendId(), 1);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views back to null, which is what the network callbacks check for.
        unbinder.unbind();
    }
}
