/*
 * Shows a paged feed of nearby posts in a RecyclerView inside a SmartRefreshLayout, fetching each
 * page from the backend with the device's coordinates or default ones. The shared page counter
 * drives paging: a refresh sets it to 1, load-more raises it, a failed load lowers it again, and
 * handleResponse reads it to decide between replacing and extending list_bean before handing that
 * list to the adapter. Adapter callbacks route taps to likes, detail and profile screens, a gift
 * dialog, a greeting and an action menu. Likes change the tapped item in place once the server
 * accepts them, while "addBackList" and "dynamic_spot" bus events and a successful follow reload
 * the feed from page 1.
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
import com.jalnorex.yuzong.activity.DynamicInformationActivity;
import com.jalnorex.yuzong.activity.MoreActivity;
import com.jalnorex.yuzong.activity.PeopleInformationActivity;
import com.jalnorex.yuzong.adapter.DynamicFriendAdapter;
import com.jalnorex.yuzong.base.BaseFragment;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.base.PageBean;
import com.jalnorex.yuzong.bean.DynamicBean;
import com.jalnorex.yuzong.constant.Constants;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.data.SayHelloHelper;
import com.jalnorex.yuzong.dialog.DialogMenu;
import com.jalnorex.yuzong.dialog.GiftDialog;
import com.jalnorex.yuzong.dialog.LoadingDialog;
import com.jalnorex.yuzong.event.MessageEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicNearbyFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.s_refresh)
    SmartRefreshLayout sRefresh;
    /**
     * Holds the binding made in initView; onDestroyView releases it, which sets the three bound
     * views back to null.
     */
    Unbinder unbinder;
    DynamicFriendAdapter adapter;
    /**
     * Serves the like and unlike calls; the follow in showMenu builds its own SocialApiImpl
     * instead.
     */
    SocialApi aPublic;
    /**
     * Backing list for the adapter; the positions the adapter reports index into it. A page-1
     * reply swaps in a new list, so changes reach the adapter through setDynamics rather than
     * through the reference passed in recycleShow.
     */
    List<DynamicBean> list_bean = new ArrayList<>();
    @BindView(R.id.no_content)
    RelativeLayout noContent;
    /**
     * One-based page number sent with each request and read by the response handler.
     */
    int page = 1;
    /**
     * Handed to DialogMenu each time showMenu opens it; it only changes, to true, after a
     * successful follow.
     */
    boolean isFollow = false;

    @Override
    protected int initLayout() {
        return R.layout.fragment_dynamic_nearby;
    }

    int pageSize = 15;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Fills the @BindView fields; recycleShow and refreshUI use recyclerView and sRefresh, so
        // binding has to come first.
        unbinder = ButterKnife.bind(this, view);
        aPublic = new SocialApiImpl();
        recycleShow();
        refreshUI();
        // Registered on the first view creation only. The matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread; both listed event types restart loading from page 1 and any other
     * type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evenBusMessage(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case "addBackList":
            case "dynamic_spot":
                refreshUI();
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, which is why the network callbacks test them before
        // use.
        unbinder.unbind();
    }

    public void recycleShow() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        adapter = new DynamicFriendAdapter(list_bean, false, getContext());
        recyclerView.setAdapter(adapter);
        // This flag is read back in onCommentClick and onItemClick and sent to the detail screen
        // as "isFriend", so that extra is false here.
        adapter.setHideSayHello(false);
        adapter.setListener(new DynamicFriendAdapter.DynamicActionListener() {
            @Override
            public void onSpotClick(DynamicBean data, int position) {
                // A praise flag of 0 sends a like and any other value an unlike; the post id comes
                // from the list entry at the same position.
                if (data.getPraiseFlag() == 0)
                    spot(String.valueOf(list_bean.get(position).getDynamicId()), position);
                else {
                    cancelSpot(String.valueOf(list_bean.get(position).getDynamicId()), position);
                }
            }

            @Override
            public void onCommentClick(DynamicBean data, int position) {
                Intent intent = new Intent(getContext(), DynamicInformationActivity.class);
                intent.putExtra("isFriend", adapter.isHideSayHello());
                // The whole post travels to the detail screen as a Gson JSON string under "data".
                intent.putExtra("data", new Gson().toJson(data));
                startActivity(intent);
            }

            @Override
            public void onGiftClick(String url, int position) {
                // The string is parsed as an int for GiftDialog, so a non-numeric value throws
                // NumberFormatException here.
                GiftDialog similerDialog = new GiftDialog(
                        DynamicNearbyFragment.this.getActivity(), Integer.parseInt(url));
                similerDialog.show();
            }

            @Override
            public void onSayHelloClick(String userId, int position) {
                // User id and nickname are read from the list entry at position, not from the
                // userId argument.
                SayHelloHelper.sayHello(mContext, list_bean.get(position).getUserId(), mContext.getString(R.string.say_hello_hint), list_bean.get(position).getNickName());
            }

            @Override
            public void onAvatarClick(String userId, int position) {
                PeopleInformationActivity.start(getContext(), Integer.parseInt(userId), 0);
            }

            @Override
            public void onMenuClick(String userId, int position) {
                showMenu(userId);
            }

            @Override
            public void onItemClick(String userId, int position) {
                Intent intent = new Intent(getContext(), DynamicInformationActivity.class);
                intent.putExtra("isFriend", adapter.isHideSayHello());
                // Reads the post from list_bean by position, where onCommentClick uses the object
                // passed in.
                intent.putExtra("data", new Gson().toJson(list_bean.get(position)));
                startActivity(intent);
            }
        });
    }


    /**
     * Starts a refresh and sets both listeners; each setter replaces the previous listener, so
     * calling this again from events or after a follow installs the same behaviour and reloads
     * from page 1.
     */
    public void refreshUI() {
        sRefresh.autoRefresh();
        sRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over at page 1, so the reply replaces the feed instead of adding
                // to it.
                page = 1;
                getData();
            }
        });

        sRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; if that page fails, handleResponse or onError lowers
                // it, so a failed load of page 3 leaves page at 2 and the next pull asks for page
                // 3 again.
                page += 1;
                getData();
            }
        });
    }

    /**
     * Builds the request map, encodes it with ParamEncoder into one "param" form field and posts
     * it; a reply goes to handleResponse, a network failure to onError.
     */
    public void getData() {
        String latitude = LocationUtils.getLatitude(getContext());
        String longitude = LocationUtils.getLongitude(getContext());
        Map<String, Object> map = new HashMap<>();
        map.put("userId", mContext.getUserIdString());
        map.put("page", page);
        // Whether the stored latitude is empty decides the source of both coordinates: if it is,
        // lat and lng both come from the Constants defaults.
        map.put("lat", StringUtils2.isEmpty(latitude) ? Constants.latitude : latitude);
        map.put("lng", StringUtils2.isEmpty(latitude) ? Constants.longitude : longitude);
        OkHttpUtils
                .post()
                .url("http://app.backend.example/app/nearByDynamicList.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        // This cast checks only BaseResponse at runtime; the type arguments are
                        // assumed, so a different payload fails later when its fields are read.
                        handleResponse((BaseResponse<PageBean<DynamicBean>>) response, id);
                    }

                    public void handleResponse(BaseResponse<PageBean<DynamicBean>> response, int id) {
                        // Success needs status 1 and a non-empty m_object; a success whose data is
                        // null leaves the list, the views and page untouched.
                        if (response.m_istatus == 1 && !StringUtils2.isEmpty(response.m_object)) {
                            if (response.m_object.data != null) {
                                if (recyclerView != null)
                                    recyclerView.setVisibility(View.VISIBLE);
                                if (noContent != null)
                                    noContent.setVisibility(View.GONE);
                                // Adds to the end of the list. For page 1 a new empty list is
                                // taken first.
                                if (page == 1)
                                    list_bean = new ArrayList<>();
                                list_bean.addAll(response.m_object.data);
                                adapter.setDynamics(list_bean);
                            }
                        } else {
                            // On page 1 the empty view replaces the list; on later pages page
                            // drops back by one so the same page is asked for next time.
                            if (page == 1) {
                                if (recyclerView != null)
                                    recyclerView.setVisibility(View.GONE);
                                if (noContent != null)
                                    noContent.setVisibility(View.VISIBLE);
                            } else {
                                page -= 1;
                            }
                        }
                        // These two calls run after both success and failure while the view
                        // exists, and onError makes them too, so every finished request reaches them.
                        if (sRefresh != null) {
                            sRefresh.finishRefresh();
                            sRefresh.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Page 1 is left as is, and unlike a failed reply, a network error does
                        // not switch to the empty view.
                        if (page > 1)
                            page -= 1;
                        if (sRefresh != null) {
                            sRefresh.finishRefresh();
                            sRefresh.finishLoadMore();
                        }
                        super.onError(call, e, id);
                    }
                });

    }

    /**
     * One MoreActivity intent is shared by the blacklist and tip-off actions; both add "other_id",
     * start it for a result with request code 1 and close the menu.
     */
    public void showMenu(String otherId) {
        Intent intent = new Intent(getContext(), MoreActivity.class);
        final DialogMenu menu = new DialogMenu(getActivity(), isFollow);
        menu.show();
        menu.setMenuListener(new DialogMenu.MenuListener() {
            @Override
            public void onFollow() {
                // Follows through a new SocialApiImpl; on success the menu closes, isFollow turns
                // true and the feed reloads from page 1, while a failure or network error leaves
                // the menu open and shows nothing.
                new SocialApiImpl().follow(getContext(), otherId, new SocialCallback() {
                    @Override
                    public void success(String response) {
                        menu.cancel();
                        menu.dismiss();
                        isFollow = true;
                        refreshUI();
                    }

                    @Override
                    public void fail(String response) {

                    }

                    @Override
                    public void netWorkErr(String response) {

                    }
                });
            }

            @Override
            public void onBlacklist() {
                intent.putExtra("other_id", otherId);
                startActivityForResult(intent, 1);
                menu.cancel();
                menu.dismiss();
            }

            @Override
            public void onTipOff() {
                intent.putExtra("other_id", otherId);
                startActivityForResult(intent, 1);
                menu.cancel();
                menu.dismiss();
            }
        });
    }

    /**
     * Shows a loading dialog and asks the server to like the post; each of the three outcomes
     * closes the dialog and toasts the server text.
     */
    public void spot(String id, int position) {
        Dialog dialog = LoadingDialog.create(getContext());
        dialog.show();
        aPublic.giveThumbsUp(getContext(), id, new SocialCallback() {
            @Override
            public void success(String response) {
                dialog.dismiss();
                // Only on success is the entry at position changed, e.g. 4 likes with flag 0
                // become 5 with flag 1; position must still point at the same post when the reply
                // arrives, since a refresh in between replaces list_bean.
                DynamicBean bean = list_bean.get(position);
                bean.setPraiseCount(bean.getPraiseCount() + 1);
                bean.setPraiseFlag(1);
                list_bean.set(position, bean);
                adapter.setDynamics(list_bean);
                ToastUtils2.show(response);
            }

            @Override
            public void fail(String response) {
                dialog.dismiss();
                ToastUtils2.show(response);
            }

            @Override
            public void netWorkErr(String response) {
                dialog.dismiss();
                ToastUtils2.show(response);
            }
        });
    }

    public void cancelSpot(String id, int position) {
        Dialog dialog = LoadingDialog.create(getContext());
        dialog.show();
        aPublic.cancelThumbsUp(getContext(), id, new SocialCallback() {
            @Override
            public void success(String response) {
                dialog.dismiss();
                // Mirror of the like path: 5 likes with flag 1 become 4 with flag 0.
                DynamicBean bean = list_bean.get(position);
                bean.setPraiseCount(bean.getPraiseCount() - 1);
                bean.setPraiseFlag(0);
                list_bean.set(position, bean);
                adapter.setDynamics(list_bean);
                ToastUtils2.show(response);
            }

            @Override
            public void fail(String response) {
                dialog.dismiss();
                ToastUtils2.show(response);
            }

            @Override
            public void netWorkErr(String response) {
                dialog.dismiss();
                ToastUtils2.show(response);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onDestroyView keeps the subscription while the view is
        // recreated, which the isRegistered check in initView relies on.
        EventBus.getDefault().unregister(this);
    }
}
