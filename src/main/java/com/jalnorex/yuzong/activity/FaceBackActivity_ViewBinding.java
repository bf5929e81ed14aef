/*
 * Fills FaceBackActivity's view fields from a root view and forwards clicks on the back and submit
 * views to onViewClicked. It keeps those two views so unbind can later detach their listeners and
 * clear every field.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

public class FaceBackActivity_ViewBinding implements Unbinder {
    private FaceBackActivity target;

    private View viewIvBack;
    private View viewBtSubmission;

    public FaceBackActivity_ViewBinding(final FaceBackActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Fetched as a plain view first, so the same reference can be cast into the field, stored,
        // and given a debounced click listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_submission, "field 'btSubmission' and method 'onViewClicked'");
        target.btSubmission = Utils.castView(view, R.id.bt_submission, "field 'btSubmission'", Button.class);
        viewBtSubmission = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FaceBackActivity target = this.target;
        // Throws on a second unbind, since the first clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.ivMenu = null;
        target.etContent = null;
        target.tvNumber = null;
        target.btSubmission = null;

        // Removing the listeners drops the anonymous callbacks that reference the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewBtSubmission.setOnClickListener(null);
        viewBtSubmission = null;
    }
}
