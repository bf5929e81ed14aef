// Stand-in for the app's own TUIKit (com.tencent.qcloud.tim.uikit.component): notice bar above the messages,
// built in code; the new style is a follow prompt with "关注" and "关闭" (the old style shows no prompt).
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NoticeLayout extends LinearLayout {
    private final LinearLayout mFollowRow;
    private final LinearLayout mFollow;
    private final TextView mClose;

    public NoticeLayout(Context context) {
        this(context, null);
    }

    public NoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#FFF4E0"));
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setVisibility(GONE);

        mFollowRow = new LinearLayout(context);
        mFollowRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView tip = new TextView(context);
        tip.setText("关注TA，不错过TA的消息");
        tip.setTextColor(Color.DKGRAY);
        mFollowRow.addView(tip, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mFollow = new LinearLayout(context);
        TextView follow = new TextView(context);
        follow.setText("关注");
        follow.setTextColor(Color.WHITE);
        follow.setBackgroundColor(Color.parseColor("#FF6A6A"));
        follow.setPadding(pad, pad / 2, pad, pad / 2);
        mFollow.addView(follow);
        mFollowRow.addView(mFollow);
        mClose = new TextView(context);
        mClose.setText("关闭");
        mClose.setTextColor(Color.GRAY);
        mClose.setPadding(pad, pad / 2, 0, pad / 2);
        mFollowRow.addView(mClose);
        addView(mFollowRow);
    }

    /** false: the follow prompt. */
    public void showOldOrNew(boolean old) {
        mFollowRow.setVisibility(old ? GONE : VISIBLE);
    }

    public void alwaysShow(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public View ivClose() {
        return mClose;
    }

    public View llFollow() {
        return mFollow;
    }
}
