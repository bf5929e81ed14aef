/*
 * Looks up each view of a message-row holder by id and stores it in the holder's fields, then
 * clears those fields again on unbind. The constructor and unbind work as a pair. The constructor
 * fills every field and records the target. unbind nulls the same fields and the target reference,
 * so a second unbind finds no target and throws.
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

public class MessageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. It becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private MessageListAdapter.ViewHolder target;

  public MessageListAdapter$ViewHolder_ViewBinding(MessageListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist in source and to be of the given class. If a lookup
    // fails, the quoted field name appears in the error message.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field \'ivUser\'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field \'ivVip\'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field \'tvUserName\'", TextView.class);
    target.ivAuthentication = Utils.findRequiredViewAsType(source, R.id.iv_authentication, "field \'ivAuthentication\'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field \'tvContent\'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field \'tvTime\'", TextView.class);
    target.tvMessageNumber = Utils.findRequiredViewAsType(source, R.id.tv_message_number, "field \'tvMessageNumber\'", MessageTextView.class);
    target.llIgnore = Utils.findRequiredViewAsType(source, R.id.ll_ignore, "field \'llIgnore\'", LinearLayout.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field \'llDelete\'", LinearLayout.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field \'rl_item\'", RelativeLayout.class);
    // view_on_line is taken as a plain View, so no class check applies to it.
    target.view_on_line = Utils.findRequiredView(source, R.id.view_on_line, "field \'view_on_line\'");
  }

  @Override
  public void unbind() {
    MessageListAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so this binding holds no reference to the holder
    // afterward.
    this.target = null;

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
