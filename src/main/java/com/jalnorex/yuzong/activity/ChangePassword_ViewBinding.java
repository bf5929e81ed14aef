/*
 * Connects the ChangePassword screen's views to its fields and sends their clicks to it. The
 * constructor finds each id under the given root view, casts it and stores it in the matching
 * field of the target. The back arrow, the get-code text and the submit button also get a listener
 * that passes the clicked view to the target's onViewClicked. Those three views are kept here as
 * well, so that unbind can detach their listeners. unbind works once after construction and nulls
 * every bound field.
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

import com.coorchice.library.SuperTextView;
import com.jalnorex.yuzong.R;

public class ChangePassword_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as proof that it already ran.
   */
  private ChangePassword bindingTarget;

  private View ivBackView;

  private View stvGetCodeView;

  private View btSubmissionView;

  public ChangePassword_ViewBinding(ChangePassword bindingTarget, View view) {
    this.bindingTarget = bindingTarget;
    bindingTarget.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Fetched untyped first because this view is both stored in a field and given a listener. A
    // missing id throws IllegalStateException, and the description string names the field and
    // method in its message.
    View view0 = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    bindingTarget.ivBack = Utils.castView(view0, R.id.iv_back, "field 'ivBack'", ImageView.class);
    this.ivBackView = view0;
    // ButterKnife's debouncing listener ignores a tap that arrives while the previous one is still
    // being handled, so quick double taps reach onViewClicked once.
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        bindingTarget.onViewClicked(view);
      }
    });
    bindingTarget.ivMenu = Utils.findRequiredViewAsType(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    bindingTarget.tvRight = Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The ids are named for passwords, but the boxes hold the phone (mMobileEt), the SMS code
    // (mCodeEt) and, below, the new password (mPassCodeEt), as the activity uses them.
    bindingTarget.mMobileEt = Utils.findRequiredViewAsType(view, R.id.et_old_pass, "field 'mMobileEt'", EditText.class);
    bindingTarget.mCodeEt = Utils.findRequiredViewAsType(view, R.id.et_new_pass, "field 'mCodeEt'", EditText.class);
    // view0 is reused for each clickable view; its previous value is already saved in ivBackView.
    view0 = Utils.findRequiredView(view, R.id.stv_getCode, "field 'mSendVerifyTv' and method 'onViewClicked'");
    bindingTarget.mSendVerifyTv = Utils.castView(view0, R.id.stv_getCode, "field 'mSendVerifyTv'", SuperTextView.class);
    this.stvGetCodeView = view0;
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        bindingTarget.onViewClicked(view);
      }
    });
    // Display-only lookups find and cast in one call, because no listener needs the raw view.
    bindingTarget.mPassCodeEt = Utils.findRequiredViewAsType(view, R.id.et_new_pass_again, "field 'mPassCodeEt'", EditText.class);
    view0 = Utils.findRequiredView(view, R.id.bt_submission, "field 'btSubmission' and method 'onViewClicked'");
    bindingTarget.btSubmission = Utils.castView(view0, R.id.bt_submission, "field 'btSubmission'", Button.class);
    this.btSubmissionView = view0;
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        bindingTarget.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePassword bindingTarget = this.bindingTarget;
    if (bindingTarget != null) {
      // Cleared first so that a second unbind reaches the throw below instead of nulling fields
      // again.
      this.bindingTarget = null;
      bindingTarget.tvTitle = null;
      bindingTarget.ivBack = null;
      bindingTarget.ivMenu = null;
      bindingTarget.tvRight = null;
      bindingTarget.mMobileEt = null;
      bindingTarget.mCodeEt = null;
      bindingTarget.mSendVerifyTv = null;
      bindingTarget.mPassCodeEt = null;
      bindingTarget.btSubmission = null;
      // Each listener captured the target, so removing it stops the views from holding the
      // activity alive.
      this.ivBackView.setOnClickListener(null);
      this.ivBackView = null;
      this.stvGetCodeView.setOnClickListener(null);
      this.stvGetCodeView = null;
      this.btSubmissionView.setOnClickListener(null);
      this.btSubmissionView = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
