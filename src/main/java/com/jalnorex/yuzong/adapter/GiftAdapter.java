/*
 * Pages a gift panel: each adapter item is one list of gifts, whose cells are rebuilt into a
 * GridLayout on every bind. Only one gift can be selected across all pages. Clicking a cell clears
 * isSelected on every gift, sets it on the clicked one and redraws every page, and getSelectedGift
 * scans the same flags to report the choice. The selection lives in the GiftBean objects
 * themselves, so it is shared with whoever supplied the lists.
 */
package com.jalnorex.yuzong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.bean.GiftBean;
import com.jalnorex.yuzong.data.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物面板：每页一格（最多8个礼物），所有页中只选中一个（GiftBean.isSelected）
 */
public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.HolderView> {
    private Context context;
    /**
     * The outer list holds pages and the inner list the gifts on one page; setData replaces the
     * reference rather than copying it.
     */
    private List<List<GiftBean>> pages = new ArrayList<>();

    public GiftAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<List<GiftBean>> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    /**
     * Returns the first selected gift in page order, or null when none is selected or there are no
     * pages.
     */
    public GiftBean getSelectedGift() {
        for (List<GiftBean> page : pages) {
            for (GiftBean gift : page) {
                if (gift.isSelected) {
                    return gift;
                }
            }
        }
        return null;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift_page, parent, false);
        return new HolderView(view);
    }

    @Override
    public void onBindViewHolder(HolderView holder, int position) {
        // Holders are recycled, so the old cells must be removed first, or gifts from another page
        // would pile up in this grid.
        holder.grid.removeAllViews();
        for (final GiftBean gift : pages.get(position)) {
            View cell = LayoutInflater.from(context).inflate(R.layout.item_gift_cell, holder.grid, false);
            ImageView iconIv = cell.findViewById(R.id.gift_icon_iv);
            TextView nameTv = cell.findViewById(R.id.gift_name_tv);
            TextView goldTv = cell.findViewById(R.id.gift_gold_tv);
            ImageLoader.load(context, gift.t_gift_still_url, iconIv);
            nameTv.setText(gift.t_gift_name);
            // The price text is the gold amount followed by the counting unit string, e.g. 10
            // becomes "10" plus that unit.
            goldTv.setText(gift.t_gift_gold + context.getString(R.string.counting));
            cell.setSelected(gift.isSelected);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (List<GiftBean> page : pages) {
                        for (GiftBean bean : page) {
                            // Identity comparison: only the exact clicked object is marked, and
                            // every other gift on any page is cleared.
                            bean.isSelected = bean == gift;
                        }
                    }
                    // A full refresh is needed because the cell that was selected before may sit
                    // on another page.
                    notifyDataSetChanged();
                }
            });
            holder.grid.addView(cell);
        }
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    static class HolderView extends RecyclerView.ViewHolder {
        GridLayout grid;

        HolderView(View itemView) {
            super(itemView);
            grid = itemView.findViewById(R.id.gift_grid);
        }
    }
}
