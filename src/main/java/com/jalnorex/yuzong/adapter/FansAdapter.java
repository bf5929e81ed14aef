/*
 * Lists followers, each with an avatar, nickname, creation time and a greet icon whose image and
 * tap result depend on the entry's eachFlag. The list comes from setFans. The listener, passed to
 * the constructor, receives avatar taps with the whole FansBean and greet taps with the user id
 * and a status string. Avatars load through the app's ImageLoader singleton.
 */
package com.jalnorex.yuzong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.bean.FansBean;
import com.jalnorex.yuzong.data.ImageLoader;
import com.jalnorex.yuzong.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class FansAdapter extends RecyclerView.Adapter<FansAdapter.HolderView> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Package-visible and replaced by reference in setFans. It starts empty so getItemCount
     * returns 0 before data arrives.
     */
    List<FansBean> fans = new ArrayList<>();
    private FansActionListener listener;

    @Override
    public void onBindViewHolder(HolderView holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public FansAdapter(Context context, FansActionListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setFans(List<FansBean> fans) {
        this.fans = fans;
        notifyDataSetChanged();
    }

    public HolderView createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_fans_list, parent, false);
        HolderView holderView = new HolderView(view);
        return holderView;
    }

    public void bindHolder(HolderView holder, int position) {
        final FansBean fan = fans.get(position);
        ImageLoader.getInstance().loadImage(context, fan.getT_handImg(), holder.ivUser);
        // tvSystemTips gets the creation time and tvSystemContent the nickname, whatever their
        // field names suggest.
        holder.tvSystemTips.setText(fan.getCreate_time());
        holder.tvSystemContent.setText(fan.getT_nickName());
        // eachFlag "0" shows greet_f and any other non-empty value greet_t; an empty flag also
        // shows greet_t, matching what a tap sends.
        if (!StringUtils2.isEmpty(fan.getEachFlag())) {
            if (fan.getEachFlag().equals("0")) {
                holder.ivGreet.setImageResource(R.mipmap.greet_f);
            } else {
                holder.ivGreet.setImageResource(R.mipmap.greet_t);
            }
        } else {
            holder.ivGreet.setImageResource(R.mipmap.greet_t);
        }
        // Avatar taps hand the whole FansBean to the listener, not just its id.
        holder.ivUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAvatarClick(fan);
            }
        });

        holder.ivGreet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status sent is the opposite of the current flag: "0" sends "1", and any
                // other value, including null or empty, sends "0". The adapter neither changes
                // eachFlag nor redraws, so the icon changes only after the caller updates the list
                // and calls setFans.
                if ("0".equals(fan.getEachFlag())) {
                    listener.onGreetClick(String.valueOf(fan.getT_id()), "1");
                } else {
                    listener.onGreetClick(String.valueOf(fan.getT_id()), "0");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return fans.size();
    }

    /**
     * From this adapter, onGreetClick receives only "1" or "0" as status, and the user id is t_id
     * turned into a string.
     */
    public interface FansActionListener {
        void onGreetClick(String userId, String status);

        void onAvatarClick(FansBean instance);

    }

    class HolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user)
        ImageView ivUser;
        @BindView(R.id.tv_system_content)
        TextView tvSystemContent;
        @BindView(R.id.tv_system_tips)
        TextView tvSystemTips;
        @BindView(R.id.iv_greet)
        ImageView ivGreet;

        public HolderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
