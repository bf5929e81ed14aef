/*
 * Fetches the partner promotion QR code and share link for the current user. getPartnerQr and
 * requestShareInfo send the same request and give the callback the same result. The callback
 * always receives exactly one value: the server's object on success, or null for any failure.
 */
package com.jalnorex.yuzong.data;

import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.ErWeiBean;
import com.jalnorex.yuzong.callback.ItemCallback;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 合伙人推广二维码与分享链接，失败时回调 null
 */
public class PartnerQrApi {

    public static void getPartnerQr(ItemCallback<ErWeiBean> callback) {
        requestSpread(callback);
    }

    public static void requestShareInfo(ItemCallback<ErWeiBean> callback) {
        requestSpread(callback);
    }

    private static void requestSpread(final ItemCallback<ErWeiBean> callback) {
        Map<String, Object> datas = new HashMap<>();
        // The request body is this map encoded by ParamEncoder into a single "param" form field;
        // the only entry is the current user's t_id.
        datas.put("userId", AppManager.getInstance().getUserInfo().t_id);
        OkHttpUtils.post().url("http://server.example/app/getSpreadUrl.html")
                .addParams("param", ParamEncoder.encode(datas))
                .build().execute(new ResponseCallback<BaseResponse<ErWeiBean>>() {
            @Override
            public void onResponse(BaseResponse<ErWeiBean> item, int id) {
                // Only status 1 counts as success; any other status, or a null response, gives
                // null, so callers cannot tell a server refusal from a network error.
                callback.accept(item != null && item.m_istatus == 1 ? item.m_object : null);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The base handler runs first, then the caller gets null.
                super.onError(call, e, id);
                callback.accept(null);
            }
        });
    }
}
