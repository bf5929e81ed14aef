/*
 * Shows charge options as selectable tiles, each with a gold count and a money amount. The hosting
 * screen supplies the list through setCharges. Tapping a tile marks only that entry as selected in
 * the shared list and redraws every row. Binding a selected entry records it, so getSelectedCharge
 * can return it. Holders are inflated with the activity's LayoutInflater, and their views are
 * wired by ButterKnife.
 */
package com.jalnorex.yuzong.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.bean.ChargeListBean;

import java.util.ArrayList;
import java.util.List;

public class ChoiceChargeAdapter extends RecyclerView.Adapter<ChoiceChargeAdapter.HolderView> {
    /**
     * Starts empty so getItemCount works before setCharges. setCharges then stores the caller's
     * list object itself, not a copy.
     */
    private List<ChargeListBean> charges = new ArrayList<>();
    /**
     * Holds the last bound entry whose isSelected flag was true. It changes when such a row is
     * bound, not at the moment of the tap, and clearSelected resets it to null.
     */
    private ChargeListBean selectedCharge;
    private Activity activity;

    @Override
    public void onBindViewHolder(HolderView holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ChoiceChargeAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setCharges(List<ChargeListBean> charges) {
        this.charges = charges;
        notifyDataSetChanged();
    }

    /**
     * Empties the current list in place, which also empties the list object that was passed to
     * setCharges, then redraws.
     */
    public final void clearCharges() {
        if (this.charges != null) {
            this.charges.clear();
            notifyDataSetChanged();
        }
    }

    public HolderView createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_choice_charge, parent, false);
        return new HolderView(view);
    }

    public void bindHolder(HolderView holder, final int position) {
        final ChargeListBean charge = charges.get(position);
        if (charge != null) {
            // Text is the raw t_gold value followed by the counting string resource, so a t_gold
            // of 100 shows 100 with that suffix; t_money gets the rmb suffix the same way.
            String counting = charge.t_gold + activity.getResources().getString(R.string.counting);
            holder.tvCounting.setText(counting);
            String rmb = charge.t_money + activity.getResources().getString(R.string.rmb);
            holder.tvRmb.setText(rmb);
            // choice_charge_type_2 marks the selected tile and type_1 the others. Setting one or
            // the other on every bind keeps a recycled holder from keeping an earlier row's
            // background.
            if (charge.isSelected) {
                holder.vRect.setBackground(activity.getDrawable(R.drawable.choice_charge_type_2));
                selectedCharge = charge;
            } else {
                holder.vRect.setBackground(activity.getDrawable(R.drawable.choice_charge_type_1));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every other entry's flag so at most one stays selected. The full
                    // redraw then re-binds each row with its new background and records the new
                    // selection. The position compared here is the one captured at bind time.
                    for (int i = 0; i < charges.size(); i++) {
                        if (i == position) {
                            charges.get(i).isSelected = true;
                        } else {
                            charges.get(i).isSelected = false;
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return charges.size();
    }

    public ChargeListBean getSelectedCharge() {
        return selectedCharge;
    }

    public void clearSelected() {
        this.selectedCharge = null;
    }

    class HolderView extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_counting)
        TextView tvCounting;
        @BindView(R.id.tv_rmb)
        TextView tvRmb;
        @BindView(R.id.v_rect)
        View vRect;
        @BindView(R.id.content_rl)
        RelativeLayout contentRl;

        public HolderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
