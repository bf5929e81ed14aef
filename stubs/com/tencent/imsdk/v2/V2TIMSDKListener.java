// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): SDK events given to initSDK.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    /** The logged-in user was logged in on another device. */
    public void onKickedOffline() {
    }
}
