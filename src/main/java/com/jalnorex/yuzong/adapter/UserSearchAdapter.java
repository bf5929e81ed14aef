/*
 * Shows a list of users from FansBean items with avatar, nickname, a time text and an optional
 * greet toggle. setFans swaps in a new list and clearFans empties it. onBindViewHolder sends taps
 * on the avatar or the row layout to onUserClick, and taps on the greet icon to onGreetClick, of
 * the listener given at construction.
 */
package com.jalnorex.yuzong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class UserSearchAdapter extends RecyclerView.Adapter<UserSearchAdapter.HolderView> {

    /**
     * After setFans this holds the caller's list by reference, so clearFans empties that same list
     * object, not a copy.
     */
    List<FansBean> fans = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    private UserAdapterListener listener;

    public UserSearchAdapter(Context context, UserAdapterListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setFans(List<FansBean> fans) {
        this.fans = fans;
        notifyDataSetChanged();
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderView(inflater.inflate(R.layout.item_fans_list, parent, false));
    }

    @Override
    public void onBindViewHolder(HolderView holder, int position) {
        final FansBean fan = fans.get(position);
        ImageLoader.getInstance().load(context,fan.getT_handImg(),holder.ivUser);
        holder.tvSystemTips.setText(fan.getCreate_time());
        holder.tvSystemContent.setText(fan.getT_nickName());
        // The greet icon is hidden first and shown only when eachFlag is non-empty, so recycled
        // rows for users without a flag do not keep the icon.
        holder.ivGreet.setVisibility(View.GONE);
        if(!StringUtils2.isEmpty(fan.getEachFlag())){
            holder.ivGreet.setVisibility(View.VISIBLE);
            // Flag "0" shows the greet_f image; any other non-empty value shows greet_t.
            if(fan.getEachFlag().equals("0")){
                holder.ivGreet.setImageResource(R.mipmap.greet_f);
            } else {
                holder.ivGreet.setImageResource(R.mipmap.greet_t);
            }
        }
        holder.ivUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUserClick(fan);
            }
        });
        holder.iv_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUserClick(fan);
            }
        });

        holder.ivGreet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite of the current flag as the type: flag "0" sends "1", anything
                // else sends "0". The bean's flag is not changed here, so the icon changes only
                // after the caller updates the data and refreshes.
                if(fan.getEachFlag().equals("0")){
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
     * Does nothing when the list is null; otherwise clears it in place and redraws.
     */
    public void clearFans(){
        if(fans != null){
            fans.clear();
            notifyDataSetChanged();
        }
    }

    public interface UserAdapterListener {
        void onUserClick(FansBean fan);
        void onGreetClick(String userId, String type);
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
        @BindView(R.id.iv_layout)
        LinearLayout iv_layout;

        public HolderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
