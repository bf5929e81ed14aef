/*
 * Single-choice list of payment options keyed on PayOptionBean.isSelected. Tapping a row marks
 * only that option, redraws the list and reports the option to the listener. setPayOptions also
 * reports the first option already flagged as selected. The listener must therefore be set before
 * the data arrives if it is to hear the initial choice.
 */
package com.jalnorex.yuzong.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.bean.PayOptionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式列表，单选（PayOptionBean.isSelected）
 */
public class PayOptionAdapter extends RecyclerView.Adapter<PayOptionAdapter.HolderView> {
    private Activity activity;
    private List<PayOptionBean> payOptions = new ArrayList<>();
    private OnPayOptionClickListener listener;

    public PayOptionAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setOnPayOptionClickListener(OnPayOptionClickListener listener) {
        this.listener = listener;
    }

    /**
     * 已选中的支付方式同点击一样回调，以加载它的充值金额
     */
    public void setPayOptions(List<PayOptionBean> payOptions) {
        // The list is kept by reference, and taps change its isSelected flags in place.
        this.payOptions = payOptions;
        notifyDataSetChanged();
        for (PayOptionBean option : payOptions) {
            // Only the first flagged option is reported; with no listener, or no option flagged,
            // nothing is called.
            if (option.isSelected && listener != null) {
                listener.onPayOptionClick(option);
                break;
            }
        }
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_pay_option, parent, false);
        return new HolderView(view);
    }

    @Override
    public void onBindViewHolder(HolderView holder, int position) {
        final PayOptionBean option = payOptions.get(position);
        holder.tvName.setText(option.t_name);
        // The background drawable is the only visual sign of which option is selected.
        holder.itemView.setBackground(activity.getDrawable(option.isSelected
                ? R.drawable.choice_charge_type_2 : R.drawable.choice_charge_type_1));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (PayOptionBean bean : payOptions) {
                    // Reference comparison, so exactly one option ends up selected even if two
                    // beans hold equal values.
                    bean.isSelected = bean == option;
                }
                notifyDataSetChanged();
                // Fires after the redraw request, and fires again even when the tapped option was
                // already selected.
                if (listener != null) {
                    listener.onPayOptionClick(option);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return payOptions.size();
    }

    public interface OnPayOptionClickListener {
        void onPayOptionClick(PayOptionBean payOptionBean);
    }

    static class HolderView extends RecyclerView.ViewHolder {
        TextView tvName;

        HolderView(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.pay_name_tv);
        }
    }
}
