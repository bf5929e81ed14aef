/*
 * Fills the four view fields of a FansAdapter.HolderView from the item's root view when
 * constructed, and nulls them on unbind. Each lookup throws if its id is missing or holds another
 * class.
 */
package com.jalnorex.yuzong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

public class FansAdapter$HolderView_ViewBinding implements Unbinder {
  private FansAdapter.HolderView target;

  public FansAdapter$HolderView_ViewBinding(FansAdapter.HolderView target, View source) {
    this.target = target;

    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.tvSystemContent = Utils.findRequiredViewAsType(source, R.id.tv_system_content, "field 'tvSystemContent'", TextView.class);
    target.tvSystemTips = Utils.findRequiredViewAsType(source, R.id.tv_system_tips, "field 'tvSystemTips'", TextView.class);
    target.ivGreet = Utils.findRequiredViewAsType(source, R.id.iv_greet, "field 'ivGreet'", ImageView.class);
  }

  @Override
  public void unbind() {
    FansAdapter.HolderView target = this.target;
    // A null target means unbind has already run once, so a second call fails here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivUser = null;
    target.tvSystemContent = null;
    target.tvSystemTips = null;
    target.ivGreet = null;
  }
}
