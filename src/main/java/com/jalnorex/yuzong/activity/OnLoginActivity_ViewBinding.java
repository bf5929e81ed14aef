/*
 * Looks up OnLoginActivity's views by id under a root and stores each in its field on the
 * activity, failing at once if one is missing or of the wrong type. Nine views get debounced click
 * listeners: five forward to onViewClicked and four to onClick. Each of the nine is kept in a
 * private field so unbind can detach it. unbind nulls the activity's fields first and then the
 * listeners, and a second call throws.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.jalnorex.yuzong.R;

/**
 * Binds the views of OnLoginActivity: the login buttons go to onViewClicked, the profile overlay's
 * avatar, birthday, city and OK go to onClick.
 */
public class OnLoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null means the bindings are already gone.
   */
  private OnLoginActivity target;

  /**
   * These clickable views are held only so unbind can remove their listeners.
   */
  private View ivWechatLoginView;

  private View ivQqLoginView;

  private View btOtherView;

  private View btLoginView;

  private View tvXieyiView;

  private View ivSelectHeadImgView;

  private View stvSelectBirthdayView;

  private View stvSelectCityView;

  private View stvOkView;

  /**
   * Every lookup is required, so a layout without any of these ids fails during construction.
   */
  public OnLoginActivity_ViewBinding(final OnLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "field 'ivWechatLogin' and method 'onViewClicked'");
    target.ivWechatLogin = Utils.castView(view, R.id.iv_wechat_login, "field 'ivWechatLogin'", ImageView.class);
    ivWechatLoginView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "field 'ivQqLogin' and method 'onViewClicked'");
    target.ivQqLogin = Utils.castView(view, R.id.iv_qq_login, "field 'ivQqLogin'", ImageView.class);
    ivQqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_other, "field 'btOther' and method 'onViewClicked'");
    target.btOther = Utils.castView(view, R.id.bt_other, "field 'btOther'", Button.class);
    btOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The check box is bound for reading only and gets no listener here.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPopMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_pop_main_layout, "field 'llPopMainLayout'", LinearLayout.class);
    // From here the clickable views send their clicks to onClick rather than onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_selectHeadImg, "field 'ivSelectHeadImg' and method 'onClick'");
    target.ivSelectHeadImg = Utils.castView(view, R.id.iv_selectHeadImg, "field 'ivSelectHeadImg'", ImageView.class);
    ivSelectHeadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_selectBirthday, "field 'stvSelectBirthday' and method 'onClick'");
    // SuperTextView comes from the coorchice library; castView checks that the found view is of
    // that type.
    target.stvSelectBirthday = Utils.castView(view, R.id.stv_selectBirthday, "field 'stvSelectBirthday'", SuperTextView.class);
    stvSelectBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_selectCity, "field 'stvSelectCity' and method 'onClick'");
    target.stvSelectCity = Utils.castView(view, R.id.stv_selectCity, "field 'stvSelectCity'", SuperTextView.class);
    stvSelectCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The nickname field and gender radios are display or input only, with no listeners attached.
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.stv_ok, "field 'stvOk' and method 'onClick'");
    target.stvOk = Utils.castView(view, R.id.stv_ok, "field 'stvOk'", SuperTextView.class);
    stvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlMainLayout = Utils.findRequiredViewAsType(source, R.id.rl_main_layout, "field 'rlMainLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OnLoginActivity target = this.target;
    // A second unbind throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views.
    target.ivWechatLogin = null;
    target.ivQqLogin = null;
    target.btOther = null;
    target.btLogin = null;
    target.checkBox = null;
    target.tvXieyi = null;
    target.llPopMainLayout = null;
    target.ivSelectHeadImg = null;
    target.stvSelectBirthday = null;
    target.stvSelectCity = null;
    target.etNickName = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.radioGroup = null;
    target.stvOk = null;
    target.rlMainLayout = null;

    // The listeners hold the target, so all nine are detached too.
    ivWechatLoginView.setOnClickListener(null);
    ivWechatLoginView = null;
    ivQqLoginView.setOnClickListener(null);
    ivQqLoginView = null;
    btOtherView.setOnClickListener(null);
    btOtherView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    ivSelectHeadImgView.setOnClickListener(null);
    ivSelectHeadImgView = null;
    stvSelectBirthdayView.setOnClickListener(null);
    stvSelectBirthdayView = null;
    stvSelectCityView.setOnClickListener(null);
    stvSelectCityView = null;
    stvOkView.setOnClickListener(null);
    stvOkView = null;
  }
}
