/*
 * Lists system notices and binds each bean's content and creation time into one row. loadData
 * swaps in a new list and redraws the whole list.
 */
package com.jalnorex.yuzong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.bean.SystemMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知列表：内容与时间
 */
public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.HolderView> {
    private Context context;
    private List<SystemMessageBean> messages = new ArrayList<>();

    public SystemMessageAdapter(Context context) {
        this.context = context;
    }

    public void loadData(List<SystemMessageBean> messages) {
        this.messages = messages;
        // Everything is refreshed, since the new list may differ entirely in size and order.
        notifyDataSetChanged();
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_system_message, parent, false);
        return new HolderView(view);
    }

    @Override
    public void onBindViewHolder(HolderView holder, int position) {
        SystemMessageBean bean = messages.get(position);
        holder.tvContent.setText(bean.t_message_content);
        holder.tvTime.setText(bean.t_create_time);
    }

    @Override
    public int getItemCount() {
        // A null list passed to loadData counts as empty, so no rows are bound.
        return messages == null ? 0 : messages.size();
    }

    static class HolderView extends RecyclerView.ViewHolder {
        TextView tvContent;
        TextView tvTime;

        HolderView(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_message_content);
            tvTime = itemView.findViewById(R.id.tv_message_time);
        }
    }
}
