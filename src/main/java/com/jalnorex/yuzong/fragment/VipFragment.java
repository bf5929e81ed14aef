/*
 * Shows a VIP membership screen for one level, chosen by the "type" argument: a grid of that
 * level's rights, a grid of plans to buy, the current expiry, and per-level detail text. initView
 * creates both adapters, sets vip_type from the argument, then starts three POST requests whose
 * callbacks fill list_beans, the content strings and the expiry label. Selecting a plan stores its
 * index in open_vip. The open button confirms that plan and, on confirm, submissionVip buys it and
 * refreshes user data. The inner VipRightsAdapter reads vip_type and the content fields to open a
 * detail popup from the detail item of levels 2 to 4.
 */
package com.jalnorex.yuzong.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.adapter.OpenVipAdapter;
import com.jalnorex.yuzong.base.BaseFragment;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.BaseListResponse;
import com.jalnorex.yuzong.bean.VipBean;
import com.jalnorex.yuzong.bean.VipLevelListBean;
import com.jalnorex.yuzong.bean.VipRightsBean;
import com.jalnorex.yuzong.event.MessageEvent;
import com.jalnorex.yuzong.callback.DialogActionListener;
import com.jalnorex.yuzong.dialog.DialogOpenTips;
import com.jalnorex.yuzong.dialog.DialogRequestResult;
import com.jalnorex.yuzong.dialog.LoadingDialog;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.pop.VipDetailPop;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class VipFragment extends BaseFragment {


    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.iv_vip_icon)
    ImageView ivVipIcon;
    @BindView(R.id.iv_bg_1)
    ImageView ivBg1;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_2)
    RecyclerView recyclerView2;
    @BindView(R.id.bt_now_open_vip)
    Button btNowOpenVip;
    /**
     * Rights grid adapter; showView creates it and getVipIcon fills it, so showView has to run
     * first.
     */
    VipFragment.VipRightsAdapter baseAdapter;
    OpenVipAdapter openVipAdapter;

    /**
     * Plans from the member list request, in server order; the plan grid gets this same list, so
     * open_vip indexes both.
     */
    List<VipBean> list_beans = new ArrayList<>();
    /**
     * Level taken from the "type" argument (1 to 4, otherwise it stays 0); sent as "type" with
     * each data request and used by getVipLevelList and the rights adapter to pick the detail
     * text.
     */
    int vip_type = 0;
    /**
     * Index of the selected plan; starts at 0, so the first plan is used until the user taps
     * another.
     */
    int open_vip = 0;
    /**
     * Detail texts for levels 3, 4 and 2, filled by getVipLevelList; they stay empty if that
     * request fails or its list is too short.
     */
    private String content3 = "";
    private String content4 = "";
    private String content2="";

    @Override
    protected int initLayout() {
        return R.layout.fragment_vip;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        ButterKnife.bind(this, v);

        // getInt yields 0 when the key is absent, which matches no case in getVipIcon and leaves
        // vip_type at 0.
        Bundle bundle = getArguments();
        int type = bundle.getInt("type");
        // Order matters: showView creates baseAdapter before getVipIcon fills it, showPay creates
        // openVipAdapter before getVipList's callback uses it, and getVipIcon sets vip_type before
        // the requests copy it into their parameters.
        showView();
        getVipIcon(type);
        showPay();
        getVipList();
        getVipLevelList();
        getVipEndTimeData();

    }


    /**
     * Maps levels 1 to 4 to a header image, a badge icon and a rights list; every level starts
     * with the same three rights, and levels 2 to 4 end with a detail item. Any other type changes
     * nothing.
     */
    public void getVipIcon(int type) {
        switch (type) {
            case 1:
                this.vip_type = 1;
                ivVip.setImageResource(R.mipmap.vip_level_1);
                ivVipIcon.setImageResource(R.mipmap.vip_icon_1);

                String[] names_1 = {
                        "尊贵昵称显示",
                        "专属标志",
                        "免费聊天"
                };
                // Names and icons are paired by index; level 1 has three entries and no detail
                // item.
                List<VipRightsBean> list = uplaodVipRights(names_1, new int[]{
                        R.mipmap.vip_rights_1,
                        R.mipmap.vip_rights_2,
                        R.mipmap.vip_rights_3,
                });
                baseAdapter.setRights(list);
                break;
            case 2:
                this.vip_type = 2;
                ivVip.setImageResource(R.mipmap.vip_level_2);
                ivVipIcon.setImageResource(R.mipmap.vip_icon_2);

                String[] names_2 = {
                        "尊贵昵称显示",
                        "专属标志",
                        "免费聊天",
                        "推荐视频发布",
                        "功能详情"
                };

                // Five entries, so the detail item sits at index 4, which is the index the rights
                // adapter checks for level 2.
                List<VipRightsBean> list_2 = uplaodVipRights(names_2, new int[]{
                        R.mipmap.vip_rights_1,
                        R.mipmap.vip_rights_2,
                        R.mipmap.vip_rights_3,
                        R.mipmap.vip_rights_4,
                        R.mipmap.vip_rights_6,
                });
                baseAdapter.setRights(list_2);
                break;
            case 3:
                this.vip_type = 3;
                ivVip.setImageResource(R.mipmap.vip_level_8);
                ivVipIcon.setImageResource(R.mipmap.vip_icon_3);

                String[] names_3 = {
                        "尊贵昵称显示",
                        "专属标志",
                        "免费聊天",
                        "推荐视频发布",
                        "首聊好友奖励",
                        "功能详情"
                };

                // Six entries with the detail item at index 5, which the adapter pairs with
                // content3.
                List<VipRightsBean> list_3 = uplaodVipRights(names_3, new int[]{
                        R.mipmap.vip_rights_1,
                        R.mipmap.vip_rights_2,
                        R.mipmap.vip_rights_3,
                        R.mipmap.vip_rights_4,
                        R.mipmap.vip_rights_5,
                        R.mipmap.vip_rights_6,
                });
                baseAdapter.setRights(list_3);
                break;
            case 4:
                this.vip_type = 4;
                ivVip.setImageResource(R.mipmap.vip_level_9);
                ivVipIcon.setImageResource(R.mipmap.vip_icon_4);

                String[] names_4 = {
                        "尊贵昵称显示",
                        "专属标志",
                        "免费聊天",
                        "推荐视频发布",
                        "绑定情侣奖励",
                        "功能详情"
                };

                // Same shape as level 3 with a different fifth right; the detail item at index 5
                // pairs with content4.
                List<VipRightsBean> list_4 = uplaodVipRights(names_4, new int[]{
                        R.mipmap.vip_rights_1,
                        R.mipmap.vip_rights_2,
                        R.mipmap.vip_rights_3,
                        R.mipmap.vip_rights_4,
                        R.mipmap.vip_rights_7,
                        R.mipmap.vip_rights_6,
                });
                baseAdapter.setRights(list_4);
                break;
        }
    }

    /**
     * Builds one VipRightsBean per name, taking the icon at the same index; extra icons are
     * ignored, and fewer icons than names throws ArrayIndexOutOfBoundsException.
     */
    public List<VipRightsBean> uplaodVipRights(String[] names, int[] imageUrls) {
        List<VipRightsBean> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            VipRightsBean vipRightsBean = new VipRightsBean();
            vipRightsBean.setImageUrl(imageUrls[i]);
            vipRightsBean.setName(names[i]);
            list.add(vipRightsBean);
        }
        return list;
    }


    /**
     * Both views are wired to this handler, but only the open button has a case, so taps on
     * iv_bg_1 do nothing.
     */
    @OnClick({R.id.iv_bg_1, R.id.bt_now_open_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_now_open_vip:
                openVipTips(open_vip);
                break;
        }
    }

    /**
     * Plan grid of three columns; a tap records the index in open_vip and has the adapter
     * highlight that plan.
     */
    public void showPay() {
        recyclerView2.setLayoutManager(new GridLayoutManager(getContext(), 3));
        openVipAdapter = new OpenVipAdapter(getContext(), 0);
        recyclerView2.setAdapter(openVipAdapter);
        openVipAdapter.setOnItemSelectListener(new OpenVipAdapter.OnVipSelectListener() {
            @Override
            public void onSelect(int position) {
                open_vip = position;
                openVipAdapter.setSelectedPosition(position);
            }
        });
    }

    /**
     * Rights grid of three columns; its adapter holds an empty list until getVipIcon supplies one.
     */
    public void showView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        baseAdapter = new VipFragment.VipRightsAdapter(getContext());
        recyclerView.setAdapter(baseAdapter);
    }

    /**
     * Looks up the plan at position in list_beans and asks for confirmation. The confirmation
     * dialog is handed to submissionVip, which closes it only after a successful purchase.
     */
    public void openVipTips(int position) {
        final VipBean vipBean = list_beans.get(position);
        // The message holds the plan name and its gold price: a plan named A at 30 gold gives
        // 确认开通A/30对点.
        String msg = String.format("确认开通%s/%d对点", vipBean.getT_setmeal_name(), vipBean.getT_gold());
        DialogOpenTips dialog = new DialogOpenTips(getActivity(),
                msg, R.mipmap.gift_counting, new DialogOpenTips.OpenTipsListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                submissionVip(dialog, vipBean.getT_id());
            }
        });
        dialog.show();
    }

    /**
     * Asks for the membership end time for this user and level. A failed or missing response makes
     * the label show 未开通. A success sets the expiry date only when the end time is non-empty;
     * otherwise the label keeps its layout text.
     */
    private void getVipEndTimeData() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", AppManager.getInstance().getUserInfo().t_id);
        params.put("type", vip_type);
        OkHttpUtils
                .post()
                .url("https://api.vipservice.example/app/member/lastTime.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleResponse((BaseResponse<VipBean>) o, i);
                    }

                    public void handleResponse(BaseResponse<VipBean> response, int id) {
                        if (response == null || response.m_istatus != 1) {
                            tvVip.setText("（未开通）");
                        } else {
                            if (response.m_object != null) {
                                VipBean bean = response.m_object;
                                if (!StringUtils2.isEmpty(bean.getT_end_time()))
                                    tvVip.setText("到期日期：" + bean.getT_end_time());
                            }
                        }
                    }
                });
    }

    /**
     * Loads the plans to buy. On success they are appended to list_beans and handed to the plan
     * grid; on failure nothing is shown and both stay as they were.
     */
    private void getVipList() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", AppManager.getInstance().getUserInfo().t_id);
        params.put("type", vip_type);
        OkHttpUtils
                .post()
                .url("https://api.vipservice.example/app/member/list.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleResponse((BaseListResponse<VipBean>) o, i);
                    }

                    public void handleResponse(BaseListResponse<VipBean> response, int id) {
                        if (response == null || response.m_istatus != 1) {

                        } else {
                            if (response.m_object != null) {
                                // addAll appends, so each successful response adds to the plans
                                // already held; initView makes one call.
                                list_beans.addAll(response.m_object);
                                openVipAdapter.setVips(list_beans);
                            }
                            Log.e("获取vip，会员", response.m_object + "");
                        }
                    }
                });
    }

    /**
     * Loads the per-level descriptions and keeps only the current level's, at index vip_type - 1:
     * level 2 reads element 1, level 3 element 2, level 4 element 3. Level 1 stores nothing.
     */
    private void getVipLevelList() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", AppManager.getInstance().getUserInfo().t_id);
        params.put("type", vip_type);
        OkHttpUtils
                .post()
                .url("https://api.vipservice.example/app/level/list.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleResponse((BaseListResponse<VipLevelListBean>) o, i);
                    }


                    public void handleResponse(BaseListResponse<VipLevelListBean> response, int id) {
                        if (response == null || response.m_istatus != 1) {

                        } else {
                            if (response.m_object != null) {
                                // A list too short for the index throws inside the try; the
                                // exception is printed, the content string stays empty, and the
                                // popup later receives an empty string.
                                try {
                                    switch (vip_type){
                                        case 2:
                                            content2 = response.m_object.get(1).getContent();
                                            break;
                                        case 3:
                                            content3 = response.m_object.get(2).getContent();
                                            break;
                                        case 4:
                                            content4 = response.m_object.get(3).getContent();
                                            break;

                                    }
                                } catch (Exception err) {
                                    err.printStackTrace();
                                }

                            }

                            Log.e("获取vip，会员", response.m_object + "");
                        }
                    }
                });
    }

    /**
     * Buys the plan with id vipId. onBefore shows a loading dialog, which is dismissed on both a
     * response and a request error. dialog is the confirmation dialog, closed only on success.
     */
    private void submissionVip(final Dialog dialog, int vipId) {
        final Dialog loadingDialog = LoadingDialog.create(getContext());
        Map<String, Object> params = new HashMap<>();
        params.put("userId", AppManager.getInstance().getUserInfo().t_id);
        params.put("memberId", vipId);
        OkHttpUtils
                .post()
                .url("https://api.vipservice.example/app/member/buy.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleResponse((BaseResponse<String>) o, i);
                    }

                    public void handleResponse(BaseResponse<String> response, int id) {
                        // Dismissed first, so the loader closes whether the server accepts or
                        // rejects the purchase; a rejection shows the server's message.
                        loadingDialog.dismiss();
                        if (response == null || response.m_istatus != 1) {
                            ToastUtils2.showToast(getContext(), response.m_strMessage);
                        } else {
                            // On success the "update_user" event reaches other subscribers, the
                            // confirmation closes, user center data is fetched again, and a result
                            // dialog opens. Its cancel closes it and its confirm does nothing.
                            EventBus.getDefault().post(new MessageEvent("update_user"));
                            Log.e("获取vip，会员", response.m_object + "");
                            dialog.dismiss();
                            AppManager.getInstance().fetchUserCenter();

                            DialogRequestResult resultDialog = new DialogRequestResult(getActivity(),
                                    "恭喜你开通会员成功", new DialogActionListener() {
                                @Override
                                public void onCancel(Dialog dialog, Object responseObj) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onConfirm(Dialog dialog, Object responseObj) {
                                }
                            });
                            resultDialog.show();
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        loadingDialog.show();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Request failures arrive here instead of handleResponse, so the loader
                        // has to be closed here too.
                        super.onError(call, e, id);
                        loadingDialog.dismiss();
                        ToastUtils2.showToast(R.string.system_error);
                    }
                });
    }


    /**
     * Grid adapter for the current level's rights. setRights keeps the given list without copying
     * it, and item taps read the fragment's vip_type and content fields at the time of the tap.
     */
    class VipRightsAdapter extends RecyclerView.Adapter<VipRightsAdapter.VipRightsHolder> {
        private Context context;
        private List<VipRightsBean> rights = new ArrayList<>();

        public VipRightsAdapter(Context context) {
            this.context = context;
        }

        public void setRights(List<VipRightsBean> rights) {
            this.rights = rights;
        }

        @Override
        public VipRightsAdapter.VipRightsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VipRightsAdapter.VipRightsHolder(LayoutInflater.from(context).inflate(R.layout.item_my_vip_rights, parent, false));
        }

        @Override
        public void onBindViewHolder(VipRightsHolder holder, int position) {
            VipRightsBean vipRightsBean = rights.get(position);
            holder.ivIcon.setImageResource(vipRightsBean.getImageUrl());
            holder.tvContent.setText(vipRightsBean.getName());

            // The last item of each level ("功能详情") opens the level's detail popup
            holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index 5 is the detail item for levels 3 and 4, and index 4 for level 2.
                    // Level 1's indices only reach 2, and other level and index pairs fall
                    // through, so no popup opens for them.
                    if(position==5){
                        switch (vip_type) {
                            case 3:
                                VipDetailPop pop= new VipDetailPop(mContext, content3);
                                pop.showPopupWindow();
                                break;
                            case 4:
                                VipDetailPop pop4= new VipDetailPop(mContext, content4);
                                pop4.showPopupWindow();
                                break;
                        }
                    }else if(position==4){
                        switch (vip_type) {
                            case 2:
                                VipDetailPop pop2= new VipDetailPop(mContext, content2);
                                pop2.showPopupWindow();
                                break;
                        }
                    }
                }
            });

        }



        @Override
        public int getItemCount() {
            return rights.size();
        }

        /**
         * Holds the item root, icon and label, looked up once per created view so that binding
         * does not search the view tree again.
         */
        class VipRightsHolder extends RecyclerView.ViewHolder {
            LinearLayout layoutItem;
            ImageView ivIcon;
            TextView tvContent;

            public VipRightsHolder(View itemView) {
                super(itemView);
                layoutItem = (LinearLayout) itemView.findViewById(R.id.id_item);
                ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
                tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            }
        }
    }
}
