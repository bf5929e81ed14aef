/*
 * Shows friends' posts in a pull-to-refresh list. refreshUI makes pull-down reload page 1 and
 * pull-up fetch the next page. getData posts the user id, page and location, then fills list_bean,
 * which the adapter renders. The adapter's click listener sends likes, comments, gifts, greetings,
 * avatars and menus to activities, dialogs or SocialApi calls, and a like result changes the
 * clicked item in list_bean in place. Views must be bound before recycleShow and refreshUI run,
 * and three EventBus actions reload the list.
 */
package com.jalnorex.yuzong.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.constant.Constants;
import com.jalnorex.yuzong.activity.DynamicInformationActivity;
import com.jalnorex.yuzong.activity.MoreActivity;
import com.jalnorex.yuzong.activity.PeopleInformationActivity;
import com.jalnorex.yuzong.adapter.DynamicFriendAdapter;
import com.jalnorex.yuzong.event.MessageEvent;
import com.jalnorex.yuzong.base.BaseFragment;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.base.PageBean;
import com.jalnorex.yuzong.bean.DynamicBean;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.data.SayHelloHelper;
import com.jalnorex.yuzong.dialog.DialogMenu;
import com.jalnorex.yuzong.dialog.GiftDialog;
import com.jalnorex.yuzong.dialog.LoadingDialog;
import com.jalnorex.yuzong.follow.SocialApi;
import com.jalnorex.yuzong.follow.SocialApiImpl;
import com.jalnorex.yuzong.follow.SocialCallback;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.net.ResponseCallback;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 点点的朋友
 */
public class DynamicGoodFriendFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in initView and used in onDestroyView to null the bound views; after
     * that the view fields are null, which is why the network callback checks them.
     */
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;//列表
    @BindView(R.id.s_refresh)
    SmartRefreshLayout sRefresh;//刷新和加载的一个框
    @BindView(R.id.no_content)
    RelativeLayout noContent; //数据为空

    //定义一个动态列表
    DynamicFriendAdapter adapter;
    /**
     * Shared by the adapter callbacks, the network callback and the like handlers; positions
     * reported by the adapter index into this list, and a page 1 reply swaps it for a new list.
     */
    List<DynamicBean> list_bean = new ArrayList<>();
    SocialApi socialApi;
    /**
     * Next page to request; pull-down resets it to 1, pull-up increments it before requesting, and
     * a failed load-more steps it back.
     */
    int page = 1; //页数
    int size = 15; //多少条：也就是每页的数量

    @Override
    protected int initLayout() {
        return R.layout.fragment_dynamic_good_friend;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Binding must come first, because recycleShow and refreshUI use recyclerView and
        // sRefresh, which stay null until bound.
        unbinder = ButterKnife.bind(this, view);

        recycleShow();
        socialApi = new SocialApiImpl();
        refreshUI(); //刷新动作
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // and its bound fields exist.
        EventBus.getDefault().register(this); //收听事件
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Clears the bound view fields; a network reply that lands after this sees null views and
        // skips them.
        unbinder.unbind();
    }

    //收听事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evenBusMessage(MessageEvent messageEvent) {
        // Any other action is ignored.
        switch (messageEvent.getAction()) {
            case "addBackList":
            case "dynamic_spot":
            case "update_user":
                // 同下拉刷新；正在刷新时不另起一次，免得两次结果叠进同一列表
                refreshUI();
                break;
        }
    }

    //刷新一下
    public void refreshUI() {
        // Starts a refresh, and its listener reloads page 1; each call sets both listeners again,
        // and a setter replaces the earlier one, so repeated calls keep a single pair.
        sRefresh.autoRefresh();
        sRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override //下拉执行的动作
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });

        sRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override //上拉：加载更多
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so getData asks for the next page, e.g. after
                // page 2 has loaded, pull-up requests page 3.
                page++;
                getData();
            }
        });
    }

    // 获取朋友动态数据
    public void getData() {

        Map<String, Object> map = new HashMap<>();
        String latitude = LocationUtils.getLatitude(getContext()); //纬度
        String longitude = LocationUtils.getLongitude(getContext()); //经度
        map.put("userId", mContext.getUserIdString());//用户ID
        map.put("page", page);
        // Falls back to the Constants coordinates when the stored latitude is empty.
        map.put("lat", StringUtils2.isEmpty(latitude) ? Constants.latitude : latitude);
        map.put("lng", StringUtils2.isEmpty(latitude) ? Constants.longitude : longitude);
        // The whole map is encoded into a single "param" field, and the reply comes back through
        // the ResponseCallback below.
        OkHttpUtils.post().url("http://server.example/app/friendDynamicList.html")
                .addParams("param", ParamEncoder.encode(map))
                .build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object object, int id) {
                handleResponse((BaseResponse<PageBean<DynamicBean>>) object, id);
            }

            public void handleResponse(BaseResponse<PageBean<DynamicBean>> response, int id) {
                // Only status 1 changes the list; any other status just ends the refresh or
                // load-more further down.
                if ( response.m_istatus == 1) {
                    if (StringUtils2.isEmpty(response.m_object) || response.m_object.data == null) {
                        // An empty later page leaves the list as it is, so the pages already shown
                        // stay visible.
                        if (page == 1) {
                            if (recyclerView != null) {
                                recyclerView.setVisibility(View.GONE);
                            }
                            if (noContent != null) {
                                noContent.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (recyclerView != null) {
                            recyclerView.setVisibility(View.VISIBLE);
                        }

                        if (noContent != null) {
                            noContent.setVisibility(View.GONE);
                        }
                        // Appends, so page 1 first replaces list_bean with an empty list.
                        if (page == 1) {
                            list_bean = new ArrayList<>();
                        }
                        list_bean.addAll(response.m_object.data);
                        adapter.setDynamics(list_bean);
                    }

                }

                // Both are finished because this one callback serves pull-down and pull-up alike;
                // the null check covers a reply arriving after the view was unbound.
                if (sRefresh != null) {
                    sRefresh.finishRefresh();
                    sRefresh.finishLoadMore();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Undoes the increment from onLoadMore so the next pull-up retries the same page,
                // e.g. page 3 fails, page drops back to 2 and the next pull-up asks for 3 again;
                // page 1 is never lowered.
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

    /**
     * 初始化列表
     */
    public void recycleShow() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with the current list_bean; later loads hand the list over again
        // through setDynamics.
        adapter = new DynamicFriendAdapter(list_bean, true, getContext());
        recyclerView.setAdapter(adapter);
        // Clears any no-more-data state so pull-up works from the start.
        sRefresh.setNoMoreData(false);
        // The same flag is sent as "isFriend" whenever a detail screen is opened.
        adapter.setHideSayHello(true);
        adapter.setListener(new DynamicFriendAdapter.DynamicActionListener() {

            @Override //点赞
            public void onSpotClick(DynamicBean bean, int position) {
                // Flag 0 means not yet liked; the dynamic id is read from list_bean at the
                // position the adapter reported.
                if (bean.getPraiseFlag() == 0) {  //点赞了
                    spot(String.valueOf(list_bean.get(position).getDynamicId()), position);
                } else { //取消点赞了
                    cancelSpot(String.valueOf(list_bean.get(position).getDynamicId()), position);
                }

            }

            @Override //点击评论
            public void onCommentClick(DynamicBean bean, int position) {
                Intent intent = new Intent(getContext(), DynamicInformationActivity.class);
                intent.putExtra("isFriend", adapter.isHideSayHello());
                // Sends the bean the adapter passed, serialized with Gson, whereas onItemClick
                // reads the item from list_bean by position.
                intent.putExtra("data", new Gson().toJson(bean));
                startActivity(intent);
            }

            @Override  //点击礼物
            public void onGiftClick(String extra, int position) {
                // extra is parsed as an int, so a non-numeric value throws NumberFormatException.
                new GiftDialog(getActivity(), Integer.parseInt(extra)).show();
            }

            @Override // 点击打招呼
            public void onSayHelloClick(String extra, int position) {
                // Takes the user id and nickname from the list_bean item at this position.
                SayHelloHelper.sayHello(getContext(), list_bean.get(position).getUserId(), "\u6253\u62db\u547c",
                        list_bean.get(position).getNickName());
            }

            @Override
            public void onAvatarClick(String extra, int position) {
                // extra is parsed as the user id; a non-numeric value throws
                // NumberFormatException.
                PeopleInformationActivity.start(getContext(), Integer.parseInt(extra), 0);
            }

            @Override //菜单
            public void onMenuClick(String extra, int position) {
                showMenu(extra);
            }

            @Override //点击动态全部区域；进入详情
            public void onItemClick(String extra, int position) {

                Intent intent = new Intent(getContext(), DynamicInformationActivity.class);
                intent.putExtra("isFriend", adapter.isHideSayHello());
                intent.putExtra("data", new Gson().toJson(list_bean.get(position)));
                startActivity(intent);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * id is the value the adapter passed with the menu click and goes to MoreActivity unchanged as
     * "other_id".
     */
    public void showMenu(String id) {
        // One intent serves both menu actions; each adds "other_id", starts MoreActivity with
        // request code 1 and then closes the dialog.
        Intent intent = new Intent(getContext(), MoreActivity.class);
        DialogMenu dialog_menu = new DialogMenu(getActivity(), true);
        dialog_menu.show();
        dialog_menu.setMenuListener(new DialogMenu.MenuListener() {
            @Override
            public void onBlacklist() {
                intent.putExtra("other_id", id);
                startActivityForResult(intent, 1);
                dialog_menu.cancel();
                dialog_menu.dismiss();
            }

            @Override
            public void onTipOff() {
                intent.putExtra("other_id", id);
                startActivityForResult(intent, 1);
                dialog_menu.cancel();
                dialog_menu.dismiss();
            }

            @Override
            public void onFollow() {

            }
        });
    }

    /**
     * 点赞
     *
     * @param dynamicId 点赞的动态id
     * @param position  在列表中的位置
     */
    public void spot(String dynamicId, int position) {
        // The loading dialog is dismissed in each of the three callback branches.
        Dialog dialog = LoadingDialog.create(getContext());
        dialog.show();
        socialApi.giveThumbsUp(getContext(), dynamicId, new SocialCallback() {
            @Override
            public void success(String msg) {
                dialog.dismiss();
                // position is the one captured at click time; that item gains one like and is
                // marked liked, then the list is handed to the adapter again to redraw, e.g. count
                // 4 with flag 0 becomes 5 with flag 1.
                DynamicBean bean = list_bean.get(position);
                bean.setPraiseCount(bean.getPraiseCount() + 1);
                bean.setPraiseFlag(1);
                list_bean.set(position, bean);
                adapter.setDynamics(list_bean);
                ToastUtils2.show(msg);

            }

            @Override
            public void fail(String msg) {
                dialog.dismiss();
                ToastUtils2.show(msg);
            }

            @Override
            public void netWorkErr(String errMsg) {
                dialog.dismiss();
                ToastUtils2.show(errMsg);
            }
        });
    }


    /**
     * 取消点赞
     *
     * @param dynamicId 点赞的动态id
     * @param position  在列表中的位置
     */
    public void cancelSpot(String dynamicId, int position) {
        Dialog dialog = LoadingDialog.create(getContext());
        dialog.show();
        socialApi.cancelThumbsUp(getContext(), dynamicId, new SocialCallback() {
            @Override
            public void success(String msg) {
                dialog.dismiss();
                DynamicBean bean = list_bean.get(position);
                // Mirrors spot: the count drops by one and the flag returns to 0, e.g. 5 with flag
                // 1 becomes 4 with flag 0.
                bean.setPraiseCount(bean.getPraiseCount() - 1);
                bean.setPraiseFlag(0);
                list_bean.set(position, bean);
                adapter.setDynamics(list_bean);
                ToastUtils2.show(msg);

            }

            @Override
            public void fail(String msg) {
                dialog.dismiss();
                ToastUtils2.show(msg);
            }

            @Override
            public void netWorkErr(String errMsg) {
                dialog.dismiss();
                ToastUtils2.show(errMsg);
            }
        });
    }
}
