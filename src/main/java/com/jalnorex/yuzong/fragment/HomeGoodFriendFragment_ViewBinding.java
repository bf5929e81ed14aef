/*
 * Looks up the recycler, refresh layout and empty view by id in the fragment's root view and
 * stores them in its fields, and unbind sets those fields back to null. Each lookup throws
 * IllegalStateException if the id is missing or the view has another type.
 */
package com.jalnorex.yuzong.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeGoodFriendFragment_ViewBinding implements Unbinder {
    private HomeGoodFriendFragment target;

    public HomeGoodFriendFragment_ViewBinding(HomeGoodFriendFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field \'recyclerView\'", RecyclerView.class);
        target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field \'sRefresh\'", SmartRefreshLayout.class);
        target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field \'noContent\'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
        HomeGoodFriendFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.sRefresh = null;
        target.noContent = null;

    }
}
