/*
 * Shows up to maxCount remote cover images in a RecyclerView grid, followed by one add cell while
 * there is room. The caller supplies the covers with setCoverUrls and the callbacks with
 * setListener. onCreateViewHolder inflates one shared layout for every cell, and onBindViewHolder
 * passes each cell to bindItem. bindItem draws either the add icon or a cover loaded through
 * Glide. Tapping the add cell calls onAddClick, and tapping a cover calls onImageClick with its
 * position and entry.
 */
package com.jalnorex.yuzong.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.bean.CoverUrlBean;
import com.luck.picture.lib.widget.SquareRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ChoiceImage2Adapter extends RecyclerView.Adapter {

    private Context context;

    private LayoutInflater inflater;
    private OnImageActionListener listener;

    /**
     * Kept by reference: setCoverUrls stores the caller's list without copying it, and
     * getCoverUrls returns that same list.
     */
    private List<CoverUrlBean> coverUrls = new ArrayList<>();
    /**
     * Upper bound on the number of cells; the constructor always replaces this default of 9 with
     * its max argument.
     */
    private int maxCount = 9;

    public ChoiceImage2Adapter(Context context, int max) {
        this.context = context;
        maxCount = max;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list must not be null, because getItemCount calls size() on it during layout.
     */
    public void setCoverUrls(List<CoverUrlBean> coverUrls) {
        this.coverUrls = coverUrls;
        notifyDataSetChanged();
    }

    public void setListener(OnImageActionListener listener) {
        this.listener = listener;
    }

    public List<CoverUrlBean> getCoverUrls() {
        return coverUrls;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.image_choice_list, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Index coverUrls.size() is the add cell and every lower index is a cover. The click listener
     * captures the position as it was when the cell was bound.
     */
    public void bindItem(ViewHolder viewHolder, int position) {

        // Example with maxCount 9 and 3 covers: there are 4 cells, positions 0 to 2 show covers
        // and position 3 shows the add icon.
        if (position == coverUrls.size()) {
            viewHolder.fiv.setImageResource(R.drawable.ic_add_image);

            viewHolder.fiv.setOnClickListener(v -> onAddClicked(v));

            viewHolder.ivDel.setVisibility(View.INVISIBLE);
        } else {
            CoverUrlBean coverUrl = coverUrls.get(position);
            viewHolder.ivDel.setVisibility(View.INVISIBLE);

            // t_img_url goes to Glide unchanged. Glide shows the gray_f6 colour until the image
            // loads and caches both source and transformed data on disk (DiskCacheStrategy.ALL).
            String path = coverUrl.t_img_url;

            Glide.with(context)
                    .load(path)
                    .centerCrop()
                    .placeholder(R.color.gray_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.fiv);

            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No null check on listener, so setListener must be called before a cover can
                    // be tapped.
                    listener.onImageClick(position, coverUrl);
                }
            });
        }
    }

    private void onAddClicked(View v) {
        listener.onAddClick();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((ViewHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Type 1 marks the add cell and 2 a cover. onCreateViewHolder ignores the type and inflates
     * the same layout for both, so the two kinds differ only in what bindItem sets.
     */
    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        // Example with maxCount 9: 3 covers give 4 cells (the add cell last); 9 covers give 9
        // cells and no add cell, because no position reaches 9; 12 covers still give 9 cells, so
        // the extra covers are not shown.
        return coverUrls.size() < maxCount ? coverUrls.size() + 1 : maxCount;
    }

    private boolean isAddPosition(int position) {
        // Both branches of the ternary yield size(), so the add position is simply
        // coverUrls.size().
        int itemCount = coverUrls.size() == 0 ? 0 : coverUrls.size();
        if (position == itemCount) {
            return true;
        }
        return false;
    }

    /**
     * ButterKnife.bind fills the four annotated fields from the inflated item view by id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fiv)
        ImageView fiv;
        @BindView(R.id.iv_del)
        ImageView ivDel;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.item)
        SquareRelativeLayout item;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnImageActionListener {
        void onAddClick();

        void onImageClick(int position, CoverUrlBean coverUrl);
    }

}
