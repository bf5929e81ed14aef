/*
 * Finds the eleven views of a HomeGoodFriendAdapter row by id and assigns them to the holder's
 * fields, then releases them on unbind. The constructor must run against an inflated
 * item_home_good_friend_list row, and unbind may run only once.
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
import com.jalnorex.yuzong.view.MessageTextView;

public class HomeGoodFriendAdapter$HolderView_ViewBinding implements Unbinder {
  private HomeGoodFriendAdapter.HolderView target;

  public HomeGoodFriendAdapter$HolderView_ViewBinding(HomeGoodFriendAdapter.HolderView target,
      View source) {
    this.target = target;

    // Each missing id throws an exception that names the field through the given description
    // string.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivAuthentication = Utils.findRequiredViewAsType(source, R.id.iv_authentication, "field 'ivAuthentication'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // tvMessageNumber is cast to the app's MessageTextView, so the layout must use that class at
    // this id.
    target.tvMessageNumber = Utils.findRequiredViewAsType(source, R.id.tv_message_number, "field 'tvMessageNumber'", MessageTextView.class);
    target.llIgnore = Utils.findRequiredViewAsType(source, R.id.ll_ignore, "field 'llIgnore'", LinearLayout.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    // view_on_line is kept as a plain View, so no type check is made for it.
    target.view_on_line = Utils.findRequiredView(source, R.id.view_on_line, "field 'view_on_line'");
  }

  @Override
  public void unbind() {
    HomeGoodFriendAdapter.HolderView target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.ivUser = null;
    target.ivVip = null;
    target.tvUserName = null;
    target.ivAuthentication = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvMessageNumber = null;
    target.llIgnore = null;
    target.llDelete = null;
    target.rl_item = null;
    target.view_on_line = null;
  }
}
