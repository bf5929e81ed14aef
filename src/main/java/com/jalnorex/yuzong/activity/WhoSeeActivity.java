/*
 * Screen for choosing who may see a post. Each of the three options finishes with RESULT_OK and an
 * int extra "type" of 0, 1 or 2, while the back icon finishes with no result set.
 */
package com.jalnorex.yuzong.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;

/**
 * 发布动态：选择谁可以看，返回 type（0 公开，1 仅好友可见，2 仅自己可见）
 */
public class WhoSeeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int layoutId() {
        return R.layout.activity_who_see;
    }

    @Override
    protected void onContentAdded() {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.who_see));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_see_public).setOnClickListener(this);
        findViewById(R.id.tv_see_friend).setOnClickListener(this);
        findViewById(R.id.tv_see_self).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every case that reaches setResult assigns type; the default branch returns first, so
        // back or any other view leaves the caller with RESULT_CANCELED.
        int type;
        switch (view.getId()) {
            case R.id.tv_see_public:
                type = 0;
                break;
            case R.id.tv_see_friend:
                type = 1;
                break;
            case R.id.tv_see_self:
                type = 2;
                break;
            default:
                finish();
                return;
        }
        setResult(RESULT_OK, new Intent().putExtra("type", type));
        finish();
    }
}
