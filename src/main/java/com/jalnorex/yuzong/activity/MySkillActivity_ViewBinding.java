/*
 * Connects MySkillActivity's fields to views in the given source view by id and routes clicks on
 * the back, upload and submit views to the activity's onViewClicked. Required lookups throw when a
 * view is missing or has the wrong type, so a layout without one of these ids fails during
 * binding. The three clickable views are kept in fields so unbind can detach their listeners.
 * unbind nulls every bound field and may run only once.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

/**
 * 我的才艺
 */
public class MySkillActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a second call.
     */
    private MySkillActivity target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View backView;
    private View upload1View;
    private View submissionView;

    public MySkillActivity_ViewBinding(final MySkillActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Clickable views are looked up as plain views first because the listener and the stored
        // reference need the View itself, and are then cast for the typed field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on back does
        // not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The view is passed on so onViewClicked can switch on its id.
                target.onViewClicked(v);
            }
        });
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tvHouse'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvHouseRenzhen = Utils.findRequiredViewAsType(source, R.id.tv_house_renzhen, "field 'tvHouseRenzhen'", TextView.class);
        target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
        target.etMySkill = Utils.findRequiredViewAsType(source, R.id.et_my_skill, "field 'etMySkill'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_upload_1, "field 'ivUpload1' and method 'onViewClicked'");
        target.ivUpload1 = Utils.castView(view, R.id.iv_upload_1, "field 'ivUpload1'", ImageView.class);
        upload1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_submission, "field 'btSubmission' and method 'onViewClicked'");
        target.btSubmission = Utils.castView(view, R.id.bt_submission, "field 'btSubmission'", Button.class);
        submissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etCardId = Utils.findRequiredViewAsType(source, R.id.et_card_id, "field 'etCardId'", EditText.class);
    }

    @Override
    public void unbind() {
        MySkillActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.ivMenu = null;
        target.llTitle = null;
        target.tvHouse = null;
        target.recyclerView = null;
        target.tvHouseRenzhen = null;
        target.etRealName = null;
        target.etMySkill = null;
        target.ivUpload1 = null;
        target.btSubmission = null;
        target.etCardId = null;

        // Removing the listeners stops late clicks from reaching an activity whose fields are now
        // null.
        backView.setOnClickListener(null);
        backView = null;
        upload1View.setOnClickListener(null);
        upload1View = null;
        submissionView.setOnClickListener(null);
        submissionView = null;
    }
}
