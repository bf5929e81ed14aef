/*
 * Looks up the four views of a HelloSayAdapter row by id and stores them in the holder's fields.
 * The constructor does the binding, and unbind undoes it once.
 */
package com.jalnorex.yuzong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

public class HelloSayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HelloSayAdapter.ViewHolder target;

  public HelloSayAdapter$ViewHolder_ViewBinding(HelloSayAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another class.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.tvSystemContent = Utils.findRequiredViewAsType(source, R.id.tv_system_content, "field 'tvSystemContent'", TextView.class);
    target.tvSystemTips = Utils.findRequiredViewAsType(source, R.id.tv_system_tips, "field 'tvSystemTips'", TextView.class);
    target.ivGreet = Utils.findRequiredViewAsType(source, R.id.iv_greet, "field 'ivGreet'", ImageView.class);
  }

  @Override
  public void unbind() {
    HelloSayAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.tvSystemContent = null;
    target.tvSystemTips = null;
    target.ivGreet = null;
  }
}
