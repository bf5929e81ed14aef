package com.jalnorex.yuzong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.jalnorex.yuzong.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchUserActivity_ViewBinding implements Unbinder {
    private SearchUserActivity target;
    private View btnBackView;

    public SearchUserActivity_ViewBinding(SearchUserActivity target, View source) {
        this.target = target;

        target.recyclerView = b_2.a(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.sRefresh = b_2.a(source, R.id.s_refresh, "field 'sRefresh'", SmartRefreshLayout.class);
        target.mEditText = b_2.a(source, R.id.edit, "field 'mEditText'", EditText.class);
        target.mBtnClear = b_2.a(source, R.id.btn_clear, "field 'mBtnClear'", ImageView.class);
        target.noContent = b_2.a(source,R.id.no_content,"field 'noContent'",RelativeLayout.class);
        btnBackView = b_2.a(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView.setOnClickListener(new a_2() {
            @Override
            public void a(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SearchUserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.sRefresh = null;
        target.mEditText = null;
        target.mBtnClear = null;
        target.noContent = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
