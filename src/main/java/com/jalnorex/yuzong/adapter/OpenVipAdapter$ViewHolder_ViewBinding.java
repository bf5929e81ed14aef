/*
 * Fills the four view fields of a VIP-option row holder by id on construction and nulls them on
 * unbind. A second unbind throws because the target reference is already cleared.
 */
package com.jalnorex.yuzong.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

public class OpenVipAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OpenVipAdapter.ViewHolder target;

  public OpenVipAdapter$ViewHolder_ViewBinding(OpenVipAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvCounting = Utils.findRequiredViewAsType(source, R.id.tv_counting, "field \'tvCounting\'", TextView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field \'tvRmb\'", TextView.class);
    // vRect is looked up as a plain View, since the adapter only sets its background and click
    // listener.
    target.vRect = Utils.findRequiredView(source, R.id.v_rect, "field \'vRect\'");
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field \'contentRl\'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OpenVipAdapter.ViewHolder target = this.target;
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
