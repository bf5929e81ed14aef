/*
 * Binds the ten views of MyPartnerActivity's layout to its fields. Five of them, the back icon,
 * share button, both copy labels and the invitation row, are wired to the activity's
 * onViewClicked. Each clickable view is also kept in its own field, so unbind can detach its
 * listener after the target's fields are cleared. A binding is single-use: unbind nulls the target
 * and refuses a second call.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

public class MyPartnerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private MyPartnerActivity target;

  private View viewIvBack;

  private View viewBtShare;

  private View viewTvCopy1;

  private View viewTvCopy2;

  private View viewRlMyInvitation;

  public MyPartnerActivity_ViewBinding(final MyPartnerActivity target, View source) {
    this.target = target;

    View view;
    // Plain lookups like this throw IllegalStateException naming the field when the id is missing
    // or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views are first found as a plain View, which is kept for unbind, and then cast for
    // the field. The same reference serves both the field and the listener.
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
    target.ivCodeImage = Utils.findRequiredViewAsType(source, R.id.iv_code_image, "field 'ivCodeImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_share, "field 'btShare' and method 'onViewClicked'");
    target.btShare = Utils.castView(view, R.id.bt_share, "field 'btShare'", Button.class);
    viewBtShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMyVisitorCode = Utils.findRequiredViewAsType(source, R.id.tv_my_visitor_code, "field 'tvMyVisitorCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_1, "field 'tvCopy1' and method 'onViewClicked'");
    target.tvCopy1 = Utils.castView(view, R.id.tv_copy_1, "field 'tvCopy1'", TextView.class);
    viewTvCopy1 = view;
    // Both copy labels call the same handler. The activity chooses which text to copy from the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_2, "field 'tvCopy2' and method 'onViewClicked'");
    target.tvCopy2 = Utils.castView(view, R.id.tv_copy_2, "field 'tvCopy2'", TextView.class);
    viewTvCopy2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_invitation, "field 'rlMyInvitation' and method 'onViewClicked'");
    target.rlMyInvitation = Utils.castView(view, R.id.rl_my_invitation, "field 'rlMyInvitation'", RelativeLayout.class);
    viewRlMyInvitation = view;
    // Each listener is a DebouncingOnClickListener, which ignores a repeat click that arrives
    // before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyPartnerActivity target = this.target;
    // A second unbind call lands here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.ivCodeImage = null;
    target.btShare = null;
    target.tvMyVisitorCode = null;
    target.tvCopy1 = null;
    target.tvLink = null;
    target.tvCopy2 = null;
    target.rlMyInvitation = null;

    // Listeners are detached last, through the stored views, because the target's fields are
    // already null at this point.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtShare.setOnClickListener(null);
    viewBtShare = null;
    viewTvCopy1.setOnClickListener(null);
    viewTvCopy1 = null;
    viewTvCopy2.setOnClickListener(null);
    viewTvCopy2 = null;
    viewRlMyInvitation.setOnClickListener(null);
    viewRlMyInvitation = null;
  }
}
