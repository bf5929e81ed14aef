/*
 * Binds HellowSayToMeActivity's fields to views under a source view. Clicks on the back icon, the
 * menu icon and the right-hand text are forwarded to its onViewClicked, each through a debouncing
 * listener. Every lookup is required, so a missing id or a view of the wrong class fails at
 * construction with a message naming the field. unbind nulls the fields, detaches the three
 * listeners and can succeed once only.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HellowSayToMeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null.
   */
  private HellowSayToMeActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View backView;

  private View menuView;

  private View rightView;

  public HellowSayToMeActivity_ViewBinding(HellowSayToMeActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view_back = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view_back, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view_back;
    view_back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view_menu = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
    target.ivMenu = Utils.castView(view_menu, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    menuView = view_menu;
    view_menu.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_right needs its raw view to attach a listener, so it is found and cast in two steps
    // rather than with the typed lookup.
    View view_right = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view_right, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = view_right;
    // Uses the same handler as the other two views; the activity tells them apart by view id.
    view_right.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HellowSayToMeActivity target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.sRefresh = null;

    // Listeners go first and then the references, so the views no longer reach target through
    // them.
    backView.setOnClickListener(null);
    backView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
