/*
 * Base callback for OkHttpUtils requests. The response body is parsed with fastjson into the type
 * the concrete subclass asks for, and failures are only logged along with the request URL.
 * responseType finds the target type by reflection, so subclasses choose it through their type
 * argument.
 */
package com.jalnorex.yuzong.net;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.BaseListResponse;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述：服务器响应回调，响应体（JSON）用 fastjson 解析成 T
 */
public abstract class ResponseCallback<T> extends Callback<T> {

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // Reads the body as a string a single time. The resolved type may be generic; for example,
        // an anonymous ResponseCallback<BaseResponse<String>> parses into BaseResponse<String>.
        T result = JSON.parseObject(response.body().string(), responseType());
        // A null parse result is thrown as an error instead of being passed on as a response.
        if (result == null) {
            throw new JSONException("响应为空");
        }
        return result;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e("ResponseCallback", "请求失败: " + call.request().url(), e);
    }

    /**
     * Typed subclass: its type argument. Raw subclass: the first parameter type of its own
     * handler taking (BaseResponse, int) or (BaseListResponse, int), to which onResponse casts.
     */
    private Type responseType() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        for (Method method : getClass().getDeclaredMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (params.length == 2 && params[1] == int.class
                    && (params[0] == BaseResponse.class || params[0] == BaseListResponse.class)) {
                return method.getGenericParameterTypes()[0];
            }
        }
        return BaseResponse.class;
    }
}
