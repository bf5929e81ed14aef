/*
 * Lists VIP packages as selectable rows and highlights the one whose index equals
 * selectedPosition. The adapter only reports taps through OnVipSelectListener and never changes
 * selectedPosition itself. To move the highlight, the owner must call setSelectedPosition, which
 * redraws every row. setOnItemSelectListener must be called before any row is tapped, because the
 * click handler calls the listener directly.
 */
package com.jalnorex.yuzong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.bean.VipBean;

import java.util.ArrayList;
import java.util.List;

public class OpenVipAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<VipBean> vips = new ArrayList<>();
    /**
     * Index of the highlighted row. A value outside 0 to size-1, such as -1, highlights nothing.
     */
    private int selectedPosition;
    private OnVipSelectListener listener;

    public OpenVipAdapter(Context context, int selectedPosition) {
        this.context = context;
        this.selectedPosition = selectedPosition;
    }

    public void setVips(List<VipBean> vips) {
        this.vips = vips;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setOnItemSelectListener(OnVipSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choice_charge, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        bindItem(vh, position);
    }

    public void bindItem(ViewHolder holder, final int position) {
        VipBean vip = vips.get(position);
        // A null bean leaves the texts and background as the recycled row had them, but the click
        // listener is still set below.
        if (vip != null) {
            // Shows the gold amount followed by a fixed suffix, so 100 becomes "100对点".
            holder.tvCounting.setText(vip.getT_gold() + "对点");
            holder.tvRmb.setText(vip.getT_setmeal_name());
            // Only the matching row gets the selected drawable. Every other row is reset to the
            // normal one so recycled rows lose an old highlight.
            if (selectedPosition == position) {
                holder.vRect.setBackground(context.getDrawable(R.drawable.choice_charge_type_2));
            } else {
                holder.vRect.setBackground(context.getDrawable(R.drawable.choice_charge_type_1));
            }
        }
        holder.vRect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bind-time position. The owner decides whether to call
                // setSelectedPosition with it.
                listener.onSelect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return vips.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_counting)
        TextView tvCounting;
        @BindView(R.id.tv_rmb)
        TextView tvRmb;
        @BindView(R.id.v_rect)
        View vRect;
        @BindView(R.id.content_rl)
        RelativeLayout contentRl;

        public ViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

    public interface OnVipSelectListener {
        void onSelect(int position);
    }
}
