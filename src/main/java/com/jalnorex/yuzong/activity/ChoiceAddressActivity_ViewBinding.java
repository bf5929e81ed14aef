/*
 * Connects ChoiceAddressActivity's views to its fields and sends clicks to its onViewClicked. The
 * back arrow, the search box, the right-hand text and the search row get debouncing listeners. The
 * search row is only listened to and never stored in the activity. The views that get listeners
 * are kept here so unbind can detach them. unbind nulls the six activity fields, clears the four
 * listeners and throws if called again.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

public class ChoiceAddressActivity_ViewBinding implements Unbinder {
  private ChoiceAddressActivity bindingTarget;

  private View ivBackView;

  private View etSearchView;

  private View tvRightView;

  private View llSearchView;

  public ChoiceAddressActivity_ViewBinding(ChoiceAddressActivity bindingTarget, View view) {
    this.bindingTarget = bindingTarget;
    bindingTarget.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws IllegalStateException when the id is absent, so a layout without any
    // of these views fails at bind time.
    View view0 = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    bindingTarget.ivBack = Utils.castView(view0, R.id.iv_back, "field 'ivBack'", ImageView.class);
    this.ivBackView = view0;
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        bindingTarget.onViewClicked(view);
      }
    });
    bindingTarget.ivMenu = Utils.findRequiredViewAsType(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    // The search box is itself clickable, so a tap on the EditText goes to onViewClicked as well.
    view0 = Utils.findRequiredView(view, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    bindingTarget.etSearch = Utils.castView(view0, R.id.et_search, "field 'etSearch'", EditText.class);
    this.etSearchView = view0;
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        bindingTarget.onViewClicked(view);
      }
    });
    bindingTarget.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The field is named tv_right on the activity, and the lookup description uses that same name.
    view0 = Utils.findRequiredView(view, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    bindingTarget.tv_right = Utils.castView(view0, R.id.tv_right, "field 'tv_right'", TextView.class);
    this.tvRightView = view0;
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        bindingTarget.onViewClicked(view);
      }
    });
    // The description mentions only the method because no field receives this view; it is kept in
    // llSearchView just so unbind can clear its listener.
    view0 = Utils.findRequiredView(view, R.id.ll_search, "method 'onViewClicked'");
    this.llSearchView = view0;
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        bindingTarget.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceAddressActivity bindingTarget = this.bindingTarget;
    if (bindingTarget != null) {
      // Cleared before anything else so that a repeated unbind reaches the throw below.
      this.bindingTarget = null;
      bindingTarget.tvTitle = null;
      bindingTarget.ivBack = null;
      bindingTarget.ivMenu = null;
      bindingTarget.etSearch = null;
      bindingTarget.recyclerView = null;
      bindingTarget.tv_right = null;
      // All four listeners captured the activity, so each one is removed to stop the views from
      // holding it.
      this.ivBackView.setOnClickListener(null);
      this.ivBackView = null;
      this.etSearchView.setOnClickListener(null);
      this.etSearchView = null;
      this.tvRightView.setOnClickListener(null);
      this.tvRightView = null;
      this.llSearchView.setOnClickListener(null);
      this.llSearchView = null;
      return;
    }
    // Thrown on a second unbind, because the target was nulled by the first.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
