/*
 * Connects ChargeActivity's views to its fields and sends clicks on five of them to its
 * onViewClicked. The constructor finds each required id under the root view. Display-only views
 * are found and cast in one step, and the clickable ones are fetched, stored in a field, kept in a
 * field of this class and given a debouncing listener. unbind reverses this: it nulls the
 * activity's fields, detaches each kept listener and then drops the kept views. A second call
 * throws.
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

public class ChargeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses null to detect a repeated call.
   */
  private ChargeActivity bindingTarget;

  private View ivBackView;

  private View tvDetailedView;

  private View llXieyiView;

  private View tvUserRechargeProtocolView;

  private View tvRechargeView;

  public ChargeActivity_ViewBinding(ChargeActivity bindingTarget, View view) {
    this.bindingTarget = bindingTarget;
    // A missing view or one of the wrong class throws IllegalStateException, with the description
    // string in the message.
    View view0 = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    bindingTarget.ivBack = Utils.castView(view0, R.id.iv_back, "field 'ivBack'", ImageView.class);
    this.ivBackView = view0;
    // The debouncing listener lets one tap through and ignores taps that arrive before it is
    // re-enabled, so a double tap does not start two actions.
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        bindingTarget.onViewClicked(view);
      }
    });
    // view0 is reassigned for each clickable view, because the previous one is already stored in
    // its own field.
    view0 = Utils.findRequiredView(view, R.id.tv_detailed, "field 'tvDetailed' and method 'onViewClicked'");
    bindingTarget.tvDetailed = Utils.castView(view0, R.id.tv_detailed, "field 'tvDetailed'", TextView.class);
    this.tvDetailedView = view0;
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        bindingTarget.onViewClicked(view);
      }
    });
    // Balance, billing text and list have no click handler, so the typed lookup is enough and
    // nothing is kept for unbind.
    bindingTarget.tvBalance = Utils.findRequiredViewAsType(view, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    bindingTarget.tvRechargeBillie = Utils.findRequiredViewAsType(view, R.id.tv_recharge_billie, "field 'tvRechargeBillie'", TextView.class);
    bindingTarget.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The layout is registered for clicks as well as stored in a field, so it appears both here
    // and in unbind.
    view0 = Utils.findRequiredView(view, R.id.ll_xieyi, "field 'llXieyi' and method 'onViewClicked'");
    bindingTarget.llXieyi = Utils.castView(view0, R.id.ll_xieyi, "field 'llXieyi'", LinearLayout.class);
    this.llXieyiView = view0;
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        bindingTarget.onViewClicked(view);
      }
    });
    view0 = Utils.findRequiredView(view, R.id.tv_user_recharge_protocol, "field 'tvUserRechargeProtocol' and method 'onViewClicked'");
    bindingTarget.tvUserRechargeProtocol = Utils.castView(view0, R.id.tv_user_recharge_protocol, "field 'tvUserRechargeProtocol'", TextView.class);
    this.tvUserRechargeProtocolView = view0;
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        bindingTarget.onViewClicked(view);
      }
    });
    // The last clickable view; five listeners in all, matching the five ids on the activity's
    // @OnClick.
    view0 = Utils.findRequiredView(view, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    bindingTarget.tvRecharge = Utils.castView(view0, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    this.tvRechargeView = view0;
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        bindingTarget.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeActivity bindingTarget = this.bindingTarget;
    if (bindingTarget != null) {
      // Nulling the target first makes any later unbind fail fast at the throw below.
      this.bindingTarget = null;
      bindingTarget.ivBack = null;
      bindingTarget.tvDetailed = null;
      bindingTarget.tvBalance = null;
      bindingTarget.tvRechargeBillie = null;
      bindingTarget.recyclerView = null;
      bindingTarget.llXieyi = null;
      bindingTarget.tvUserRechargeProtocol = null;
      bindingTarget.tvRecharge = null;
      // The listeners hold the target they captured, so they are removed before the kept views are
      // dropped.
      this.ivBackView.setOnClickListener(null);
      this.ivBackView = null;
      this.tvDetailedView.setOnClickListener(null);
      this.tvDetailedView = null;
      this.llXieyiView.setOnClickListener(null);
      this.llXieyiView = null;
      this.tvUserRechargeProtocolView.setOnClickListener(null);
      this.tvUserRechargeProtocolView = null;
      this.tvRechargeView.setOnClickListener(null);
      this.tvRechargeView = null;
      return;
    }
    // Reached only when unbind runs a second time.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
