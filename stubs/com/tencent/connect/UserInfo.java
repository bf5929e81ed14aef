// Stand-in for the QQ SDK's UserInfo: the QQ profile comes from QQ's servers, which are not here, so the
// listener always gets an error.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (!token.isSessionValid()) {
            listener.onError(new UiError(-1, "未登录QQ", null));
        } else {
            listener.onError(new UiError(-1, "无法连接QQ服务器", null));
        }
    }
}
