/*
 * Looks up each of MyWalletActivity's views by id under the given root and stores it in the
 * matching field on the activity. A missing id or a wrong view type makes ButterKnife's Utils
 * throw at once, with a message naming the field. Six views also get a debounced click listener,
 * and each of these is kept here so unbind can remove its listener. unbind clears the activity's
 * fields and then those listeners, and it may run only once.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

/**
 * Binds MyWalletActivity's views. Taps on back, gift in/out, details, protocol and recharge go to
 * onViewClicked.
 */
public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks the binding as already cleared.
   */
  private MyWalletActivity target;

  /**
   * The clickable views are held here only so unbind can detach their listeners; display-only
   * views live only on the target.
   */
  private View giftInView;

  private View giftOutView;

  private View rechargeView;

  private View backView;

  private View detailedView;

  private View protocolView;

  /**
   * source is the root to search; every lookup is required, so a layout without one of these ids
   * fails here rather than later with a null field.
   */
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView and then castView so the same View can take the
    // listener; display-only views use findRequiredViewAsType in one step.
    view = Utils.findRequiredView(source, R.id.ll_gift_in, "field 'llGiftIn' and method 'onViewClicked'");
    target.llGiftIn = Utils.castView(view, R.id.ll_gift_in, "field 'llGiftIn'", LinearLayout.class);
    giftInView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled
    // on the main thread, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gift_out, "field 'llGiftOut' and method 'onViewClicked'");
    target.llGiftOut = Utils.castView(view, R.id.ll_gift_out, "field 'llGiftOut'", LinearLayout.class);
    giftOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGiftInNumber = Utils.findRequiredViewAsType(source, R.id.tv_gift_in_number, "field 'tvGiftInNumber'", TextView.class);
    target.tvGiftOutNumber = Utils.findRequiredViewAsType(source, R.id.tv_gift_out_number, "field 'tvGiftOutNumber'", TextView.class);
    target.tvBalanceNumber = Utils.findRequiredViewAsType(source, R.id.tv_balance_number, "field 'tvBalanceNumber'", TextView.class);
    target.llYue = Utils.findRequiredViewAsType(source, R.id.ll_yue, "field 'llYue'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Bound as a plain View with no cast.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detailed, "field 'tvDetailed' and method 'onViewClicked'");
    target.tvDetailed = Utils.castView(view, R.id.tv_detailed, "field 'tvDetailed'", TextView.class);
    detailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cb_is_greet = Utils.findRequiredViewAsType(source, R.id.cb_is_greet, "field 'cb_is_greet'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_user_recharge_protocol, "field 'tvUserRechargeProtocol' and method 'onViewClicked'");
    target.tvUserRechargeProtocol = Utils.castView(view, R.id.tv_user_recharge_protocol, "field 'tvUserRechargeProtocol'", TextView.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.llXieyi = Utils.findRequiredViewAsType(source, R.id.ll_xieyi, "field 'llXieyi'", LinearLayout.class);
    target.rlvPayType = Utils.findRequiredViewAsType(source, R.id.rlv_pay_type, "field 'rlvPayType'", RecyclerView.class);
    target.tvRechargeBillie = Utils.findRequiredViewAsType(source, R.id.tv_recharge_billie, "field 'tvRechargeBillie'", TextView.class);
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.llGiftIn = null;
    target.llGiftOut = null;
    target.tvGiftInNumber = null;
    target.tvGiftOutNumber = null;
    target.tvBalanceNumber = null;
    target.llYue = null;
    target.recyclerView = null;
    target.view = null;
    target.tvRecharge = null;
    target.ivBack = null;
    target.tvDetailed = null;
    target.cb_is_greet = null;
    target.tvUserRechargeProtocol = null;
    target.tvPayType = null;
    target.llXieyi = null;
    target.rlvPayType = null;
    target.tvRechargeBillie = null;

    // The listeners reference the target, so they are removed as well, or the views would keep the
    // activity reachable.
    giftInView.setOnClickListener(null);
    giftInView = null;
    giftOutView.setOnClickListener(null);
    giftOutView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    backView.setOnClickListener(null);
    backView = null;
    detailedView.setOnClickListener(null);
    detailedView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
  }
}
