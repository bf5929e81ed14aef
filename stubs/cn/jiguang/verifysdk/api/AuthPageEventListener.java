// Stand-in for the JVerification SDK's AuthPageEventListener (events of the carrier's auth page).
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
