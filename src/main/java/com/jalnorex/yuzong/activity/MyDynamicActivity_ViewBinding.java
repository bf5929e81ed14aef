/*
 * Connects MyDynamicActivity's fields to the views in its layout and forwards clicks on the back
 * icon and the menu view to onViewClicked through debouncing listeners. The constructor assigns
 * each field from a required lookup and keeps the two clickable views. unbind clears the fields,
 * detaches those listeners and releases the target, and a second call throws.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyDynamicActivity_ViewBinding
        implements Unbinder {
    private MyDynamicActivity target;

    private View viewIvBack;

    private View viewIvMenu;

    public MyDynamicActivity_ViewBinding(final MyDynamicActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", android.widget.ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_menu is cast to TextView, matching the activity's field type, so the layout must
        // declare a TextView for this id or the cast fails.
        view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
        target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", TextView.class);
        viewIvMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", android.widget.RelativeLayout.class);
        target.llNotData = Utils.findRequiredViewAsType(source, R.id.ll_not_data, "field 'llNotData'", android.widget.LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", androidx.recyclerview.widget.RecyclerView.class);
        target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        final MyDynamicActivity target = this.target;
        // A second unbind throws here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.ivBack = null;
        target.ivMenu = null;
        target.rlTitle = null;
        target.llNotData = null;
        target.recyclerView = null;
        target.sRefresh = null;

        // Listeners are removed from the stored views so the click handlers no longer hold the
        // activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        viewIvMenu.setOnClickListener(null);
        viewIvMenu = null;

        this.target = null;
    }
}
