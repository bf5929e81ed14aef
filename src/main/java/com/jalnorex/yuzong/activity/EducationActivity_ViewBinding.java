/*
 * Connects EducationActivity's annotated fields to views found in a given root view, and routes
 * clicks on the back, upload and submit views to onViewClicked. The constructor fills every field
 * and installs the listeners, and unbind reverses both steps. Between those two calls the class
 * holds the activity and the three clickable views.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

public class EducationActivity_ViewBinding implements Unbinder {
    private EducationActivity target;

    private View viewIvBack;
    private View viewIvUploadDiploma;
    private View viewBtSubmission;

    /**
     * Each lookup uses a required-view helper that fails, naming the quoted field, if the id is
     * missing or the view has the wrong type, so a layout mismatch surfaces at bind time.
     */
    public EducationActivity_ViewBinding(final EducationActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Views with click handlers are fetched once, cast into the field and remembered, so
        // unbind can detach their listeners.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener suppresses rapid repeat clicks, then forwards the view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
        target.etCardId = Utils.findRequiredViewAsType(source, R.id.et_card_id, "field 'etCardId'", EditText.class);
        target.spEducation = Utils.findRequiredViewAsType(source, R.id.sp_education, "field 'spEducation'", Spinner.class);
        target.etCollegeName = Utils.findRequiredViewAsType(source, R.id.et_college_name, "field 'etCollegeName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_upload_diploma, "field 'ivUploadDiploma' and method 'onViewClicked'");
        target.ivUploadDiploma = Utils.castView(view, R.id.iv_upload_diploma, "field 'ivUploadDiploma'", ImageView.class);
        viewIvUploadDiploma = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llUploadDiploma = Utils.findRequiredViewAsType(source, R.id.ll_upload_diploma, "field 'llUploadDiploma'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_submission, "field 'btSubmission' and method 'onViewClicked'");
        target.btSubmission = Utils.castView(view, R.id.bt_submission, "field 'btSubmission'", Button.class);
        viewBtSubmission = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivEducation = Utils.findRequiredViewAsType(source, R.id.iv_education, "field 'ivEducation'", ImageView.class);
        target.tvEducationName = Utils.findRequiredViewAsType(source, R.id.tv_education_name, "field 'tvEducationName'", TextView.class);
        target.llOk = Utils.findRequiredViewAsType(source, R.id.ll_ok, "field 'llOk'", LinearLayout.class);
        target.llIng = Utils.findRequiredViewAsType(source, R.id.ll_ing, "field 'llIng'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        EducationActivity target = this.target;
        // A second call throws, because target is cleared at the start of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to the view tree.
        target.tvTitle = null;
        target.ivBack = null;
        target.ivMenu = null;
        target.etRealName = null;
        target.etCardId = null;
        target.spEducation = null;
        target.etCollegeName = null;
        target.ivUploadDiploma = null;
        target.llUploadDiploma = null;
        target.btSubmission = null;
        target.ivEducation = null;
        target.tvEducationName = null;
        target.llOk = null;
        target.llIng = null;

        // Listeners are removed from the stored views, so the anonymous callbacks no longer tie
        // those views to the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvUploadDiploma.setOnClickListener(null);
        viewIvUploadDiploma = null;
        viewBtSubmission.setOnClickListener(null);
        viewBtSubmission = null;
    }
}
