/*
 * Lists GoodFriendBean entries as rows showing an avatar, a level badge, a name coloured by level,
 * a signature, a time, an online dot and a verified mark, and forwards row clicks to a
 * FriendActionListener. The adapter reads the same list that was passed to the constructor or to
 * setFriends. onBindViewHolder calls bindItem, which sets every view and then calls bindActions to
 * attach click handlers for that row. setListener must be called before any row is clicked,
 * because the handlers call the listener without a null check.
 */
package com.jalnorex.yuzong.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.bean.GoodFriendBean;
import com.jalnorex.yuzong.data.ImageLoader;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.view.MessageTextView;

import java.util.ArrayList;
import java.util.List;

public class HomeGoodFriendAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<GoodFriendBean> friends = new ArrayList<>();
    private FriendActionListener listener;
    private LayoutInflater inflater;

    public HomeGoodFriendAdapter(List<GoodFriendBean> friends, Context context) {
        // The list is held by reference, so changes made to this same list elsewhere show after
        // the next notify call.
        this.friends = friends;
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    public void setFriends(List<GoodFriendBean> friends) {
        this.friends = friends;
        this.notifyDataSetChanged();
    }

    public void setListener(FriendActionListener listener) {
        this.listener = listener;
    }

    public HolderView inflateHolder(ViewGroup viewGroup, int position) {
        View view = inflater.inflate(R.layout.item_home_good_friend_list, viewGroup, false);
        return new HolderView(view);
    }

    public void bindItem(HolderView holder, @SuppressLint("RecyclerView") int position) {
        GoodFriendBean friendBean = friends.get(position);
        String headImage = friendBean.getHeadImage();
        String levelImage = friendBean.getLevelImage();
        ImageLoader.getInstance().loadImage(context, headImage, holder.ivUser);
        // The badge is hidden for a null or empty level image and is otherwise shown and loaded
        // with Glide. Both branches set visibility because rows are recycled.
        if (TextUtils.isEmpty(levelImage)) {
            holder.ivVip.setVisibility(View.GONE);
        } else {
            holder.ivVip.setVisibility(View.VISIBLE);
            Glide.with(context).load(levelImage).into(holder.ivVip);
        }
        // The ignore button and the message count are always hidden in this list.
        holder.llIgnore.setVisibility(View.GONE);
        holder.tvUserName.setText(friendBean.getNickName());
        holder.tvContent.setText(friendBean.getContent());
        holder.tvTime.setText(friendBean.getCreateTime());

        //用户名颜色
        if (!StringUtils2.isBlank(friendBean.getLevel())) {
            if (friendBean.getLevel() == 2) {
                holder.tvUserName.setTextColor(context.getResources().getColor(R.color.yellow_fcb11e));
            } else if (friendBean.getLevel() == 8) {
                holder.tvUserName.setTextColor(context.getResources().getColor(R.color.yellow_fe3939));
            } else if (friendBean.getLevel() == 9) {
                holder.tvUserName.setTextColor(context.getResources().getColor(R.color.yellow_fc6e06));
            } else {
                holder.tvUserName.setTextColor(context.getResources().getColor(R.color.black));
            }
        } else {
            holder.tvUserName.setTextColor(context.getResources().getColor(R.color.black));
        }

        holder.tvMessageNumber.setVisibility(View.GONE);

        // The online dot shows unless onlineFlag is 0. Resetting it to VISIBLE first undoes a hide
        // left over from a recycled row.
        holder.view_on_line.setVisibility(View.VISIBLE);
        if (friendBean.getOnlineFlag() == 0) {
            holder.view_on_line.setVisibility(View.GONE);
        }

        // The verified mark shows only when realFlag is 1.
        holder.ivAuthentication.setVisibility(View.GONE);
        if (friendBean.getRealFlag() == 1) {
            holder.ivAuthentication.setVisibility(View.VISIBLE);
        }

        // This replaces the text set from getContent above: the row shows the signature, or the
        // not_autograph string when the signature is null or empty.
        holder.tvContent.setText(TextUtils.isEmpty(friendBean.getAutograph()) ? context.getString(R.string.not_autograph) : friendBean.getAutograph());

        bindActions(holder, friendBean, position);

    }

    /**
     * The handlers capture friendBean and position as they were at bind time. Only the avatar
     * handler reads the holder's current adapter position when clicked.
     */
    public void bindActions(HolderView holderView, GoodFriendBean friendBean, int position) {

        holderView.llIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onIgnoreClick(friendBean, position);
                // INVISIBLE hides the count but keeps its space in the layout.
                holderView.tvMessageNumber.setVisibility(View.INVISIBLE);
            }
        });

        holderView.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDeleteClick(friendBean, position);
                // Rebinds every row after the listener has handled the delete, so any change it
                // made to the shared list is drawn.
                HomeGoodFriendAdapter.this.notifyDataSetChanged();
            }
        });

        holderView.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(friendBean);
            }
        });

        holderView.ivUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAvatarClick(holderView.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindItem((HolderView) holder, position);
    }

    class HolderView extends RecyclerView.ViewHolder {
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
        @BindView(R.id.view_on_line)
        View view_on_line;//是否在线
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;

        public HolderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for row actions. Item click passes the bean, ignore and delete pass the bean and
     * the bind-time position, and avatar click passes the current adapter position.
     */
    public interface FriendActionListener {
        public void onItemClick(GoodFriendBean friendBean);

        public void onIgnoreClick(GoodFriendBean friendBean, int position);

        public void onDeleteClick(GoodFriendBean friendBean, int position);

        void onAvatarClick(int position);
    }
}
