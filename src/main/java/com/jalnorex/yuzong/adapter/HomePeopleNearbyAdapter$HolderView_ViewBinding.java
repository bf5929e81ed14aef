/*
 * Finds the eleven views of a HomePeopleNearbyAdapter row by id, stores them in the holder's
 * fields, and clears them on unbind, which may be called only once.
 */
package com.jalnorex.yuzong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

public class HomePeopleNearbyAdapter$HolderView_ViewBinding implements Unbinder {
  private HomePeopleNearbyAdapter.HolderView target;

  public HomePeopleNearbyAdapter$HolderView_ViewBinding(HomePeopleNearbyAdapter.HolderView target,
      View source) {
    this.target = target;

    // An id missing from the row, or bound to a view of another class, makes the lookup throw with
    // the field description.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.iv_authentication = Utils.findRequiredViewAsType(source, R.id.iv_authentication, "field 'iv_authentication'", ImageView.class);
    target.ll_sex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    // The id and the field both use a double underscore, so renaming one means changing the other
    // and the layout too.
    target.tv__distance = Utils.findRequiredViewAsType(source, R.id.tv__distance, "field 'tv__distance'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    // view_on_line is looked up without a type, so any View class fits.
    target.view_on_line = Utils.findRequiredView(source, R.id.view_on_line, "field 'view_on_line'");
  }

  @Override
  public void unbind() {
    HomePeopleNearbyAdapter.HolderView target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released along with the row.
    target.ivUser = null;
    target.iv_vip = null;
    target.tv_user_name = null;
    target.iv_authentication = null;
    target.ll_sex = null;
    target.iv_sex = null;
    target.tv_age = null;
    target.tv__distance = null;
    target.tv_content = null;
    target.rl_item = null;
    target.view_on_line = null;
  }
}
