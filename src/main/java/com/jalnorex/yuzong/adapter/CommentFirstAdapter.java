/*
 * Shows top-level comments as rows, each with its own nested list of replies. convert fills the
 * author name, text and time, and loads the avatar and an optional level badge through Glide. It
 * then hands the row's replies to bindChildList, which attaches a fresh CommentReplyAdapter to the
 * row's inner RecyclerView. Tapping the avatar opens PeopleInformationActivity for that author,
 * and tapping reply passes the comment to the listener set through setReplyListener.
 */
package com.jalnorex.yuzong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.activity.PeopleInformationActivity;
import com.jalnorex.yuzong.bean.CommentBean;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.view.CircleImageView;

import java.util.List;

/**
 * 树状图父级数据Adapter
 */

public class CommentFirstAdapter extends BaseQuickAdapter<CommentBean,BaseViewHolder> {


    public CommentFirstAdapter() {
        super(R.layout.item_comment_first_list);
    }

    /**
     * Receives the comment whose reply button was tapped; the click handler calls it directly, so
     * it must be set before rows can be tapped.
     */
    private ReplyClickListener replyListener;

    public void setReplyListener(ReplyClickListener listener) {
        this.replyListener = listener;
    }

    /**
     * Gives the inner list a vertical LinearLayoutManager, attaches the given reply adapter and
     * replaces that adapter's data with the row's replies.
     */
    public void bindChildList(RecyclerView baseRecyclerView, CommentReplyAdapter childMenuAdapter, List<CommentBean.ChildBean> data) {
        baseRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        baseRecyclerView.setAdapter(childMenuAdapter);
        /* 把数据跟适配器绑定*/
        childMenuAdapter.setList(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        CircleImageView iv_user = (CircleImageView) helper.getView(R.id.iv_user);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tvcontent = (TextView) helper.getView(R.id.tvcontent);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        TextView tv_reply = (TextView) helper.getView(R.id.tv_reply);
        LinearLayout ll_time = helper.getView(R.id.ll_time);
        ImageView grade = (ImageView) helper.getView(R.id.ll_level);
        RecyclerView recycler_view = (RecyclerView) helper.getView(R.id.recycler_view);
        final List<CommentBean.ChildBean> childBeans = item.getChild();
        tv_name.setText(item.getUserNickName());
        tvcontent.setText(item.getComment());
        tv_time.setText(item.getCreateTime());
        // Visibility is reset to VISIBLE first because rows are recycled; a row that earlier hid
        // an empty reply list would otherwise stay hidden for a comment that has replies.
        recycler_view.setVisibility(View.VISIBLE);
        if (childBeans.size() == 0) {
            recycler_view.setVisibility(View.GONE);
        }
        // Runs even when the list is hidden, so every bind creates a new reply adapter and layout
        // manager for the row.
        bindChildList(recycler_view, new CommentReplyAdapter(), childBeans);
        // With no level image the badge request is cleared, so a recycled row does not keep the
        // previous author's badge.
        if (!StringUtils2.isEmpty(item.getUserLevelImage()))
            Glide.with(getContext()).load(item.getUserLevelImage()).into(grade);
        else
            Glide.with(getContext()).clear(grade);
        iv_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PeopleInformationActivity.start(getContext(),item.getUserId(),0);
            }
        });
        Glide.with(getContext()).load(item.getUserHeadImage()).placeholder(R.mipmap.default_user_icon).error(R.mipmap.default_user_icon).into(iv_user);
        tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyListener.onReplyClick(item);
            }
        });

    }

    public interface ReplyClickListener {
        void onReplyClick(CommentBean data);
    }


}
