/*
 * Connects LoginActivity's fields to the views in its layout and routes clicks on fourteen of them
 * into the single onViewClicked method, which must tell them apart by the view passed in. Each
 * clickable view is found untyped, cast into its activity field, saved in a private field here,
 * and given a debouncing listener. The other thirteen views are found and cast in one step and get
 * no listener. unbind may be called only once: it nulls all twenty-seven activity fields and then
 * removes the fourteen listeners.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as already unbound.
   */
  private LoginActivity target;

  /**
   * Each private View field mirrors one clickable view, so unbind can still reach it to detach its
   * listener after the typed activity field is nulled.
   */
  private View ivBackView;

  private View tvForgetPassView;

  private View btLoginView;

  private View tvLoginCodeView;

  private View tvGetCodeView;

  private View btRegisterLoginView;

  private View tvSwitchPassView;

  private View ivWechatLoginView;

  private View tvXieyiView;

  private View ivSelectHeadImgView;

  private View stvSelectCityView;

  private View stvOkView;

  private View stvSelectBirthdayView;

  private View verifySmallTvView;

  /**
   * Lookups run in the order below. A missing id or a wrong view type throws at that point, so
   * fields bound earlier are already set and later ones are not.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is not found; it
    // has no effect on a successful binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws if the layout holds another type
    // under iv_back.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a further click until the main thread runs the re-enable it
    // posts, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two credential fields have no click handler, so they skip the untyped lookup and the
    // saved View field.
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pass, "field 'tvForgetPass' and method 'onViewClicked'");
    target.tvForgetPass = Utils.castView(view, R.id.tv_forget_pass, "field 'tvForgetPass'", TextView.class);
    tvForgetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_code, "field 'tvLoginCode' and method 'onViewClicked'");
    target.tvLoginCode = Utils.castView(view, R.id.tv_login_code, "field 'tvLoginCode'", TextView.class);
    tvLoginCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Input fields get no listener from this class; only views named with onViewClicked in their
    // description are routed there.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // tvGetCode is wired the same way as the buttons, so onViewClicked must also branch on
    // tv_get_code.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register_login, "field 'btRegisterLogin' and method 'onViewClicked'");
    target.btRegisterLogin = Utils.castView(view, R.id.bt_register_login, "field 'btRegisterLogin'", Button.class);
    btRegisterLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_pass, "field 'tvSwitchPass' and method 'onViewClicked'");
    target.tvSwitchPass = Utils.castView(view, R.id.tv_switch_pass, "field 'tvSwitchPass'", TextView.class);
    tvSwitchPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "field 'ivWechatLogin' and method 'onViewClicked'");
    target.ivWechatLogin = Utils.castView(view, R.id.iv_wechat_login, "field 'ivWechatLogin'", ImageView.class);
    ivWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two layouts, the checkbox and the nickname field are plain typed lookups; toggling the
    // checkbox does not pass through onViewClicked.
    target.loginPass = Utils.findRequiredViewAsType(source, R.id.login_pass, "field 'loginPass'", LinearLayout.class);
    target.loginShortMessage = Utils.findRequiredViewAsType(source, R.id.login_short_message, "field 'loginShortMessage'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'etNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_selectHeadImg, "field 'ivSelectHeadImg' and method 'onViewClicked'");
    target.ivSelectHeadImg = Utils.castView(view, R.id.iv_selectHeadImg, "field 'ivSelectHeadImg'", ImageView.class);
    ivSelectHeadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The radio buttons and their group are bound by type only; selection changes are not wired
    // here.
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    // SuperTextView is a library view class; the cast throws if the layout declares a different
    // class for stv_selectCity.
    view = Utils.findRequiredView(source, R.id.stv_selectCity, "field 'stvSelectCity' and method 'onViewClicked'");
    target.stvSelectCity = Utils.castView(view, R.id.stv_selectCity, "field 'stvSelectCity'", SuperTextView.class);
    stvSelectCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_ok, "field 'stvOk' and method 'onViewClicked'");
    target.stvOk = Utils.castView(view, R.id.stv_ok, "field 'stvOk'", SuperTextView.class);
    stvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These container layouts are bound for direct use by the activity and receive no listener.
    target.llPopMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_popMainLayout, "field 'llPopMainLayout'", LinearLayout.class);
    target.rlMainLayout = Utils.findRequiredViewAsType(source, R.id.rl_mainLayout, "field 'rlMainLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.stv_selectBirthday, "field 'stvSelectBirthday' and method 'onViewClicked'");
    target.stvSelectBirthday = Utils.castView(view, R.id.stv_selectBirthday, "field 'stvSelectBirthday'", SuperTextView.class);
    stvSelectBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fourteenth and last clickable view; unbind detaches listeners in this same order.
    view = Utils.findRequiredView(source, R.id.verify_small_tv, "field 'verifySmallTv' and method 'onViewClicked'");
    target.verifySmallTv = Utils.castView(view, R.id.verify_small_tv, "field 'verifySmallTv'", TextView.class);
    verifySmallTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * After this returns, every bound activity field is null, so activity code that touches one of
   * them after unbind gets a NullPointerException.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is cleared here, so a new binding added above needs a
    // matching line.
    target.ivBack = null;
    target.etUser = null;
    target.etPass = null;
    target.tvForgetPass = null;
    target.btLogin = null;
    target.tvLoginCode = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.btRegisterLogin = null;
    target.tvSwitchPass = null;
    target.ivWechatLogin = null;
    target.tvXieyi = null;
    target.loginPass = null;
    target.loginShortMessage = null;
    target.checkBox = null;
    target.etNickName = null;
    target.ivSelectHeadImg = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.radioGroup = null;
    target.stvSelectCity = null;
    target.stvOk = null;
    target.llPopMainLayout = null;
    target.rlMainLayout = null;
    target.stvSelectBirthday = null;
    target.verifySmallTv = null;

    // Listeners are removed through the saved untyped fields because the typed activity fields are
    // already null at this point. This also drops the anonymous listeners that capture the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvForgetPassView.setOnClickListener(null);
    tvForgetPassView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    tvLoginCodeView.setOnClickListener(null);
    tvLoginCodeView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btRegisterLoginView.setOnClickListener(null);
    btRegisterLoginView = null;
    tvSwitchPassView.setOnClickListener(null);
    tvSwitchPassView = null;
    ivWechatLoginView.setOnClickListener(null);
    ivWechatLoginView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    ivSelectHeadImgView.setOnClickListener(null);
    ivSelectHeadImgView = null;
    stvSelectCityView.setOnClickListener(null);
    stvSelectCityView = null;
    stvOkView.setOnClickListener(null);
    stvOkView = null;
    stvSelectBirthdayView.setOnClickListener(null);
    stvSelectBirthdayView = null;
    verifySmallTvView.setOnClickListener(null);
    verifySmallTvView = null;
  }
}
