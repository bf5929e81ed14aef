/*
 * Creates one COS upload service on first request and hands that same service to every caller for
 * the life of the process. Creation is synchronized, so two threads asking at once still get a
 * single instance. Later calls ignore their context argument once the instance exists.
 */
package com.jalnorex.yuzong.cos;

import android.content.Context;

import com.tencent.cos.xml.CosXmlSimpleService;

/**
 * 腾讯云 COS 上传服务（全局一个）；getService / getCosService / getCosXmlService 是同一个服务
 */
public class CosServiceConfig {

    private static CosServiceConfig instance;
    private final CosXmlSimpleService service;

    /**
     * The service is built on the application context, not the passed one, so it does not hold on
     * to an activity that passed it.
     */
    private CosServiceConfig(Context context) {
        service = new CosXmlSimpleService(context.getApplicationContext());
    }

    public static synchronized CosServiceConfig getInstance(Context context) {
        if (instance == null) {
            instance = new CosServiceConfig(context);
        }
        return instance;
    }

    /**
     * getCosXmlService, getService and getCosService all return this one final field, so callers
     * may use any of them.
     */
    public CosXmlSimpleService getCosXmlService() {
        return service;
    }

    public CosXmlSimpleService getService() {
        return service;
    }

    public CosXmlSimpleService getCosService() {
        return service;
    }
}
