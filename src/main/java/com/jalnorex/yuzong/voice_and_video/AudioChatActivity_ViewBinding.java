/*
 * Connects AudioChatActivity's fields and click handling to the views of an inflated layout. The
 * constructor looks up each view by id, assigns it to the matching activity field, and routes six
 * clickable views to the activity's single onClick, which then switches on the view id. unbind
 * clears those fields and listeners and may run only once.
 */
package com.jalnorex.yuzong.voice_and_video;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

/**
 * Holds the activity and each clickable view so unbind can detach exactly the listeners it
 * attached.
 */
public class AudioChatActivity_ViewBinding implements Unbinder {
    private AudioChatActivity target;
    private View middleHangUpView;
    private View leftHangUpView;
    private View answerView;
    private View muteView;
    private View speakerView;
    private View reportView;

    /**
     * Each required lookup fails if the id is missing or the view has the wrong type. The message
     * names the field or method that needed it, such as "field 'headIv'".
     */
    public AudioChatActivity_ViewBinding(final AudioChatActivity target, View source) {
        this.target = target;

        View view;
        target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.mSignTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'mSignTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.middle_hang_up_tv, "field 'mMiddleHangUpTv' and method 'onClick'");
        target.mMiddleHangUpTv = Utils.castView(view, R.id.middle_hang_up_tv, "field 'mMiddleHangUpTv'", TextView.class);
        middleHangUpView = view;
        // The debouncing listener passes the clicked view straight to the activity, whose onClick
        // tells the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.left_hang_up_tv, "field 'mLeftHangUpTv' and method 'onClick'");
        target.mLeftHangUpTv = Utils.castView(view, R.id.left_hang_up_tv, "field 'mLeftHangUpTv'", TextView.class);
        leftHangUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.answer_tv, "field 'mAnswerTv' and method 'onClick'");
        target.mAnswerTv = Utils.castView(view, R.id.answer_tv, "field 'mAnswerTv'", TextView.class);
        answerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mMiddleActionLl = Utils.findRequiredViewAsType(source, R.id.middle_action_ll, "field 'mMiddleActionLl'", LinearLayout.class);
        target.timeCh = Utils.findRequiredViewAsType(source, R.id.time_ch, "field 'timeCh'", Chronometer.class);
        view = Utils.findRequiredView(source, R.id.mute_tv, "field 'muteTv' and method 'onClick'");
        target.muteTv = Utils.castView(view, R.id.mute_tv, "field 'muteTv'", TextView.class);
        muteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.speaker_tv, "field 'speakerTv' and method 'onClick'");
        target.speakerTv = Utils.castView(view, R.id.speaker_tv, "field 'speakerTv'", TextView.class);
        speakerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCallingDesTv = Utils.findRequiredViewAsType(source, R.id.calling_des_tv, "field 'mCallingDesTv'", TextView.class);
        // The report view has a click handler but no activity field, so unbind below clears only
        // its listener.
        view = Utils.findRequiredView(source, R.id.report_tv, "method 'onClick'");
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AudioChatActivity target = this.target;
        // A second unbind throws instead of silently running again, because target is cleared on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headIv = null;
        target.nameTv = null;
        target.mSignTv = null;
        target.mMiddleHangUpTv = null;
        target.mLeftHangUpTv = null;
        target.mAnswerTv = null;
        target.mMiddleActionLl = null;
        target.timeCh = null;
        target.muteTv = null;
        target.speakerTv = null;
        target.mCallingDesTv = null;

        // Removing each listener stops the views from calling into the activity once the bindings
        // are released.
        middleHangUpView.setOnClickListener(null);
        middleHangUpView = null;
        leftHangUpView.setOnClickListener(null);
        leftHangUpView = null;
        answerView.setOnClickListener(null);
        answerView = null;
        muteView.setOnClickListener(null);
        muteView = null;
        speakerView.setOnClickListener(null);
        speakerView = null;
        reportView.setOnClickListener(null);
        reportView = null;
    }
}
