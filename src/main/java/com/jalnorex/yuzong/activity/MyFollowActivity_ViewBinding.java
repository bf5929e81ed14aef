/*
 * Connects MyFollowActivity's view fields and click handler to the inflated layout. The
 * constructor finds each required view, casts it to the field's type and stores it on the target.
 * The back icon and the empty view both get debouncing listeners that call onViewClicked, and
 * those two views are kept so unbind can detach them. unbind nulls every bound field and listener,
 * and calling it a second time throws.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyFollowActivity_ViewBinding implements Unbinder {
    private MyFollowActivity target;
    /**
     * Stored only so unbind can detach the listeners installed in the constructor.
     */
    private View ivBackView;
    private View llNotDataView;

    public MyFollowActivity_ViewBinding(final MyFollowActivity target, View view) {
        this.target = target;
        // The required lookups throw an exception naming the field when the id is missing from the
        // layout or the view has another type.
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view2 = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view2, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = view2;
        // The debouncing listener ignores taps that arrive before it re-enables itself, so a quick
        // double tap on back does not call onViewClicked twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.ivMenu = Utils.findRequiredViewAsType(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        View view3 = Utils.findRequiredView(view, R.id.ll_not_data, "field 'llNotData' and method 'onViewClicked'");
        target.llNotData = Utils.castView(view3, R.id.ll_not_data, "field 'llNotData'", LinearLayout.class);
        this.llNotDataView = view3;
        // The empty view shares the back icon's handler; onViewClicked decides per id what
        // happens.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'",
                RecyclerView.class);
        target.sRefresh = Utils.findRequiredViewAsType(view, R.id.s_refresh, "field 'sRefresh'",
                SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyFollowActivity myFollowActivity = this.target;
        // A non-null target means the bindings are live. Nulling it first makes any second call
        // reach the exception below.
        if (myFollowActivity != null) {
            this.target = null;
            myFollowActivity.tvTitle = null;
            myFollowActivity.ivBack = null;
            myFollowActivity.ivMenu = null;
            myFollowActivity.llNotData = null;
            myFollowActivity.recyclerView = null;
            myFollowActivity.sRefresh = null;
            this.ivBackView.setOnClickListener(null);
            this.ivBackView = null;
            this.llNotDataView.setOnClickListener(null);
            this.llNotDataView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
