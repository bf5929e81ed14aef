/*
 * Binds one reply row under a top-level comment: the replier's nickname, the nickname being
 * replied to, and the reply text. Rows come from the CommentBean.ChildBean items that the parent
 * comment adapter hands over.
 */
package com.jalnorex.yuzong.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.bean.CommentBean;

/**
 * 树状图二级数据Adapter
 */

public class CommentReplyAdapter extends BaseQuickAdapter<CommentBean.ChildBean, BaseViewHolder> {


    public CommentReplyAdapter() {
        super(R.layout.item_comment_second_list);

    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.ChildBean item) {
        TextView tv_reply_mine = (TextView) helper.getView(R.id.tv_reply_mine);
        TextView tv_reply = (TextView) helper.getView(R.id.tv_reply);
        TextView tv_reply_you = (TextView) helper.getView(R.id.tv_reply_you);
        TextView tvcontent = (TextView) helper.getView(R.id.tvcontent);
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        TextView tv_reply_mine_type = (TextView) helper.getView(R.id.tv_reply_mine_type);
        // Every bind forces the row visible and blanks the type label, so a recycled row never
        // carries over state set for an earlier item.
        ll_item.setVisibility(View.VISIBLE);
        tv_reply_mine_type.setText("");
        tv_reply_mine.setText(item.getUserNickName());
        tv_reply_you.setText(item.getCoverNickName());
        tvcontent.setText(item.getComment());

    }
}
