/*
 * Looks up MainActivity's tab layout, bottom line view and content pager under a source view, and
 * throws if any of them is missing or has the wrong type. unbind clears the three fields once and
 * throws on a repeat call.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.view.tap.TabPagerLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tabPagerLayout = Utils.findRequiredViewAsType(source, R.id.tabpager, "field 'tabPagerLayout'", TabPagerLayout.class);
    // Bound as a plain View, so nothing beyond finding it is checked.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.contentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'contentVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabPagerLayout = null;
    target.bottomLine = null;
    target.contentVp = null;
  }
}
