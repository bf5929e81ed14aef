/*
 * Connects VideoFragment's fields to the views in its layout by id. It also sends clicks on the
 * four screen buttons and the push-video button to onViewClicked through debouncing listeners.
 * unbind reverses this and may be called only once per binding.
 */
package com.jalnorex.yuzong.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  private View screen1View;

  private View screen2View;

  private View screen3View;

  private View screen4View;

  private View pushVideoView;

  /**
   * Each lookup throws if the id is missing from source, naming the field or method in the
   * message.
   */
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SmartRefreshLayout.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", RelativeLayout.class);
    View view;
    // Each screen view is both assigned to its field and kept here, so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_screen_1, "field 'ivScreen1' and method 'onViewClicked'");
    target.ivScreen1 = Utils.castView(view, R.id.iv_screen_1, "field 'ivScreen1'", ImageView.class);
    screen1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_screen_2, "field 'ivScreen2' and method 'onViewClicked'");
    target.ivScreen2 = Utils.castView(view, R.id.iv_screen_2, "field 'ivScreen2'", ImageView.class);
    screen2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_screen_3, "field 'ivScreen3' and method 'onViewClicked'");
    target.ivScreen3 = Utils.castView(view, R.id.iv_screen_3, "field 'ivScreen3'", ImageView.class);
    screen3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_screen_4, "field 'ivScreen4' and method 'onViewClicked'");
    target.ivScreen4 = Utils.castView(view, R.id.iv_screen_4, "field 'ivScreen4'", ImageView.class);
    screen4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // push_video has no fragment field; only its click is bound, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.push_video, "method 'onViewClicked'");
    pushVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the fragment after unbinding.
    target.rlTitle = null;
    target.recyclerView = null;
    target.sRefresh = null;
    target.noContent = null;
    target.ivScreen1 = null;
    target.ivScreen2 = null;
    target.ivScreen3 = null;
    target.ivScreen4 = null;

    // Removing the listeners drops their references to the fragment held by the views.
    screen1View.setOnClickListener(null);
    screen1View = null;
    screen2View.setOnClickListener(null);
    screen2View = null;
    screen3View.setOnClickListener(null);
    screen3View = null;
    screen4View.setOnClickListener(null);
    screen4View = null;
    pushVideoView.setOnClickListener(null);
    pushVideoView = null;
  }
}
