/*
 * Shows a "more" screen for a user whose id arrives in the "other_id" intent extra, and offers
 * blacklisting or reporting that user. Blacklisting runs in stages: a confirmation dialog calls
 * blackList, which asks the server through SocialApi. On success, blackList shows a result dialog.
 * Confirming that dialog adds the user to the Tencent IM blacklist; cancelling it posts an
 * "addBackList" MessageEvent instead. Either choice closes the activity, while a server failure or
 * a network error only shows a toast.
 */
package com.jalnorex.yuzong.activity;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.callback.DialogActionListener;
import com.jalnorex.yuzong.dialog.DialogBlacklist;
import com.jalnorex.yuzong.dialog.DialogRequestResult;
import com.jalnorex.yuzong.event.MessageEvent;
import com.jalnorex.yuzong.follow.SocialApi;
import com.jalnorex.yuzong.follow.SocialApiImpl;
import com.jalnorex.yuzong.follow.SocialCallback;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends BaseActivity
{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView  tvTitle;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.ll_blacklist)
    LinearLayout llBlacklist;
    @BindView(R.id.ll_tip_off)
    LinearLayout llTipOff;
    /**
     * Must be a decimal integer string once blacklisting is confirmed, because blackList parses it
     * with Integer.parseInt, which throws on null or non-numeric text.
     */
    String other_id;
    SocialApi socialApi;


    /**
     * ButterKnife.bind must run first: ivBack and tvTitle stay null until it does, and the two
     * calls below would throw.
     */
    @Override
    protected void onContentAdded()
    {
        ButterKnife.bind(this);
        ivBack.setImageResource(R.mipmap.back_black);
        tvTitle.setText(getString(R.string.more_title));
        other_id = getIntent().getStringExtra("other_id");
        // blackList relies on this being set here before any click can arrive.
        socialApi = new SocialApiImpl();
    }


    @Override
    protected int layoutId()
    {
        return R.layout.activity_more;
    }


    /**
     * The ids handled here are the ones MoreActivity_ViewBinding wires to this method: iv_back,
     * ll_blacklist and ll_tip_off. Any other id falls through the switch and does nothing.
     */
    @OnClick
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_blacklist:
                // onConfirm starts blackList without dismissing this dialog; only the cancel path
                // dismisses it here.
                new DialogBlacklist(mContext, new DialogActionListener()
                {
                    @Override
                    public void onConfirm(Dialog dialog, Object o)
                    {
                        blackList();
                    }


                    @Override
                    public void onCancel(Dialog dialog, Object o)
                    {
                        dialog.dismiss();

                    }
                }).show();
                break;
            case R.id.ll_tip_off:
                Log.v("tags", "-------ddd");
                // The tip-off screen receives the same other_id extra unchanged.
                Intent intent = new Intent(mContext, TipOffActivity.class);
                intent.putExtra("other_id", other_id);
                startActivity(intent);
                break;
        }
    }


    /**
     * Nothing changes locally until the server reports success, and the IM blacklist is touched
     * only if the user then confirms the result dialog.
     */
    public void blackList()
    {
        socialApi.addBlackUser(mContext, other_id, new SocialCallback()
        {
            @Override
            public void success(String data)
            {

                new DialogRequestResult(mContext, "拉黑成功", new DialogActionListener()
                {
                    @Override
                    public void onConfirm(Dialog dialog, Object o)
                    {
                        List<String> userIDList = new ArrayList<>();
                        // IM account id is the user id plus 10000
                        userIDList.add(String.valueOf(Integer.parseInt(other_id) + 10000));
                        // The call is asynchronous, so the dialog is dismissed and the activity
                        // finished below without waiting for onSuccess or onError.
                        V2TIMManager.getFriendshipManager().addToBlackList(userIDList, new V2TIMValueCallback()
                        {
                            @Override
                            public void onSuccess(Object o)
                                    {
                                // The raw result Object is cast to a list of per-user results and
                                // passed to a handler whose body is empty.
                                onBlacklistResult((List<V2TIMFriendOperationResult>) o);
                            }


                            @Override
                            public void onError(int code, String desc)
                            {
                                ToastUtils2.showToast(mContext, desc);
                            }


                            public void onBlacklistResult(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults)
                            {

                            }
                        });
                        dialog.dismiss();
                        finish();
                    }


                    // Only this path posts the addBackList event; the confirm path above does not.
                    @Override
                    public void onCancel(Dialog dialog, Object o)
                    {
                        EventBus.getDefault().post(new MessageEvent("addBackList"));
                        dialog.dismiss();
                        finish();
                    }
                }).show();
            }


            // A server rejection and a network failure both toast the message and leave the
            // activity open.
            @Override
            public void fail(String message)
            {
                ToastUtils2.showToast(mContext, message);

            }


            @Override
            public void netWorkErr(String message)
            {
                ToastUtils2.showToast(mContext, message);

            }
        });
    }
}
