/*
 * Shows a list of HelloMyList entries in a RecyclerView, each row inflated from the hello_say_list
 * layout. onCreateViewHolder inflates a row, and ViewHolder binds its views. onBindViewHolder
 * fills a row from the entry at its position. setItems swaps in a new list and redraws every row.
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
import com.jalnorex.yuzong.bean.HelloMyList;
import com.jalnorex.yuzong.data.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HelloSayAdapter extends RecyclerView.Adapter {
    Context context;
    List<HelloMyList> items = new ArrayList<>();
    LayoutInflater inflater;

    public HelloSayAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<HelloMyList> items) {
        // The given list is stored as is, not copied, so later changes to it show only after a
        // notify call. A null list would make getItemCount fail.
        this.items = items;
        this.notifyDataSetChanged();
    }

    public ViewHolder inflateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.hello_say_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(ViewHolder holder, int position) {
        HelloMyList vo = items.get(position);
        // The greet icon is hidden on every bind, so a recycled row never shows it.
        holder.ivGreet.setVisibility(View.GONE);

        holder.tvSystemContent.setText(vo.getAnchorName());
        holder.tvSystemTips.setText(vo.getCreateTime());
        ImageLoader.getInstance().loadImage(context, vo.getAnchorHeadImage(), holder.ivUser);
    }

    //onCreateViewHolder()会在构造ViewHolder的时候调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // viewType is not used; every row uses the same layout.
        return inflateHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user)
        ImageView ivUser;
        @BindView(R.id.tv_system_content)
        TextView tvSystemContent;
        @BindView(R.id.tv_system_tips)
        TextView tvSystemTips;
        @BindView(R.id.iv_greet)
        ImageView ivGreet;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields from the row view.
            ButterKnife.bind(this, itemView);
        }
    }
}
