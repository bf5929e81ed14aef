/*
 * ButterKnife-style binding that looks up the fragment's views by id and assigns them directly
 * into its package-visible fields. It also routes clicks on the two header buttons to
 * onViewClicked. The constructor performs every lookup at once and fails as soon as a required
 * view is missing. unbind reverses all of it, clearing the fields and detaching the listeners, and
 * may be called only once.
 */
package com.jalnorex.yuzong.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.view.tap.TabPagerLayout;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  /**
   * Views that carry click listeners, kept so unbind can detach them.
   */
  private View clickViewScreen;
  private View clickViewLocation;

  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View viewScreen;
    View viewLocation;
    // The description string appears in the exception thrown when the id is absent from the
    // inflated layout.
    viewScreen = Utils.findRequiredView(source, R.id.ll_screen, "field 'llScreen' and method 'onViewClicked'");
    target.llScreen = Utils.castView(viewScreen, R.id.ll_screen, "field 'llScreen'", LinearLayout.class);
    clickViewScreen = viewScreen;
    // Debouncing wrapper drops clicks that arrive in quick succession, so rapid taps reach
    // onViewClicked once.
    viewScreen.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    viewLocation = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(viewLocation, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    clickViewLocation = viewLocation;
    viewLocation.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.homeOneLabelsLl = Utils.findRequiredViewAsType(source, R.id.home_one_labels_ll, "field 'homeOneLabelsLl'", TabPagerLayout.class);
    target.contentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'contentVp'", ViewPager.class);
    target.retryTv = Utils.findRequiredViewAsType(source, R.id.retry_tv, "field 'retryTv'", TextView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    // target is nulled on the first call, so a repeated unbind is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llScreen = null;
    target.llLocation = null;
    target.homeOneLabelsLl = null;
    target.contentVp = null;
    target.retryTv = null;
    target.llMenu = null;
    target.tv_address_name = null;

    // Detaching the listeners drops their references to the fragment, which the anonymous classes
    // captured.
    clickViewScreen.setOnClickListener(null);
    clickViewScreen = null;
    clickViewLocation.setOnClickListener(null);
    clickViewLocation = null;
  }
}
