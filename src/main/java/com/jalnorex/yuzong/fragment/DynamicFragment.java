/*
 * Shows a screen with a two-tab pager and a button that opens PushDynamicActivity. After the base
 * class inflates the layout from initLayout, initView binds the views and then builds the tabs in
 * addFragment. onDestroyView releases the binding again. Clicks on the push button and the menu
 * row reach onViewClicked through the binding.
 */
package com.jalnorex.yuzong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.activity.PushDynamicActivity;
import com.jalnorex.yuzong.base.BaseFragment;
import com.jalnorex.yuzong.view.tap.DefaultTabHolder;
import com.jalnorex.yuzong.view.tap.TabInfo;
import com.jalnorex.yuzong.view.tap.TabInfoBuilder;
import com.jalnorex.yuzong.view.tap.TabPagerAdapter;
import com.jalnorex.yuzong.view.tap.TabPagerLayout;

/**
 * 动态
 */
public class DynamicFragment extends BaseFragment {
    @BindView(R.id.bt_push_dynamic)
    Button btPushDynamic;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;

    @BindView(R.id.home_one_labels_ll)
    TabPagerLayout homeOneLabelsLl;
    @BindView(R.id.content_vp)
    ViewPager contentVp;
    @BindView(R.id.retry_tv)
    TextView retryTv;


    Unbinder unbinder;

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        super.initView(root, savedInstanceState);
        // Binding must come first, because addFragment reads contentVp and homeOneLabelsLl, which
        // stay null until bind fills them.
        unbinder = ButterKnife.bind(this, root);
        addFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners; calling unbind a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_dynamic;
    }

    public void addFragment() {
        // The child fragment manager nests the page fragments inside this fragment.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), contentVp);
        // Tab order sets page order: index 0 is HomeGoodFriendFragment and index 1 is
        // DynamicGoodFriendFragment; both tab holders attach to the same label layout.
        adapter.setTabs(
                new TabInfo[]{
                        TabInfoBuilder.newBuilder().setTabHolder(new DefaultTabHolder(homeOneLabelsLl)).setFragmentClass(HomeGoodFriendFragment.class)
                                .setTitle(getString(R.string.home_good_friend))
                                .build(),
                        TabInfoBuilder.newBuilder().setFragmentClass(DynamicGoodFriendFragment.class)
                                .setTabHolder(new DefaultTabHolder(homeOneLabelsLl)).
                                        setTitle(getString(R.string.near_dynamic))
                                .build(),
                }
        );
        // Links the label strip to the pager so that tabs and pages stay in step.
        homeOneLabelsLl.bindViewPager(contentVp);
        contentVp.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.bt_push_dynamic, R.id.ll_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_push_dynamic:
                startActivity(new Intent(getContext(), PushDynamicActivity.class));
                break;
            // A click on the menu row is received but does nothing.
            case R.id.ll_menu:
                break;
        }
    }
}
