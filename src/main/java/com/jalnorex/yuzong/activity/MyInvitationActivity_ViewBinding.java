/*
 * Connects a MyInvitationActivity's layout to its view fields and sends clicks on the back icon
 * and the name row to its onViewClicked method. The constructor finds and type-checks every view
 * under source and keeps the two clickable views in private fields. unbind nulls the activity's
 * fields, then removes those two listeners, and may be called only once.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyInvitationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which makes a repeated unbind fail.
   */
  private MyInvitationActivity target;

  private View viewIvBack;

  private View viewLlName;

  public MyInvitationActivity_ViewBinding(final MyInvitationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has a different type, so the layout
    // must provide every one of these ids.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvInvitationNumber = Utils.findRequiredViewAsType(source, R.id.tv_invitation_number, "field 'tvInvitationNumber'", TextView.class);
    target.tvCountingNumber = Utils.findRequiredViewAsType(source, R.id.tv_counting_number, "field 'tvCountingNumber'", TextView.class);
    target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    // The lookup and the cast are separate here so the raw view can be kept for unbind and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    viewLlName = view;
    // The listener is debounced, so rapid repeated taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The refresh layout is only assigned here; the activity attaches its refresh and load-more
    // listeners to it later in refreshUI.
    target.s_refresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 's_refresh'", SmartRefreshLayout.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyInvitationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.llTitle = null;
    target.tvInvitationNumber = null;
    target.tvCountingNumber = null;
    target.llNumber = null;
    target.llName = null;
    target.recyclerView = null;
    target.s_refresh = null;
    target.noContent = null;

    // Removes the listeners, each of which holds a reference to the activity, after the activity's
    // fields have been cleared.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlName.setOnClickListener(null);
    viewLlName = null;
  }
}
