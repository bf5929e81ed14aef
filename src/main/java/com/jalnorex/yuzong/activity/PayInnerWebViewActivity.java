package com.jalnorex.yuzong.activity;

/**
 * 支付网页（本地 WebView 打开下单返回的 return_msg），同 WebViewActivity
 */
public class PayInnerWebViewActivity extends WebViewActivity {
}
