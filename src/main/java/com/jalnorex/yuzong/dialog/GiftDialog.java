/*
 * Bottom-anchored dialog that lets the user send one gift to the friend whose id is passed in.
 * Creating it fires a gift-list request, and only a status-1 reply stores the gifts in mGiftBeans
 * and wires the views. Wiring the views in turn starts the balance request that fills
 * mMyGoldNumber. Gifts are split into pages of eight, shown in a horizontally paging RecyclerView
 * with one indicator dot per page. The reward button checks the adapter's selected gift against
 * the balance before posting the gift request, and dismissing the dialog clears every gift's
 * selection flag.
 */
package com.jalnorex.yuzong.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.activity.MyWalletActivity;
import com.jalnorex.yuzong.adapter.GiftAdapter;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.GiftBean;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.util.DensityUtils;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.view.recyle.ViewPagerLayoutManager;
import com.jalnorex.yuzong.view.recyle.ViewPagerListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class GiftDialog extends Dialog {
    private View rootView;
    private  Activity activity;
    private List<GiftBean> mGiftBeans=new ArrayList<>();
    /**
     * Sent as coverConsumeUserId, the user who receives the gift.
     */
    private int mFriendId;
    /**
     * Assigned only in setGiftDialogView, so reWardGift relies on the gift list having loaded
     * first.
     */
    TextView reward_tv;
    public GiftDialog(@NonNull Activity context,int frienId) {
        super(context, R.style.listDialogWindowAnim);
        activity=context;
        mFriendId=frienId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_gift,null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        Window w = getWindow();
        WindowManager.LayoutParams attributes = w.getAttributes();
        attributes.width=WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height=WindowManager.LayoutParams.WRAP_CONTENT;
        w.setGravity(Gravity.BOTTOM);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        w.setAttributes(attributes);
        // The listeners are attached only after the list request succeeds; until then the inflated
        // layout has no click handling.
        getGiftList(view,GiftDialog.this);

    }

    /**
     * Builds the gift pages and dot indicator, starts the balance query and attaches the tab,
     * recharge, dismiss and reward handlers, all sharing the views looked up here.
     */
    private void setGiftDialogView(View rootView, Dialog giftDialog) {
        RecyclerView giftRv =rootView.findViewById(R.id.gift_rv);
        LinearLayout indicatorLl = rootView.findViewById(R.id.indicator_ll);
        TextView giftTv = rootView.findViewById(R.id.gift_tv);
        TextView redTv = rootView.findViewById(R.id.red_tv);
        TextView goldTv=rootView.findViewById(R.id.gold_tv);
        TextView chargeTv=rootView.findViewById(R.id.charge_tv);
        reward_tv=rootView.findViewById(R.id.reward_tv);
        giftTv.setSelected(true);
        redTv.setSelected(false);
        giftRv.setVisibility(View.VISIBLE);
        indicatorLl.setVisibility(View.VISIBLE);
        // The balance request starts here, so mMyGoldNumber stays 0 until it answers.
        getMyGold(goldTv);
        List<List<GiftBean>>mGiftsBeanArray=new ArrayList<>();
        //并且每8个用一个新的集合装起来
        if (mGiftBeans!=null&&mGiftBeans.size()>0){
            // Full pages plus a remainder: 19 gifts give 2 full pages and 3 left over, so pages
            // cover indexes 0–7, 8–15 and 16–18.
            int arrayNunber=mGiftBeans.size()/8;
            int lastNunber=mGiftBeans.size()%8;
            if (arrayNunber>0){
                //有数据
                for (int i = 1; i <=arrayNunber ; i++) {
                    // subList returns views backed by mGiftBeans, so flags set on a page's beans
                    // are the same objects the dismiss listener resets.
                    mGiftsBeanArray.add(i-1,mGiftBeans.subList((i-1)*8,i*8));
                }
                if (lastNunber!=0){
                    mGiftsBeanArray.add(arrayNunber,mGiftBeans.subList(arrayNunber*8,mGiftBeans.size()));
                }

            }else {
                // With fewer than eight gifts the whole list becomes the single page.
                mGiftsBeanArray.add(0,mGiftBeans);
            }
        }

        //页面指示点，每页一个
        final List<ImageView> imageViews=new ArrayList<>();
        ViewPagerLayoutManager mLayoutManager=new ViewPagerLayoutManager(getContext(), RecyclerView.HORIZONTAL);
        giftRv.setLayoutManager(mLayoutManager);
        GiftAdapter mGiftAdapter=new GiftAdapter(this.getContext());
        giftRv.setAdapter(mGiftAdapter);
        // An empty gift list leaves the adapter without data and the indicator row without dots.
        if (mGiftsBeanArray.size()>0){
            mGiftAdapter.setData(mGiftsBeanArray);
            for (int i = 0; i <mGiftsBeanArray.size() ; i++) {
                ImageView imageView=new ImageView(this.getContext());
                int witdth=DensityUtils.dp2px(this.getContext(),6);
                int height=DensityUtils.dp2px(this.getContext(),6);
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(witdth,height);
                // The dot size is converted from dp but this margin is in raw pixels.
                layoutParams.leftMargin=10;
                imageView.setLayoutParams(layoutParams);
                if (i==0){
                    //选中
                    imageView.setImageResource(R.drawable.shape_gift_indicator_violet_back);
                }else {
                    //未选中
                    imageView.setImageResource(R.drawable.shape_gift_indicator_gray_back);
                }

                imageViews.add(imageView);
                indicatorLl.addView(imageView);
            }

        }

        mLayoutManager.setPagerListener(new ViewPagerListener() {
            @Override
            public void onPageSelected(int position, boolean isb) {
                // Lights only the dot whose index equals the new page position and greys all
                // others.
                Log.v("tags",position+"-------------isb="+isb);
                if (imageViews.size()>0){
                    for (int i = 0; i <imageViews.size(); i++) {
                        if (i==position){
                            //选中
                            imageViews.get(i).setImageResource(R.drawable.shape_gift_indicator_violet_back);
                        }else {
                            //未选中
                            imageViews.get(i).setImageResource(R.drawable.shape_gift_indicator_gray_back);
                        }
                    }
                }
            }

            @Override
            public void onPageReleased(View view) {
            }

            @Override
            public void onFirstChildAttached() {

            }
        });
        giftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //礼物tab 不会重新加载数据 ，依旧显示以前的数据
                if (giftTv.isSelected()) {
                    // Re-tapping the already selected tab does nothing.
                    return;
                }
                giftTv.setSelected(true);
                redTv.setSelected(false);
                giftRv.setVisibility(View.VISIBLE);
                indicatorLl.setVisibility(View.VISIBLE);
            }
        });

        chargeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //充值元宝 界面
                Intent intent=new Intent(activity, MyWalletActivity.class);
                // The balance is truncated, not rounded: 12.7 is passed as "12".
                intent.putExtra("balance", String.valueOf((int) mMyGoldNumber));
                activity.startActivity(intent);
                giftDialog.dismiss();
            }
        });
        // setOnDismissListener replaces any dismiss listener set on this dialog earlier.
        giftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                //打赏界面消失，则清楚当前页面礼物的信息列表中被选中的位置，先遍历集合
                if (mGiftBeans!=null&&mGiftBeans.size()>0){
                    for (GiftBean giftBean:mGiftBeans){
                        // Clearing the flags means the next display of these gifts starts with
                        // none selected.
                        giftBean.isSelected=false;
                    }
                }
            }
        });
        reward_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //立即打赏
                if (giftTv.isSelected()){
                    //礼物界面
                   GiftBean bean= mGiftAdapter.getSelectedGift();
                   if (bean==null){
                       ToastUtils2.show(activity,activity.getString(R.string.please_select_gift));
                       return;
                   }
                   // Until the balance arrives mMyGoldNumber is 0, so any gift costing more than 0
                   // is refused with the not-enough-gold message.
                   if (bean.t_gift_gold>mMyGoldNumber){
                       ToastUtils2.show(activity,activity.getString(R.string.gold_not_enough));
                       return;
                   }
                    reWardGift(bean);
                }

            }
        });
    }

    /**
     * Posts a request to give one unit of the chosen gift to mFriendId and reports the result with
     * a toast.
     */
    public void reWardGift(GiftBean bean) {
        // Hiding the button blocks repeat taps while the request is in flight; both callbacks show
        // it again.
        reward_tv.setVisibility(View.GONE);
        Map mMap = new HashMap<>();
        mMap.put("userId","" + AppManager.getInstance().getUserInfo().getT_id());
        mMap.put("coverConsumeUserId", String.valueOf(mFriendId));
        mMap.put("giftId", String.valueOf(bean.t_gift_id));
        mMap.put("giftNum", "1");
        OkHttpUtils.post().url("http://app.backend.example/app/userGiveGift.html").addParams("param", ParamEncoder.encode(mMap)).build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((BaseResponse)response,id);
            }

            public void handleResponse(BaseResponse baseResponse, int id) {
                // A reply that arrives after the dialog closed is ignored, without touching the
                // hidden view or showing a toast.
                if (!isShowing()) {
                    return;
                }
                reward_tv.setVisibility(View.VISIBLE);
                if (baseResponse!=null){
                    // Status 1 means sent, -1 means not enough gold, and any other status or a
                    // null reply counts as a failure.
                    if (baseResponse.m_istatus==1){
                        //打赏成功
                        ToastUtils2.showRes(activity,R.string.reward_success);
                        dismiss();
                        // The dialog is dismissed before sendOk runs, so an override sees a closed
                        // dialog.
                        sendOk(bean,0);
                    }else if (baseResponse.m_istatus==-1){
                        //余额不足
                        ToastUtils2.showRes(activity,R.string.gold_not_enough);
                    }else {
                        //打赏失败
                        ToastUtils2.showRes(activity,R.string.pay_fail);
                    }
                }else {
                    ToastUtils2.showRes(activity,R.string.pay_fail);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (!isShowing()) {
                    return;
                }
                reward_tv.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Empty here; a subclass can override it to react once a gift has been sent.
     */
    public void sendOk(GiftBean giftBean, int type) {

    }


    /**
     * Fetches the gift list for the current user; on status 1 it stores the gifts and builds the
     * dialog's views, so it is the only path that wires them.
     */
    public void getGiftList(View rootView, Dialog giftDialog) {
        Map mMap = new HashMap<>();
        mMap.put("userId", AppManager.getInstance().getUserInfo().getT_id());
        OkHttpUtils.post().url("http://app.backend.example/app/getGiftList.html").addParams("param", ParamEncoder.encode(mMap)).build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((BaseResponse<List<GiftBean>>)response,id);
            }

            public void handleResponse(BaseResponse<List<GiftBean>> response, int id) {
                if (response.m_istatus==1) {
                    //获取红包、礼物列表成功
                    Log.e("获取礼物",com.alibaba.fastjson.JSON.toJSONString(response.m_object));
                    // addAll appends, so a second successful call would duplicate the gifts, pages
                    // and dots.
                    mGiftBeans.addAll(response.m_object);
                    setGiftDialogView(rootView, giftDialog);
                }else {
                    //获取红包、礼物列表失败
                }
            }

            @Override
            public void onBefore(okhttp3.Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A failed request leaves the dialog open with an unwired layout.
                ToastUtils2.showRes(GiftDialog.this.getContext(),R.string.system_error);
            }
        });
    }

    /**
     * Current gold balance; read by the reward check and the recharge intent.
     */
    private double mMyGoldNumber;

    /**
     * 获取我的元宝数 送礼的时候需要
     * */
    private void getMyGold(TextView textView) {
        Map mMap = new HashMap<>();
        mMap.put("userId","" + AppManager.getInstance().getUserInfo().getT_id());
        // Any failed or non-status-1 reply closes the dialog through handleError.
        OkHttpUtils.post().url("http://app.backend.example/app/getQueryUserBalance.html").addParams("param", ParamEncoder.encode(mMap)).build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((BaseResponse<String>)response,id);
            }

            public void handleResponse(BaseResponse<String> response, int id) {
                if (!isShowing()) {
                    return;
                }
                if (response!=null&&response.m_istatus==1){
                    //查询余额成功
                     double balance=JSONObject.parseObject(response.m_object).getDoubleValue("amount");
                    mMyGoldNumber=balance;
                    // Shows the balance after a fixed label, as Java formats a double, for example
                    // 12.0.
                    String ggold=activity.getResources().getString(R.string.can_use_gold)+mMyGoldNumber;
                    textView.setText(ggold);
                    textView.setVisibility(View.VISIBLE);
                }else {
                    handleError();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if(!isShowing()) {
                    return;
                }
                super.onError(call, e, id);
                handleError();
            }
        });
    }
    /**
     * 处理获取余额数据失败
     */
    private void handleError() {
        //数据获取失败 关闭弹窗
        ToastUtils2.showRes(activity,R.string.data_get_error);
        // Dismissing also fires the listener that clears the gifts' selection flags.
        dismiss();
    }
}
