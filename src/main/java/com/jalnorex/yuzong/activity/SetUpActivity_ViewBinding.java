/*
 * Connects SetUpActivity's view fields to the views found by id under the given source view, and
 * sends clicks on eight of them (the back icon, six setting rows and the logout text) to the
 * activity's onViewClicked through debouncing listeners. The constructor does all of the lookups
 * and wiring at once, and any required view that is missing or of the wrong type makes it fail.
 * The unbind method undoes this exactly once: it clears the activity's twelve view fields and
 * detaches the eight listeners. It uses the view references stored in this class for that, and a
 * second call throws.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

public class SetUpActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is nulled by unbind, and a null here is how a repeated unbind is
   * detected.
   */
  private SetUpActivity target;

  /**
   * This field and the seven like it below keep each clickable view apart from the activity's
   * field, so unbind can still reach the view to remove its listener after it has nulled the
   * activity's fields.
   */
  private View ivBackView;

  private View changePassView;

  private View blacklistedView;

  private View noticeToUsersView;

  private View privacyPolicyView;

  private View faceBackView;

  private View versionCheckingView;

  private View logoutView;

  public SetUpActivity_ViewBinding(SetUpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view is not a TextView.
    // The quoted text only names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The view is looked up once and then used twice: castView types it for the activity's field,
    // and the same instance gets the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click has been
    // handled. Each listener captures the activity, so it holds a reference to it until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same onViewClicked with the tapped view, so the activity
        // has to branch on v.getId() to tell them apart.
        target.onViewClicked(v);
      }
    });
    // ivMenu, switchLocation and llLocation are only assigned to fields; no click listener is
    // attached to them here.
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.switchLocation = Utils.findRequiredViewAsType(source, R.id.switch_location, "field 'switchLocation'", Switch.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_change_pass, "field 'llChangePass' and method 'onViewClicked'");
    target.llChangePass = Utils.castView(view, R.id.ll_change_pass, "field 'llChangePass'", LinearLayout.class);
    changePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_blacklisted, "field 'llBlacklisted' and method 'onViewClicked'");
    target.llBlacklisted = Utils.castView(view, R.id.ll_blacklisted, "field 'llBlacklisted'", LinearLayout.class);
    blacklistedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice_to_users, "field 'llNoticeToUsers' and method 'onViewClicked'");
    target.llNoticeToUsers = Utils.castView(view, R.id.ll_notice_to_users, "field 'llNoticeToUsers'", LinearLayout.class);
    noticeToUsersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "field 'llPrivacyPolicy' and method 'onViewClicked'");
    target.llPrivacyPolicy = Utils.castView(view, R.id.ll_privacy_policy, "field 'llPrivacyPolicy'", LinearLayout.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_face_back, "field 'llFaceBack' and method 'onViewClicked'");
    target.llFaceBack = Utils.castView(view, R.id.ll_face_back, "field 'llFaceBack'", LinearLayout.class);
    faceBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version_checking, "field 'llVersionChecking' and method 'onViewClicked'");
    target.llVersionChecking = Utils.castView(view, R.id.ll_version_checking, "field 'llVersionChecking'", LinearLayout.class);
    versionCheckingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike the setting rows, the logout entry is cast to TextView, so the layout must declare it
    // as one.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetUpActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before any other cleanup, so any later call takes the exception
    // path.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.switchLocation = null;
    target.llLocation = null;
    target.llChangePass = null;
    target.llBlacklisted = null;
    target.llNoticeToUsers = null;
    target.llPrivacyPolicy = null;
    target.llFaceBack = null;
    target.llVersionChecking = null;
    target.tvLogout = null;

    // Setting the listener to null breaks the link from each view to the activity that the
    // listener captured.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    changePassView.setOnClickListener(null);
    changePassView = null;
    blacklistedView.setOnClickListener(null);
    blacklistedView = null;
    noticeToUsersView.setOnClickListener(null);
    noticeToUsersView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    faceBackView.setOnClickListener(null);
    faceBackView = null;
    versionCheckingView.setOnClickListener(null);
    versionCheckingView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
