/*
 * Connects a VideoPagerAdapter.HolderView to its item layout. The constructor looks up thirteen
 * views by id and writes them into the holder's fields, and unbind sets the same fields back to
 * null so the holder no longer references the layout. Every lookup is required, so a missing id
 * stops construction with an exception.
 */
package com.jalnorex.yuzong.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorex.yuzong.R;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VideoPagerAdapter$HolderView_ViewBinding implements Unbinder {

    private VideoPagerAdapter.HolderView target;

    public VideoPagerAdapter$HolderView_ViewBinding(VideoPagerAdapter.HolderView target, View source) {
        this.target = target;
        // The player view is requested as PLVideoTextureView; a layout whose video_view has
        // another class fails here with an exception naming videoView.
        this.target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", PLVideoTextureView.class);
        this.target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
        // clickView uses findRequiredView with no type cast, matching its plain View field; it
        // still fails if the id is missing.
        this.target.clickView = Utils.findRequiredView(source, R.id.click_view, "field 'clickView'");
        this.target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
        this.target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        this.target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        this.target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        this.target.ivGiveLike = Utils.findRequiredViewAsType(source, R.id.iv_give_like, "field 'ivGiveLike'", ImageView.class);
        this.target.tvGiveLikeNumber = Utils.findRequiredViewAsType(source, R.id.tv_give_like_number, "field 'tvGiveLikeNumber'", TextView.class);
        this.target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
        this.target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
        this.target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
        this.target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        VideoPagerAdapter.HolderView target = this.target;
        // Calling unbind twice throws, since the first call already set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.videoView = null;
        target.coverIv = null;
        target.clickView = null;
        target.ivUser = null;
        target.tvName = null;
        target.tvDistance = null;
        target.tvContent = null;
        target.ivGiveLike = null;
        target.tvGiveLikeNumber = null;
        target.ivComment = null;
        target.tvCommentNumber = null;
        target.ivGift = null;
        target.container = null;
    }
}
