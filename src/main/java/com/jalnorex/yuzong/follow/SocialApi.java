/*
 * Declares the social actions: blocking, following, unfollowing, greeting, asset lookup, and
 * liking or unliking a dynamic. Each action takes a Context and reports its outcome later through
 * a SocialCallback.
 */
package com.jalnorex.yuzong.follow;

import android.content.Context;

public interface SocialApi {

    void addBlackUser(Context context, String coverUserId,
                      SocialCallback callback);

    void follow(Context context, String friendUserId, SocialCallback callback);

    void unfollow(Context context, String friendUserId, SocialCallback callback);

    void greet(Context context, String toUserId,String content, SocialCallback callback);

    void findAssets(Context context, int type, SocialCallback callback);

    void giveThumbsUp(Context context, String dynamicId, SocialCallback callback);

    void cancelThumbsUp(Context context, String dynamicId, SocialCallback callback);
}
