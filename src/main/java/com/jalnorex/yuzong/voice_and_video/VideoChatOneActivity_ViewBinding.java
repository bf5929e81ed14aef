/*
 * Connects VideoChatOneActivity to its inflated layout. The constructor looks up each required
 * view by id and stores it in the activity's fields. For the clickable views it also installs a
 * listener that forwards every tap to the activity's single onClick(View), and keeps the view in a
 * private field of this object so unbind() can detach that listener later. The activity's fields
 * are usable only between construction and unbind(). unbind() may be called once; a second call
 * throws.
 */
package com.jalnorex.yuzong.voice_and_video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;
import com.xw.repo.BubbleSeekBar;

public class VideoChatOneActivity_ViewBinding implements Unbinder {
    /**
     * Target activity. unbind() sets it to null, which is how a repeated unbind is detected.
     */
    private VideoChatOneActivity activity;
    /**
     * These views carry a click listener and are kept only so unbind() can remove it. Two of them,
     * hang_up_iv and change_iv, have no matching field in the activity because they are bound for
     * clicks only.
     */
    private View closeMicroView;
    private View remoteFrameView;
    private View contentFrameView;
    private View closeVideoView;
    private View hangUpTextView;
    private View cameraView;
    private View beautyView;
    private View dermabrasionView;
    private View brightView;
    private View rednessView;
    private View hangUpIconView;
    private View changeView;

    /**
     * Utils.findRequiredView throws IllegalStateException when an id is not found under source,
     * and the quoted text names the field or method in that error. A layout missing any of these
     * ids therefore fails here rather than later with a null field.
     */
    public VideoChatOneActivity_ViewBinding(final VideoChatOneActivity activity, View source) {
        this.activity = activity;
        // One holder is reused for each view that needs both a field and a listener, so the same
        // instance is cast, stored and wired.
        View view;
        activity.mHeadLl = Utils.findRequiredView(source, R.id.head_ll, "field 'mHeadLl'");
        activity.mHeadIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
        activity.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
        activity.mDesTv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'mDesTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.close_micro_iv, "field 'mCloseMicroIv' and method 'onClick'");
        // castView checks the found view against ImageView and throws on a mismatch, again naming
        // the field in the message.
        activity.mCloseMicroIv = Utils.castView(view, R.id.close_micro_iv, "field 'mCloseMicroIv'", ImageView.class);
        closeMicroView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has
        // re-enabled clicks after the previous one, so a quick double tap reaches onClick once.
        // All such listeners share that gate.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All twelve listeners call the same activity method and pass the clicked view, so
                // the activity can tell them apart by id.
                activity.onClick(v);
            }
        });
        // The two frame layouts are clickable as well as stored, so taps on either video area also
        // reach onClick.
        view = Utils.findRequiredView(source, R.id.remote_fl, "field 'mRemoteFl' and method 'onClick'");
        activity.mRemoteFl = Utils.castView(view, R.id.remote_fl, "field 'mRemoteFl'", FrameLayout.class);
        remoteFrameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.content_fl, "field 'mContentFl' and method 'onClick'");
        activity.mContentFl = Utils.castView(view, R.id.content_fl, "field 'mContentFl'", FrameLayout.class);
        contentFrameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_video_iv, "field 'mCloseVideoIv' and method 'onClick'");
        activity.mCloseVideoIv = Utils.castView(view, R.id.close_video_iv, "field 'mCloseVideoIv'", ImageView.class);
        closeVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        // Views bound with plain findRequiredView are kept as View, with no cast and no type
        // check.
        activity.mBigCoverBlackV = Utils.findRequiredView(source, R.id.big_cover_black_v, "field 'mBigCoverBlackV'");
        activity.mSmallCoverBlackV = Utils.findRequiredView(source, R.id.small_cover_black_v, "field 'mSmallCoverBlackV'");
        activity.mHaveOffCameraTv = Utils.findRequiredViewAsType(source, R.id.have_off_camera_tv, "field 'mHaveOffCameraTv'", TextView.class);
        activity.mLittleLl = Utils.findRequiredViewAsType(source, R.id.little_ll, "field 'mLittleLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.hang_up_tv, "field 'mHangUpTv' and method 'onClick'");
        activity.mHangUpTv = Utils.castView(view, R.id.hang_up_tv, "field 'mHangUpTv'", TextView.class);
        hangUpTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera_ll, "field 'mCameraLl' and method 'onClick'");
        activity.mCameraLl = Utils.castView(view, R.id.camera_ll, "field 'mCameraLl'", LinearLayout.class);
        cameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        activity.mCameraIv = Utils.findRequiredViewAsType(source, R.id.camera_iv, "field 'mCameraIv'", ImageView.class);
        activity.mCameraTv = Utils.findRequiredViewAsType(source, R.id.camera_tv, "field 'mCameraTv'", TextView.class);
        activity.mInfoLl = Utils.findRequiredViewAsType(source, R.id.info_ll, "field 'mInfoLl'", LinearLayout.class);
        activity.mInfoHeadIv = Utils.findRequiredViewAsType(source, R.id.info_head_iv, "field 'mInfoHeadIv'", ImageView.class);
        activity.mInfoNickTv = Utils.findRequiredViewAsType(source, R.id.info_nick_tv, "field 'mInfoNickTv'", TextView.class);
        activity.mInfoAgeTv = Utils.findRequiredViewAsType(source, R.id.info_age_tv, "field 'mInfoAgeTv'", TextView.class);
        activity.flMainLayout = Utils.findRequiredViewAsType(source, R.id.fl_mainLayout, "field 'flMainLayout'", FrameLayout.class);
        activity.llBeauty = Utils.findRequiredViewAsType(source, R.id.ll_beauty, "field 'llBeauty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.beauty_tv, "field 'beautyTv' and method 'onClick'");
        activity.beautyTv = Utils.castView(view, R.id.beauty_tv, "field 'beautyTv'", TextView.class);
        beautyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        // Only the field is bound for the seek bar here; no listener is attached to it.
        activity.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", BubbleSeekBar.class);
        view = Utils.findRequiredView(source, R.id.iv_dermabrasion, "field 'ivDermabrasion' and method 'onClick'");
        activity.ivDermabrasion = Utils.castView(view, R.id.iv_dermabrasion, "field 'ivDermabrasion'", ImageView.class);
        dermabrasionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bright, "field 'ivBright' and method 'onClick'");
        activity.ivBright = Utils.castView(view, R.id.iv_bright, "field 'ivBright'", ImageView.class);
        brightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_redness, "field 'ivRedness' and method 'onClick'");
        activity.ivRedness = Utils.castView(view, R.id.iv_redness, "field 'ivRedness'", ImageView.class);
        rednessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        // hang_up_iv and change_iv get a listener but no activity field, so unbind() only needs to
        // clear their listeners.
        view = Utils.findRequiredView(source, R.id.hang_up_iv, "method 'onClick'");
        hangUpIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_iv, "method 'onClick'");
        changeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        VideoChatOneActivity activity = this.activity;
        // A null target means unbind() already ran, so the second call throws instead of silently
        // doing nothing.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later call sees the unbound state.
        this.activity = null;
        activity.mHeadLl = null;
        activity.mHeadIv = null;
        activity.mNameTv = null;
        activity.mDesTv = null;
        activity.mCloseMicroIv = null;
        activity.mRemoteFl = null;
        activity.mContentFl = null;
        activity.mCloseVideoIv = null;
        activity.mBigCoverBlackV = null;
        activity.mSmallCoverBlackV = null;
        activity.mHaveOffCameraTv = null;
        activity.mLittleLl = null;
        activity.mHangUpTv = null;
        activity.mCameraLl = null;
        activity.mCameraIv = null;
        activity.mCameraTv = null;
        activity.mInfoLl = null;
        activity.mInfoHeadIv = null;
        activity.mInfoNickTv = null;
        activity.mInfoAgeTv = null;
        activity.flMainLayout = null;
        activity.llBeauty = null;
        activity.beautyTv = null;
        activity.seekBar = null;
        activity.ivDermabrasion = null;
        activity.ivBright = null;
        activity.ivRedness = null;

        // Listeners are removed through the stored views, not through the activity fields. Those
        // fields are already null at this point and do not cover the two click-only views.
        closeMicroView.setOnClickListener(null);
        closeMicroView = null;
        remoteFrameView.setOnClickListener(null);
        remoteFrameView = null;
        contentFrameView.setOnClickListener(null);
        contentFrameView = null;
        closeVideoView.setOnClickListener(null);
        closeVideoView = null;
        hangUpTextView.setOnClickListener(null);
        hangUpTextView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
        beautyView.setOnClickListener(null);
        beautyView = null;
        dermabrasionView.setOnClickListener(null);
        dermabrasionView = null;
        brightView.setOnClickListener(null);
        brightView = null;
        rednessView.setOnClickListener(null);
        rednessView = null;
        hangUpIconView.setOnClickListener(null);
        hangUpIconView = null;
        changeView.setOnClickListener(null);
        changeView = null;
    }
}
