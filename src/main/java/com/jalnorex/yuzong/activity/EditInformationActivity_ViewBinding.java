/*
 * Binds the profile-editing screen's views into an EditInformationActivity and releases them on
 * unbind. The constructor resolves every id under a root view into an activity field. Fifteen of
 * those views get a click listener that forwards to the activity's one onViewClicked, and unbind
 * nulls the fields, then detaches those listeners. Most editable rows are bound as a pair: a tv_
 * label that only displays text and an ll_ container that receives the tap.
 */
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

public class EditInformationActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null once unbind has run, and unbind uses that null to reject a
   * second call.
   */
  private EditInformationActivity target;

  /**
   * Only views that carry a listener are kept here, fifteen in all. unbind needs them to call
   * setOnClickListener(null).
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
   * Each Utils lookup throws IllegalStateException if the id is missing under source or the view
   * has the wrong type, so the layout must contain every id below with the matching widget type.
   */
  public EditInformationActivity_ViewBinding(EditInformationActivity target, View source) {
    this.target = target;

    // The description strings use camelCase names such as 'tvTitle' while the Java fields are
    // snake_case such as tv_title. An exception message therefore shows the description, not the
    // field name.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The view is resolved untyped first, so one reference can be cast into the activity field,
    // kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all instances and
    // resets it on the next main-thread post. A rapid second tap anywhere on this screen is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener here reaches the same onViewClicked, which must branch on the clicked
        // view's id. The anonymous class captures the constructor parameter target, holding the
        // activity until unbind clears the listener.
        target.onViewClicked(clickedView);
      }
    });
    // iv_menu is bound without a listener here, so taps on it are not forwarded.
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
    // The id iv_upload is cast to TextView and stored as tvUpload. The layout view must therefore
    // be a TextView or a subclass.
    target.tvUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", TextView.class);
    ivUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // recyclerView is only bound; item clicks inside it are handled elsewhere, if at all.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onViewClicked'");
    target.iv_user_icon = Utils.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    ivUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The head icon row and the icon inside it (296) both forward to onViewClicked, so either id
    // can arrive there for the same area.
    view = Utils.findRequiredView(source, R.id.ll_head_icon, "field 'llHeadIcon' and method 'onViewClicked'");
    target.llHeadIcon = Utils.castView(view, R.id.ll_head_icon, "field 'llHeadIcon'", LinearLayout.class);
    llHeadIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_nice_name = Utils.findRequiredViewAsType(source, R.id.tv_nice_name, "field 'tvNiceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nice_name, "field 'llNiceName' and method 'onViewClicked'");
    target.ll_nice_name = Utils.castView(view, R.id.ll_nice_name, "field 'llNiceName'", LinearLayout.class);
    llNiceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The sex row binds iv_sex, ll_sex and tv_sex with no listener, so that row is display-only.
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ll_sex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // The level row's container is clickable, but its value view tv_level is bound much later, at
    // 406.
    view = Utils.findRequiredView(source, R.id.ll_level, "field 'llLevel' and method 'onViewClicked'");
    target.ll_level = Utils.castView(view, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    llLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here through ll_birthday, each pair binds a display TextView and then its clickable
    // LinearLayout, and the layout must keep this pairing.
    target.tv_education = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_education, "field 'llEducation' and method 'onViewClicked'");
    target.ll_education = Utils.castView(view, R.id.ll_education, "field 'llEducation'", LinearLayout.class);
    llEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_occupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'tvOccupation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_occupation, "field 'llOccupation' and method 'onViewClicked'");
    target.ll_occupation = Utils.castView(view, R.id.ll_occupation, "field 'llOccupation'", LinearLayout.class);
    llOccupationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_annual_income = Utils.findRequiredViewAsType(source, R.id.tv_annual_income, "field 'tvAnnualIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_annual_income, "field 'llAnnualIncome' and method 'onViewClicked'");
    target.ll_annual_income = Utils.castView(view, R.id.ll_annual_income, "field 'llAnnualIncome'", LinearLayout.class);
    llAnnualIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_height, "field 'llHeight' and method 'onViewClicked'");
    target.ll_height = Utils.castView(view, R.id.ll_height, "field 'llHeight'", LinearLayout.class);
    llHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_weight, "field 'llWeight' and method 'onViewClicked'");
    target.ll_weight = Utils.castView(view, R.id.ll_weight, "field 'llWeight'", LinearLayout.class);
    llWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_hometown = Utils.findRequiredViewAsType(source, R.id.tv_hometown, "field 'tvHometown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hometown, "field 'llHometown' and method 'onViewClicked'");
    target.ll_hometown = Utils.castView(view, R.id.ll_hometown, "field 'llHometown'", LinearLayout.class);
    llHometownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onViewClicked'");
    target.ll_birthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    llBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tv_level is cast to ImageView, so the layout must supply an ImageView under that id.
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", ImageView.class);
    // bt_submission's description uses the snake_case name itself, unlike the camelCase
    // descriptions above.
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
    // This is the last lookup. A throw in any earlier lookup leaves tv_autograph and all later
    // fields unset.
    target.tv_autograph = Utils.findRequiredViewAsType(source, R.id.tv_autograph, "field 'tv_autograph'", TextView.class);
  }

  /**
   * Releases in two passes: the activity's fields first, then the listeners on the fifteen kept
   * views.
   */
  @Override
  public void unbind() {
    // The field is copied and cleared before anything else, so a second call fails at the null
    // check and nothing is cleared twice.
    EditInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's references to the view tree, and any code in
    // the activity that reads them afterwards sees null.
    target.tv_title = null;
    target.iv_back = null;
    target.iv_menu = null;
    target.tvUpload = null;
    target.recyclerView = null;
    target.iv_user_icon = null;
    target.llHeadIcon = null;
    target.tv_nice_name = null;
    target.ll_nice_name = null;
    target.iv_sex = null;
    target.ll_sex = null;
    target.tv_sex = null;
    target.ll_level = null;
    target.tv_education = null;
    target.ll_education = null;
    target.tv_occupation = null;
    target.ll_occupation = null;
    target.tv_annual_income = null;
    target.ll_annual_income = null;
    target.tv_height = null;
    target.ll_height = null;
    target.tv_weight = null;
    target.ll_weight = null;
    target.tv_hometown = null;
    target.ll_hometown = null;
    target.tv_birthday = null;
    target.ll_birthday = null;
    target.tv_level = null;
    target.bt_submission = null;
    target.ll_autograph = null;
    target.tv_autograph = null;

    // Detaching each listener releases the captured activity, and nulling the kept view drops this
    // binding's reference to it.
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
