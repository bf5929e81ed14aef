/*
 * Connects a post-row holder to its views. The constructor finds each view by id, checks its class
 * and stores it in the holder, and unbind nulls every field and the target. The holder's fields
 * stay null until this constructor runs. unbind may run only once per instance, because the
 * cleared target makes a second call throw IllegalStateException.
 */
package com.jalnorex.yuzong.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

public class OtherDynamicAdapter$HolderView_ViewBinding implements Unbinder {
  private OtherDynamicAdapter.HolderView target;

  public OtherDynamicAdapter$HolderView_ViewBinding(OtherDynamicAdapter.HolderView target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field \'tvContent\'", TextView.class);
    // rlImage is a nested RecyclerView. The adapter later gives it a 3-column grid and its own
    // image adapter.
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field \'rlImage\'", RecyclerView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field \'ivVideo\'", ImageView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field \'rlVideo\'", RelativeLayout.class);
    target.tvTimeAndDistance = Utils.findRequiredViewAsType(source, R.id.tv_time_and_distance, "field \'tvTimeAndDistance\'", TextView.class);
    target.tvGiveLike = Utils.findRequiredViewAsType(source, R.id.tv_give_like, "field \'tvGiveLike\'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field \'tvComment\'", TextView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field \'tvGift\'", TextView.class);
    target.tvSayHello = Utils.findRequiredViewAsType(source, R.id.tv_say_hello, "field \'tvSayHello\'", TextView.class);
    target.llLock = Utils.findRequiredViewAsType(source, R.id.ll_lock, "field \'llLock\'", LinearLayout.class);
    // llItem is looked up as a FrameLayout. The class passed here must match the layout's actual
    // view, or the lookup fails.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field \'llItem\'", FrameLayout.class);
    target.iv_give_like = Utils.findRequiredViewAsType(source, R.id.iv_give_like, "field \'iv_give_like\'", ImageView.class);
    // ll_spot is the area whose tap the adapter reports through onSpotClick.
    target.ll_spot = Utils.findRequiredViewAsType(source, R.id.ll_spot, "field \'ll_spot\'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OtherDynamicAdapter.HolderView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target reference is cleared before the fields, so this binding keeps no hold on the
    // holder.
    this.target = null;

    target.tvContent = null;
    target.rlImage = null;
    target.ivVideo = null;
    target.rlVideo = null;
    target.tvTimeAndDistance = null;
    target.tvGiveLike = null;
    target.tvComment = null;
    target.tvGift = null;
    target.tvSayHello = null;
    target.llLock = null;
    target.llItem = null;
    target.iv_give_like = null;
    target.ll_spot = null;
  }
}
