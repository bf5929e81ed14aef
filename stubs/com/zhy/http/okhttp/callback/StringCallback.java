// Stand-in for okhttputils (com.zhy.http.okhttp, not served): delivers the body text.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

/**
 * The app overrides either onResponse(String, int) or onResponse(Object, int); typed on Object,
 * both forms compile and both receive the text.
 */
public abstract class StringCallback extends Callback<Object> {

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }

    @Override
    public void onResponse(Object response, int id) {
        onResponse((String) response, id);
    }

    public void onResponse(String response, int id) {
    }
}
