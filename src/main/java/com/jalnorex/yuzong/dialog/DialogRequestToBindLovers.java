/*
 * Confirmation dialog for a couple-binding request. It shows the other user's avatar cropped to a
 * circle, asks whether to bind with that nickname, and passes the confirm tap to a listener.
 */
package com.jalnorex.yuzong.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.jalnorex.yuzong.bean.PeopleInformationBean;

/**
 * 绑定情侣关系确认：显示对方头像和昵称
 */
public class DialogRequestToBindLovers extends TipsDialog {

    public interface BindLoversListener {
        void onConfirm(Dialog dialog);
    }

    private final BindLoversListener listener;

    public DialogRequestToBindLovers(Activity activity, String title, PeopleInformationBean bean, BindLoversListener listener) {
        // Takes the avatar URL and the nickname from the bean, then builds the dialog through the
        // other constructor.
        this(activity, title, bean.getHeadImag(), bean.getNickName(), listener);
    }

    public DialogRequestToBindLovers(Context context, String title, String headUrl, String nickName, BindLoversListener listener) {
        // A nickname A gives "确定与「A」绑定情侣关系吗？". An empty or null title falls back to the default
        // title.
        super(context, "确定与「" + nickName + "」绑定情侣关系吗？");
        this.listener = listener;
        setTitleText(TextUtils.isEmpty(title) ? "申请绑定情侣关系" : title);
        Glide.with(context).load(headUrl).circleCrop().into(iconView);
        iconView.setVisibility(View.VISIBLE);
    }

    @Override
    void onConfirmClick() {
        // The dialog is handed to the listener and is not dismissed here, so closing it is up to
        // the listener.
        listener.onConfirm(this);
    }
}
