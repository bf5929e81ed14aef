/*
 * Assigns eight of SplashActivity's fields (a web view, images, text labels and frame layouts)
 * from views found by id under source. No click listeners are attached, so unbind only nulls these
 * fields, and only once.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or the view has a different type, so the layout must
    // contain all eight ids with the matching view classes.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWebView'", WebView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.webFl = Utils.findRequiredViewAsType(source, R.id.web_fl, "field 'webFl'", FrameLayout.class);
    target.adIv = Utils.findRequiredViewAsType(source, R.id.ad_iv, "field 'adIv'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.adFl = Utils.findRequiredViewAsType(source, R.id.ad_fl, "field 'adFl'", FrameLayout.class);
    target.splashFl = Utils.findRequiredViewAsType(source, R.id.splash_fl, "field 'splashFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a repeated unbind throw instead of nulling fields on a
    // released activity.
    this.target = null;

    target.mWebView = null;
    target.backIv = null;
    target.errorTv = null;
    target.webFl = null;
    target.adIv = null;
    target.timeTv = null;
    target.adFl = null;
    target.splashFl = null;
  }
}
