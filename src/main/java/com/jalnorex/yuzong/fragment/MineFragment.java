/*
 * Renders the signed-in user's profile page, first from the locally cached user info and then from
 * a server profile fetched by getData, and routes each tapped entry to its screen. Real-name
 * status is fetched once into mResponse, and later taps on the real-name, car, house, skill and
 * education entries read that stored response instead of asking the server again. Partner, lover
 * and balance entries each send their own request and choose a screen or dialog from the reply.
 * The fragment subscribes to EventBus in initView and unsubscribes in onDestroy; profile and
 * real-name data are fetched again each time the page becomes visible after the first load.
 */
package com.jalnorex.yuzong.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.activity.EditInformationActivity;
import com.jalnorex.yuzong.activity.EducationActivity;
import com.jalnorex.yuzong.activity.FansActivity;
import com.jalnorex.yuzong.activity.MyCarActivity;
import com.jalnorex.yuzong.activity.MyDynamicActivity;
import com.jalnorex.yuzong.activity.MyFollowActivity;
import com.jalnorex.yuzong.activity.MyFriendActivity;
import com.jalnorex.yuzong.activity.MyHomeActivity;
import com.jalnorex.yuzong.activity.MyLoverNotVipActivity;
import com.jalnorex.yuzong.activity.MyLoversBindSuccessActivity;
import com.jalnorex.yuzong.activity.MyLoversListActivity;
import com.jalnorex.yuzong.activity.MyPartnerWebActivity;
import com.jalnorex.yuzong.activity.MySkillActivity;
import com.jalnorex.yuzong.activity.MyVipActivity;
import com.jalnorex.yuzong.activity.MyVisitorActivity;
import com.jalnorex.yuzong.activity.MyWalletActivity;
import com.jalnorex.yuzong.activity.RealNameActivity;
import com.jalnorex.yuzong.activity.RealNameResultActivity;
import com.jalnorex.yuzong.activity.SetUpActivity;
import com.jalnorex.yuzong.activity.WebViewActivity;
import com.jalnorex.yuzong.base.BaseFragment;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.ChatUserInfo;
import com.jalnorex.yuzong.bean.ErWeiBean;
import com.jalnorex.yuzong.bean.FriendBean;
import com.jalnorex.yuzong.bean.RealNameBean;
import com.jalnorex.yuzong.bean.UserCenterBean;
import com.jalnorex.yuzong.event.MessageEvent;
import com.jalnorex.yuzong.callback.DialogActionListener;
import com.jalnorex.yuzong.callback.ItemCallback;
import com.jalnorex.yuzong.data.PartnerQrApi;
import com.jalnorex.yuzong.dialog.DialogNotVip;
import com.jalnorex.yuzong.dialog.DialogRequestResult;
import com.jalnorex.yuzong.data.ImageLoader;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.TimeFormatter;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every request posts a single "param" field holding the ParamEncoder output of a userId map, and
 * every reply is handled on a status code where 1 means success.
 */
public class MineFragment extends BaseFragment {


    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_friend_number)
    TextView tvFriendNumber;
    @BindView(R.id.tv_follow_number)
    TextView tvFollowNumber;
    @BindView(R.id.tv_fans_number)
    TextView tvFansNumber;
    @BindView(R.id.tv_visitor_number)
    TextView tvVisitorNumber;
    @BindView(R.id.tv_my_wallet)
    TextView tvMyWallet;
    @BindView(R.id.tv_my_dynamic_number)
    TextView tvMyDynamicNumber;
    @BindView(R.id.rl_my_wallet)
    RelativeLayout rlMyWallet;
    @BindView(R.id.iv_wallet)
    ImageView ivWallet;
    @BindView(R.id.rl_my_dynamic)
    RelativeLayout rlMyDynamic;
    @BindView(R.id.iv_dynamic)
    ImageView ivDynamic;

    @BindView(R.id.iv_get_vip)
    ImageView ivGetVip;


    /**
     * Server-side profile, null until the first successful getData reply; initViewData stops after
     * the cached-user part while it is null.
     */
    UserCenterBean userCenterBean;
    // 实名认证查询的返回
    BaseResponse<String> mResponse;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.ll_my_house)
    LinearLayout llMyHouse;
    @BindView(R.id.iv_real_name)
    ImageView ivRealName;
    @BindView(R.id.ll_real_name)
    RelativeLayout llRealName;
    @BindView(R.id.ll_skill)
    ImageView llSkill;
    @BindView(R.id.ll_my)
    LinearLayout llMy;
    @BindView(R.id.ll_my_visitor)
    LinearLayout llMyVisitor;
    @BindView(R.id.ll_my_lovers)
    LinearLayout llMyLovers;
    @BindView(R.id.ll_friend)
    LinearLayout llFriend;
    @BindView(R.id.ll_biaoshi)
    LinearLayout llBiaoshi;
    @BindView(R.id.ll_my_education)
    LinearLayout llMyEducation;
    @BindView(R.id.ll_my_prize_draw)
    LinearLayout llMyPrizeDraw;
    @BindView(R.id.push_video)
    ImageView pushVideo;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.iv_authentication)
    ImageView ivAuthentication;

    // 是否VIP
    int isVip;

    // 是否实名认证
    int isReal;

    /**
     * Created and registered in initView; shareUrlToWeChat null-checks it before use.
     */
    IWXAPI mWxApi;

    @BindView(R.id.ll_vertical)
    LinearLayout llVertical;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    /**
     * Shows the customer-service phone line that getPhoneData fills in.
     */
    @BindView(R.id.iv_authentication2)
    TextView llKefuTv;
    @BindView(R.id.ll_my_partner)
    LinearLayout llMyPartner;

    /**
     * Stays true until getData has run once, so a visibility callback that arrives before initView
     * does not start a second load.
     */
    boolean isFirst=true;

    /**
     * Views are bound before any request is sent, because the reply handlers write into the bound
     * views.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        ButterKnife.bind(this, view);
        getData();
        // The loading dialog this request shows is not dismissed on its success path; the getData
        // and getPhoneData replies, which are sent alongside it, dismiss it.
        findCardIdReal();
        mWxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        //订阅
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getPhoneData();
    }

    /**
     * Runs on the main thread because both branches lead to view updates; any message type other
     * than the two handled ones is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evenBusMessage(MessageEvent message){
        switch (message.getType()){
            case "update_user":
                getData();
                break;
            case "update_money":
                getMyGold();
                break;
        }
    }

    /**
     * Called twice in practice: the cached ChatUserInfo fills the name, avatar and sex badge at
     * once, and the server bean then overwrites them when getData succeeds.
     */
    public void initViewData() {
        ChatUserInfo userInfo = AppManager.getInstance().getUserInfo();
        tvName.setText(userInfo.getNickName());
        ImageLoader.getInstance().display(getContext(),userInfo.getHeadUrl(),ivUser);

        // The female style is set first and replaced only when sex is 1, so any other value,
        // including 0 or unset, shows the female badge.
        llSex.setBackground(getResources().getDrawable(R.drawable.bg_red_fc508c_20));
        ivSex.setImageResource(R.mipmap.nv);
        if (userInfo.getT_sex() == 1) {
            llSex.setBackground(getResources().getDrawable(R.drawable.bg_blue_437dff_20));
            ivSex.setImageResource(R.mipmap.nan);
        }
        if (userCenterBean == null) return;
        Glide.with(getContext()).load(userCenterBean.getLevelImageUrl()).into(ivVip);
        // The "" + prefix turns each number into text; a count of 12 shows as "12".
        tvFriendNumber.setText("" + userCenterBean.getFriendTotal());
        tvFollowNumber.setText("" + userCenterBean.getFollowTotal());
        tvFansNumber.setText("" + userCenterBean.getFansTotal());
        tvVisitorNumber.setText("" + userCenterBean.getViewTotal());
        tvMyWallet.setText("" + userCenterBean.getBalance());
        tvMyDynamicNumber.setText("" + userCenterBean.getDynamicTotal());

        // Sex is applied again from the server bean so the badge follows the server value when it
        // differs from the cached one.
        llSex.setBackground(getResources().getDrawable(R.drawable.bg_red_fc508c_20));
        ivSex.setImageResource(R.mipmap.nv);
        if (userCenterBean.getSex() == 1) {
            llSex.setBackground(getResources().getDrawable(R.drawable.bg_blue_437dff_20));
            ivSex.setImageResource(R.mipmap.nan);
        }
        // 判断用户是否完成了认证
        if (userCenterBean.getRealFlag() == 0) {
            ivAuthentication.setVisibility(View.GONE);
        } else {
            ivAuthentication.setVisibility(View.VISIBLE);
        }
        // 用户是不是VIP
        isVip = userInfo.getT_is_vip();

        // 用户是否是实名认证
        isReal = userCenterBean.getRealFlag();

        tv_id.setText("ID:"+userCenterBean.getIdCardNo());

        // The avatar and nickname are replaced only when the server values differ from the cached
        // ones, so an unchanged avatar is not loaded twice.
        if (!userCenterBean.getHeadImag().equals(userInfo.getHeadUrl())) {
            ImageLoader.getInstance().display(getContext(),userCenterBean.getHeadImag(),ivUser);
        }
        if (!userCenterBean.getNickName().equals(userInfo.getNickName())) {
            tvName.setText(userCenterBean.getNickName());
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_mine;
    }

    /**
     * Each id listed here must have a matching case below; a listed id with no case does nothing
     * when tapped.
     */
    @OnClick({R.id.ll_fans, R.id.ll_my_partner, R.id.ll_real_name, R.id.ll_my_prize_draw, R.id.ll_my_education, R.id.ll_biaoshi, R.id.ll_friend, R.id.ll_my, R.id.ll_my_visitor, R.id.ll_my_lovers, R.id.ll_my_house, R.id.rl_my_wallet, R.id.rl_my_dynamic, R.id.ll_car, R.id.ll_skill, R.id.ll_vertical, R.id.iv_get_vip, R.id.iv_edit, R.id.ll_set_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 实名认证
            case R.id.ll_real_name:
               // Uses the status already stored by findCardIdReal, with no new request.
               findCardIdRealStatus();
                break;
            case R.id.ll_car:
                // Car, house, skill and education open only after an approved real-name check.
                findCardIdVerification(MyCarActivity.class);
                break;
            case R.id.ll_my_house:
                findCardIdVerification(MyHomeActivity.class);
                break;
            case R.id.ll_skill:
                findCardIdVerification(MySkillActivity.class);
                break;
            // 我的关注
            case R.id.ll_my:
                startActivity(new Intent(getContext(), MyFollowActivity.class));
                break;
            case R.id.ll_my_visitor:
                startActivity(new Intent(getContext(), MyVisitorActivity.class));
                break;
            case R.id.ll_my_partner:
                isPlatform();
                break;
            case R.id.ll_my_lovers:
                isLover();
                break;
            case R.id.ll_friend:
                startActivity(new Intent(getContext(), MyFriendActivity.class));
                break;
            // 我的教育
            case R.id.ll_my_education:
                findCardIdVerification(EducationActivity.class);
                break;
            // 抽奖
            case R.id.ll_my_prize_draw:
                // The lottery page receives the user id and the cached value as a token, encoded
                // by ParamEncoder and then URL-encoded so the result fits in one query parameter.
                String t_id = String.valueOf(com.jalnorex.yuzong.AppManager.getInstance().getUserInfo().t_id);
                String cachedValue = com.jalnorex.yuzong.AppManager.getInstance().getCachedValue();
                Map<String, String> params = new HashMap<>();
                params.put("userId", t_id);
                params.put("token", cachedValue);
                String url = null;

                // UTF-8 is a charset every Java platform must support, so the catch branch is not
                // expected to run.
                try {
                    url ="http://server.example/luck/index.htm?param="+   URLEncoder.encode(ParamEncoder.encode(params), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                WebViewActivity.start(getContext(), "抽奖",url);

                break;
            // 分享给朋友给我们推出
            case R.id.ll_vertical:
                shareUrlToWeChat();
                break;
            // 粉丝
            case R.id.ll_fans:
                startActivity(new Intent(getContext(), FansActivity.class));
                break;
            case R.id.rl_my_dynamic:
                startActivity(new Intent(getContext(), MyDynamicActivity.class));
                break;
            case R.id.rl_my_wallet:
                Intent intent = new Intent(getContext(), MyWalletActivity.class);
                // Passes the balance exactly as currently displayed, so it reflects whichever of
                // getData or getMyGold last wrote the wallet text.
                intent.putExtra("balance", tvMyWallet.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.iv_get_vip:
                startActivity(new Intent(getContext(), MyVipActivity.class));
                break;
            case R.id.iv_edit:
                startActivity(new Intent(getContext(), EditInformationActivity.class));
                break;
            case R.id.ll_set_up:
                startActivity(new Intent(getContext(), SetUpActivity.class));
                break;
        }
    }


    /**
     * Shares a web page to WeChat Moments when the WeChat app is installed; otherwise it shows a
     * toast.
     */
    private void shareUrlToWeChat() {
        if (mWxApi != null && mWxApi.isWXAppInstalled()) {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = "";
            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            msg.title = "";
            msg.description = "";
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            req.message = msg;
            // The transaction string is the current time in milliseconds, which gives each share
            // request its own id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            mWxApi.sendReq(req);
        } else {
            ToastUtils2.show(getContext(), R.string.not_install_we_chat);
        }

    }

    /**
     * Marks the first load done, then fetches the server profile and hands it to initViewData. A
     * reply with a status other than 1, or an empty body, leaves the screen as it was without any
     * message.
     */
    public void getData() {
        isFirst=false;
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(com.jalnorex.yuzong.AppManager.getInstance().getUserInfo().t_id));
        OkHttpUtils.post().url("http://server.example/app/index.html")
                .addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((BaseResponse<String>) response, id);
            }

            public void handleResponse(BaseResponse<String> response, int id) {
                // Dismisses the loading dialog shown by findCardIdReal, whose own success path
                // leaves it open.
                mContext.dismissLoadingDialog();
                switch (response.m_istatus) {
                    // 请求成功
                    case 1:
                        if (!TextUtils.isEmpty(response.m_object)) {
                            Log.e("获取个人信息", JSON.toJSONString(response));
                            // Gson maps the JSON body into UserCenterBean through a TypeToken.
                            userCenterBean = new Gson().fromJson(response.m_object, new TypeToken<UserCenterBean>() {
                            }.getType());
                            initViewData();
                        }
                        break;
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(getContext(), R.string.system_error);
            }
        });
    }

    /**
     * Fetches the customer-service phone number and shows it with a label prefix; a failed request
     * leaves the text unchanged and shows no toast.
     */
    private void getPhoneData(){
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(com.jalnorex.yuzong.AppManager.getInstance().getUserInfo().t_id));
        OkHttpUtils.post().url("http://server.example/app/getServicePhone.html")
                .addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((BaseResponse<String>) response, id);
            }

            public void handleResponse(BaseResponse<String> response, int id) {
                mContext.dismissLoadingDialog();
                switch (response.m_istatus) {
                    // 请求成功
                    case 1:
                        if (!TextUtils.isEmpty(response.m_object)) {
                           llKefuTv.setText("客服电话:"+response.m_object.toString());
                        }
                        break;
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    /**
     * Shows the not-VIP dialog with the given message; confirming closes it and opens the VIP
     * purchase screen.
     */
    public void notVip(String message) {
        new DialogNotVip(mContext, message, new DialogNotVip.NotVipListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                startActivity(new Intent(new Intent(mContext, MyVipActivity.class)));
            }
        }).show();
    }

    /**
     * The dialog is passed to apply_platform rather than closed here, so it stays open until the
     * application request succeeds.
     */
    public void applyPartner() {
        new DialogNotVip(mContext, "你还不是平台合伙人，没有推荐权限",
                "立即成为平台合伙人",
                "申请成为平台合伙人",
                new DialogNotVip.NotVipListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        apply_platform(dialog);
                    }
                }).show();
    }


    // 用于判断实名认证状态的返回
    public void findCardIdReal() {
        // Stores the raw reply in mResponse without parsing it; findCardIdRealStatus and
        // findCardIdVerification read it later.
        Map<String, String> params = new HashMap<>();
        params.put("userId", mContext.getUserIdString());
        OkHttpUtils.post().url("http://server.example/app/user-real/find-real.html")
                .addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((BaseResponse<String>) response, id);
            }

            public void handleResponse(BaseResponse<String> response, int id) {
                mResponse = response;
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                mContext.showLoadingDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                mContext.dismissLoadingDialog();
                ToastUtils2.show(getContext(), R.string.system_error);
            }
        });
    }

    private void queryRealNameStatus() {

    }


    /**
     * Decides from the stored real-name reply: status 1 branches on auditFlag, status -1 opens
     * RealNameActivity, and any other status shows the server message.
     */
    private void findCardIdRealStatus(){
        if (mResponse == null) return;
        if (mResponse.m_istatus == 1) {
            if (mResponse.m_object != null) {
                Intent intent = new Intent(getContext(), RealNameResultActivity.class);
                if (TextUtils.isEmpty(mResponse.m_object)) return;
                // The same body is parsed twice: fastjson reads auditFlag for the switch, and Gson
                // builds the RealNameBean that is passed on to the next screen.
                JSONObject object = JSONObject.parseObject(mResponse.m_object);
                RealNameBean realNameBean = new Gson().fromJson(mResponse.m_object, new TypeToken<RealNameBean>() {
                }.getType());
                // ING shows an under-review dialog, FAIL and SUC both open the result screen with
                // type 0 and 1 respectively, and any other flag does nothing.
                switch (object.getString("auditFlag")) {
                    case "ING":
                        // The dialog only closes on cancel; its confirm action does nothing.
                        new DialogRequestResult(getActivity(), "您的资料正在审核中", new DialogActionListener() {
                            @Override
                            public void onCancel(Dialog dialog, Object arg) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onConfirm(Dialog dialog, Object arg) {

                            }
                        }).show();
                        break;
                    case "FAIL":
                        intent.putExtra("type", 0);
                        intent.putExtra("data", realNameBean);
                        startActivity(intent);
                        break;
                    case "SUC":
                        intent.putExtra("type", 1);
                        intent.putExtra("data", realNameBean);
                        startActivity(intent);
                        break;
                }
            }
        } else if (mResponse.m_istatus == -1) {
            startActivity(new Intent(getContext(), RealNameActivity.class));
        } else {
            ToastUtils2.show(mResponse.m_strMessage);
        }
    }

    // 实名认证通过后才打开目标页面
    private void findCardIdVerification(Class<?> tClass) {
        if (mResponse == null) return;
        if (mResponse.m_istatus == 1) {
            if (mResponse.m_object != null) {
                Intent intent = new Intent(getContext(), tClass);
                if (TextUtils.isEmpty(mResponse.m_object)) return;
                JSONObject object = JSONObject.parseObject(mResponse.m_object);
                RealNameBean realNameBean = new Gson().fromJson(mResponse.m_object, new TypeToken<RealNameBean>() {
                }.getType());
                // Only SUC opens the target; ING and FAIL share one toast, and any other flag does
                // nothing.
                switch (object.getString("auditFlag")) {
                    // 未通过审核
                    case "ING":
                    case "FAIL":
                        ToastUtils2.show("您的实名认证还没通过审核");
                        break;
                    // 通过审核
                    case "SUC":
                        startActivity(intent);
                        break;
                }
            }
        } else {
            ToastUtils2.show("请先实名认证");
        }
    }


    /**
     * Asks the server for the partner state and picks the next step from the status string: "0"
     * offers the application dialog, "1" loads the partner QR data and opens the partner page, and
     * "2" shows the submitted dialog. A status other than 1 shows the server message.
     */
    public void isPlatform(){
        Map<String, String> params = new HashMap<>();
        params.put("userId", mContext.getUserIdString());
        OkHttpUtils.post().url("http://server.example/app/platform/partner.html")
                .addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((BaseResponse<String>) response, id);
            }

            public void handleResponse(BaseResponse<String> response, int id) {
                mContext.dismissLoadingDialog();
                if (response.m_istatus==1){
                    switch (response.m_object) {
                        // 未申请成为合伙人
                        case "0":
                            applyPartner();
                            break;
                        // 已申请成为合伙人
                        case "1":

                            // The partner page opens only once PartnerQrApi delivers an ErWeiBean,
                            // which is put into the intent as the "data" extra.
                            PartnerQrApi.getPartnerQr(new ItemCallback<ErWeiBean>() {
                                @Override
                                public void accept(ErWeiBean t) {
                                    Intent intent1=new Intent(getContext(),MyPartnerWebActivity.class);
                                    intent1.putExtra("data",t);
                                    startActivity(intent1);
                                }
                            });
                            break;
                        // 等待审核
                        case "2":
                            String cs = getString(R.string.push_success);
                            new DialogRequestResult(getActivity(),cs, new DialogActionListener() {
                                @Override
                                public void onCancel(Dialog dialog, Object arg) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onConfirm(Dialog dialog, Object arg) {

                                }
                            }).show();
                            Log.e("获取个人信息", JSON.toJSONString(response));
                            break;
                    }
                }else{
                    ToastUtils2.show(response.m_strMessage);
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The loading dialog shown here is dismissed by both the reply and the error
                // paths.
                mContext.showLoadingDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                mContext.dismissLoadingDialog();
                ToastUtils2.show(getContext(), R.string.system_error);
            }
        });
    }

    /**
     * On success it closes the application dialog passed in and shows the submitted dialog; on
     * failure the application dialog stays open and the server message is shown.
     */
    public void apply_platform(Dialog dialog){
        Map<String, String> params = new HashMap<>();
        params.put("userId", mContext.getUserIdString());
        OkHttpUtils.post().url("http://server.example/app/platform/apply.html")
                .addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((BaseResponse<String>) response, id);
            }

            public void handleResponse(BaseResponse<String> response, int id) {
                mContext.dismissLoadingDialog();
                if (response.m_istatus==1){
                    dialog.dismiss();

                    String cs = getString(R.string.push_success);
                    new DialogRequestResult(getActivity(),cs, new DialogActionListener() {
                        @Override
                        public void onCancel(Dialog dialog, Object arg) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm(Dialog dialog, Object arg) {

                        }
                    }).show();

                    Log.e("获取个人信息", JSON.toJSONString(response));

                }else{
                    ToastUtils2.show(response.m_strMessage);
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                mContext.showLoadingDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                mContext.dismissLoadingDialog();
                ToastUtils2.show(getContext(), R.string.system_error);
            }
        });
    }
    /**
     * Loads the user's lover binding and opens one of three screens by applyFlag: 0 the bound
     * screen, 1 the not-VIP screen, 2 the list. No loading dialog is shown, and a status other
     * than 1 is ignored without a message.
     */
    public void isLover() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", com.jalnorex.yuzong.AppManager.getInstance().getUserInfo().getT_id() + "");
        OkHttpUtils.post().url("http://server.example/app/lovers/queryMyBind.html")
                .addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((BaseResponse<FriendBean>) response, id);
            }

            public void handleResponse(BaseResponse<FriendBean> response, int id) {
                if (response.m_istatus == 1) {
                    // The reply is cast to BaseResponse<FriendBean>, so m_object is used directly
                    // as a bean here rather than parsed from a string.
                    FriendBean friendBean = response.m_object;
                    Log.e("情侣信息", TimeFormatter.format(friendBean.getBindTime()));
                    switch (friendBean.getApplyFlag()) {
                        case 0:
                            Intent intent = new Intent(getContext(), MyLoversBindSuccessActivity.class);
                            // The bean is sent as a Gson JSON string, and the receiving screen
                            // must parse it back.
                            intent.putExtra("data", new Gson().toJson(friendBean));
                            startActivity(intent);
                            break;
                        case 1:
                            intent = new Intent(getContext(), MyLoverNotVipActivity.class);
                            intent.putExtra("data", new Gson().toJson(friendBean));
                            startActivity(intent);
                            break;
                        case 2:
                            intent = new Intent(getContext(), MyLoversListActivity.class);
                            startActivity(intent);
                            break;
                    }
                }
            }


            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(R.string.system_error);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }



    /**
     * When the page becomes visible after the first load, both profile and real-name status are
     * fetched again, so changes made on other screens show up on return.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.v("tags", "==-9999999999999999999==" + isVisibleToUser);
        if (isVisibleToUser) {
            if(!isFirst) {
                getData();
                findCardIdReal();
            }
        }
    }

    /**
     * Refreshes only the wallet text, in answer to an "update_money" event, without reloading the
     * whole profile.
     */
    private void getMyGold(){
        Map<String, String> params = new HashMap<>();
        params.put("userId",""+com.jalnorex.yuzong.AppManager.getInstance().getUserInfo().getT_id());
        OkHttpUtils.post().url("http://server.example/app/getQueryUserBalance.html")
                .addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((BaseResponse<String>) response,id);
            }
            public void handleResponse(BaseResponse<String> response,int id){
                if(response!=null&&response.m_istatus==1){
                    // fastjson's getDoubleValue gives 0.0 when "amount" is missing, and the text
                    // is a double, so an amount of 10 shows as "10.0".
                    JSONObject object = JSONObject.parseObject(response.m_object);

                    double amount = object.getDoubleValue("amount");
                    tvMyWallet.setText(""+amount);
                }else{
                    ToastUtils2.show(""+response.m_strMessage);
                }
            }
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(R.string.system_error);
            }
        });
    }
}
