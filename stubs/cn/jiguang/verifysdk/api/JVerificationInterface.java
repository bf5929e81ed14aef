// Stand-in for the JVerification (carrier one-key login) SDK. There is no carrier here: one-key login is
// possible only with a ready SIM card on mobile data, and even then no token can be had, so loginAuth
// answers 2016 (network does not support verification) or 6001 (no token), like the SDK's result codes.
// Only a test's own call to answerNextWith may hand the next loginAuth a carrier token (6000).
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

public class JVerificationInterface {
    private static Context appContext;
    private static boolean debugMode;
    private static JVerifyUIConfig uiConfig;
    private static String nextToken;

    /** For tests only: the carrier token the next loginAuth on mobile data answers with. */
    public static synchronized void answerNextWith(String token) {
        nextToken = token;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static boolean checkVerifyEnable(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony == null || telephony.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return false;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected() && network.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        final int code;
        final String content;
        if (!checkVerifyEnable(context)) {
            code = 2016;
            content = "当前网络环境不支持认证";
        } else {
            synchronized (JVerificationInterface.class) {
                code = nextToken == null ? 6001 : 6000;
                content = nextToken == null ? "获取token失败" : nextToken;
                nextToken = null;
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(code, content, "");
            }
        });
    }
}
