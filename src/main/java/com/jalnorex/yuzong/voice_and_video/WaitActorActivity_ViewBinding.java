/*
 * Connects WaitActorActivity to its layout. The constructor finds each required view by id and
 * stores the typed views in the activity's fields. It attaches a debounced listener to camera_ll,
 * hang_up_tv and accept_tv that forwards to the activity's onClick, and keeps those three views
 * here so unbind() can detach their listeners. unbind() clears the fields and listeners and throws
 * if called a second time.
 */
package com.jalnorex.yuzong.voice_and_video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;
import com.pili.pldroid.player.widget.PLVideoView;

public class WaitActorActivity_ViewBinding implements Unbinder {
    private WaitActorActivity activity;
    private View cameraView;
    private View hangUpView;
    private View acceptView;

    public WaitActorActivity_ViewBinding(WaitActorActivity activity, View source) {
        this.activity = activity;
        View view;
        activity.mHeadIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
        activity.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
        activity.mContentIv = Utils.findRequiredViewAsType(source, R.id.content_iv, "field 'mContentIv'", ImageView.class);
        // camera_ll is both a field and a click target, so one lookup serves both.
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
        // Binding fails here with an IllegalStateException if video_view is missing or is not a
        // PLVideoView.
        activity.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", PLVideoView.class);
        // hang_up_tv and accept_tv are click-only; the activity holds no field for them.
        view = Utils.findRequiredView(source, R.id.hang_up_tv, "method 'onClick'");
        hangUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.accept_tv, "method 'onClick'");
        acceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        WaitActorActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target marks this binding as spent, so a repeat call is caught by the check
        // above.
        this.activity = null;
        activity.mHeadIv = null;
        activity.mNameTv = null;
        activity.mContentIv = null;
        activity.mCameraLl = null;
        activity.mCameraIv = null;
        activity.mCameraTv = null;
        activity.mVideoView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
        hangUpView.setOnClickListener(null);
        hangUpView = null;
        acceptView.setOnClickListener(null);
        acceptView = null;
    }
}
