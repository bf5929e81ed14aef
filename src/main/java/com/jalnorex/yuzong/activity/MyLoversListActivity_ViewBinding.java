/*
 * Binds the views of MyLoversListActivity's layout to its fields and sends clicks on the back icon
 * and the refresh layout to the activity's onViewClicked. unbind undoes all of this. The
 * constructor keeps each clickable view so that unbind can later detach its listener, and a
 * binding can be released only once.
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

public class MyLoversListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. Its null value is what makes a second unbind call throw.
   */
  private MyLoversListActivity target;

  private View viewIvBack;

  private View viewSRefresh;

  public MyLoversListActivity_ViewBinding(final MyLoversListActivity target, View source) {
    this.target = target;

    View view;
    // Every findRequired call throws IllegalStateException naming the field if source lacks the id
    // or the view has the wrong type. A layout change therefore fails here rather than leaving a
    // null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables, so one
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.s_refresh, "field 'sRefresh' and method 'onViewClicked'");
    target.sRefresh = Utils.castView(view, R.id.s_refresh, "field 'sRefresh'", SmartRefreshLayout.class);
    viewSRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_not_data = Utils.findRequiredViewAsType(source, R.id.ll_not_data, "field 'll_not_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyLoversListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field writes makes any later unbind call fail at the check above.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.recyclerView = null;
    target.sRefresh = null;
    target.ll_not_data = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity, so the views
    // no longer keep it reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewSRefresh.setOnClickListener(null);
    viewSRefresh = null;
  }
}
