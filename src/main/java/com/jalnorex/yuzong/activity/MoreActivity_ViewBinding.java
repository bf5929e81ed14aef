/*
 * Binds MoreActivity's title, back, menu, blacklist and tip-off views under a source view, and
 * routes clicks on the back, blacklist and tip-off views to its onViewClicked through debouncing
 * listeners. Each lookup throws if an id is missing or the view has the wrong type. unbind clears
 * the five fields and detaches the three listeners, and throws if it is called again.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

public class MoreActivity_ViewBinding implements Unbinder {
  private MoreActivity target;

  private View ivBackView;

  private View llBlacklistView;

  private View llTipOffView;

  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    this.target = target;

    View view;
    // The title and menu icon are bound without listeners, so tapping them never reaches
    // onViewClicked.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Found untyped first so it can be saved in ivBackView for unbind, then cast into the activity
    // field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_blacklist, "field 'llBlacklist' and method 'onViewClicked'");
    target.llBlacklist = Utils.castView(view, R.id.ll_blacklist, "field 'llBlacklist'", LinearLayout.class);
    llBlacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tip_off, "field 'llTipOff' and method 'onViewClicked'");
    target.llTipOff = Utils.castView(view, R.id.ll_tip_off, "field 'llTipOff'", LinearLayout.class);
    llTipOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MoreActivity target = this.target;
    // target is nulled right after this check, so a second unbind takes this branch.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.llBlacklist = null;
    target.llTipOff = null;

    // Detaching the anonymous listeners, which capture target, keeps these views from holding the
    // activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llBlacklistView.setOnClickListener(null);
    llBlacklistView = null;
    llTipOffView.setOnClickListener(null);
    llTipOffView = null;
  }
}
