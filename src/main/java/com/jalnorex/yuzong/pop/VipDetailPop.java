/*
 * Informational popup that shows a given text and closes when its acknowledge button is tapped.
 * Everything is wired in the constructor, so each instance shows one fixed message.
 */
package com.jalnorex.yuzong.pop;

import android.content.Context;
import android.view.View;

import com.coorchice.library.SuperTextView;
import com.jalnorex.yuzong.R;

import razerdp.basepopup.BasePopupWindow;

public class VipDetailPop extends BasePopupWindow {
    /**
     * Kept as a field but only written once, in the constructor, since the text is fixed per
     * instance.
     */
    private final SuperTextView contentText;

    public VipDetailPop(Context context, String content) {
        super(context);
        setContentView(onCreateContentView());
        // findViewById relies on the layout set just above from onCreateContentView.
        this.contentText = (SuperTextView) findViewById(R.id.stv_content);
        contentText.setText(content);
        // The button has no other action; tapping it only dismisses the popup.
        findViewById(R.id.stv_I_see).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipDetailPop.this.dismiss();
            }
        });
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_vip_detail_layout);
    }
}
