/*
 * Connects DynamicFragment's annotated fields and click handler to the views of its layout, and
 * later undoes that. The constructor looks up each view by ID, casts it to the field's type and
 * assigns it. It also routes clicks on the push button and the menu row to onViewClicked. unbind
 * then nulls every field and detaches both listeners.
 */
package com.jalnorex.yuzong.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.view.tap.TabPagerLayout;

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View btPushDynamicView;

  private View llMenuView;

  public DynamicFragment_ViewBinding(final DynamicFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and it appears in the error when the
    // ID is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.bt_push_dynamic, "field 'btPushDynamic' and method 'onViewClicked'");
    target.btPushDynamic = Utils.castView(view, R.id.bt_push_dynamic, "field 'btPushDynamic'", Button.class);
    btPushDynamicView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding them to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu, "field 'llMenu' and method 'onViewClicked'");
    target.llMenu = Utils.castView(view, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    llMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeOneLabelsLl = Utils.findRequiredViewAsType(source, R.id.home_one_labels_ll, "field 'homeOneLabelsLl'", TabPagerLayout.class);
    target.contentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'contentVp'", ViewPager.class);
    target.retryTv = Utils.findRequiredViewAsType(source, R.id.retry_tv, "field 'retryTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicFragment target = this.target;
    // Nulling target before clearing makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btPushDynamic = null;
    target.llMenu = null;
    target.homeOneLabelsLl = null;
    target.contentVp = null;
    target.retryTv = null;

    btPushDynamicView.setOnClickListener(null);
    btPushDynamicView = null;
    llMenuView.setOnClickListener(null);
    llMenuView = null;
  }
}
