package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

/**
 * Binds EditInformationActivity's layout. Fifteen clickable views share one onViewClicked, so each
 * id handled there must also appear in this constructor.
 */
public class EditInformationActivity_ViewBinding implements Unbinder {
  private EditInformationActivity target;

  /**
   * Listener views are kept separately because unbind nulls the activity fields before it removes
   * the listeners.
   */
  private View ivBackView;

  private View ivUploadView;

  private View ivUserIconView;

  private View llHeadIconView;

  private View llNiceNameView;

  private View llLevelView;

  private View llEducationView;

  private View llOccupationView;

  private View llAnnualIncomeView;

  private View llHeightView;

  private View llWeightView;

  private View llHometownView;

  private View llBirthdayView;

  private View btSubmissionView;

  private View llAutographView;

  /**
   * Each lookup throws if the id is missing or the view has a different class than requested.
   * Changing a field's type means changing the class passed here too.
   */
  public EditInformationActivity_ViewBinding(EditInformationActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener lets only the first of several clicks through until the main thread
    // re-enables clicks, so one tap opens at most one editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Uses the captured activity, so the listener keeps it alive until unbind sets the
        // listener to null.
        target.onViewClicked(clickedView);
      }
    });
    // Unlike in the other screen, ivMenu here gets no click listener.
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", TextView.class);
    ivUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onViewClicked'");
    target.ivUserIcon = Utils.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    ivUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head_icon, "field 'llHeadIcon' and method 'onViewClicked'");
    target.llHeadIcon = Utils.castView(view, R.id.ll_head_icon, "field 'llHeadIcon'", LinearLayout.class);
    llHeadIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Most profile rows bind a text field for the current value and then the clickable row that
    // opens its editor. A row without a text field only has its click bound.
    target.tvNiceName = Utils.findRequiredViewAsType(source, R.id.tv_nice_name, "field 'tvNiceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nice_name, "field 'llNiceName' and method 'onViewClicked'");
    target.llNiceName = Utils.castView(view, R.id.ll_nice_name, "field 'llNiceName'", LinearLayout.class);
    llNiceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_level, "field 'llLevel' and method 'onViewClicked'");
    target.llLevel = Utils.castView(view, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    llLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_education, "field 'llEducation' and method 'onViewClicked'");
    target.llEducation = Utils.castView(view, R.id.ll_education, "field 'llEducation'", LinearLayout.class);
    llEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'tvOccupation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_occupation, "field 'llOccupation' and method 'onViewClicked'");
    target.llOccupation = Utils.castView(view, R.id.ll_occupation, "field 'llOccupation'", LinearLayout.class);
    llOccupationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvAnnualIncome = Utils.findRequiredViewAsType(source, R.id.tv_annual_income, "field 'tvAnnualIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_annual_income, "field 'llAnnualIncome' and method 'onViewClicked'");
    target.llAnnualIncome = Utils.castView(view, R.id.ll_annual_income, "field 'llAnnualIncome'", LinearLayout.class);
    llAnnualIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_height, "field 'llHeight' and method 'onViewClicked'");
    target.llHeight = Utils.castView(view, R.id.ll_height, "field 'llHeight'", LinearLayout.class);
    llHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_weight, "field 'llWeight' and method 'onViewClicked'");
    target.llWeight = Utils.castView(view, R.id.ll_weight, "field 'llWeight'", LinearLayout.class);
    llWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvHometown = Utils.findRequiredViewAsType(source, R.id.tv_hometown, "field 'tvHometown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hometown, "field 'llHometown' and method 'onViewClicked'");
    target.llHometown = Utils.castView(view, R.id.ll_hometown, "field 'llHometown'", LinearLayout.class);
    llHometownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onViewClicked'");
    target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    llBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", ImageView.class);
    // The description text uses the field name as declared, underscores included, so error
    // messages match the activity's source.
    view = Utils.findRequiredView(source, R.id.bt_submission, "field 'bt_submission' and method 'onViewClicked'");
    target.bt_submission = Utils.castView(view, R.id.bt_submission, "field 'bt_submission'", Button.class);
    btSubmissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_autograph, "field 'll_autograph' and method 'onViewClicked'");
    target.ll_autograph = Utils.castView(view, R.id.ll_autograph, "field 'll_autograph'", LinearLayout.class);
    llAutographView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_autograph = Utils.findRequiredViewAsType(source, R.id.tv_autograph, "field 'tv_autograph'", TextView.class);
  }

  @Override
  public void unbind() {
    // this.target is cleared first, so a repeated unbind throws.
    EditInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the activity without references to this layout's views.
    target.tvTitle = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.ivUpload = null;
    target.recyclerView = null;
    target.ivUserIcon = null;
    target.llHeadIcon = null;
    target.tvNiceName = null;
    target.llNiceName = null;
    target.ivSex = null;
    target.llSex = null;
    target.tvSex = null;
    target.llLevel = null;
    target.tvEducation = null;
    target.llEducation = null;
    target.tvOccupation = null;
    target.llOccupation = null;
    target.tvAnnualIncome = null;
    target.llAnnualIncome = null;
    target.tvHeight = null;
    target.llHeight = null;
    target.tvWeight = null;
    target.llWeight = null;
    target.tvHometown = null;
    target.llHometown = null;
    target.tvBirthday = null;
    target.llBirthday = null;
    target.tvLevel = null;
    target.bt_submission = null;
    target.ll_autograph = null;
    target.tv_autograph = null;

    // Each listener is removed before its view reference is dropped, which cuts the path from the
    // views back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivUploadView.setOnClickListener(null);
    ivUploadView = null;
    ivUserIconView.setOnClickListener(null);
    ivUserIconView = null;
    llHeadIconView.setOnClickListener(null);
    llHeadIconView = null;
    llNiceNameView.setOnClickListener(null);
    llNiceNameView = null;
    llLevelView.setOnClickListener(null);
    llLevelView = null;
    llEducationView.setOnClickListener(null);
    llEducationView = null;
    llOccupationView.setOnClickListener(null);
    llOccupationView = null;
    llAnnualIncomeView.setOnClickListener(null);
    llAnnualIncomeView = null;
    llHeightView.setOnClickListener(null);
    llHeightView = null;
    llWeightView.setOnClickListener(null);
    llWeightView = null;
    llHometownView.setOnClickListener(null);
    llHometownView = null;
    llBirthdayView.setOnClickListener(null);
    llBirthdayView = null;
    btSubmissionView.setOnClickListener(null);
    btSubmissionView = null;
    llAutographView.setOnClickListener(null);
    llAutographView = null;
  }
}
