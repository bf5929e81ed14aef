/*
 * Connects MyVipActivity's annotated fields to views in the given source view and routes clicks on
 * the back view to the activity's no-argument onViewClicked. Required lookups throw when a view is
 * missing or has the wrong type. unbind nulls every field, detaches the one click listener and may
 * run only once.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

/**
 * 我的会員
 */

public class MyVipActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null marks the bindings as already cleared.
     */
    private MyVipActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View backView;

    public MyVipActivity_ViewBinding(final MyVipActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument form because MyVipActivity's handler takes no view.
                target.onViewClicked();
            }
        });
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", RelativeLayout.class);
        // Bound as a plain View, so no type cast is needed.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.contentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'contentVp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyVipActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.ivMenu = null;
        target.llItem = null;
        target.view = null;
        target.contentVp = null;

        // Detaching the listener stops clicks after unbind from reaching the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
