/*
 * Connects a profile-style activity to its inflated layout. The constructor looks up each required
 * view by resource id and stores it in the activity's fields. It also gives thirteen clickable
 * views a shared debouncing listener that forwards to the activity's single onViewClicked handler.
 * Those thirteen views are also kept here. unbind later nulls the activity's fields, detaches
 * those listeners and drops the kept views. The constructor must run before unbind, and unbind may
 * run only once.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.banner.MZBannerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Holds the binding state for one activity instance, from the constructor until unbind.
 */
public class PeopleInformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to reject a second call and clears
   * it first.
   */
  private PeopleInformationActivity target;

  /**
   * This and the other View fields below keep each view that got a click listener, so unbind can
   * detach it with setOnClickListener(null) after the activity's own fields are cleared.
   */
  private View followView;

  private View moreDynamicView;

  private View giveLikeView;

  private View commentView;

  private View giftView;

  private View sayHelloTextView;

  private View otherDynamicView;

  private View otherGiftView;

  private View backView;

  private View dianBlackView;

  private View bindLoversView;

  private View sayHelloLayoutView;

  private View shareYourCardsView;

  /**
   * The source argument is the root the ids are searched under. Lookups run top to bottom, and a
   * missing id or a view of the wrong class throws at the first failure. In that case the fields
   * before it are already set on the target and the rest stay unset. The quoted description in
   * each call only feeds that error message.
   */
  public PeopleInformationActivity_ViewBinding(final PeopleInformationActivity target, View source) {
    this.target = target;

    // Scratch reference reused by every clickable view: it is found, cast into the activity field,
    // saved in this object's field, and then given its listener.
    View view;
    target.myBanner = Utils.findRequiredViewAsType(source, R.id.my_banner, "field 'myBanner'", MZBannerView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.ablMine = Utils.findRequiredViewAsType(source, R.id.abl_mine, "field 'ablMine'", AppBarLayout.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivAuthentication = Utils.findRequiredViewAsType(source, R.id.iv_authentication, "field 'ivAuthentication'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    // Clickable views are fetched untyped first, because the same View is needed both for the
    // typed activity field and for the listener. castView then checks the class separately.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    followView = view;
    // Every listener here forwards the tapped View to the same target method, so the activity can
    // tell these views apart only by the View it receives. Being debouncing listeners, they let
    // through only one click across all of them until the main thread runs its next posted task,
    // so a double tap does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here to the next clickable view, lookups are typed and bind fields only, with no click
    // handling.
    target.tvGiveSpotNumber = Utils.findRequiredViewAsType(source, R.id.tv_give_spot_number, "field 'tvGiveSpotNumber'", TextView.class);
    target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'tvFansNumber'", TextView.class);
    target.tvAutograph = Utils.findRequiredViewAsType(source, R.id.tv_autograph, "field 'tvAutograph'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvWeightHeight = Utils.findRequiredViewAsType(source, R.id.tv_weight_height, "field 'tvWeightHeight'", TextView.class);
    target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
    target.tvLoaction = Utils.findRequiredViewAsType(source, R.id.tv_loaction, "field 'tvLoaction'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'tvOccupation'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", TextView.class);
    // The "more dynamic" row is both a field and a click source, following the same four steps as
    // tv_follow.
    view = Utils.findRequiredView(source, R.id.ll_more_dynamic, "field 'llMoreDynamic' and method 'onViewClicked'");
    target.llMoreDynamic = Utils.castView(view, R.id.ll_more_dynamic, "field 'llMoreDynamic'", LinearLayout.class);
    moreDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvcontent keeps its all-lowercase name as declared on the activity; the description string
    // must match that spelling.
    target.tvcontent = Utils.findRequiredViewAsType(source, R.id.tvcontent, "field 'tvcontent'", TextView.class);
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RecyclerView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.tvTimeAndDistance = Utils.findRequiredViewAsType(source, R.id.tv_time_and_distance, "field 'tvTimeAndDistance'", TextView.class);
    // The like, comment, gift and say-hello text views below are four separate click sources, each
    // wired the same way and reported through the same handler.
    view = Utils.findRequiredView(source, R.id.tv_give_like, "field 'tvGiveLike' and method 'onViewClicked'");
    target.tvGiveLike = Utils.castView(view, R.id.tv_give_like, "field 'tvGiveLike'", TextView.class);
    giveLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gift, "field 'tvGift' and method 'onViewClicked'");
    target.tvGift = Utils.castView(view, R.id.tv_gift, "field 'tvGift'", TextView.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_say_hello, "field 'tvSayHello' and method 'onViewClicked'");
    target.tvSayHello = Utils.castView(view, R.id.tv_say_hello, "field 'tvSayHello'", TextView.class);
    sayHelloTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two "other" rows are clickable LinearLayouts rather than text views, yet report through
    // the same handler.
    view = Utils.findRequiredView(source, R.id.ll_other_dynamic, "field 'llOtherDynamic' and method 'onViewClicked'");
    target.llOtherDynamic = Utils.castView(view, R.id.ll_other_dynamic, "field 'llOtherDynamic'", LinearLayout.class);
    otherDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other_gift, "field 'llOtherGift' and method 'onViewClicked'");
    target.llOtherGift = Utils.castView(view, R.id.ll_other_gift, "field 'llOtherGift'", LinearLayout.class);
    otherGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rvGift and nsView are plain typed lookups between two groups of clickable views; the order
    // only matters for which failure is reported first.
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
    target.nsView = Utils.findRequiredViewAsType(source, R.id.ns_view, "field 'nsView'", NestedScrollView.class);
    // The back image is a click source like the rest, so its behaviour also lives in onViewClicked
    // rather than in a dedicated method.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleNickTv = Utils.findRequiredViewAsType(source, R.id.title_nick_tv, "field 'titleNickTv'", TextView.class);
    // dian_black_iv is used as named; it is a clickable ImageView bound the same way as back_iv.
    view = Utils.findRequiredView(source, R.id.dian_black_iv, "field 'dianBlackIv' and method 'onViewClicked'");
    target.dianBlackIv = Utils.castView(view, R.id.dian_black_iv, "field 'dianBlackIv'", ImageView.class);
    dianBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_share is bound as a field only and gets no listener, unlike ll_share_your_cards below,
    // which gets a listener but no field.
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    // The id and field name contain a double underscore; both must match the layout and the
    // activity exactly.
    view = Utils.findRequiredView(source, R.id.ll__bind_lovers, "field 'll__bind_lovers' and method 'onViewClicked'");
    target.ll__bind_lovers = Utils.castView(view, R.id.ll__bind_lovers, "field 'll__bind_lovers'", LinearLayout.class);
    bindLoversView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_say_hello is a separate click source from tv_say_hello, so the handler may receive either
    // view for a say-hello tap.
    view = Utils.findRequiredView(source, R.id.ll_say_hello, "field 'll_say_hello' and method 'onViewClicked'");
    target.ll_say_hello = Utils.castView(view, R.id.ll_say_hello, "field 'll_say_hello'", LinearLayout.class);
    sayHelloLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    // These seven layouts are bound apart from the matching text views bound earlier, so the
    // activity can reach each container as well as its text.
    target.tvWeightHeightLayout = Utils.findRequiredViewAsType(source, R.id.tv_weight_height_layout, "field 'tvWeightHeightLayout'", LinearLayout.class);
    target.tvConstellationLayout = Utils.findRequiredViewAsType(source, R.id.tv_constellation_layout, "field 'tvConstellationLayout'", LinearLayout.class);
    target.tvLoactionLayout = Utils.findRequiredViewAsType(source, R.id.tv_loaction_layout, "field 'tvLoactionLayout'", LinearLayout.class);
    target.tvIncomeLayout = Utils.findRequiredViewAsType(source, R.id.tv_income_layout, "field 'tvIncomeLayout'", LinearLayout.class);
    target.tvOccupationLayout = Utils.findRequiredViewAsType(source, R.id.tv_occupation_layout, "field 'tvOccupationLayout'", LinearLayout.class);
    target.tvSchoolLayout = Utils.findRequiredViewAsType(source, R.id.tv_school_layout, "field 'tvSchoolLayout'", LinearLayout.class);
    target.tvVipLevelLayout = Utils.findRequiredViewAsType(source, R.id.tv_vip_level_layout, "field 'tvVipLevelLayout'", LinearLayout.class);
    // No activity field receives this view. shareYourCardsView is the only reference to it, and
    // unbind uses it to remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_share_your_cards, "method 'onViewClicked'");
    shareYourCardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases this binding. Calling it again throws IllegalStateException, because target is
   * already null.
   */
  @Override
  public void unbind() {
    // A local copy is taken so this.target can be cleared before any field is touched; a failure
    // partway through still leaves the binding marked as cleared.
    PeopleInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field set in the constructor, so the activity no longer holds the
    // views.
    target.myBanner = null;
    target.toolbarLayout = null;
    target.ablMine = null;
    target.ivVip = null;
    target.tvName = null;
    target.ivAuthentication = null;
    target.ivSex = null;
    target.tvAge = null;
    target.llSex = null;
    target.tvUserId = null;
    target.tvFollow = null;
    target.tvGiveSpotNumber = null;
    target.tvFansNumber = null;
    target.tvAutograph = null;
    target.recyclerView = null;
    target.tvWeightHeight = null;
    target.tvConstellation = null;
    target.tvLoaction = null;
    target.tvIncome = null;
    target.tvOccupation = null;
    target.tvSchool = null;
    target.tvVipLevel = null;
    target.llMoreDynamic = null;
    target.tvcontent = null;
    target.rlImage = null;
    target.ivVideo = null;
    target.rlVideo = null;
    target.tvTimeAndDistance = null;
    target.tvGiveLike = null;
    target.tvComment = null;
    target.tvGift = null;
    target.tvSayHello = null;
    target.llOtherDynamic = null;
    target.llOtherGift = null;
    target.rvGift = null;
    target.nsView = null;
    target.backIv = null;
    target.titleNickTv = null;
    target.dianBlackIv = null;
    target.ll_share = null;
    target.ll__bind_lovers = null;
    target.ll_say_hello = null;
    target.address_tv = null;
    target.tvWeightHeightLayout = null;
    target.tvConstellationLayout = null;
    target.tvLoactionLayout = null;
    target.tvIncomeLayout = null;
    target.tvOccupationLayout = null;
    target.tvSchoolLayout = null;
    target.tvVipLevelLayout = null;

    // Detaches the thirteen listeners and drops each saved view. Until this runs, the listeners
    // still reach the activity through the captured target, even after the fields above are
    // cleared.
    followView.setOnClickListener(null);
    followView = null;
    moreDynamicView.setOnClickListener(null);
    moreDynamicView = null;
    giveLikeView.setOnClickListener(null);
    giveLikeView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    sayHelloTextView.setOnClickListener(null);
    sayHelloTextView = null;
    otherDynamicView.setOnClickListener(null);
    otherDynamicView = null;
    otherGiftView.setOnClickListener(null);
    otherGiftView = null;
    backView.setOnClickListener(null);
    backView = null;
    dianBlackView.setOnClickListener(null);
    dianBlackView = null;
    bindLoversView.setOnClickListener(null);
    bindLoversView = null;
    sayHelloLayoutView.setOnClickListener(null);
    sayHelloLayoutView = null;
    // This view's listener can only be removed through the saved reference, since the activity has
    // no field for it.
    shareYourCardsView.setOnClickListener(null);
    shareYourCardsView = null;
  }
}
