// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): foreground/background reports (no push host here).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    V2TIMOfflinePushManager() {
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        V2TIMManager.success(callback);
    }

    public void doForeground(V2TIMCallback callback) {
        V2TIMManager.success(callback);
    }
}
