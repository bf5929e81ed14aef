/*
 * Shows nearby people one per horizontal page, starting at the tapped index. The first batch
 * arrives as JSON in the "data" extra, the next page number in "page" (default 1), and the filter
 * values as string extras that are re-sent with every request. Selecting the last page, or opening
 * on it, calls getData, which posts the filters and page and appends any returned people to the
 * same list. The loading flag keeps requests from overlapping, and page advances only after a
 * non-empty success.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.adapter.NearPeopleListAdapter;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.PeopleNearbyBean;
import com.jalnorex.yuzong.constant.Constants;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.view.recyle.ViewPagerLayoutManager;
import com.jalnorex.yuzong.view.recyle.ViewPagerListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 附近的人：左右滑动逐个查看资料，从点击的那个人开始，滑到最后一个时按同样的筛选条件加载下一页
 */
public class NearPeopleListActivity extends BaseActivity {

    RecyclerView recyclerView;
    NearPeopleListAdapter adapter;
    /**
     * Given to the adapter once through setData and after that only appended to, never replaced.
     */
    List<PeopleNearbyBean> list_beans = new ArrayList<>();
    /**
     * 下一页页码（附近列表已加载的页之后）
     */
    int page;
    /**
     * True while a request is in flight; both onResponse and onError clear it, so a later swipe to
     * the end can retry.
     */
    boolean loading;

    @Override
    protected int layoutId() {
        return R.layout.activity_near_people_list;
    }

    @Override
    protected void onContentAdded() {
        recyclerView = findViewById(R.id.recycler_view);
        // A missing "data" extra parses to null and leaves the list empty.
        List<PeopleNearbyBean> data = new Gson().fromJson(getIntent().getStringExtra("data"),
                new TypeToken<List<PeopleNearbyBean>>() {
                }.getType());
        if (data != null) {
            list_beans.addAll(data);
        }
        page = getIntent().getIntExtra("page", 1);
        int position = getIntent().getIntExtra("position", 0);

        ViewPagerLayoutManager manager = new ViewPagerLayoutManager(this, LinearLayoutManager.HORIZONTAL);
        manager.setPagerListener(new ViewPagerListener() {
            @Override
            public void onFirstChildAttached() {
            }

            @Override
            public void onPageSelected(int position, boolean isLast) {
                if (isLast) {
                    getData();
                }
            }

            @Override
            public void onPageReleased(View view) {
            }
        });
        recyclerView.setLayoutManager(manager);
        adapter = new NearPeopleListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setData(list_beans);
        manager.setCurrentPosition(position);
        recyclerView.scrollToPosition(position);
        // Opening on the last item loads the next page at once. With an empty list, size - 1 is
        // -1, so the default position 0 does not match.
        if (position == list_beans.size() - 1) {
            getData();
        }
    }

    public void getData() {
        if (loading) {
            return;
        }
        loading = true;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", getCurrentUserId());
        String latitude = LocationUtils.getLatitude(mContext);
        String longitude = LocationUtils.getLongitude(mContext);
        params.put("lat", StringUtils2.isEmpty(latitude) ? Constants.latitude : latitude);
        params.put("lng", StringUtils2.isEmpty(latitude) ? Constants.longitude : longitude);
        // Each filter is copied from the same-named extra, and a missing extra is sent as a null
        // value; sex is read from "sex_ss".
        for (String key : new String[]{"age_start", "age_end", "onLine", "TyrantFlag", "houseFlag", "carFlag", "realFlag"}) {
            params.put(key, getIntent().getStringExtra(key));
        }
        params.put("sex", getIntent().getStringExtra("sex_ss"));
        // Sends the next page not yet loaded; it is incremented only after a non-empty successful
        // reply.
        params.put("page", page);
        OkHttpUtils.post()
                .url("https://server.example/app/getNearbyList.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback<BaseResponse<List<PeopleNearbyBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<PeopleNearbyBean>> response, int id) {
                        loading = false;
                        // 空页不再翻页，之后滑到最后一个时再试
                        if (response.m_istatus == 1 && !StringUtils2.isEmpty(response.m_object)) {
                            page++;
                            // 同一个列表对象，只通知新增的部分，不重新加载当前页
                            int start = list_beans.size();
                            list_beans.addAll(response.m_object);
                            // Example: with 10 people loaded and 8 returned, rows 10 to 17 are
                            // inserted and the rows already shown stay as they are.
                            adapter.notifyItemRangeInserted(start, response.m_object.size());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Clearing the flag lets the next swipe to the last page try the same page
                        // again.
                        loading = false;
                    }
                });
    }
}
