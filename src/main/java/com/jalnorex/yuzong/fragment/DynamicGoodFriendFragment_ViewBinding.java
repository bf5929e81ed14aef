/*
 * When constructed, copies the three views found by id in the layout into the fragment's fields,
 * and unbind nulls them again; unbind works once, and any later call throws IllegalStateException.
 */
package com.jalnorex.yuzong.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 点点朋友
 */
public class DynamicGoodFriendFragment_ViewBinding implements Unbinder {
    private DynamicGoodFriendFragment target;

    public DynamicGoodFriendFragment_ViewBinding(DynamicGoodFriendFragment target, View source) {
        this.target = target;

        // Each lookup fails, naming the quoted field, when the view is missing or of another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SmartRefreshLayout.class);
        target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DynamicGoodFriendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any second unbind hit the exception above.
        this.target = null;

        target.recyclerView = null;
        target.sRefresh = null;
        target.noContent = null;
    }
}
