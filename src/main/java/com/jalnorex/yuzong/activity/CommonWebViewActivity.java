package com.jalnorex.yuzong.activity;

/**
 * 通用网页（隐私政策等），同 WebViewActivity
 */
public class CommonWebViewActivity extends WebViewActivity {
}
