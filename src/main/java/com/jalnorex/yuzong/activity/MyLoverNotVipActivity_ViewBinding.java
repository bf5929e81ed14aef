/*
 * Connects a MyLoverNotVipActivity instance to its layout. The constructor looks up each required
 * view in source by id, casts it to the field's widget type and stores it on the target. The back,
 * rule and submission views also get a click listener that forwards the clicked view to
 * target.onViewClicked. unbind reverses this by nulling every target field and detaching the three
 * listeners, and the three saved View fields exist only so those listeners can be removed later.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

public class MyLoverNotVipActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released, so a second unbind
   * throws.
   */
  private MyLoverNotVipActivity target;

  private View ivBackView;

  private View ivRuleView;

  private View btSubmissionView;

  public MyLoverNotVipActivity_ViewBinding(final MyLoverNotVipActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is looked up once and kept in view so the same instance serves both the typed field
    // and the click listener; the description string only appears in the error raised when the id
    // is missing from source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicking after the previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_rule, "field 'ivRule' and method 'onViewClicked'");
    target.ivRule = Utils.castView(view, R.id.iv_rule, "field 'ivRule'", ImageView.class);
    ivRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMe = Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'ivMe'", ImageView.class);
    target.ivYou = Utils.findRequiredViewAsType(source, R.id.iv_you, "field 'ivYou'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.ivVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'ivVipIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLoverState = Utils.findRequiredViewAsType(source, R.id.tv_lover_state, "field 'tvLoverState'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.bt_submission, "field 'btSubmission' and method 'onViewClicked'");
    target.btSubmission = Utils.castView(view, R.id.bt_submission, "field 'btSubmission'", Button.class);
    btSubmissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyLoverNotVipActivity target = this.target;
    // Guards against double release: target is copied and then cleared first, so a later call sees
    // null and fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.ivRule = null;
    target.ivMe = null;
    target.ivYou = null;
    target.tvNumber = null;
    target.ivVipIcon = null;
    target.tvName = null;
    target.tvLoverState = null;
    target.seekBar = null;
    target.btSubmission = null;

    // Listeners are detached as well as dropped, because each anonymous listener holds target and
    // would otherwise keep it reachable from the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRuleView.setOnClickListener(null);
    ivRuleView = null;
    btSubmissionView.setOnClickListener(null);
    btSubmissionView = null;
  }
}
