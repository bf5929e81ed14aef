// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.base): IM account events for the app.
package com.tencent.qcloud.tim.uikit.base;

public abstract class IMEventListener {
    /** The account was logged in on another device. */
    public void onForceOffline() {
    }

    public void onUserSigExpired() {
    }
}
