/*
 * Connects OtherDynamicActivity's view fields to the views in its layout by id and sends taps on
 * the back and menu buttons to onViewClicked. The constructor does all the lookups and sets up the
 * listeners; unbind undoes them and may run only once.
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

public class OtherDynamicActivity_ViewBinding implements Unbinder {
    private OtherDynamicActivity target;
    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View ivBackView;
    private View ivMenuView;

    public OtherDynamicActivity_ViewBinding(final OtherDynamicActivity target, View source) {
        this.target = target;
        // A required lookup throws when the id is missing or the view has another type, so the
        // layout must contain all six views.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View backView = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(backView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = backView;
        // The debouncing listener drops rapid repeat taps, so a quick double tap reaches
        // onViewClicked once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View menuView = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
        target.ivMenu = Utils.castView(menuView, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        this.ivMenuView = menuView;
        menuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SmartRefreshLayout.class);
        target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        OtherDynamicActivity target = this.target;
        // target is cleared on the first call, so a second call throws instead of clearing again.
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
        // Removing the listeners stops the views from keeping a reference back to the activity.
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        this.ivMenuView.setOnClickListener(null);
        this.ivMenuView = null;
    }
}
