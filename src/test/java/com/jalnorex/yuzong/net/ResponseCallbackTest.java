/*
 * Checks how ResponseCallback.parseNetworkResponse finds the type to parse a body into. An
 * anonymous subclass with a type argument gets real beans, even when nested. A String target
 * receives the JSON text of the object. A raw subclass gets the parameter type of its extra
 * handler method. A body that is not JSON reaches onError instead of onResponse.
 */
package com.jalnorex.yuzong.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.base.PageBean;
import com.jalnorex.yuzong.bean.AdBean;
import com.jalnorex.yuzong.bean.DynamicBean;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseCallbackTest {

    /**
     * Builds an in-memory 200 response with a JSON body. OkHttp's Response.Builder will not build
     * without a request, so a placeholder request is attached.
     */
    private static Response response(String body) {
        return new Response.Builder().request(new Request.Builder().url("http://app.example/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), body)).build();
    }

    @Test
    public void typedSubclassGetsBeansAndStringGetsObjectText() throws Exception {
        // The type argument BaseResponse<PageBean<DynamicBean>> is all the parser has to go on.
        // The list and fileVos entries must come back as DynamicBean and its file beans, not as
        // maps.
        BaseResponse<PageBean<DynamicBean>> page = new ResponseCallback<BaseResponse<PageBean<DynamicBean>>>() {
            @Override
            public void onResponse(BaseResponse<PageBean<DynamicBean>> response, int id) {
            }
        }.parseNetworkResponse(response("{\"m_istatus\":1,\"m_object\":{\"pageCount\":2,\"data\":"
                + "[{\"dynamicId\":7,\"fileVos\":[{\"mediaType\":1,\"fileUrl\":\"v.mp4\"}]}]}}"), 0);
        DynamicBean dynamic = page.m_object.data.get(0);
        assertEquals(7, dynamic.getDynamicId());
        assertEquals("v.mp4", dynamic.getFileVos().get(0).getFileUrl());

        // m_object is a JSON object here, but the target is String, so the parser hands over the
        // object's text, which parses back to sex 1.
        BaseResponse<String> text = new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onResponse(BaseResponse<String> response, int id) {
            }
        }.parseNetworkResponse(response("{\"m_istatus\":1,\"m_object\":{\"nickName\":\"小明\",\"sex\":1}}"), 0);
        assertEquals(1, JSON.parseObject(text.m_object).getIntValue("sex"));
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void rawSubclassGetsTheTypeOfItsHandler() throws Exception {
        // No type argument at all: the parser must read BaseResponse<List<AdBean>> from
        // handleAdResponse. Otherwise the field access below would fail on a non-AdBean element.
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleAdResponse((BaseResponse<List<AdBean>>) response, id);
            }

            public void handleAdResponse(BaseResponse<List<AdBean>> response, int id) {
            }
        };
        BaseResponse<List<AdBean>> ads = (BaseResponse<List<AdBean>>) callback.parseNetworkResponse(
                response("{\"m_istatus\":1,\"m_object\":[{\"t_ad_table_url\":\"a.png\"}]}"), 0);
        assertEquals("a.png", ads.m_object.get(0).t_ad_table_url);
    }

    @Test
    public void bodyThatIsNotJsonGoesToOnError() throws Exception {
        // The server runs and its URL sits in the "yuzong.server" property for this test only.
        // Both are undone in finally, even when the request throws.
        StandInServer server = new StandInServer();
        server.start(0);
        System.setProperty("yuzong.server", server.baseUrl());
        // Single-element arrays let the anonymous callback write results that the test thread then
        // reads.
        final Exception[] error = new Exception[1];
        final Object[] result = new Object[1];
        try {
            // the IP lookup answers script text, not JSON
            OkHttpUtils.get().url("http://pv.sohu.com/cityjson?ie=utf-8").build()
                    .execute(new ResponseCallback<BaseResponse<String>>() {
                        @Override
                        public void onResponse(BaseResponse<String> response, int id) {
                            result[0] = response;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            error[0] = e;
                        }
                    });
            // Polls for up to 10 seconds, idling the main looper every 10 ms so that callbacks
            // posted to it can run.
            long end = System.currentTimeMillis() + 10_000;
            while (error[0] == null && result[0] == null && System.currentTimeMillis() < end) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            System.clearProperty("yuzong.server");
            server.stop();
        }
        // An error must arrive and onResponse must never be called.
        assertNotNull(error[0]);
        assertNull(result[0]);
    }
}
