/*
 * Shows a list of conversation rows in a RecyclerView, one MessageBean per row. Row taps and
 * delete or ignore taps go to the MessageActionListener given at construction. setMessages
 * replaces the whole list and redraws it. onCreateViewHolder inflates a row whose views the holder
 * binds by id, and onBindViewHolder fills that row from the bean at its position. Each bind first
 * resets the optional badges and texts, so a recycled row does not keep state from an earlier
 * item.
 */
package com.jalnorex.yuzong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.bean.MessageBean;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.view.MessageTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 消息列表适配器
 */
public class MessageListAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Starts empty, so getItemCount returns 0 before setMessages is called. setMessages stores the
     * caller's list itself, so later changes to that list show only after another notify.
     */
    private List<MessageBean> messages = new ArrayList<>();
    private MessageActionListener listener;

    public MessageListAdapter(Context context, MessageActionListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setMessages(List<MessageBean> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_home_good_friend_list, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        bindItem(viewHolder, position);
    }

    public void bindItem(ViewHolder holder, int position) {
        MessageBean reply;
        // A null entry returns early and leaves the recycled row showing whatever it last
        // displayed.
        reply = messages.get(position);
        if (reply == null) {
            return;
        }
        String headImg = reply.getHeadImg();
        // When there is no head image URL, a fixed default avatar is loaded instead. Both paths
        // crop the image to a circle.
        if (!StringUtils2.isEmpty(headImg)) {
            Glide.with(context).load(headImg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.ivUser);
        } else {
            Glide.with(context).load("https://cdn.example/nanren.png").apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.ivUser);
        }
        holder.ivAuthentication.setVisibility(View.GONE);
        holder.ivVip.setVisibility(View.GONE);

        // The nickname is shown only when it is non-empty and is not just the t_id as text. For
        // example, nickname "1024" with t_id 1024 falls back to the fixed prefix followed by 1024.
        if (!StringUtils2.isEmpty(reply.getNickName()) && !reply.getNickName().equals(""+reply.getT_id())) {
            holder.tvUserName.setText(reply.getNickName());
        } else {
            holder.tvUserName.setText("聊友:" + reply.getT_id());
        }

        holder.tvContent.setText(reply.getLastMessage());
        // The time text is cleared on every bind, so recycled rows never show an old time.
        holder.tvTime.setText("");
        // Both click handlers capture reply and position as they were at bind time, and both
        // report through onDelete.
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(reply, position);
            }
        });
        holder.llIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(reply, position);
            }
        });

        // Hidden first so a recycled row drops an old count. It shows again only for a positive
        // unread count: 3 shows "3", while 0 or a negative value stays hidden.
        holder.tvMessageNumber.setVisibility(View.GONE);

        if (reply.getUnReadCount() > 0) {
            holder.tvMessageNumber.setVisibility(View.VISIBLE);
            holder.tvMessageNumber.setText(reply.getUnReadCount() + "");
        }
        // The online marker stays visible unless getIsOnline returns exactly 0. Any other value,
        // including a negative one, keeps it shown.
        holder.view_on_line.setVisibility(View.VISIBLE);
        if (reply.getIsOnline() == 0) {
            holder.view_on_line.setVisibility(View.GONE);
        }
        holder.ivAuthentication.setVisibility(View.GONE);
        // 查看详情
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(reply, position);

            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the size of whichever list setMessages last stored.
        return messages.size();
    }

    /**
     * Callbacks receive the bean and the adapter position captured when the row was bound.
     */
    public interface MessageActionListener {
        void onItemClick(MessageBean bean, int position);

        void onDelete(MessageBean bean, int position);
    }

    /**
     * ButterKnife.bind in the constructor fills these fields from the ids in the annotations, so
     * they are usable only after construction.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_user)
        ImageView ivUser;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.iv_authentication)
        ImageView ivAuthentication;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_message_number)
        MessageTextView tvMessageNumber;
        @BindView(R.id.ll_ignore)
        LinearLayout llIgnore;
        @BindView(R.id.ll_delete)
        LinearLayout llDelete;
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.view_on_line)
        View view_on_line;

        public ViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }
}
