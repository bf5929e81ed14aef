/*
 * Hosts the home screen: a ViewPager with two tabs (nearby people and nearby posts) driven by a
 * TabPagerLayout, plus the stored address name in the header. ButterKnife binds the views in
 * initView and releases them in onDestroyView. EventBus registration lasts from initView until
 * onDestroy. Tapping the screen button posts a nearbyLabel event, and the nearby-people tab
 * answers it by opening its filter dialog. The button is visible only while that tab is selected.
 */
package com.jalnorex.yuzong.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseFragment;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.constant.Constants;
import com.jalnorex.yuzong.event.MessageEvent;
import com.jalnorex.yuzong.view.tap.DefaultTabHolder;
import com.jalnorex.yuzong.view.tap.TabInfo;
import com.jalnorex.yuzong.view.tap.TabInfoBuilder;
import com.jalnorex.yuzong.view.tap.TabPagerLayout;
import com.jalnorex.yuzong.view.tap.TabPagerAdapter;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description :首页
 */
public class HomePageFragment extends BaseFragment
{
    @BindView(R.id.ll_screen)
    LinearLayout llScreen;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;

    @BindView(R.id.home_one_labels_ll)
    TabPagerLayout homeOneLabelsLl;
    @BindView(R.id.content_vp)
    ViewPager contentVp;
    /**
     * Handle returned by ButterKnife.bind. onDestroyView calls unbind on it, so it must be set
     * before the view is destroyed, and unbind may run only once per bind.
     */
    Unbinder unbinder;
    @BindView(R.id.retry_tv)
    TextView retryTv;


    @BindView(R.id.ll_menu)
    LinearLayout llMenu;

    @BindView(R.id.tv_address_name)
    TextView tv_address_name;
    /**
     * Title holder that evenBusMessage updates; the guard there skips the update while it is null.
     */
    private DefaultTabHolder labelViewHolder;


    @Override
    protected int initLayout() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // Binding must come first, because initLabels and the address line below read the bound
        // fields.
        unbinder = ButterKnife.bind(this, rootView);
        retryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        initLabels();

        // initView runs again for each new view, while this instance stays registered until
        // onDestroy. EventBus rejects a second registration with an exception, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        tv_address_name.setText(LocationUtils.getAddressName(getContext()));
    }


    /**
     * Description :订阅订阅监听事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evenBusMessage(final MessageEvent event) {
        // Runs on the main thread, so it may touch views. Only "friend_number" events with
        // non-empty content reach the tab title; all others are only logged.
        Log.v("tags", event.getContent() + "-------123");
        if (event.getType().equals("friend_number")) {
            if (!StringUtils2.isEmpty(event.getContent())) {
                if(labelViewHolder!=null){
                labelViewHolder.bindTitle(event.getContent());
                }
            }
        }


    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.ll_screen, R.id.ll_location})
    public void onViewClicked(View view) {
        // Only ll_screen has a case; its tap becomes an EventBus event for the nearby-people tab.
        switch (view.getId()) {
            case R.id.ll_screen:
                clic();
                break;

        }
    }

    private void initLabels() {

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), contentVp);

        TabInfo main = TabInfoBuilder.newBuilder()
                .setTabHolder(new DefaultTabHolder(homeOneLabelsLl))
                .setFragmentClass(HomePeopleNearbyFragment.class)
                .setTitle(getString(R.string.home_people_near))
                .build();
        TabInfo news = TabInfoBuilder.newBuilder()
                .setFragmentClass(DynamicNearbyFragment.class)
                .setTabHolder(new DefaultTabHolder(homeOneLabelsLl))
                .setTitle(getString(R.string.near_dynamic1))
                .build();
        // Array order sets tab order: index 0 is the nearby-people list and index 1 the nearby
        // posts, which onPageSelected below relies on.
        pagerAdapter.setTabs(new TabInfo[]{main, news});

        homeOneLabelsLl.setupWithViewPager(contentVp);
        contentVp.setVisibility(View.VISIBLE);

        contentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // INVISIBLE rather than GONE keeps the button's space, so the header does not
                // shift when switching tabs.
                if (position == 0) {
                    llScreen.setVisibility(View.VISIBLE);
                } else {
                    llScreen.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



    /**
     * Broadcast to every registered subscriber. HomePeopleNearbyFragment.event matches
     * Constants.nearbyLabel and opens its filter dialog; nothing opens if that fragment is not
     * registered yet.
     */
    public void clic(){
        EventBus.getDefault().post(new MessageEvent(Constants.nearbyLabel));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onDestroyView keeps the subscription across view
        // recreation, which is why initView checks isRegistered.
        EventBus.getDefault().unregister(this);
    }

}
