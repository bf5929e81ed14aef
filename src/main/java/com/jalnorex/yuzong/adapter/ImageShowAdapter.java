/*
 * Shows ImageBean pictures in a RecyclerView, with a look that depends on the public unlocked
 * flag. When the flag is set, each picture loads sharp and a click reports the bean and its
 * position to the IndexedCallback. When it is clear, the picture loads blurred behind a visible
 * lock overlay and no click handler is attached. The flag is read on every bind, so a change
 * affects only rows bound afterwards, or all rows after a notify call.
 */
package com.jalnorex.yuzong.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.bean.ImageBean;
import com.jalnorex.yuzong.callback.IndexedCallback;

import java.util.ArrayList;
import java.util.List;

public class ImageShowAdapter extends RecyclerView.Adapter {

    private List<ImageBean> images = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private IndexedCallback listener;
    /**
     * This field is public and has no setter, so callers change it directly and must notify the
     * adapter to redraw rows already shown.
     */
    public boolean unlocked;//是否已解锁


    public ImageShowAdapter(List<ImageBean> images, Context context, boolean unlocked, IndexedCallback listener) {
        // The list is held by reference and has no setter, so rows follow changes to this same
        // list after a notify call.
        this.images = images;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.unlocked = unlocked;
    }

    public HolderView inflateHolder(ViewGroup viewGroup, int position) {
        return new HolderView(inflater.inflate(R.layout.item_image_list, viewGroup, false));
    }

    public void bindItem(HolderView holder, @SuppressLint("RecyclerView") int position) {
        ImageBean bean = images.get(position);
        // Logs each bean's text form at error level on every bind.
        Log.e("加载动态图片", bean.toString());
        if (unlocked) {//已解锁，显示清晰图
            holder.ll_lock.setVisibility(View.GONE);
            Glide.with(context).load(bean.getImageUrl()).into(holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the one captured at bind time.
                    listener.onItemSelected(bean, position);
                }
            });
        } else {//未解锁，显示模糊图
            holder.ll_lock.setVisibility(View.VISIBLE);
            // BlurTransformation blurs with radius 50 and sampling 3, so the picture is scaled
            // down by three before blurring.
            Glide.with(context).load(bean.getImageUrl()).apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(50, 3))).into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    //onCreateViewHolder()会在构造ViewHolder的时候调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindItem((HolderView) holder, position);
    }

    class HolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.ll_lock)
        LinearLayout ll_lock;//锁

        public HolderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
