// Stand-in for the GiftLayer library (com.gift.layer): shows a received gift (picture and text)
// sliding in on the attached container for a few seconds, while the layer is active.
package com.gift.layer;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class GiftLayer {
    static final GiftLayer INSTANCE = new GiftLayer();
    private static final long SHOW_TIME = 3000;

    private RelativeLayout container;
    private boolean active;

    public void attachTo(RelativeLayout container) {
        this.container = container;
        this.active = true;
    }

    public void setActive(boolean active) {
        this.active = active;
        if (!active) {
            container = null;
        }
    }

    /**
     * @param imageUrl 礼物图片（动图或静图）
     * @param text     如“某某 送给你 玫瑰”
     */
    public void show(String imageUrl, String text) {
        if (!active || container == null) {
            return;
        }
        RelativeLayout parent = container;
        float density = parent.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(Color.parseColor("#80000000"));
        ImageView image = new ImageView(parent.getContext());
        row.addView(image, new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density)));
        TextView label = new TextView(parent.getContext());
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setPadding((int) (8 * density), 0, (int) (8 * density), 0);
        row.addView(label);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        parent.addView(row, params);
        Glide.with(parent.getContext()).load(imageUrl).into(image);
        row.setTranslationX(-parent.getWidth());
        row.animate().translationX(0).setDuration(300);
        parent.postDelayed(() -> parent.removeView(row), SHOW_TIME);
    }
}
