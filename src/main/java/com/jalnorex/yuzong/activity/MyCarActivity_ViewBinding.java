/*
 * Connects MyCarActivity's fields to the views in its layout and routes clicks on the back icon
 * and the three upload areas and the submit button to onViewClicked. The constructor looks up each
 * id in the source view and assigns the activity's field. It also keeps the clickable views so
 * that unbind can detach their listeners, clear the fields and drop the target. unbind may run
 * only once.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

/**
 * 介绍:车辆认证
 */
public class MyCarActivity_ViewBinding
        implements Unbinder {
    private MyCarActivity target;

    private View viewIvBack;

    private View viewLlUpload1;

    private View viewLlUpload3;

    private View viewBtSubmission;

    private View viewLlUpload2;

    /**
     * Each required lookup fails with the quoted field description when the id is absent from the
     * layout. The clickable views get a debouncing listener, so a burst of taps triggers
     * onViewClicked once.
     */
    public MyCarActivity_ViewBinding(final MyCarActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", android.widget.ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", android.widget.ImageView.class);
        target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tvHouse'", android.widget.TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", androidx.recyclerview.widget.RecyclerView.class);
        target.tvHouseRenzhen = Utils.findRequiredViewAsType(source, R.id.tv_house_renzhen, "field 'tvHouseRenzhen'", android.widget.TextView.class);
        target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", android.widget.EditText.class);
        target.etCardId = Utils.findRequiredViewAsType(source, R.id.et_card_id, "field 'etCardId'", android.widget.EditText.class);
        target.etCardType = Utils.findRequiredViewAsType(source, R.id.et_card_type, "field 'etCardType'", android.widget.EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_upload_1, "field 'llUpload1' and method 'onViewClicked'");
        target.llUpload1 = Utils.castView(view, R.id.ll_upload_1, "field 'llUpload1'", android.widget.LinearLayout.class);
        viewLlUpload1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_upload_3, "field 'llUpload3' and method 'onViewClicked'");
        target.llUpload3 = Utils.castView(view, R.id.ll_upload_3, "field 'llUpload3'", android.widget.LinearLayout.class);
        viewLlUpload3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_submission, "field 'btSubmission' and method 'onViewClicked'");
        target.btSubmission = Utils.castView(view, R.id.bt_submission, "field 'btSubmission'", android.widget.Button.class);
        viewBtSubmission = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivUpload1 = Utils.findRequiredViewAsType(source, R.id.iv_upload_1, "field 'ivUpload1'", android.widget.ImageView.class);
        target.ivUpload2 = Utils.findRequiredViewAsType(source, R.id.iv_upload_2, "field 'ivUpload2'", android.widget.ImageView.class);
        target.ivUpload3 = Utils.findRequiredViewAsType(source, R.id.iv_upload_3, "field 'ivUpload3'", android.widget.ImageView.class);
        // ll_upload_2 only gets a click listener, because the activity has no field for it. The
        // view is still remembered so its listener can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.ll_upload_2, "method 'onViewClicked'");
        viewLlUpload2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        final MyCarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.ivBack = null;
        target.ivMenu = null;
        target.tvHouse = null;
        target.recyclerView = null;
        target.tvHouseRenzhen = null;
        target.etRealName = null;
        target.etCardId = null;
        target.etCardType = null;
        target.llUpload1 = null;
        target.llUpload3 = null;
        target.btSubmission = null;
        target.ivUpload1 = null;
        target.ivUpload2 = null;
        target.ivUpload3 = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        viewLlUpload1.setOnClickListener(null);
        viewLlUpload1 = null;

        viewLlUpload3.setOnClickListener(null);
        viewLlUpload3 = null;

        viewBtSubmission.setOnClickListener(null);
        viewBtSubmission = null;

        viewLlUpload2.setOnClickListener(null);
        viewLlUpload2 = null;

        this.target = null;
    }
}
