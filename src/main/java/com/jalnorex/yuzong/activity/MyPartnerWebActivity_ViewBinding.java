/*
 * Binds seven views of MyPartnerWebActivity's layout to its fields. Clicks on the back icon, menu
 * icon, copy label and invitation row are forwarded to the activity's onViewClicked. The four
 * clickable views are kept in private fields so unbind, which may run only once, can remove their
 * listeners after clearing the target's fields.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

public class MyPartnerWebActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private MyPartnerWebActivity target;

  private View viewIvBack;

  private View viewIvMenu;

  private View viewCopyTv;

  private View viewRlMyInvitation;

  public MyPartnerWebActivity_ViewBinding(final MyPartnerWebActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the layout lacks this id or holds a view of
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    viewIvMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // codeIv has no listener; the activity draws the QR bitmap into it.
    target.codeIv = Utils.findRequiredViewAsType(source, R.id.code_iv, "field 'codeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.copy_tv, "field 'copy_tv' and method 'onViewClicked'");
    target.copy_tv = Utils.castView(view, R.id.copy_tv, "field 'copy_tv'", TextView.class);
    viewCopyTv = view;
    // The listener passes the tapped view through, letting the activity's single switch branch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_invitation, "field 'rlMyInvitation' and method 'onViewClicked'");
    target.rlMyInvitation = Utils.castView(view, R.id.rl_my_invitation, "field 'rlMyInvitation'", RelativeLayout.class);
    viewRlMyInvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyPartnerWebActivity target = this.target;
    // Calling unbind twice throws here instead of failing later on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.tvRight = null;
    target.codeIv = null;
    target.copy_tv = null;
    target.rlMyInvitation = null;

    // Removing the listeners releases the references the anonymous listeners hold to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMenu.setOnClickListener(null);
    viewIvMenu = null;
    viewCopyTv.setOnClickListener(null);
    viewCopyTv = null;
    viewRlMyInvitation.setOnClickListener(null);
    viewRlMyInvitation = null;
  }
}
