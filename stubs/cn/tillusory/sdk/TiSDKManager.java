// Stand-in for the TiSDK beauty engine's TiSDKManager: nothing to release here.
package cn.tillusory.sdk;

public class TiSDKManager {
    public void destroy() {
    }
}
