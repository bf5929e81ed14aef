/*
 * Binds SearchUserActivity's view fields and its back-button click for ButterKnife. The
 * constructor looks up each required view in the given root and wires the back button to
 * onViewClicked(). unbind() clears all of these references and may be called only once.
 */
package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchUserActivity_ViewBinding implements Unbinder {
    private SearchUserActivity target;
    private View btnBackView;

    public SearchUserActivity_ViewBinding(SearchUserActivity target, View source) {
        this.target = target;

        // Each lookup is required: the quoted description names the field in the error raised if
        // the layout lacks that id or it has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SmartRefreshLayout.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEditText'", EditText.class);
        target.mBtnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'mBtnClear'", ImageView.class);
        target.noContent = Utils.findRequiredViewAsType(source,R.id.no_content,"field 'noContent'",RelativeLayout.class);
        btnBackView = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        // The debouncing listener ignores a second tap that comes in quick succession, so finish()
        // is not triggered twice by one double tap.
        btnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SearchUserActivity target = this.target;
        // A second unbind finds target already null and throws, which makes a double unbind
        // visible.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.sRefresh = null;
        target.mEditText = null;
        target.mBtnClear = null;
        target.noContent = null;

        // The listener is detached so the view no longer refers to the activity after unbinding.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
