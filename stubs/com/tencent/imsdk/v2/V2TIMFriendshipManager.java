// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the logged-in user's blacklist in ImCloud.
// Messages from a blacklisted user are refused.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class V2TIMFriendshipManager {
    V2TIMFriendshipManager() {
    }

    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        change(userIDList, true, callback);
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        change(userIDList, false, callback);
    }

    private void change(List<String> userIDList, boolean add, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        String user = ImCloud.loginUser;
        if (user == null) {
            V2TIMManager.valueError(callback, ImCloud.ERR_SDK_NOT_LOGGED_IN, "未登录");
            return;
        }
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        synchronized (ImCloud.class) {
            Set<String> blacklist = ImCloud.blacklistOf(user);
            for (String id : userIDList) {
                if (add) {
                    blacklist.add(id);
                } else {
                    blacklist.remove(id);
                }
                results.add(new V2TIMFriendOperationResult(id, 0));
            }
        }
        V2TIMManager.value(callback, results);
    }
}
