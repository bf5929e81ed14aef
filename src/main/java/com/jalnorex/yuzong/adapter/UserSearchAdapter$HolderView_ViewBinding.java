/*
 * Connects a UserSearchAdapter.HolderView to its item layout: the constructor finds five views by
 * id and assigns them to the holder's fields, and unbind clears the same five fields.
 */
package com.jalnorex.yuzong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;

public class UserSearchAdapter$HolderView_ViewBinding implements Unbinder {

    private UserSearchAdapter.HolderView target;

    public UserSearchAdapter$HolderView_ViewBinding(UserSearchAdapter.HolderView target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from the layout or the view is not of the
        // requested class; the string names the field for that error.
        this.target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
        this.target.tvSystemContent = Utils.findRequiredViewAsType(source, R.id.tv_system_content, "field 'tvSystemContent'", TextView.class);
        this.target.tvSystemTips = Utils.findRequiredViewAsType(source, R.id.tv_system_tips, "field 'tvSystemTips'", TextView.class);
        this.target.ivGreet = Utils.findRequiredViewAsType(source, R.id.iv_greet, "field 'ivGreet'", ImageView.class);
        this.target.iv_layout = Utils.findRequiredViewAsType(source, R.id.iv_layout, "field 'iv_layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UserSearchAdapter.HolderView target = this.target;
        // A second unbind is rejected with an exception, since the target reference is already
        // null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivUser = null;
        target.tvSystemContent = null;
        target.tvSystemTips = null;
        target.ivGreet = null;
        target.iv_layout = null;
    }
}
