/*
 * Starts a payment. It sends the user id, package id, pay type and deploy id as one encoded
 * "param" field to the order endpoint, then acts on the reply according to payType. A progress
 * dialog that the user cannot dismiss is shown before the request. Either callback dismisses it,
 * unless the activity is already finishing. On success the order goes to the Alipay SDK on a
 * worker thread, to WeChat pay, to an in-app web view, to a WeChat mini program or to
 * PayWebViewActivity. Failures show as toasts.
 */
package com.jalnorex.yuzong.data;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.constant.Constants;
import com.jalnorex.yuzong.activity.PayInnerWebViewActivity;
import com.jalnorex.yuzong.activity.PayWebViewActivity;
import com.jalnorex.yuzong.pay.AliPayResult;
import com.jalnorex.yuzong.util.LogUtils;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 支付
 */
public class PayHelper {

    /**
     * Returns Alipay results, which are produced on a background thread, to the main thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void pay(Activity activity, int setMealId, int payType, int payDeployId) {
        String path = "http://pay.example/app/goldStoreValue.html";

        requestPayOrder(activity, path, setMealId, payType, payDeployId);
    }

    /**
     * 向服务器请求创建支付订单
     */
    private static void requestPayOrder(final Activity activity, String url, int setMealId, final int payType, int payDeployId) {
        final ProgressDialog pd = showLoading(activity);

        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(AppManager.getInstance().getUserInfo().t_id));
        map.put("setMealId", String.valueOf(setMealId));
        map.put("payType", String.valueOf(payType));
        map.put("payDeployId", String.valueOf(payDeployId));

        // All four values are packed into a single encoded string rather than sent as separate
        // form fields.
        String paramJson = ParamEncoder.encode(map);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("param", paramJson)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // A finishing activity returns before the dialog is dismissed or anything
                        // is started, so no toast or screen is opened from a closing activity.
                        if (activity.isFinishing()) {
                            return;
                        }

                        pd.dismiss();

                        handlePayResult(activity, payType, response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (activity.isFinishing()) {
                            return;
                        }

                        pd.dismiss();

                        ToastUtils2.show(activity, R.string.system_error);
                    }
                });

    }

    private static ProgressDialog showLoading(Activity activity) {
        ProgressDialog pd = new ProgressDialog(activity);
        pd.setMessage("请稍候...");
        // The dialog cannot be cancelled, so the user cannot leave it while the order request is
        // in flight.
        pd.setCancelable(false);
        pd.show();
        return pd;
    }

    private static void handlePayResult(Activity activity, int payType, String response) {
        // An empty response does nothing further; the dialog has already been dismissed by then.
        if (!TextUtils.isEmpty(response)) {
            JSONObject json = JSON.parseObject(response);

            // Only m_istatus equal to 1 counts as success. Any other status shows m_strMessage if
            // it is non-empty and otherwise fails silently. A payType not handled below, such as
            // -4, also does nothing.
            if (json.containsKey("m_istatus") && json.getIntValue("m_istatus") == 1) {
                if (payType == -2) {
                    // For -2, m_object is read as a JSON object holding the WeChat pay fields.
                    JSONObject object = json.getJSONObject("m_object");
                    payWechat(activity, object);
                } else if (payType == -1) {
                    // For -1, m_object is the raw Alipay order string and not a JSON object.
                    String object = json.getString("m_object");
                    if (!TextUtils.isEmpty(object)) {
                        payAlipay(activity, object);
                    } else {
                        ToastUtils2.show(activity, R.string.pay_vip_fail);
                    }
                } else if (payType == -3) {
                    JSONObject object = json.getJSONObject("m_object");
                    // 用本地webview
                    String url = object.getString("return_msg");
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(activity, PayInnerWebViewActivity.class);
                        intent.putExtra(Constants.titleKey, activity.getString(R.string.pay));
                        intent.putExtra(Constants.urlKey, url);
                        activity.startActivity(intent);
                    } else {
                        ToastUtils2.show(activity, R.string.pay_vip_fail);
                    }
                } else if (payType == -5) {
                    JSONObject object = json.getJSONObject("m_object");
                    //调用微信支付小程序
                    String userName = object.getString("userName");
                    String path = object.getString("path");
                    launchMiniProgram(userName, path);
                } else if (payType == -6) {
                    JSONObject object = json.getJSONObject("m_object");
                    // For -6, the path field is opened in PayWebViewActivity.
                    String url = object.getString("path");
                    openPayWebView(activity, url);


                }
            } else if (json.containsKey("m_strMessage") && !TextUtils.isEmpty(json.getString("m_strMessage"))) {
                ToastUtils2.showMessage(activity, json.getString("m_strMessage"));
            }
        }
    }

    /**
     * 支付宝支付
     */
    private static void payAlipay(final Activity activity, final String orderInfo) {
        // payV2 blocks until the user leaves the payment flow, so it runs on its own thread, and
        // the result is handled on the main thread through mainHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // true asks the SDK to show its own loading indicator.
                final Map result = alipay.payV2(orderInfo, true);

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isFinishing()) {
                            return;
                        }

                        AliPayResult payResult = new AliPayResult(result);
                        String resultInfo = payResult.getResultInfo();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtils2.show(activity, R.string.pay_vip_success);
                            // The paying activity is closed only on success; after a failure it
                            // stays open so the user can retry.
                            activity.finish();
                        } else {
                            ToastUtils2.show(activity, R.string.pay_vip_fail);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 打开微信支付
     */
    private static void payWechat(Context context,JSONObject content) {
        IWXAPI api = WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID", true);
        // The app must be registered with the API before a request is sent.
        api.registerApp("YOUR_WECHAT_APP_ID");

        if (api.isWXAppInstalled()) {
            try {
                // A null content or a failure while reading fields throws here and ends in the
                // failure toast.
                PayReq req = new PayReq();
                req.appId = content.getString("appid");
                req.partnerId = content.getString("partnerid");
                req.prepayId = content.getString("prepayid");
                req.packageValue = "Sign=WXPay";// 微信要求是 Sign=WXPay，不是其他
                req.nonceStr = content.getString("noncestr");
                req.timeStamp = content.getString("timestamp");
                req.sign = content.getString("sign");

                // The send result is only logged; the outcome of the payment is not handled in
                // this method.
                boolean res = api.sendReq(req);
                LogUtils.log("res : " + res);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils2.show(context, R.string.pay_vip_fail);
            }
        } else {
            ToastUtils2.show(context, R.string.not_install_we_chat);
        }
    }


    /**
     * 通过微信调用小程序
     */
    public static void launchMiniProgram(String userName, String path) {
        //1.创建IWXAPI对象
        IWXAPI api = WXAPIFactory.createWXAPI(AppManager.getInstance(),"YOUR_WECHAT_APP_ID");

        //2.创建Req对象
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        // Always targets the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;

        //3.调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * web网页支付
     */
    public static void openPayWebView(Activity activity, String payUrl) {
        PayWebViewActivity.start(activity, payUrl);
    }
}
