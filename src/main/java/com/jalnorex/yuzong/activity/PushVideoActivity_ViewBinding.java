/*
 * Binds the push-video screen's views to the fields of a PushVideoActivity and sends clicks on
 * five of them to its one click handler. The constructor looks up each view in the given source by
 * id and stores it on the activity. It keeps its own reference to each clickable view so that
 * unbind can detach the listeners later. Call unbind once when the screen goes away; it clears the
 * activity's fields and the listeners, and a second call throws.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.view.MyProcessView;
import xyz.doikki.videoplayer.player.VideoView;

public class PushVideoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set back to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private PushVideoActivity target;

  /**
   * This and the next four fields keep the clickable views so that unbind can remove their
   * listeners without looking them up again.
   */
  private View viewIvBack;

  private View viewIvDeleteVideo;

  private View viewLlLoaction;

  private View viewIvChoiceVideo;

  private View viewTvPush;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type, and the
   * quoted text names the field in that error. Clickable views are found once as a plain View,
   * then cast, so the field and the listener share the same instance.
   */
  public PushVideoActivity_ViewBinding(final PushVideoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // All five listeners call the same onViewClicked(View), which must tell the views apart by id;
    // the debouncing base class drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound with no listener are only assigned, so they need no extra reference here.
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.etcontent = Utils.findRequiredViewAsType(source, R.id.etcontent, "field 'etcontent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_choice_video, "field 'ivChoiceVideo' and method 'onViewClicked'");
    target.ivChoiceVideo = Utils.castView(view, R.id.iv_choice_video, "field 'ivChoiceVideo'", ImageView.class);
    viewIvChoiceVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_video, "field 'ivDeleteVideo' and method 'onViewClicked'");
    target.ivDeleteVideo = Utils.castView(view, R.id.iv_delete_video, "field 'ivDeleteVideo'", ImageView.class);
    viewIvDeleteVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_loaction, "field 'llLoaction' and method 'onViewClicked'");
    target.llLoaction = Utils.castView(view, R.id.ll_loaction, "field 'llLoaction'", LinearLayout.class);
    viewLlLoaction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_push, "field 'tvPush' and method 'onViewClicked'");
    target.tvPush = Utils.castView(view, R.id.tv_push, "field 'tvPush'", TextView.class);
    viewTvPush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last five views are display-only and get no click handling.
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.mProcessPv = Utils.findRequiredViewAsType(source, R.id.process_pv, "field 'mProcessPv'", MyProcessView.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    target.mVideoDoneTv = Utils.findRequiredViewAsType(source, R.id.video_done_tv, "field 'mVideoDoneTv'", TextView.class);
    target.tv_video_price = Utils.findRequiredViewAsType(source, R.id.tv_video_price, "field 'tv_video_price'", TextView.class);
  }

  @Override
  public void unbind() {
    PushVideoActivity target = this.target;
    // A second unbind fails fast instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields be cleared after the binding has already marked itself
    // unbound.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.etcontent = null;
    target.ivChoiceVideo = null;
    target.videoView = null;
    target.ivDeleteVideo = null;
    target.recyclerView = null;
    target.llLoaction = null;
    target.tvPush = null;
    target.tv_address = null;
    target.mProcessPv = null;
    target.rl_video = null;
    target.mVideoDoneTv = null;
    target.tv_video_price = null;

    // Removing each listener drops the anonymous class's hold on the activity, so the views no
    // longer keep it reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvChoiceVideo.setOnClickListener(null);
    viewIvChoiceVideo = null;
    viewIvDeleteVideo.setOnClickListener(null);
    viewIvDeleteVideo = null;
    viewLlLoaction.setOnClickListener(null);
    viewLlLoaction = null;
    viewTvPush.setOnClickListener(null);
    viewTvPush = null;
  }
}
