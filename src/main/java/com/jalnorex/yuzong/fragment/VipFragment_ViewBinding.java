/*
 * Connects VipFragment's annotated fields to views in the inflated layout by id and routes clicks
 * on iv_bg_1 and bt_now_open_vip to onViewClicked. The constructor does every lookup at once and
 * fails if a required view is missing or has the wrong type. unbind reverses this by nulling the
 * fields and detaching both click listeners, and it may run only once.
 */
package com.jalnorex.yuzong.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

public class VipFragment_ViewBinding implements Unbinder {
  private VipFragment target;

  /**
   * Kept so unbind can remove the listeners the constructor set.
   */
  private View ivBg1Click;
  private View btNowOpenVipClick;

  public VipFragment_ViewBinding(final VipFragment target, View source) {
    this.target = target;

    View view;
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.ivVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'ivVipIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_bg_1, "field 'ivBg1' and method 'onViewClicked'");
    target.ivBg1 = Utils.castView(view, R.id.iv_bg_1, "field 'ivBg1'", ImageView.class);
    ivBg1Click = view;
    // The debouncing listener ignores further clicks until the main thread has run the first one,
    // so a quick double tap opens one confirmation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_2, "field 'recyclerView2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_now_open_vip, "field 'btNowOpenVip' and method 'onViewClicked'");
    target.btNowOpenVip = Utils.castView(view, R.id.bt_now_open_vip, "field 'btNowOpenVip'", Button.class);
    btNowOpenVipClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VipFragment target = this.target;
    // Clearing target first makes a second call throw instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVip = null;
    target.tvVip = null;
    target.ivVipIcon = null;
    target.ivBg1 = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.btNowOpenVip = null;

    ivBg1Click.setOnClickListener(null);
    ivBg1Click = null;
    btNowOpenVipClick.setOnClickListener(null);
    btNowOpenVipClick = null;
  }
}
