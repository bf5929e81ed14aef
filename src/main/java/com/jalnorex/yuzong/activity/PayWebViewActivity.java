/*
 * Opens a payment link in the WebViewActivity screen, with the pay string as its title.
 */
package com.jalnorex.yuzong.activity;

import android.app.Activity;
import android.content.Intent;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.constant.Constants;

/**
 * web网页支付：打开下单返回的支付链接
 */
public class PayWebViewActivity extends WebViewActivity {

    /**
     * The title and URL are passed under the Constants title and URL keys; the caller must be an
     * Activity.
     */
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, PayWebViewActivity.class);
        intent.putExtra(Constants.titleKey, activity.getString(R.string.pay));
        intent.putExtra(Constants.urlKey, url);
        activity.startActivity(intent);
    }
}
