/*
 * Connects a PushVideoAdapter.HolderView to its item layout: the constructor looks up three views
 * by id and stores them in the holder's fields, and unbind drops those references again.
 */
package com.jalnorex.yuzong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

public class PushVideoAdapter$HolderView_ViewBinding implements Unbinder {

    private PushVideoAdapter.HolderView target;

    public PushVideoAdapter$HolderView_ViewBinding(PushVideoAdapter.HolderView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another class; the
        // string names the field in that error.
        this.target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        this.target.ivIsSelect = Utils.findRequiredViewAsType(source, R.id.iv_is_select, "field 'ivIsSelect'", ImageView.class);
        this.target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PushVideoAdapter.HolderView target = this.target;
        // A second unbind is rejected, since target is already null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvContent = null;
        target.ivIsSelect = null;
        target.rlItem = null;
    }
}
