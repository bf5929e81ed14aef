/*
 * Wires the views of a MyHomeActivity layout into that activity's fields and sends clicks on five
 * of them to its onViewClicked method. The constructor looks up each view under the given source
 * view, casts it and assigns it. It also keeps the five clickable views in private fields so that
 * unbind can reach them later. unbind may run only once: it clears the activity's view fields,
 * then removes each stored view's listener and drops the view.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

/**
 * Implements ButterKnife's Unbinder. target is non-null from construction until unbind, which is
 * how a second unbind call is detected.
 */
public class MyHomeActivity_ViewBinding implements Unbinder {
  private MyHomeActivity target;

  /**
   * Kept only so unbind can reach this view again and clear its click listener; the other four
   * view fields below serve the same purpose.
   */
  private View viewIvBack;

  private View viewLlAddress;

  private View viewIvUpload1;

  private View viewLlUpload2;

  private View viewBtSubmission;

  public MyHomeActivity_ViewBinding(final MyHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent under source or the view has another
    // type, so the layout must contain every id used here. The description string names the field
    // in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // For clickable views the lookup and the cast are split, so the same uncast View can be stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to onViewClicked,
    // which receives the clicked view and can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tvHouse'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvHouseRenzhen = Utils.findRequiredViewAsType(source, R.id.tv_house_renzhen, "field 'tvHouseRenzhen'", TextView.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    viewLlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCardId = Utils.findRequiredViewAsType(source, R.id.et_card_id, "field 'etCardId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_upload_1, "field 'ivUpload1' and method 'onViewClicked'");
    target.ivUpload1 = Utils.castView(view, R.id.iv_upload_1, "field 'ivUpload1'", ImageView.class);
    viewIvUpload1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llUpload1 = Utils.findRequiredViewAsType(source, R.id.ll_upload_1, "field 'llUpload1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_upload_2, "field 'llUpload2' and method 'onViewClicked'");
    target.llUpload2 = Utils.castView(view, R.id.ll_upload_2, "field 'llUpload2'", LinearLayout.class);
    viewLlUpload2 = view;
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
    target.ivUpload2 = Utils.findRequiredViewAsType(source, R.id.iv_upload_2, "field 'ivUpload2'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // home_relativelayout is checked only as a ViewGroup, so any layout container under that id
    // passes the cast.
    target.home_relativelayout = Utils.findRequiredViewAsType(source, R.id.home_relativelayout, "field 'home_relativelayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MyHomeActivity target = this.target;
    // A second call finds target already null and fails here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above holds even if a later step throws.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.tvHouse = null;
    target.recyclerView = null;
    target.tvHouseRenzhen = null;
    target.etRealName = null;
    target.llAddress = null;
    target.etCardId = null;
    target.ivUpload1 = null;
    target.llUpload1 = null;
    target.llUpload2 = null;
    target.btSubmission = null;
    target.ivUpload2 = null;
    target.tv_address = null;
    target.home_relativelayout = null;

    // Listeners are removed after the activity's fields are nulled. Each anonymous listener
    // captured target, so clearing it cuts the views' link back to the activity through these
    // listeners.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewIvUpload1.setOnClickListener(null);
    viewIvUpload1 = null;
    viewLlUpload2.setOnClickListener(null);
    viewLlUpload2 = null;
    viewBtSubmission.setOnClickListener(null);
    viewBtSubmission = null;
  }
}
