/*
 * Lists video types as selectable rows with at most one highlighted. The highlighted row is
 * whatever index setSelectedPosition last stored. Tapping a row only reports the type and its
 * position to the IndexedCallback, so the caller decides whether to call setSelectedPosition,
 * which redraws every row.
 */
package com.jalnorex.yuzong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.bean.PushVideoTypeBean;
import com.jalnorex.yuzong.callback.IndexedCallback;

import java.util.ArrayList;
import java.util.List;

public class PushVideoAdapter extends RecyclerView.Adapter<PushVideoAdapter.HolderView> {

    private List<PushVideoTypeBean> videoTypes = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    /**
     * Starts at 0, so the first row shows as selected until setSelectedPosition is called; a value
     * outside the list highlights no row.
     */
    private int selectedPosition;
    private IndexedCallback listener;

    public PushVideoAdapter(List<PushVideoTypeBean> videoTypes, Context context, IndexedCallback listener) {
        this.videoTypes = videoTypes;
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 当前选中的位置
     * @param pos
     */
    public void setSelectedPosition(int pos){
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderView(inflater.inflate(R.layout.item_push_video_list, parent, false));
    }

    @Override
    public void onBindViewHolder(HolderView holder, final int position) {
        final PushVideoTypeBean bean = videoTypes.get(position);
        holder.tvContent.setText(bean.getName());
        // Every row is first drawn unselected, then only the selected row is overridden, which
        // resets recycled rows that were selected before. Example: with selection 2, rows 0, 1 and
        // 3 get the gray background and row 2 the violet one.
        holder.ivIsSelect.setImageResource(R.mipmap.push_video_type_f);
        holder.rlItem.setBackground(context.getDrawable(R.drawable.bg_gray_gray_d1d1d1_20));
        if(selectedPosition == position){
            holder.ivIsSelect.setImageResource(R.mipmap.push_video_type_t);
            holder.rlItem.setBackground(context.getDrawable(R.drawable.bg_violet_b1a0ff_8668ff_20));
        }
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called directly, so it must be set before rows are tapped.
                listener.onItemSelected(bean, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return videoTypes.size();
    }


    class HolderView extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_is_select)
        ImageView ivIsSelect;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        public HolderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
