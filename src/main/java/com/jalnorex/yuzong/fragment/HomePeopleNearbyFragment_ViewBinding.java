/*
 * Binding that fills the fragment's list, refresh layout and empty-state fields from the inflated
 * view, throwing if any id is missing. It nulls those fields in unbind, which may run only once.
 * After unbind the fragment sees null views, which is why its network callback checks them before
 * use.
 */
package com.jalnorex.yuzong.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomePeopleNearbyFragment_ViewBinding implements Unbinder {
  private HomePeopleNearbyFragment target;

  public HomePeopleNearbyFragment_ViewBinding(HomePeopleNearbyFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SmartRefreshLayout.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomePeopleNearbyFragment target = this.target;
    // target is cleared on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.sRefresh = null;
    target.noContent = null;
  }
}
