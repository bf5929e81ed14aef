// Stand-in for okhttputils (com.zhy.http.okhttp, not served): request callback.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Has no validateReponse hook, unlike okhttputils, so RequestCall fails any response outside
 * 200–299.
 */
public abstract class Callback<T> {

    /**
     * 请求发出前（调用线程）
     */
    public void onBefore(Request request, int id) {
    }

    /**
     * 请求结束后（主线程）
     */
    public void onAfter(int id) {
    }

    /**
     * 下载进度（主线程）
     */
    public void inProgress(float progress, long total, int id) {
    }

    /**
     * 在子线程解析响应
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
