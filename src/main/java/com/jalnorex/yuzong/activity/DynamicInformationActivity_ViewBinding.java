/*
 * Wires the detail screen's views into a DynamicInformationActivity and later releases them. The
 * constructor looks up each view by id under a root view, stores it in the activity's field, and
 * gives eleven of them a click listener that forwards to the activity's single onViewClicked
 * method. unbind then reverses this: it nulls the activity's fields and detaches those listeners.
 * The constructor must run before unbind, and unbind may run only once per instance; a second call
 * throws.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

public class DynamicInformationActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. A null value marks this binding as already released, and unbind checks for
   * it.
   */
  private DynamicInformationActivity target;

  /**
   * Raw views are kept only for the clickable bindings, one per listener, so that unbind can
   * detach each listener without going through the activity's fields.
   */
  private View ivBackView;

  private View ivMenuView;

  private View ivUserView;

  private View btIsFollowView;

  private View rlVideoView;

  private View tvGiveLikeView;

  private View tvCommentView;

  private View tvGiftView;

  private View tvSayHelloView;

  private View llPushCommentView;

  private View llSpotView;

  /**
   * source is the root searched for every id. Each Utils lookup throws IllegalStateException if an
   * id is absent or the view has the wrong type, so a layout missing any of these views fails here
   * instead of failing later with a null field.
   */
  public DynamicInformationActivity_ViewBinding(DynamicInformationActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One local is reused for every clickable view. It holds the untyped View long enough to cast
    // it into the activity field, keep it for unbind and attach the listener.
    View view;
    // The description string names both the field and the method, so a missing iv_back reports
    // both in the exception message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all of its instances
    // and re-enables it on the next main-thread post. Two quick taps, even on different views
    // here, therefore reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All eleven listeners call the same method with the clicked view, so onViewClicked must
        // tell them apart by view id. The anonymous class captures the constructor's target
        // parameter, which keeps the activity reachable until unbind clears the listener.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onViewClicked'");
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", ImageView.class);
    ivUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The bindings here and at 77 to 81 have no listener, so these views are only filled in and
    // never forward clicks.
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivAuthentication = Utils.findRequiredViewAsType(source, R.id.iv_authentication, "field 'ivAuthentication'", ImageView.class);
    target.tvTimeAndDistance = Utils.findRequiredViewAsType(source, R.id.tv_time_and_distance, "field 'tvTimeAndDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_is_follow, "field 'btIsFollow' and method 'onViewClicked'");
    target.btIsFollow = Utils.castView(view, R.id.bt_is_follow, "field 'btIsFollow'", Button.class);
    btIsFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The layout id is spelled tvcontent while the field is tvContext. The layout and this lookup
    // must be renamed together.
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tvcontent, "field 'tvContext'", TextView.class);
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RecyclerView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'onViewClicked'");
    target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    rlVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give_like, "field 'tvGiveLike' and method 'onViewClicked'");
    target.tvGiveLike = Utils.castView(view, R.id.tv_give_like, "field 'tvGiveLike'", TextView.class);
    tvGiveLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gift, "field 'tvGift' and method 'onViewClicked'");
    target.tvGift = Utils.castView(view, R.id.tv_gift, "field 'tvGift'", TextView.class);
    tvGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_say_hello, "field 'tvSayHello' and method 'onViewClicked'");
    target.tvSayHello = Utils.castView(view, R.id.tv_say_hello, "field 'tvSayHello'", TextView.class);
    tvSayHelloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The comment list is a plain RecyclerView binding; row clicks inside it are not handled by
    // this class.
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_push_comment, "field 'llPushComment' and method 'onViewClicked'");
    target.llPushComment = Utils.castView(view, R.id.ll_push_comment, "field 'llPushComment'", LinearLayout.class);
    llPushCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivGiveLike = Utils.findRequiredViewAsType(source, R.id.iv_give_like, "field 'ivGiveLike'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_spot, "field 'llSpot' and method 'onViewClicked'");
    target.llSpot = Utils.castView(view, R.id.ll_spot, "field 'llSpot'", LinearLayout.class);
    llSpotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This is the last lookup. Every field above it must resolve first, because any earlier throw
    // aborts the constructor.
    target.tv_comment_number = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tv_comment_number'", TextView.class);
  }

  /**
   * Releases in two passes: first the activity's view fields, then the listeners on the kept
   * clickable views.
   */
  @Override
  public void unbind() {
    // target is copied to a local and the field nulled before the clearing begins, so a repeated
    // call hits the null check instead of clearing twice.
    DynamicInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that reads these fields sees null, so view access must
    // stop once unbind has run.
    target.tvTitle = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.ivUser = null;
    target.ivSex = null;
    target.llSex = null;
    target.ivVip = null;
    target.tvUserName = null;
    target.ivAuthentication = null;
    target.tvTimeAndDistance = null;
    target.btIsFollow = null;
    target.tvContext = null;
    target.rlImage = null;
    target.ivVideo = null;
    target.rlVideo = null;
    target.tvGiveLike = null;
    target.tvComment = null;
    target.tvGift = null;
    target.tvSayHello = null;
    target.rlComment = null;
    target.llPushComment = null;
    target.llComment = null;
    target.tvRight = null;
    target.ivGiveLike = null;
    target.llSpot = null;
    target.tv_comment_number = null;

    // Clearing each listener drops the anonymous listener's hold on the activity. Nulling the kept
    // view afterwards drops this binding's hold on the view tree.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    ivUserView.setOnClickListener(null);
    ivUserView = null;
    btIsFollowView.setOnClickListener(null);
    btIsFollowView = null;
    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
    tvGiveLikeView.setOnClickListener(null);
    tvGiveLikeView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvGiftView.setOnClickListener(null);
    tvGiftView = null;
    tvSayHelloView.setOnClickListener(null);
    tvSayHelloView = null;
    llPushCommentView.setOnClickListener(null);
    llPushCommentView = null;
    llSpotView.setOnClickListener(null);
    llSpotView = null;
  }
}
