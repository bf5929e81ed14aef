// Stand-in for the JVerification (carrier one-key login) SDK's VerifyListener.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
