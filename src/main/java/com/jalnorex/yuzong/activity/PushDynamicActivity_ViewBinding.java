/*
 * Fills PushDynamicActivity's sixteen bound view fields from the given source view and routes
 * clicks on eight of them to the activity's single onViewClicked method, which tells them apart by
 * view. The other eight views are bound without listeners. Each clickable view is also kept in a
 * field of this class, so unbind can clear the activity's fields, detach every listener and
 * release the views; the constructor must run before the activity uses any bound field.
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

public class PushDynamicActivity_ViewBinding implements Unbinder {
  private PushDynamicActivity target;

  /**
   * These eight fields hold the clickable views, so each listener can be removed in unbind.
   */
  private View ivBackView;

  private View tvPushView;

  private View ivChoicePhotoView;

  private View ivChoiceVideoView;

  private View llLocationView;

  private View llWhoSeeView;

  private View ivDeleteVideoView;

  private View mVideoIvView;

  /**
   * Each required lookup throws an exception naming the field if its id is missing from source, so
   * the layout must define all sixteen ids.
   */
  public PushDynamicActivity_ViewBinding(final PushDynamicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession; every
    // clickable view forwards to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_push, "field 'tvPush' and method 'onViewClicked'");
    target.tvPush = Utils.castView(view, R.id.tv_push, "field 'tvPush'", TextView.class);
    tvPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field etContext is bound to the etcontent id; the names differ, so searches by one will
    // not find the other.
    target.etContext = Utils.findRequiredViewAsType(source, R.id.etcontent, "field 'etContext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_choice_photo, "field 'ivChoicePhoto' and method 'onViewClicked'");
    target.ivChoicePhoto = Utils.castView(view, R.id.iv_choice_photo, "field 'ivChoicePhoto'", ImageView.class);
    ivChoicePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choice_video, "field 'ivChoiceVideo' and method 'onViewClicked'");
    target.ivChoiceVideo = Utils.castView(view, R.id.iv_choice_video, "field 'ivChoiceVideo'", ImageView.class);
    ivChoiceVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlImages = Utils.findRequiredViewAsType(source, R.id.rl_images, "field 'rlImages'", RecyclerView.class);
    // Field llLoaction and id ll_loaction are kept under those spellings, while the holder here is
    // named llLocationView.
    view = Utils.findRequiredView(source, R.id.ll_loaction, "field 'llLoaction' and method 'onViewClicked'");
    target.llLoaction = Utils.castView(view, R.id.ll_loaction, "field 'llLoaction'", LinearLayout.class);
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_who_see, "field 'llWhoSee' and method 'onViewClicked'");
    target.llWhoSee = Utils.castView(view, R.id.ll_who_see, "field 'llWhoSee'", LinearLayout.class);
    llWhoSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This field is the VideoView type from xyz.doikki.videoplayer, bound with no listener.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_video, "field 'iv_delete_video' and method 'onViewClicked'");
    target.iv_delete_video = Utils.castView(view, R.id.iv_delete_video, "field 'iv_delete_video'", ImageView.class);
    ivDeleteVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_who_see = Utils.findRequiredViewAsType(source, R.id.tv_who_see, "field 'tv_who_see'", TextView.class);
    // The video_iv image is clickable and forwards to onViewClicked like the other action views.
    view = Utils.findRequiredView(source, R.id.video_iv, "field 'mVideoIv' and method 'onViewClicked'");
    target.mVideoIv = Utils.castView(view, R.id.video_iv, "field 'mVideoIv'", ImageView.class);
    mVideoIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The progress view, video container and done label are bound without click handling.
    target.mProcessPv = Utils.findRequiredViewAsType(source, R.id.process_pv, "field 'mProcessPv'", MyProcessView.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    target.mVideoDoneTv = Utils.findRequiredViewAsType(source, R.id.video_done_tv, "field 'mVideoDoneTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PushDynamicActivity target = this.target;
    // A second unbind throws, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen activity fields are set to null, so they must not be read after unbind.
    target.ivBack = null;
    target.tvPush = null;
    target.etContext = null;
    target.ivChoicePhoto = null;
    target.ivChoiceVideo = null;
    target.rlImages = null;
    target.llLoaction = null;
    target.llWhoSee = null;
    target.videoView = null;
    target.iv_delete_video = null;
    target.tv_address = null;
    target.tv_who_see = null;
    target.mVideoIv = null;
    target.mProcessPv = null;
    target.rl_video = null;
    target.mVideoDoneTv = null;

    // Removing each listener drops its reference to the activity before the stored view is
    // released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPushView.setOnClickListener(null);
    tvPushView = null;
    ivChoicePhotoView.setOnClickListener(null);
    ivChoicePhotoView = null;
    ivChoiceVideoView.setOnClickListener(null);
    ivChoiceVideoView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    llWhoSeeView.setOnClickListener(null);
    llWhoSeeView = null;
    ivDeleteVideoView.setOnClickListener(null);
    ivDeleteVideoView = null;
    mVideoIvView.setOnClickListener(null);
    mVideoIvView = null;
  }
}
