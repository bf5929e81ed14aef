/*
 * Binds the fiv, ivDel and tvDuration views of a ChoiceImageAdapter.ViewHolder from the item view
 * by id, requiring each one to exist with the stated type. unbind sets them back to null.
 */
package com.jalnorex.yuzong.image;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

public class ChoiceImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoiceImageAdapter.ViewHolder target;

  public ChoiceImageAdapter$ViewHolder_ViewBinding(ChoiceImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.fiv = Utils.findRequiredViewAsType(source, R.id.fiv, "field 'fiv'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
  }

  @Override
  public void unbind() {
    ChoiceImageAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fiv = null;
    target.ivDel = null;
    target.tvDuration = null;
  }
}
