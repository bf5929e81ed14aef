/*
 * A full-screen viewer that pages left and right through the image strings in the "images" extra,
 * starting at "position", with an "n/total" counter. Each page is a new ImageView, loaded through
 * ImageLoader when the ViewPager asks for it and removed from the container when the page is
 * destroyed. The page-change listener keeps the counter in step, and onClick closes the screen.
 */
package com.jalnorex.yuzong.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.data.ImageLoader;

import java.util.ArrayList;

/**
 * 查看大图，左右滑动切换
 */
public class SlidePhotoActivity extends BaseActivity {

    ViewPager contentVp;
    TextView indexTv;

    private ArrayList<String> images;

    public static void start(Context context, ArrayList<String> images, int position) {
        Intent intent = new Intent(context, SlidePhotoActivity.class);
        intent.putStringArrayListExtra("images", images);
        intent.putExtra("position", position);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected boolean supportFullScreen() {
        return true;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_slide_photo;
    }

    @Override
    protected void onContentAdded() {
        images = getIntent().getStringArrayListExtra("images");
        // A missing list becomes empty, so the pager shows no pages and the counter reads "1/0".
        if (images == null) {
            images = new ArrayList<>();
        }
        contentVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The object returned by instantiateItem is the view itself, so identity decides
                // the match.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.load(mContext, images.get(position), imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        contentVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // false jumps without animation; ViewPager clamps a position outside 0 to count-1.
        contentVp.setCurrentItem(getIntent().getIntExtra("position", 0), false);
        // Reads back the item the pager actually settled on, so the counter matches the page
        // shown.
        showIndex(contentVp.getCurrentItem());
    }

    private void showIndex(int position) {
        // Positions are 0-based, so position 0 of 5 images reads "1/5".
        indexTv.setText((position + 1) + "/" + images.size());
    }

    public void onClick() {
        finish();
    }
}
