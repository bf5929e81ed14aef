/*
 * Binds the image view and the lock overlay of an ImageShowAdapter row to the holder's fields, and
 * clears them on unbind.
 */
package com.jalnorex.yuzong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

public class ImageShowAdapter$HolderView_ViewBinding implements Unbinder {
  private ImageShowAdapter.HolderView target;

  public ImageShowAdapter$HolderView_ViewBinding(ImageShowAdapter.HolderView target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws with the field description.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.ll_lock = Utils.findRequiredViewAsType(source, R.id.ll_lock, "field 'll_lock'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ImageShowAdapter.HolderView target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.ll_lock = null;
  }
}
