/*
 * Shows the membership screen as three tabs, each hosting a VipFragment that differs only by the
 * int argument "type" (2, 3 or 4). onContentAdded creates a TabPagerAdapter over the support
 * fragment manager and the pager, describes each tab with a TabInfo, hands the tabs to the adapter
 * and attaches the tab layout to the pager. The back view finishes the activity.
 */
package com.jalnorex.yuzong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.fragment.VipFragment;
import com.jalnorex.yuzong.view.tap.SelectedTabHolder;
import com.jalnorex.yuzong.view.tap.TabInfo;
import com.jalnorex.yuzong.view.tap.TabInfoBuilder;
import com.jalnorex.yuzong.view.tap.TabPagerAdapter;
import com.jalnorex.yuzong.view.tap.TabPagerLayout;

/**
 * 我的会員
 */

public class MyVipActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.ll_item)
    RelativeLayout llItem;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.content_vp)
    ViewPager contentVp;


    @Override
    protected int layoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onContentAdded() {
        // Both views are looked up directly rather than through bound fields, so this setup works
        // whether or not ButterKnife has bound the fields yet; the tab layout has no bound field
        // at all.
        ViewPager mViewPager = (ViewPager) findViewById(R.id.content_vp);
        TabPagerLayout mTabPagerLayout = (TabPagerLayout) findViewById(R.id.vip_tab);
        // 1.实例化TabPagerAdapter适配器
        TabPagerAdapter mTabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), mViewPager);
        // 2.创建TabInfo对象并设置相关属性
        Bundle bundle1 = new Bundle();
        // Each tab gets its own Bundle, so every fragment reads its own "type" value.
        bundle1.putInt("type",2);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type",3);
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type",4);

        // Array order is tab order: index 0 gets type 2, index 1 type 3 and index 2 type 4.
        final TabInfo[] mTabs = new TabInfo[] {
                TabInfoBuilder.newBuilder()
                        .setTitle("会员")
                        .setFragmentClass(VipFragment.class)
                        .setTabHolder(new SelectedTabHolder(mTabPagerLayout, mContext))
                        .setArguments(bundle1)
                        .build(),
                TabInfoBuilder.newBuilder()
                        .setTitle("土豪炫富")
                        .setFragmentClass(VipFragment.class)
                        .setTabHolder(new SelectedTabHolder(mTabPagerLayout, mContext))
                        .setArguments(bundle2)
                        .build(),
                TabInfoBuilder.newBuilder()
                        .setTitle("超级土豪")
                        .setFragmentClass(VipFragment.class)
                        .setTabHolder(new SelectedTabHolder(mTabPagerLayout,mContext))
                        .setArguments(bundle3)
                        .build()
        };
        mTabPagerAdapter.setTabs(mTabs);

        // mTabPagerLayout 与 ViewPager 绑定
        mTabPagerLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated fields and the back click handler; onContentAdded does not read
        // these fields.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        this.finish();
    }
}
