/*
 * Connects MyVisitorActivity's bound fields and click method to the views of its layout: the
 * constructor finds each id in the source view, casts it to the field's type and wires the back
 * arrow and the ll_not_data layout to onViewClicked. unbind reverses this, clearing the fields and
 * listeners, and may be called only once.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyVisitorActivity_ViewBinding implements Unbinder {
  private MyVisitorActivity target;

  private View ivBackClickView;

  private View llNotDataClickView;

  public MyVisitorActivity_ViewBinding(final MyVisitorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with this field description when the id is missing or of the
    // wrong type, so a layout mismatch fails at bind time rather than as a later null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can remove the listener from this view.
    ivBackClickView = view;
    // DebouncingOnClickListener drops clicks that arrive right after a previous one, so a quick
    // double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_not_data, "field 'llNotData' and method 'onViewClicked'");
    target.llNotData = Utils.castView(view, R.id.ll_not_data, "field 'llNotData'", LinearLayout.class);
    llNotDataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyVisitorActivity target = this.target;
    // A second unbind throws instead of clearing again, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.llNotData = null;
    target.recyclerView = null;
    target.sRefresh = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    llNotDataClickView.setOnClickListener(null);
    llNotDataClickView = null;
  }
}
