/*
 * Fills the four view fields of a ChoiceChargeAdapter.HolderView by looking up their ids in the
 * item's root view, and sets them back to null on unbind. The constructor fills every field at
 * once. unbind runs only once, because it clears the stored target first and a second call then
 * throws.
 */
package com.jalnorex.yuzong.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

public class ChoiceChargeAdapter$HolderView_ViewBinding implements Unbinder {
  private ChoiceChargeAdapter.HolderView target;

  public ChoiceChargeAdapter$HolderView_ViewBinding(ChoiceChargeAdapter.HolderView target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class, and the message
    // names the field.
    target.tvCounting = Utils.findRequiredViewAsType(source, R.id.tv_counting, "field 'tvCounting'", TextView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.vRect = Utils.findRequiredView(source, R.id.v_rect, "field 'vRect'");
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'contentRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the lines below can still
    // reach the holder.
    ChoiceChargeAdapter.HolderView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvCounting = null;
    target.tvRmb = null;
    target.vRect = null;
    target.contentRl = null;
  }
}
