/*
 * Connects BalanceDetailsActivity to its layout. The constructor looks up each required view in
 * source and stores it in the activity's field. It also attaches debounced click listeners to the
 * back and menu icons that call onViewClicked. unbind nulls those fields and removes the
 * listeners, and it can run only once.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BalanceDetailsActivity_ViewBinding implements Unbinder {
    private BalanceDetailsActivity activity;

    /**
     * Kept so unbind can remove the click listeners from these views.
     */
    private View backView;
    private View menuView;

    public BalanceDetailsActivity_ViewBinding(BalanceDetailsActivity activity, View source) {
        this.activity = activity;
        // Throws if the id is missing from source or the view has a different type, so a layout
        // without any one of these views fails here.
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view =
                Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        activity.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'",
                ImageView.class);
        backView = view;
        // Ignores further clicks until the current one has been handled and the main thread has
        // run again, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                activity.onViewClicked(clickView);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");

        activity.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        menuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                activity.onViewClicked(clickView);
            }
        });


        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'",
                RecyclerView.class);
        activity.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'",
                TextView.class);
        activity.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'",
                SmartRefreshLayout.class);


    }

    @Override
    public void unbind() {
        BalanceDetailsActivity target = activity;
        // A second unbind throws, because activity was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.ivMenu = null;

        target.recyclerView =
                null;
        target.tvRight = null;
        target.sRefresh = null;

        // Removing the listeners stops the views from keeping a reference to the activity after
        // unbind.
        backView.setOnClickListener(null);
        backView = null;
        menuView.setOnClickListener(null);
        menuView = null;
    }
}
