/*
 * Shows a paged list of nearby users fetched from the server, with pull-to-refresh, load-more, and
 * a bottom filter dialog opened through an EventBus event from the home page. Dialog choices stay
 * in pending fields (sex_type, minAge, maxAge, switch states) until submit copies them into the
 * request fields that getData sends with the current page. Refresh resets the page to 1 and starts
 * a new list, load-more advances the page and appends, and a failed load-more rolls the page back.
 * Tapping an item hands the loaded list, the next page and the filters to another activity.
 */
package com.jalnorex.yuzong.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.constant.Constants;
import com.jalnorex.yuzong.activity.NearPeopleListActivity;
import com.jalnorex.yuzong.activity.PeopleInformationActivity;
import com.jalnorex.yuzong.adapter.HomePeopleNearbyAdapter;
import com.jalnorex.yuzong.event.MessageEvent;
import com.jalnorex.yuzong.base.BaseFragment;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.PeopleNearbyBean;
import com.jalnorex.yuzong.callback.IndexedCallback;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.view.RangeSeekBar;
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
import okhttp3.Request;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.alibaba.fastjson.JSON;

/**
 * Description :附近的人
 */
public class HomePeopleNearbyFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Holds list_beans. Refresh hands it a new list through setPeople, while load-more appends to
     * the list it already has.
     */
    HomePeopleNearbyAdapter adapter;
    Unbinder unbinder;
    @BindView(R.id.s_refresh)
    SmartRefreshLayout sRefresh;
    @BindView(R.id.no_content)
    RelativeLayout noContent;

    /**
     * The same instance is appended to by responses, serialized on item tap and indexed for
     * profile opens; refresh swaps in a fresh instance.
     */
    List<PeopleNearbyBean> list_beans = new ArrayList<>();

    /**
     * Dialog views, looked up again on each showDialog, so they point at the latest dialog and
     * stay null until the first one is shown.
     */
    LinearLayout llSexAll;
    LinearLayout llSexWoman;
    LinearLayout llSexMan;
    TextView tvSexAll;
    TextView tvSexWoman;
    TextView tvSexMan;
    ImageView ivSexWoman;
    ImageView ivSexMan;
    Button btSubmission;
    Switch switch_on_line;
    Switch switch_vulgar_tycoon;
    Switch switch_home;
    Switch switch_car;
    Switch switch_vip;

    /**
     * Request filters read by getData. They stay null until the first filter submit and are put
     * into the parameter map as null until then.
     */
    String age_start = null;
    String age_end = null;
    String sex_ss = null;

    String onLine = null;//上线1、上线0
    String TyrantFlag = null;//土豪：1或者0
    String houseFlag = null;//房子：1  0
    String carFlag = null;//车子 1  0
    String realFlag = null;//个人认证：1    0
    /**
     * Last page requested, starting at 1. Load-more increments it before the call, and onError
     * decrements it on failure.
     */
    private int page = 1;
    IndexedCallback onItemClickListener = new IndexedCallback() {
        @Override
        public void onItemSelected(Object model, int index) {
            // Passes the tapped index, the whole loaded list as JSON, the page after the last one
            // loaded (page 2 loaded gives 3) and the active request filters. The receiver must
            // read them under these same string keys.
            Intent intent = new Intent(getContext(), NearPeopleListActivity.class);
            intent.putExtra("position", index);
            intent.putExtra("data", new Gson().toJson(list_beans));
            intent.putExtra("page", page+1);
            intent.putExtra("sex_ss", sex_ss);
            intent.putExtra("age_start", age_start);
            intent.putExtra("age_end", age_end);
            intent.putExtra("onLine", onLine);
            intent.putExtra("TyrantFlag", TyrantFlag);
            intent.putExtra("houseFlag", houseFlag);
            intent.putExtra("carFlag", carFlag);
            intent.putExtra("realFlag", realFlag);
            startActivity(intent);
        }

        @Override
        public void onIndexSelected(int index) {
            // index refers to list_beans, the same instance the adapter was given, so positions
            // line up with the rows.
            PeopleInformationActivity.start(getContext(), list_beans.get(index).getT_id(), 0);
        }
    };

    //筛选条件 男女
    String sex_type = "-1"; //（给-1 1 0）
    /**
     * Pending age range from the slider, defaulting to 18–40; copied to age_start and age_end only
     * on submit.
     */
    int minAge = 18;
    int maxAge = 40;


    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Same guard as the home page: registration lasts until onDestroy, while initView runs for
        // each new view.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The adapter must exist before refreshUI, since the refresh callback calls
        // adapter.setPeople.
        recycleShow();
        refreshUI();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(final MessageEvent event) {
        // Posted by the home page's screen button; runs on the main thread because it builds a
        // dialog.
        if (event.getType().equals(Constants.nearbyLabel)) {
            showDialog();
        }
    }


    public void recycleShow() {

        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new HomePeopleNearbyAdapter(list_beans, getContext(), onItemClickListener);
        recyclerView.setAdapter(adapter);
        // Marks more data as available so load-more stays active on the layout.
        sRefresh.setNoMoreData(false);

    }

    public void refreshUI() {
        // autoRefresh triggers the refresh callback, which resets the page and reloads.
        // screenPeople calls this method again to rerun the query with new filters, and each call
        // replaces both listeners.
        sRefresh.autoRefresh();
        sRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over: page 1 and a new empty list handed to the adapter, so old
                // rows disappear before the response arrives.
                page = 1;
                list_beans=new ArrayList<>();
                adapter.setPeople(list_beans);
                getData();
            }
        });
        sRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advance before requesting; onError undoes this so the same page is asked for
                // again next time.
                page++;
                getData();
            }
        });
    }

    public void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", mContext.getCurrentUserId());
        String latitude = LocationUtils.getLatitude(getContext());
        String longitude = LocationUtils.getLongitude(getContext());
        // Falls back to the default coordinates in Constants when no location is stored. Both lat
        // and lng switch on whether the stored latitude is empty.
        params.put("lat", StringUtils2.isEmpty(latitude) ? Constants.latitude : latitude);
        params.put("lng", StringUtils2.isEmpty(latitude) ? Constants.longitude : longitude);
        params.put("sex", sex_ss);
        params.put("age_start", age_start);
        params.put("age_end", age_end);

        params.put("onLine", onLine);
        params.put("TyrantFlag", TyrantFlag);
        params.put("houseFlag", houseFlag);
        params.put("carFlag", carFlag);
        params.put("realFlag", realFlag);

        //分页参数
        params.put("page", page);

        // All parameters are packed by ParamEncoder into one "param" form field of a POST request.
        OkHttpUtils
                .post()
                .url("https://server.example/app/getNearbyList.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object o, int id) {
                        // The callback delivers an untyped object, and the cast expects
                        // ResponseCallback to have parsed it into a BaseResponse holding a list of
                        // PeopleNearbyBean.
                        handleResponse((BaseResponse) o, id);
                    }

                    public void handleResponse(BaseResponse<List<PeopleNearbyBean>> response, int id) {
                        // Success needs status 1 and a non-empty list; status 1 with an empty
                        // list, for example, counts as no data.
                        if (response.m_istatus == 1&&!StringUtils2.isEmpty(response.m_object)&&response.m_object.size()>0) {
                            // Fields may already be nulled by unbind if the response lands after
                            // onDestroyView, hence the null checks.
                            if (recyclerView != null)
                                recyclerView.setVisibility(View.VISIBLE);
                            if (noContent != null)
                                noContent.setVisibility(View.GONE);
                            // Appends rather than replaces: refresh has already emptied the list,
                            // so page 1 fills it and later pages extend it.
                            list_beans.addAll(response.m_object);
                            adapter.setPeople(list_beans);
                            Log.e("附近的人",JSON.toJSONString(response.m_object));
                        } else {
                            // No data shows the empty state only on page 1; on later pages the
                            // rows already shown stay visible.
                            if(page==1){
                                if (recyclerView != null)
                                    recyclerView.setVisibility(View.GONE);
                                if (noContent != null)
                                    noContent.setVisibility(View.VISIBLE);
                            }
                        }
                        // Both finish calls run whichever gesture started the request, so neither
                        // indicator is left spinning.
                        if (sRefresh != null) {
                            sRefresh.finishRefresh();
                            sRefresh.finishLoadMore();
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Rolls back a failed load-more: page 3 failing returns to 2, so the next
                        // load-more requests 3 again. Page 1 stays unchanged.
                        if (page > 1)
                            page--;
                        if (sRefresh != null) {
                            sRefresh.finishRefresh();
                            sRefresh.finishLoadMore();
                        }
                    }
                });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void showDialog() {
        // Each opening resets the pending sex to all, and the views are newly inflated. minAge and
        // maxAge keep the last slider values until the slider moves.
        sex_type = "-1";//筛选条件 男女
        final Dialog dialog = new Dialog(getActivity(), R.style.listDialogWindowAnim);
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_switch_people_near, null);
        dialog.setContentView(mView);

        Window dialogWindow = dialog.getWindow();
        // Pins the dialog to the bottom edge, full width and as tall as its content.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        RangeSeekBar rangeSeekBar = mView.findViewById(R.id.range_seek_bar);//年龄筛选器
        TextView tv_min = mView.findViewById(R.id.tv_min);//最小的年龄
        TextView tv_max = mView.findViewById(R.id.tv_max);//最大的年龄


        // Stored in fields so that selectSex and screenPeople, which run later, read this dialog's
        // views.
        llSexAll = mView.findViewById(R.id.ll_all);//不限制性别
        llSexWoman = mView.findViewById(R.id.ll_woman);//女生
        llSexMan = mView.findViewById(R.id.ll_man);//男生
        tvSexAll = mView.findViewById(R.id.tv_sex_all);
        tvSexWoman = mView.findViewById(R.id.tv_sex_woman);
        tvSexMan = mView.findViewById(R.id.tv_sex_man);
        ivSexWoman = mView.findViewById(R.id.iv_sex_woman);
        ivSexMan = mView.findViewById(R.id.iv_sex_man);

        switch_on_line = mView.findViewById(R.id.switch_on_line);//在线
        switch_vulgar_tycoon = mView.findViewById(R.id.switch_vulgar_tycoon);//土豪
        switch_home = mView.findViewById(R.id.switch_home);//有房
        switch_car = mView.findViewById(R.id.switch_car);//有车
        switch_vip = mView.findViewById(R.id.switch_vip);//vip

        btSubmission = mView.findViewById(R.id.bt_submission);
        //性别按钮默认全部
        selectSex(0);
        llSexAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSex(0);
                sex_type = "-1";
            }
        });
        llSexWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSex(1);
                sex_type = "0";
            }
        });
        llSexMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSex(2);
                sex_type = "1";
            }
        });


        mView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        rangeSeekBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeMoved(float leftValue, float rightValue) {

            }

            // the first value is taken as the upper age bound, the second as the lower one
            @Override
            public void onRangeChanged(float leftValue, float rightValue) {
                // Values are rounded before display; 39.6 becomes 40, for example, and that
                // maximum is shown as "40+".
                tv_min.setText(Math.round(rightValue) + "");
                String s = Math.round(leftValue) + "";
                if (Math.round(leftValue) == 40) {
                    s = Math.round(leftValue) + "+";
                }
                tv_max.setText(s);

                // These are only pending values; they reach the request in screenPeople.
                minAge = Math.round(rightValue);
                maxAge = Math.round(leftValue);
                Log.e("年龄最大值", Math.round(leftValue) + "");
            }
        });

        btSubmission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit applies the filters, closes the dialog and reloads.
                screenPeople(dialog);

            }
        });
    }

    public void selectSex(int sexType) {
        // The chosen option gets the violet background and white text, and the other two get the
        // gray background and black text. The sex icons switch to the matching variant, and any
        // other value changes nothing.
        switch (sexType) {
            case 0:
                llSexAll.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_violet_a860f5_20));
                tvSexAll.setTextColor(getResources().getColor(R.color.white));

                llSexWoman.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_gray_gray_d1d1d1_20));
                tvSexWoman.setTextColor(getResources().getColor(R.color.black));
                ivSexWoman.setImageResource(R.mipmap.nv_black);

                llSexMan.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_gray_gray_d1d1d1_20));
                tvSexMan.setTextColor(getResources().getColor(R.color.black));
                ivSexMan.setImageResource(R.mipmap.nan_black);
                break;
            case 1:
                llSexAll.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_gray_gray_d1d1d1_20));
                tvSexAll.setTextColor(getResources().getColor(R.color.black));

                llSexWoman.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_violet_a860f5_20));
                tvSexWoman.setTextColor(getResources().getColor(R.color.white));
                ivSexWoman.setImageResource(R.mipmap.nv);

                llSexMan.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_gray_gray_d1d1d1_20));
                tvSexMan.setTextColor(getResources().getColor(R.color.black));
                ivSexMan.setImageResource(R.mipmap.nan_black);
                break;
            case 2:
                llSexAll.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_gray_gray_d1d1d1_20));
                tvSexAll.setTextColor(getResources().getColor(R.color.black));

                llSexWoman.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_gray_gray_d1d1d1_20));
                tvSexWoman.setTextColor(getResources().getColor(R.color.black));
                ivSexWoman.setImageResource(R.mipmap.nv_black);

                llSexMan.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_violet_a860f5_20));
                tvSexMan.setTextColor(getResources().getColor(R.color.white));
                ivSexMan.setImageResource(R.mipmap.nan);
                break;
        }
    }

    public void screenPeople(Dialog dialog) {
        // Copies the pending choices into the request fields. Each switch becomes "1" when checked
        // and "0" otherwise, so after the first submit none of the flags is null.
        sex_ss = String.valueOf(sex_type);
        age_start = String.valueOf(minAge);
        age_end = String.valueOf(maxAge);
        onLine = "0";
        if (switch_on_line.isChecked())
            onLine = "1";
        TyrantFlag = "0";
        if (switch_vulgar_tycoon.isChecked())
            TyrantFlag = "1";
        houseFlag = "0";
        if (switch_home.isChecked())
            houseFlag = "1";
        carFlag = "0";
        if (switch_car.isChecked())
            carFlag = "1";
        realFlag = "0";
        if (switch_vip.isChecked())
            realFlag = "1";
        //参数准备完毕，去请求
        dialog.dismiss();
        // refreshUI calls autoRefresh, whose refresh callback resets to page 1 and reloads with
        // the new filters.
        refreshUI();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; unregistering here keeps events arriving while
        // the view is rebuilt.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_people_nearby;
    }
}
