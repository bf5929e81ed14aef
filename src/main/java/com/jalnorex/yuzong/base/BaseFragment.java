/*
 * Base fragment that inflates the layout id from initLayout without attaching it to the container,
 * then hands the view to initView before returning it. The host is cast to BaseActivity on attach.
 */
package com.jalnorex.yuzong.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * 描述: 基类 Fragment。子类给出布局并在 initView 里自己绑定视图（ButterKnife）
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 宿主界面，用于取用户 id 和加载框
     */
    protected BaseActivity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a BaseActivity.
        mContext = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(initLayout(), container, false);
        initView(view, savedInstanceState);
        return view;
    }

    protected abstract int initLayout();

    protected void initView(View view, Bundle savedInstanceState) { }
}
