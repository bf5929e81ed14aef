/*
 * Shows a titled web page for a URL given through extras. start() writes the title and URL under
 * the Constants keys, and onContentAdded reads them, enables JavaScript and DOM storage, and loads
 * the URL. Back walks the page history before closing, and the web view is destroyed when the
 * activity is.
 */
package com.jalnorex.yuzong.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.constant.Constants;

/**
 * 网页：打开传入的链接（extras Constants.titleKey / Constants.urlKey）
 */
public class WebViewActivity extends BaseActivity {
    WebView mWebView;
    TextView tvTitle;
    ImageView ivBack;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(Constants.titleKey, title);
        intent.putExtra(Constants.urlKey, url);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onContentAdded() {
        mWebView = findViewById(R.id.web_view);
        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);
        tvTitle.setText(getIntent().getStringExtra(Constants.titleKey));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        //页面内跳转留在本页
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(Constants.urlKey);
        // With no URL extra nothing is loaded, so the page stays blank while the title still
        // shows.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through in-page history first; the activity closes only when there is no
        // history or the view was never created.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the base class teardown runs, while the activity is
        // still alive.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
