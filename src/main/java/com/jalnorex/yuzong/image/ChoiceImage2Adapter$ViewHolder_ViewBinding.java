/*
 * Connects a ChoiceImage2Adapter.ViewHolder to its item layout. The constructor looks up four
 * views by id and stores them in the holder's fields, throwing if one is missing or has the wrong
 * type. unbind sets those fields back to null.
 */
package com.jalnorex.yuzong.image;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;
import com.luck.picture.lib.widget.SquareRelativeLayout;

public class ChoiceImage2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoiceImage2Adapter.ViewHolder target;

  public ChoiceImage2Adapter$ViewHolder_ViewBinding(ChoiceImage2Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.fiv = Utils.findRequiredViewAsType(source, R.id.fiv, "field 'fiv'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", SquareRelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChoiceImage2Adapter.ViewHolder target = this.target;
    // Because target is cleared just below, a second unbind call finds it null and throws, so each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fiv = null;
    target.ivDel = null;
    target.tvDuration = null;
    target.item = null;
  }
}
