/*
 * Shows the locally picked media in a RecyclerView grid of at most maxCount cells, followed by an
 * add cell while there is room. setMediaList supplies the list and setListener the callbacks.
 * onBindViewHolder passes each cell to bindItem, which draws either the add icon or a thumbnail
 * taken from the cropped, compressed or original path. A cell's delete button removes that entry
 * from the shared list, reports the removed index through onMediaRemoved, and then redraws the
 * whole grid.
 */
package com.jalnorex.yuzong.image;

import android.content.Context;
import android.net.Uri;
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
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ChoiceImageAdapter extends RecyclerView.Adapter {

    private Context context;

    private LayoutInflater inflater;
    private OnMediaActionListener listener;

    /**
     * This is the same list object the caller passed to setMediaList. Deletions here remove from
     * it directly, so the caller's list shrinks too.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    private int maxCount = 9;

    public ChoiceImageAdapter(Context context, int max) {
        this.context = context;
        maxCount = max;
        inflater = LayoutInflater.from(context);
    }

    public void setMediaList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
        notifyDataSetChanged();
    }

    public void setListener(OnMediaActionListener listener) {
        this.listener = listener;
    }

    public List<LocalMedia> getMediaList() {
        return mediaList;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.image_choice_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Type 1 marks the add cell and 2 a media cell. onCreateViewHolder ignores the type, so both
     * kinds use one layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    private boolean isAddPosition(int position) {
        // Both branches give mediaList.size(), so the add cell is always the index just past the
        // last media entry.
        int itemCount = mediaList.size() == 0 ? 0 : mediaList.size();
        if (position == itemCount) {
            return true;
        }
        return false;
    }

    public void bindItem(ViewHolder viewHolder, int position) {

        if (position == mediaList.size()) {
            viewHolder.fiv.setImageResource(R.drawable.ic_add_image);

            viewHolder.fiv.setOnClickListener(v -> onAddClicked(v));

            viewHolder.ivDel.setVisibility(View.INVISIBLE);
        } else {
            LocalMedia media = mediaList.get(position);
            viewHolder.ivDel.setVisibility(View.VISIBLE);

            // Precedence is compressed, then cropped, then original. Cut and compressed gives
            // getCompressPath; cut only gives getCutPath; neither gives getPath. The extra clause
            // in the second condition is already covered by isCompressed() on its own.
            String path;
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }

            // A content-scheme path is parsed into a Uri only when the media is neither cropped
            // nor compressed, that is, when path came from getPath. Cropped or compressed paths go
            // to Glide as plain strings.
            if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
                Uri uri = Uri.parse(path);
                Glide.with(context)
                        .load(uri)
                        .centerCrop()
                        .placeholder(R.color.gray_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolder.fiv);
            } else {
                Glide.with(context)
                        .load(path)
                        .centerCrop()
                        .placeholder(R.color.gray_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolder.fiv);
            }
        }

        // Set on every cell, the add cell included. The entry is removed, then the listener is told
        // (so it sees the shorter list), and all cells are rebound so the captured positions match it.
        viewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured at bind time, and remove(int) shifts later
                // entries down. Example with max 9: deleting index 1 of 3 leaves 2 entries, the
                // listener receives 1, and getItemCount becomes 3.
                mediaList.remove(position);
                listener.onMediaRemoved(position);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * No null check on listener, so setListener must come before the first tap on the add cell.
     */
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

    @Override
    public int getItemCount() {
        // Example with max 9: 9 items give 9 cells and no add cell. After one deletion, 8 < 9
        // gives 9 cells again, with the add cell last.
        return mediaList.size() < maxCount ? mediaList.size() + 1 : maxCount;
    }

    /**
     * ButterKnife.bind fills the three annotated fields from the item view by id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fiv)
        ImageView fiv;
        @BindView(R.id.iv_del)
        ImageView ivDel;
        @BindView(R.id.tv_duration)
        TextView tvDuration;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnMediaActionListener {
        void onAddClick();

        void onMediaRemoved(int position);
    }

}
