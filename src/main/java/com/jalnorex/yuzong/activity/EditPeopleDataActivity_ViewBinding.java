/*
 * Binds EditPeopleDataActivity's five view fields and routes clicks from iv_back and bt_ok to
 * onViewClicked. unbind undoes both and may run only once.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

public class EditPeopleDataActivity_ViewBinding implements Unbinder {
  private EditPeopleDataActivity target;

  /**
   * Kept so unbind can detach this view's listener.
   */
  private View ivBackView;

  private View btOkView;

  /**
   * A missing id or wrong widget type makes a Utils lookup throw IllegalStateException naming the
   * field.
   */
  public EditPeopleDataActivity_ViewBinding(EditPeopleDataActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debounced listener drops a second tap that arrives before its shared enabled flag resets
    // on the next main-thread post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
    btOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * The target field is cleared first, so a repeated call throws. Then the activity's fields are
   * nulled, and the two listeners, which hold the activity, are detached.
   */
  @Override
  public void unbind() {
    EditPeopleDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.etContent = null;
    target.btOk = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
  }
}
