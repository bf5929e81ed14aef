// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): SDK settings (none are read here; nothing here
// prints SDK logs).
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    public static final int V2TIM_LOG_NONE = 0;

    public void setLogLevel(int level) {
    }
}
