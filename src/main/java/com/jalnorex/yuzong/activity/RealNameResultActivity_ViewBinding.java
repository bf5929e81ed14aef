/*
 * Binds the verification-result screen's views to the fields of a RealNameResultActivity and
 * routes clicks on the back button and the re-upload button to its onViewClicked. The other six
 * views are only assigned. unbind clears every field and both listeners once, and it throws if
 * called again.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

public class RealNameResultActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private RealNameResultActivity target;

  /**
   * Both clickable views are kept so that unbind can remove their listeners.
   */
  private View viewIvBack;

  private View viewBtAgainUpload;

  /**
   * Each lookup throws with the quoted field name if the id is absent from source or the view has
   * an unexpected type.
   */
  public RealNameResultActivity_ViewBinding(final RealNameResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Both listeners call the same activity method, which switches on the view id; the debouncing
    // base class drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tv_card_id, "field 'tvCardId'", TextView.class);
    // The two layout panels are bound so that the activity can toggle their visibility.
    target.llRealNameT = Utils.findRequiredViewAsType(source, R.id.ll_real_name_t, "field 'llRealNameT'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_again_upload, "field 'btAgainUpload' and method 'onViewClicked'");
    target.btAgainUpload = Utils.castView(view, R.id.bt_again_upload, "field 'btAgainUpload'", Button.class);
    viewBtAgainUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRealNameF = Utils.findRequiredViewAsType(source, R.id.ll_real_name_f, "field 'llRealNameF'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RealNameResultActivity target = this.target;
    // Guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.tvName = null;
    target.tvCardId = null;
    target.llRealNameT = null;
    target.btAgainUpload = null;
    target.llRealNameF = null;

    // Removing the listeners drops the anonymous callbacks that hold the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtAgainUpload.setOnClickListener(null);
    viewBtAgainUpload = null;
  }
}
