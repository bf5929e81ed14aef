/*
 * Copies each view of a nearby-person row into the matching field of
 * NearPeopleListAdapter.HolderView, and later clears those fields again. The constructor looks up
 * every field by its layout id in the source view and checks its class. unbind nulls every field
 * once, and a second call throws. HolderView's constructor reaches this class through
 * ButterKnife.bind, which finds the binding class for the holder's type.
 */
package com.jalnorex.yuzong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.banner.MZBannerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Implementing Unbinder lets the caller drop all view references with one call. Until that call,
 * this object keeps a reference to the holder.
 */
public class NearPeopleListAdapter$HolderView_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private NearPeopleListAdapter.HolderView target;

  /**
   * source must be the inflated row root, because every lookup searches it for its id.
   * Utils.findRequiredViewAsType throws IllegalStateException when an id is missing or the view
   * has a different class, and the quoted field text becomes part of that message.
   */
  public NearPeopleListAdapter$HolderView_ViewBinding(NearPeopleListAdapter.HolderView target,
      View source) {
    this.target = target;

    // Each lookup is independent. If one throws, the fields assigned before it stay set and the
    // ones after it stay null.
    target.mMZBannerView = Utils.findRequiredViewAsType(source, R.id.my_banner, "field 'mMZBannerView'", MZBannerView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.ablMine = Utils.findRequiredViewAsType(source, R.id.abl_mine, "field 'ablMine'", AppBarLayout.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivAuthentication = Utils.findRequiredViewAsType(source, R.id.iv_authentication, "field 'ivAuthentication'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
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
    // tvMoreDynamic is bound as a LinearLayout despite its prefix. The class given here must match
    // the view the layout declares under tv_more_dynamic, or the lookup throws.
    target.tvMoreDynamic = Utils.findRequiredViewAsType(source, R.id.tv_more_dynamic, "field 'tvMoreDynamic'", LinearLayout.class);
    target.tvcontent = Utils.findRequiredViewAsType(source, R.id.tvcontent, "field 'tvcontent'", TextView.class);
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RecyclerView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.tvTimeAndDistance = Utils.findRequiredViewAsType(source, R.id.tv_time_and_distance, "field 'tvTimeAndDistance'", TextView.class);
    target.tvGiveLike = Utils.findRequiredViewAsType(source, R.id.tv_give_like, "field 'tvGiveLike'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    target.tvSayHello = Utils.findRequiredViewAsType(source, R.id.tv_say_hello, "field 'tvSayHello'", TextView.class);
    target.llOtherDynamic = Utils.findRequiredViewAsType(source, R.id.ll_other_dynamic, "field 'llOtherDynamic'", LinearLayout.class);
    target.llOtherGift = Utils.findRequiredViewAsType(source, R.id.ll_other_gift, "field 'llOtherGift'", LinearLayout.class);
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
    target.nsView = Utils.findRequiredViewAsType(source, R.id.ns_view, "field 'nsView'", NestedScrollView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleNickTv = Utils.findRequiredViewAsType(source, R.id.title_nick_tv, "field 'titleNickTv'", TextView.class);
    target.dianBlackIv = Utils.findRequiredViewAsType(source, R.id.dian_black_iv, "field 'dianBlackIv'", ImageView.class);
    // Field names with underscores are assigned exactly as they are declared. The quoted names
    // appear only in error messages and play no part in the lookup.
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    target.ll__bind_lovers = Utils.findRequiredViewAsType(source, R.id.ll__bind_lovers, "field 'll__bind_lovers'", LinearLayout.class);
    target.ll_share_your_cards = Utils.findRequiredViewAsType(source, R.id.ll_share_your_cards, "field 'll_share_your_cards'", LinearLayout.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.ll_say_hello = Utils.findRequiredViewAsType(source, R.id.ll_say_hello, "field 'll_say_hello'", LinearLayout.class);
  }

  /**
   * Call this at most once per binding, after the holder's views are no longer needed.
   */
  @Override
  public void unbind() {
    NearPeopleListAdapter.HolderView target = this.target;
    // The holder is copied into a local and this.target is cleared before any field is touched. A
    // second call therefore finds null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once every field is nulled, the holder no longer keeps its views reachable. Any code that
    // reads these fields after unbind gets null.
    target.mMZBannerView = null;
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
    target.tvMoreDynamic = null;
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
    target.ll_share_your_cards = null;
    target.address_tv = null;
    target.ll_say_hello = null;
  }
}
