// Stand-in for the QQ SDK's UserInfo: the QQ profile comes from QQ's servers, which are not here, so the
// listener gets an error unless a test's own call to setProfile gave the profile QQ holds for the open id;
// with a valid session that profile (QQ's JSON) reaches onComplete.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {
    private static final Map<String, String> profiles = new HashMap<>();
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /** For tests only: the profile (QQ's JSON) QQ's server holds for an open id. */
    public static synchronized void setProfile(String openId, String json) {
        profiles.put(openId, json);
    }

    public void getUserInfo(IUiListener listener) {
        String profile;
        synchronized (UserInfo.class) {
            profile = profiles.get(token.getOpenId());
        }
        if (!token.isSessionValid()) {
            listener.onError(new UiError(-1, "未登录QQ", null));
        } else if (profile == null) {
            listener.onError(new UiError(-1, "无法连接QQ服务器", null));
        } else {
            try {
                listener.onComplete(new JSONObject(profile));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, e.getMessage(), profile));
            }
        }
    }
}
