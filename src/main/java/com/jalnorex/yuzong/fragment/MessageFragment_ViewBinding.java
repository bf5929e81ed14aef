/*
 * Binds MessageFragment to its inflated layout with ButterKnife. The constructor looks up each
 * view by id in source, casts it and stores it in the fragment's fields, then attaches click
 * listeners that all forward to target.onViewClicked. Seven clickable views are also kept in
 * private fields here so that unbind can later detach their listeners. unbind undoes both the
 * field assignments and the listeners, and may be called only once per instance.
 */
package com.jalnorex.yuzong.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.view.MessageTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null here marks the bindings as already
   * released, which is what makes a second unbind call throw.
   */
  private MessageFragment target;

  /**
   * Holds the raw clickable view, not the fragment's typed field, so unbind can still reach it to
   * remove its listener after the fragment's copy has been nulled; the other view fields below
   * serve the same purpose.
   */
  private View viewLlFans;

  private View viewLlMessageGift;

  private View viewLlMessageLike;

  private View viewLlMessageComment;

  private View viewRlSystem;

  private View viewRlGreet;

  private View viewIvSearch;

  /**
   * source is the root searched for every id. Each findRequired call throws IllegalStateException
   * if the id is absent or the view has another type, and the quoted text names the field in that
   * message. A layout lacking any of these ids therefore aborts binding partway, with the earlier
   * fields already set.
   */
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.ivFans = Utils.findRequiredViewAsType(source, R.id.iv_fans, "field 'ivFans'", ImageView.class);
    target.mtbFans = Utils.findRequiredViewAsType(source, R.id.mtb_fans, "field 'mtbFans'", MessageTextView.class);
    // findRequiredView plus castView is used where one view is both a field and a click source, so
    // the same uncast reference can be kept for unbind; for example, ll_fans ends up both as
    // target.llFans (a RelativeLayout) and as viewLlFans.
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", RelativeLayout.class);
    viewLlFans = view;
    // The listener captures the constructor's target parameter, not this.target, so the view keeps
    // the fragment reachable until unbind clears the listener. DebouncingOnClickListener ignores a
    // click while any other debounced click is still pending, until a reset posted to the main
    // thread runs, so two quick taps on different rows yield one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners forward to the same method with the tapped view, so the handler must
        // use that view to tell the sources apart.
        target.onViewClicked(v);
      }
    });
    target.ivGifit = Utils.findRequiredViewAsType(source, R.id.iv_gifit, "field 'ivGifit'", ImageView.class);
    target.mtbGift = Utils.findRequiredViewAsType(source, R.id.mtb_gift, "field 'mtbGift'", MessageTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_message_gift, "field 'llMessageGift' and method 'onViewClicked'");
    target.llMessageGift = Utils.castView(view, R.id.ll_message_gift, "field 'llMessageGift'", RelativeLayout.class);
    viewLlMessageGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.mtbLike = Utils.findRequiredViewAsType(source, R.id.mtb_like, "field 'mtbLike'", MessageTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_message_like, "field 'llMessageLike' and method 'onViewClicked'");
    target.llMessageLike = Utils.castView(view, R.id.ll_message_like, "field 'llMessageLike'", RelativeLayout.class);
    viewLlMessageLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.mtvComment = Utils.findRequiredViewAsType(source, R.id.mtv_comment, "field 'mtvComment'", MessageTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_message_comment, "field 'llMessageComment' and method 'onViewClicked'");
    target.llMessageComment = Utils.castView(view, R.id.ll_message_comment, "field 'llMessageComment'", RelativeLayout.class);
    viewLlMessageComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSystem = Utils.findRequiredViewAsType(source, R.id.iv_system, "field 'ivSystem'", ImageView.class);
    target.tvSystemContent = Utils.findRequiredViewAsType(source, R.id.tv_system_content, "field 'tvSystemContent'", TextView.class);
    target.tvSystemTips = Utils.findRequiredViewAsType(source, R.id.tv_system_tips, "field 'tvSystemTips'", TextView.class);
    target.tvSystemTime = Utils.findRequiredViewAsType(source, R.id.tv_system_time, "field 'tvSystemTime'", TextView.class);
    target.tvSystemMessageNumber = Utils.findRequiredViewAsType(source, R.id.tv_system_message_number, "field 'tvSystemMessageNumber'", MessageTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_system, "field 'rlSystem' and method 'onViewClicked'");
    target.rlSystem = Utils.castView(view, R.id.rl_system, "field 'rlSystem'", RelativeLayout.class);
    viewRlSystem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivGreet = Utils.findRequiredViewAsType(source, R.id.iv_greet, "field 'ivGreet'", ImageView.class);
    target.tvGreetContent = Utils.findRequiredViewAsType(source, R.id.tv_greet_content, "field 'tvGreetContent'", TextView.class);
    target.tvGreetTips = Utils.findRequiredViewAsType(source, R.id.tv_greet_tips, "field 'tvGreetTips'", TextView.class);
    target.tvGreetTime = Utils.findRequiredViewAsType(source, R.id.tv_greet_time, "field 'tvGreetTime'", TextView.class);
    target.tvGreetMessageNumber = Utils.findRequiredViewAsType(source, R.id.tv_greet_message_number, "field 'tvGreetMessageNumber'", MessageTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_greet, "field 'rlGreet' and method 'onViewClicked'");
    target.rlGreet = Utils.castView(view, R.id.rl_greet, "field 'rlGreet'", RelativeLayout.class);
    viewRlGreet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SmartRefreshLayout.class);
    // iv_search is bound only for its click: it gets no fragment field, and viewIvSearch is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // Copying this.target to a local and then nulling the field makes unbind one-shot: a repeated
    // call sees null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every fragment field set by the constructor so the fragment stops referencing views
    // once its layout is gone; iv_search has no entry because it was never a field.
    target.ivFans = null;
    target.mtbFans = null;
    target.llFans = null;
    target.ivGifit = null;
    target.mtbGift = null;
    target.llMessageGift = null;
    target.ivLike = null;
    target.mtbLike = null;
    target.llMessageLike = null;
    target.ivComment = null;
    target.mtvComment = null;
    target.llMessageComment = null;
    target.ivSystem = null;
    target.tvSystemContent = null;
    target.tvSystemTips = null;
    target.tvSystemTime = null;
    target.tvSystemMessageNumber = null;
    target.rlSystem = null;
    target.ivGreet = null;
    target.tvGreetContent = null;
    target.tvGreetTips = null;
    target.tvGreetTime = null;
    target.tvGreetMessageNumber = null;
    target.rlGreet = null;
    target.recyclerView = null;
    target.sRefresh = null;

    // Detaching each listener is what drops the view's link to the captured fragment; the private
    // field is nulled only afterwards because it is needed to reach the view.
    viewLlFans.setOnClickListener(null);
    viewLlFans = null;
    viewLlMessageGift.setOnClickListener(null);
    viewLlMessageGift = null;
    viewLlMessageLike.setOnClickListener(null);
    viewLlMessageLike = null;
    viewLlMessageComment.setOnClickListener(null);
    viewLlMessageComment = null;
    viewRlSystem.setOnClickListener(null);
    viewRlSystem = null;
    viewRlGreet.setOnClickListener(null);
    viewRlGreet = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
