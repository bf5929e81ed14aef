/*
 * Connects GiftDetailActivity's annotated fields to views found under a given root view. Clicks on
 * the back and menu icons are routed to its onViewClicked through debouncing listeners. Every
 * lookup is required, so a missing id or a view of the wrong class fails at construction with a
 * message naming the field. unbind clears every field and both listeners, and it can succeed once
 * only.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GiftDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and null once the bindings are cleared.
   */
  private GiftDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener set on this view.
   */
  private View backView;

  private View menuView;

  public GiftDetailActivity_ViewBinding(GiftDetailActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The raw view is needed to attach a listener, so it is found and then cast in two steps
    // rather than with the typed lookup.
    View view_back = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view_back, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view_back;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick.
    view_back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view_menu = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
    target.ivMenu = Utils.castView(view_menu, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    menuView = view_menu;
    view_menu.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SmartRefreshLayout.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
  }

  @Override
  public void unbind() {
    GiftDetailActivity target = this.target;
    // A second unbind throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.tvTypeName = null;
    target.tvNumber = null;
    target.recyclerView = null;
    target.sRefresh = null;
    target.ivType = null;

    // Listeners are removed before the references are dropped, so the views stop holding listeners
    // that point back to target.
    backView.setOnClickListener(null);
    backView = null;
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
