/*
 * Full-screen player for one video URL passed as an intent extra. start() packs the URL, and
 * onContentAdded reads it back, attaches a standard controller and begins playback at once. The
 * player's pause, resume and release follow the activity's pause, resume and destroy. The back key
 * goes to the player first, before the activity may close.
 */
package com.jalnorex.yuzong.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 播放视频（动态里的视频、发布前预览）
 */
public class VideoPayActivity extends BaseActivity {
    /**
     * Key shared by start() and onContentAdded; both must use it or the URL arrives as null.
     */
    private static final String VIDEO_URL = "video_url";

    VideoView videoView;
    ImageView ivBack;

    public static void start(Context context, String videoUrl) {
        Intent intent = new Intent(context, VideoPayActivity.class);
        intent.putExtra(VIDEO_URL, videoUrl);
        context.startActivity(intent);
    }

    @Override
    protected boolean supportFullScreen() {
        return true;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_video_pay;
    }

    @Override
    protected void onContentAdded() {
        videoView = findViewById(R.id.video_view);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoView.setUrl(getIntent().getStringExtra(VIDEO_URL));//设置视频地址
        StandardVideoController controller = new StandardVideoController(this);//创建控制器
        controller.addDefaultControlComponent("", false);
        videoView.setVideoController(controller);//设置控制器
        videoView.start();//开始播放
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onContentAdded assigned the view.
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; only when it returns false does the activity run
        // its normal back and finish.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
