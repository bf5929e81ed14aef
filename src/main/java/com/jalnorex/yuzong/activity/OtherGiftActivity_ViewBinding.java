/*
 * Connects OtherGiftActivity's view fields to its layout by id. Here the title and back views
 * forward taps to onViewClicked, while the menu view is only looked up. The constructor does all
 * the lookups and sets up the listeners, and unbind undoes them once.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OtherGiftActivity_ViewBinding implements Unbinder {
    private OtherGiftActivity target;
    /**
     * The clickable title and back views are kept so unbind can remove their listeners.
     */
    private View tvTitleView;
    private View ivBackView;

    public OtherGiftActivity_ViewBinding(final OtherGiftActivity target, View source) {
        this.target = target;
        // Each required lookup throws when the id is absent or the view has a different type.
        View titleView = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(titleView, R.id.tv_title, "field 'tvTitle'", TextView.class);
        this.tvTitleView = titleView;
        // Debounced, so rapid repeat taps on the title reach onViewClicked once.
        titleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View backView = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(backView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The menu view gets no listener, so unbind has nothing to detach for it.
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SmartRefreshLayout.class);
        target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        OtherGiftActivity target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.ivMenu = null;
        target.recyclerView = null;
        target.sRefresh = null;
        target.noContent = null;
        this.tvTitleView.setOnClickListener(null);
        this.tvTitleView = null;
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
    }
}
