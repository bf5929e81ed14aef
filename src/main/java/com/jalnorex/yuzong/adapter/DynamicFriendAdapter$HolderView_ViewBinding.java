/*
 * Looks up the nineteen view fields of a DynamicFriendAdapter.HolderView in the item's root view
 * when constructed, and sets them all back to null on unbind. Each id must exist and match the
 * expected class, or the lookup throws with the field name in its message. unbind works only once:
 * it clears the stored target first, so a second call throws IllegalStateException.
 */
package com.jalnorex.yuzong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.view.CircleImageView;

public class DynamicFriendAdapter$HolderView_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this instance fills. It is null after unbind, and a repeated unbind
   * checks for that.
   */
  private DynamicFriendAdapter.HolderView target;

  public DynamicFriendAdapter$HolderView_ViewBinding(DynamicFriendAdapter.HolderView target,
      View source) {
    this.target = target;

    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    // ivUser is expected to be the app's CircleImageView, so a plain ImageView under iv_user fails
    // the type check.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", CircleImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivAuthentication = Utils.findRequiredViewAsType(source, R.id.iv_authentication, "field 'ivAuthentication'", ImageView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    // The field tvContext is bound to the id tvcontent. The field name and the id differ, so
    // renaming either side must keep this lookup in step.
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tvcontent, "field 'tvContext'", TextView.class);
    // rlImage is looked up as a RecyclerView, while rlVideo is a RelativeLayout. Each class passed
    // here must match the view class in the item layout.
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RecyclerView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.tvGiveLike = Utils.findRequiredViewAsType(source, R.id.tv_give_like, "field 'tvGiveLike'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    target.tvSayHello = Utils.findRequiredViewAsType(source, R.id.tv_say_hello, "field 'tvSayHello'", TextView.class);
    target.tv_time_and_distance = Utils.findRequiredViewAsType(source, R.id.tv_time_and_distance, "field 'tv_time_and_distance'", TextView.class);
    target.iv_give_like = Utils.findRequiredViewAsType(source, R.id.iv_give_like, "field 'iv_give_like'", ImageView.class);
    target.ll_spot = Utils.findRequiredViewAsType(source, R.id.ll_spot, "field 'll_spot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the remaining lines can still
    // clear the holder's fields.
    DynamicFriendAdapter.HolderView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ll_item = null;
    target.ivUser = null;
    target.ivSex = null;
    target.llSex = null;
    target.ivVip = null;
    target.tvUserName = null;
    target.ivAuthentication = null;
    target.ivMenu = null;
    target.tvContext = null;
    target.rlImage = null;
    target.ivVideo = null;
    target.rlVideo = null;
    target.tvGiveLike = null;
    target.tvComment = null;
    target.tvGift = null;
    target.tvSayHello = null;
    target.tv_time_and_distance = null;
    target.iv_give_like = null;
    target.ll_spot = null;
  }
}
