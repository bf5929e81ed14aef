// Stand-in for okhttputils (com.zhy.http.okhttp, not served): runs a request with okhttp3 and
// delivers the callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    @SuppressWarnings("unchecked")
    public void execute(final Callback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        // Every callback gets id 0 here, while okhttputils passes the id set on the builder. A
        // null callback also throws here, where okhttputils would use a do-nothing default.
        callback.onBefore(request, 0);
        utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        fail(call, new IOException("Canceled!"));
                    } else if (!response.isSuccessful()) {
                        fail(call, new IOException("request failed, response code: " + response.code()));
                    } else {
                        final Object result = callback.parseNetworkResponse(response, 0);
                        utils.deliver(() -> {
                            callback.onResponse(result, 0);
                            callback.onAfter(0);
                        });
                    }
                } catch (Exception e) {
                    fail(call, e);
                } finally {
                    response.close();
                }
            }

            private void fail(final Call call, final Exception e) {
                utils.deliver(() -> {
                    callback.onError(call, e, 0);
                    callback.onAfter(0);
                });
            }
        });
    }
}
