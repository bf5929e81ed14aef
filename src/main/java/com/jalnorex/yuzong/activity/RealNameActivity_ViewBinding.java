/*
 * Binds the real-name form's views to the fields of a RealNameActivity and sends clicks on the
 * back button, the three card slots and the submit button to its onViewClicked. The constructor
 * looks up each view by id in the given source, and unbind reverses all of it once, throwing on a
 * second call.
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

public class RealNameActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null to mark the binding as cleared.
   */
  private RealNameActivity target;

  /**
   * These five views are kept so that unbind can detach their click listeners.
   */
  private View viewIvBack;

  private View viewIvCard1;

  private View viewIvCard2;

  private View viewIvCard3;

  private View viewBtSubmission;

  /**
   * A missing id or a view of the wrong type makes the lookup throw, and the quoted field name
   * appears in the error. Views that also take clicks are looked up as View and then cast, so one
   * instance serves both the field and the listener.
   */
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Every listener calls the same activity method, which tells the views apart by id; the
    // debouncing base class drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    // The three text inputs are only read when the form is submitted, so they need no listener.
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etCardId = Utils.findRequiredViewAsType(source, R.id.et_card_id, "field 'etCardId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_card_1, "field 'ivCard1' and method 'onViewClicked'");
    target.ivCard1 = Utils.castView(view, R.id.iv_card_1, "field 'ivCard1'", ImageView.class);
    viewIvCard1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_2, "field 'ivCard2' and method 'onViewClicked'");
    target.ivCard2 = Utils.castView(view, R.id.iv_card_2, "field 'ivCard2'", ImageView.class);
    viewIvCard2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_3, "field 'ivCard3' and method 'onViewClicked'");
    target.ivCard3 = Utils.castView(view, R.id.iv_card_3, "field 'ivCard3'", ImageView.class);
    viewIvCard3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submission, "field 'btSubmission' and method 'onViewClicked'");
    target.btSubmission = Utils.castView(view, R.id.bt_submission, "field 'btSubmission'", Button.class);
    viewBtSubmission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RealNameActivity target = this.target;
    // Once cleared, the binding refuses further use instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.etRealName = null;
    target.etPhoneNumber = null;
    target.etCardId = null;
    target.ivCard1 = null;
    target.ivCard2 = null;
    target.ivCard3 = null;
    target.btSubmission = null;

    // Clearing each listener drops the reference from the view back to the activity through the
    // anonymous callback.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvCard1.setOnClickListener(null);
    viewIvCard1 = null;
    viewIvCard2.setOnClickListener(null);
    viewIvCard2 = null;
    viewIvCard3.setOnClickListener(null);
    viewIvCard3 = null;
    viewBtSubmission.setOnClickListener(null);
    viewBtSubmission = null;
  }
}
