/*
 * Carries out each social action as an asynchronous form POST. Each method builds a map holding
 * the current user's t_id from AppManager plus the action's own fields. ParamEncoder.encode packs
 * that map into the single "param" field, and an anonymous ResponseCallback maps the reply onto
 * the SocialCallback. A reply with m_istatus of 1 is success, and any other status goes to fail
 * with the server message. Network errors show the system-error toast and reach fail or
 * netWorkErr, depending on the method. AppManager.getInstance().getUserInfo() must return a user,
 * because t_id is read from it before the request is built.
 */
package com.jalnorex.yuzong.follow;

import android.content.Context;
import android.text.TextUtils;

import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SocialApiImpl implements SocialApi {

    /**
     * Blocks coverUserId for the current user. On status 1 the response's m_object, not its
     * message, goes to success, and t_id is stored as is rather than converted to a string.
     */
    @Override
    public void addBlackUser(final Context context, String coverUserId,
                                final SocialCallback callback) {
        Map<String, Object> postMap = new HashMap<String, Object>();
        postMap.put("userId", AppManager.getInstance().getUserInfo().t_id);
        postMap.put("cover_userId", coverUserId);
        // execute with a callback queues the request and returns at once, so this method finishes
        // before any callback method runs.
        OkHttpUtils.post()
                .url("http://api.example/app/addBlackUser.html")
                .addParams("param", ParamEncoder.encode(postMap))
                .build()
                .execute(new ResponseCallback() {

                    @Override
                    public void onResponse(Object response,int id) {
                        // Generic type arguments are erased, so the cast only checks for
                        // BaseResponse; m_object is checked as a String only when it is passed to
                        // success.
                        handleResponse((BaseResponse<String>) response,id);
                    }

                    @Override
                    public void onError(Call request, Exception e, int id) {
                        // The base class's own error handling runs first; then the user sees the
                        // system-error toast and the caller gets the exception text.
                        super.onError(request, e, id);
                        ToastUtils2.showToast(context, R.string.system_error);
                        // Throwable.getMessage() can be null, so fail may receive null here.
                        callback.fail(e.getMessage());
                    }

                    public void handleResponse(BaseResponse<String> response,int id) {
                        // Only status 1 counts as success; for example, status 0 sends
                        // m_strMessage to fail.
                        if(response.m_istatus==1) {
                            callback.success(response.m_object);
                        }else{
                            callback.fail(response.m_strMessage);
                        }
                    }
                });
    }

    /**
     * Follows friendUserId. String.valueOf turns a null id into the text "null" rather than
     * leaving the field out.
     */
    @Override
    public void follow(final Context context, String friendUserId,
                       final SocialCallback callback) {
        Map<String, Object> postMap = new HashMap<String, Object>();
        // Appending "" turns t_id into a string whatever its declared type.
        postMap.put("userId", AppManager.getInstance().getUserInfo().t_id+"");
        postMap.put("coverFollowUserId", String.valueOf(friendUserId));
        OkHttpUtils.post()
                .url("http://api.example/app/saveFollow.html")
                .addParams("param", ParamEncoder.encode(postMap))
                .build()
                .execute(new ResponseCallback() {

                    @Override
                    public void onResponse(Object response,int id) {
                        handleResponse((BaseResponse) response,id);
                    }

                    public void handleResponse(BaseResponse response,int id) {
                        // Either a null response or any status other than 1 is a failure, and the
                        // null case reports a null message.
                        if (response != null && response.m_istatus == 1) {
                            //关注成功
                            String message = response.m_strMessage;
                            // The server message is toasted only if it is non-empty and contains
                            // the localized success_str text, so other status-1 messages reach the
                            // caller without a toast.
                            if(!TextUtils.isEmpty(message)&&message.contains(context.getString(R.string.success_str))){
                                ToastUtils2.showText(context, message);
                            }
                            //拉取用户信息
                            AppManager.getInstance().fetchUserCenter();
                            callback.success(response.m_strMessage);
                        }else{
                            callback.fail(response != null ? response.m_strMessage : null);
                        }
                    }

                    @Override
                    public void onError(Call request, Exception e, int id) {
                        super.onError(request, e, id);
                        ToastUtils2.showToast(context, R.string.system_error);
                        callback.fail(e.getMessage());
                    }
                });
    }

    /**
     * Mirrors follow against the delete endpoint. It sends the target as coverFollow instead of
     * coverFollowUserId and keeps the same toast filter, refresh and null handling.
     */
    @Override
    public void unfollow(final Context context, String friendUserId, final SocialCallback callback) {
        Map<String, Object> postMap = new HashMap<String, Object>();
        postMap.put("userId", ""+AppManager.getInstance().getUserInfo().t_id);
        postMap.put("coverFollow", String.valueOf(friendUserId));
        OkHttpUtils.post()
                .url("http://api.example/app/delFollow.html")
                .addParams("param", ParamEncoder.encode(postMap))
                .build()
                .execute(new ResponseCallback() {

                    @Override
                    public void onResponse(Object response,int id) {
                        handleResponse((BaseResponse) response,id);
                    }

                    public void handleResponse(BaseResponse response,int id) {
                        if (response != null && response.m_istatus == 1) {
                            //取消关注成功
                            String message = response.m_strMessage;
                            // getResources().getString returns the same text as the
                            // Context.getString call used in follow.
                            if(!TextUtils.isEmpty(message)&&message.contains(context.getResources().getString(R.string.success_str))){
                                ToastUtils2.showText(context, message);
                            }
                            AppManager.getInstance().fetchUserCenter();
                            callback.success(response.m_strMessage);
                        }else{
                            callback.fail(response != null ? response.m_strMessage : null);
                        }
                    }

                    @Override
                    public void onError(Call request, Exception e, int id) {
                        super.onError(request, e, id);
                        ToastUtils2.showToast(context, R.string.system_error);
                        callback.fail(e.getMessage());
                    }
                });
    }

    /**
     * Sends content to friendUserId under the key anchorUserId; the interface names this parameter
     * toUserId.
     */
    @Override
    public void greet(final Context context, String friendUserId, String content, final SocialCallback callback) {
        Map<String, Object> postMap = new HashMap<String, Object>();
        postMap.put("userId", ""+AppManager.getInstance().getUserInfo().t_id);
        postMap.put("anchorUserId", String.valueOf(friendUserId));
        postMap.put("content", content);
        OkHttpUtils.post()
                .url("http://api.example/app/greet.html")
                .addParams("param", ParamEncoder.encode(postMap))
                .build()
                .execute(new ResponseCallback() {

                    @Override
                    public void onResponse(Object response,int id) {
                        handleResponse((BaseResponse<String>) response,id);
                    }

                    @Override
                    public void onError(Call request, Exception e, int id) {
                        super.onError(request, e, id);
                        ToastUtils2.showToast(context, R.string.system_error);
                        callback.fail(e.getMessage());
                    }

                    public void handleResponse(BaseResponse<String> response,int id) {
                        // Success refreshes the user center and passes the server message, not
                        // m_object, to the caller.
                        if(response.m_istatus==1) {
                            AppManager.getInstance().fetchUserCenter();
                            callback.success(response.m_strMessage);
                        }else{
                            callback.fail(response.m_strMessage);
                        }
                    }
                });
    }

    /**
     * Requests the current user's assets of the given kind. assetsType is stored as an Integer,
     * not a string, and on status 1 the m_object payload goes to success.
     */
    @Override
    public void findAssets(final Context context, int assetsType, final SocialCallback callback) {
        Map<String, Object> postMap = new HashMap<String, Object>();
        postMap.put("userId", ""+AppManager.getInstance().getUserInfo().t_id);
        postMap.put("type", assetsType);
        OkHttpUtils.post()
                .url("http://api.example/app/user-real/find-assets.html")
                .addParams("param", ParamEncoder.encode(postMap))
                .build()
                .execute(new ResponseCallback() {

                    @Override
                    public void onResponse(Object response,int id) {
                        handleResponse((BaseResponse<String>) response,id);
                    }

                    @Override
                    public void onError(Call request, Exception e, int id) {
                        super.onError(request, e, id);
                        // Network errors here go to netWorkErr instead of fail, and the caller is
                        // told before the toast is shown.
                        callback.netWorkErr(e.getMessage());
                        ToastUtils2.showToast(context, R.string.system_error);
                    }

                    public void handleResponse(BaseResponse<String> response,int id) {
                        if(response.m_istatus==1) {
                            callback.success(response.m_object);
                        }else{
                            callback.fail(response.m_strMessage);
                        }
                    }
                });
    }

    /**
     * Likes the dynamic dynamicId. context and callback lack final but are never reassigned, which
     * is enough for the anonymous class to capture them.
     */
    @Override
    public void giveThumbsUp(Context context, String dynamicId, SocialCallback callback) {

        Map<String, Object> postMap = new HashMap<String, Object>();
        postMap.put("userId", ""+ AppManager.getInstance().getUserInfo().t_id);
        postMap.put("dynamicId", dynamicId);
        OkHttpUtils.post()
                .url("http://api.example/app/giveTheThumbsUp.html")
                .addParams("param", ParamEncoder.encode(postMap))
                .build()
                .execute(new ResponseCallback() {

                    @Override
                    public void onResponse(Object response,int id) {
                        handleResponse((BaseResponse<String>) response,id);
                    }

                    @Override
                    public void onError(Call request, Exception e, int id) {
                        super.onError(request, e, id);
                        // Routing failures to netWorkErr lets callers tell a dropped connection
                        // from a server refusal, which arrives through fail.
                        callback.netWorkErr(e.getMessage());
                        ToastUtils2.showToast(context, R.string.system_error);
                    }

                    public void handleResponse(BaseResponse<String> response,int id) {
                        // Status 1 triggers a user-center refresh and then passes the server
                        // message to success; any other status passes it to fail.
                        if(response.m_istatus==1) {
                            AppManager.getInstance().fetchUserCenter();
                            callback.success(response.m_strMessage);
                        }else{
                            callback.fail(response.m_strMessage);
                        }
                    }
                });

    }

    /**
     * Removes a like from dynamicId. It uses the same request fields and callback routing as
     * giveThumbsUp, and only the endpoint differs.
     */
    @Override
    public void cancelThumbsUp(Context context, String dynamicId, SocialCallback callback) {
        Map<String, Object> postMap = new HashMap<String, Object>();
        postMap.put("userId", ""+AppManager.getInstance().getUserInfo().t_id);
        postMap.put("dynamicId", dynamicId);
        OkHttpUtils.post()
                .url("http://api.example/app/cancelDynamicUp.html")
                .addParams("param", ParamEncoder.encode(postMap))
                .build()
                .execute(new ResponseCallback() {

                    @Override
                    public void onResponse(Object response,int id) {
                        handleResponse((BaseResponse<String>) response,id);
                    }

                    @Override
                    public void onError(Call request, Exception e, int id) {
                        super.onError(request, e, id);
                        callback.netWorkErr(e.getMessage());
                        ToastUtils2.showToast(context, R.string.system_error);
                    }

                    public void handleResponse(BaseResponse<String> response,int id) {
                        if(response.m_istatus==1) {
                            AppManager.getInstance().fetchUserCenter();
                            callback.success(response.m_strMessage);
                        }else{
                            callback.fail(response.m_strMessage);
                        }
                    }
                });
    }

}
