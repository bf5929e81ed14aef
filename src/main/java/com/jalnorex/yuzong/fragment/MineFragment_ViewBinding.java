/*
 * Binds MineFragment's fields to views found by id in an inflated layout through ButterKnife, and
 * routes taps on eighteen views to the fragment's single onViewClicked(View). Display-only views
 * get one typed lookup each. Views that are both fields and click sources go through
 * findRequiredView and castView, and are also remembered in private fields here. unbind later
 * nulls every fragment field and removes every listener, after which the instance is spent and a
 * second call throws.
 */
package com.jalnorex.yuzong.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it doubles as the one-shot flag checked there.
   */
  private MineFragment target;

  /**
   * Each of these fields keeps the uncast View that received a listener, so unbind can detach it;
   * viewLlSetUp is the only reference kept to ll_set_up, since the fragment holds none.
   */
  private View viewIvEdit;

  private View viewLlRealName;

  private View viewLlMyHouse;

  private View viewLlCar;

  private View viewLlMyEducation;

  private View viewLlSkill;

  private View viewLlFriend;

  private View viewLlMy;

  private View viewLlFans;

  private View viewLlMyVisitor;

  private View viewIvGetVip;

  private View viewRlMyWallet;

  private View viewRlMyDynamic;

  private View viewLlMyPartner;

  private View viewLlMyLovers;

  private View viewLlMyPrizeDraw;

  private View viewLlVertical;

  private View viewLlSetUp;

  /**
   * source must contain every id below with a compatible type. Otherwise the library throws
   * IllegalStateException at the first failing lookup, leaving earlier fragment fields assigned
   * and later ones unset. The quoted strings only name the field or method in that error.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Display-only views such as push_video get a single typed lookup and no listener.
    target.pushVideo = Utils.findRequiredViewAsType(source, R.id.push_video, "field 'pushVideo'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The shared local view carries each lookup into both the cast and the saved field; for
    // example, iv_edit becomes target.ivEdit as an ImageView and viewIvEdit as a plain View. The
    // local is reassigned before each click-bound id.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    viewIvEdit = view;
    // DebouncingOnClickListener keeps one flag for all its instances: after a click it ignores any
    // other debounced click until a posted reset runs on the main thread, so a quick double tap
    // calls onViewClicked once. The listener also captures the constructor's target parameter,
    // keeping the fragment reachable from the view until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same method with the tapped view, so
        // telling, for example, ll_car from ll_fans is left to that handler's view argument.
        target.onViewClicked(v);
      }
    });
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.llBiaoshi = Utils.findRequiredViewAsType(source, R.id.ll_biaoshi, "field 'llBiaoshi'", LinearLayout.class);
    target.ivRealName = Utils.findRequiredViewAsType(source, R.id.iv_real_name, "field 'ivRealName'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_real_name, "field 'llRealName' and method 'onViewClicked'");
    // ll_real_name must be a RelativeLayout, while ll_my_house and most other rows here must be
    // LinearLayouts. castView checks each type separately, so changing a row's container in the
    // layout requires changing the class passed here and the fragment field's type to match.
    target.llRealName = Utils.castView(view, R.id.ll_real_name, "field 'llRealName'", RelativeLayout.class);
    viewLlRealName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_house, "field 'llMyHouse' and method 'onViewClicked'");
    target.llMyHouse = Utils.castView(view, R.id.ll_my_house, "field 'llMyHouse'", LinearLayout.class);
    viewLlMyHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car, "field 'llCar' and method 'onViewClicked'");
    target.llCar = Utils.castView(view, R.id.ll_car, "field 'llCar'", LinearLayout.class);
    viewLlCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_education, "field 'llMyEducation' and method 'onViewClicked'");
    target.llMyEducation = Utils.castView(view, R.id.ll_my_education, "field 'llMyEducation'", LinearLayout.class);
    viewLlMyEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_skill, "field 'llSkill' and method 'onViewClicked'");
    // ll_skill is cast to ImageView, so the layout must hold an ImageView or a subclass at that
    // id, or castView throws.
    target.llSkill = Utils.castView(view, R.id.ll_skill, "field 'llSkill'", ImageView.class);
    viewLlSkill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFriendNumber = Utils.findRequiredViewAsType(source, R.id.tv_friend_number, "field 'tvFriendNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_friend, "field 'llFriend' and method 'onViewClicked'");
    target.llFriend = Utils.castView(view, R.id.ll_friend, "field 'llFriend'", LinearLayout.class);
    viewLlFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFollowNumber = Utils.findRequiredViewAsType(source, R.id.tv_follow_number, "field 'tvFollowNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my, "field 'llMy' and method 'onViewClicked'");
    target.llMy = Utils.castView(view, R.id.ll_my, "field 'llMy'", LinearLayout.class);
    viewLlMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'tvFansNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    viewLlFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVisitorNumber = Utils.findRequiredViewAsType(source, R.id.tv_visitor_number, "field 'tvVisitorNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_visitor, "field 'llMyVisitor' and method 'onViewClicked'");
    target.llMyVisitor = Utils.castView(view, R.id.ll_my_visitor, "field 'llMyVisitor'", LinearLayout.class);
    viewLlMyVisitor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_get_vip, "field 'ivGetVip' and method 'onViewClicked'");
    target.ivGetVip = Utils.castView(view, R.id.iv_get_vip, "field 'ivGetVip'", ImageView.class);
    viewIvGetVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWallet = Utils.findRequiredViewAsType(source, R.id.iv_wallet, "field 'ivWallet'", ImageView.class);
    target.tvMyWallet = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet, "field 'tvMyWallet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_wallet, "field 'rlMyWallet' and method 'onViewClicked'");
    target.rlMyWallet = Utils.castView(view, R.id.rl_my_wallet, "field 'rlMyWallet'", RelativeLayout.class);
    viewRlMyWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivDynamic = Utils.findRequiredViewAsType(source, R.id.iv_dynamic, "field 'ivDynamic'", ImageView.class);
    target.tvMyDynamicNumber = Utils.findRequiredViewAsType(source, R.id.tv_my_dynamic_number, "field 'tvMyDynamicNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_dynamic, "field 'rlMyDynamic' and method 'onViewClicked'");
    target.rlMyDynamic = Utils.castView(view, R.id.rl_my_dynamic, "field 'rlMyDynamic'", RelativeLayout.class);
    viewRlMyDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_partner, "field 'llMyPartner' and method 'onViewClicked'");
    target.llMyPartner = Utils.castView(view, R.id.ll_my_partner, "field 'llMyPartner'", LinearLayout.class);
    viewLlMyPartner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_lovers, "field 'llMyLovers' and method 'onViewClicked'");
    target.llMyLovers = Utils.castView(view, R.id.ll_my_lovers, "field 'llMyLovers'", LinearLayout.class);
    viewLlMyLovers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_prize_draw, "field 'llMyPrizeDraw' and method 'onViewClicked'");
    target.llMyPrizeDraw = Utils.castView(view, R.id.ll_my_prize_draw, "field 'llMyPrizeDraw'", LinearLayout.class);
    viewLlMyPrizeDraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vertical, "field 'llVertical' and method 'onViewClicked'");
    target.llVertical = Utils.castView(view, R.id.ll_vertical, "field 'llVertical'", LinearLayout.class);
    viewLlVertical = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_id, ll_kefu_tv and iv_authentication are plain typed lookups with no click binding;
    // ll_kefu_tv must be a TextView in the layout.
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.llKefuTv = Utils.findRequiredViewAsType(source, R.id.ll_kefu_tv, "field 'llKefuTv'", TextView.class);
    target.ivAuthentication = Utils.findRequiredViewAsType(source, R.id.iv_authentication, "field 'ivAuthentication'", ImageView.class);
    // ll_set_up is click-only: the description names just the method, and no fragment field
    // receives the view.
    view = Utils.findRequiredView(source, R.id.ll_set_up, "method 'onViewClicked'");
    viewLlSetUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Reading this.target into a local and nulling the field before any other work makes the
    // method one-shot; a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each fragment field the constructor assigned, in the same order, so the fragment holds
    // no views after its layout is released; ll_set_up has no entry here because it never had a
    // fragment field.
    target.pushVideo = null;
    target.rlTitle = null;
    target.ivUser = null;
    target.tvName = null;
    target.ivEdit = null;
    target.llName = null;
    target.ivVip = null;
    target.ivSex = null;
    target.llSex = null;
    target.llBiaoshi = null;
    target.ivRealName = null;
    target.llRealName = null;
    target.llMyHouse = null;
    target.llCar = null;
    target.llMyEducation = null;
    target.llSkill = null;
    target.tvFriendNumber = null;
    target.llFriend = null;
    target.tvFollowNumber = null;
    target.llMy = null;
    target.tvFansNumber = null;
    target.llFans = null;
    target.tvVisitorNumber = null;
    target.llMyVisitor = null;
    target.ivGetVip = null;
    target.ivWallet = null;
    target.tvMyWallet = null;
    target.rlMyWallet = null;
    target.ivDynamic = null;
    target.tvMyDynamicNumber = null;
    target.rlMyDynamic = null;
    target.llMyPartner = null;
    target.llMyLovers = null;
    target.llMyPrizeDraw = null;
    target.llVertical = null;
    target.tv_id = null;
    target.llKefuTv = null;
    target.ivAuthentication = null;

    // Removing each listener is what drops the view's link back to the fragment, because the
    // anonymous listener holds the captured target. The private reference is nulled only
    // afterwards, since it is needed to reach the view.
    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
    viewLlRealName.setOnClickListener(null);
    viewLlRealName = null;
    viewLlMyHouse.setOnClickListener(null);
    viewLlMyHouse = null;
    viewLlCar.setOnClickListener(null);
    viewLlCar = null;
    viewLlMyEducation.setOnClickListener(null);
    viewLlMyEducation = null;
    viewLlSkill.setOnClickListener(null);
    viewLlSkill = null;
    viewLlFriend.setOnClickListener(null);
    viewLlFriend = null;
    viewLlMy.setOnClickListener(null);
    viewLlMy = null;
    viewLlFans.setOnClickListener(null);
    viewLlFans = null;
    viewLlMyVisitor.setOnClickListener(null);
    viewLlMyVisitor = null;
    viewIvGetVip.setOnClickListener(null);
    viewIvGetVip = null;
    viewRlMyWallet.setOnClickListener(null);
    viewRlMyWallet = null;
    viewRlMyDynamic.setOnClickListener(null);
    viewRlMyDynamic = null;
    viewLlMyPartner.setOnClickListener(null);
    viewLlMyPartner = null;
    viewLlMyLovers.setOnClickListener(null);
    viewLlMyLovers = null;
    viewLlMyPrizeDraw.setOnClickListener(null);
    viewLlMyPrizeDraw = null;
    viewLlVertical.setOnClickListener(null);
    viewLlVertical = null;
    viewLlSetUp.setOnClickListener(null);
    viewLlSetUp = null;
  }
}
