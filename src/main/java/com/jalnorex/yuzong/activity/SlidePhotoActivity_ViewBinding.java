/*
 * Connects SlidePhotoActivity's pager and index label to their views under source, and wires the
 * finish button so a tap calls the activity's no-argument onClick. The button is kept only in
 * finishView, not on the activity, so unbind can remove its listener. Calling unbind a second time
 * throws.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

public class SlidePhotoActivity_ViewBinding implements Unbinder {
  private SlidePhotoActivity target;

  private View finishView;

  public SlidePhotoActivity_ViewBinding(SlidePhotoActivity target, View source) {
    this.target = target;

    target.contentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'contentVp'", ViewPager.class);
    target.indexTv = Utils.findRequiredViewAsType(source, R.id.index_tv, "field 'indexTv'", TextView.class);
    View view;
    // The button is required to exist, but only a method is bound to it, so no activity field
    // receives it.
    view = Utils.findRequiredView(source, R.id.finish_btn, "method 'onClick'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SlidePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentVp = null;
    target.indexTv = null;

    finishView.setOnClickListener(null);
    finishView = null;
  }
}
