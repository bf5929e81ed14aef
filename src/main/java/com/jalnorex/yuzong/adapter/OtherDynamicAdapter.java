/*
 * Shows a user's posts with text, like and comment counts, time and distance, and either an image
 * grid or a video cover, and forwards taps to an OnDynamicActionListener. Two flags shape each
 * row: unlocked decides whether media past the first row appear clearly or blurred and locked, and
 * hideActions hides the gift and say-hello buttons. Both setters redraw every row. bindItem
 * records the current position in a field that showImages reads, so showImages must run inside the
 * bind of the row it serves. Each image row gets a new ImageShowAdapter whose tap callback opens
 * SlidePhotoActivity with all of that post's image URLs.
 */
package com.jalnorex.yuzong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.activity.SlidePhotoActivity;
import com.jalnorex.yuzong.bean.DynamicBean;
import com.jalnorex.yuzong.bean.ImageBean;
import com.jalnorex.yuzong.callback.IndexedCallback;
import com.jalnorex.yuzong.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 动态列表适配器
 */
public class OtherDynamicAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<DynamicBean> dynamics = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * The constructor does not set this. It must be set through setOnDynamicActionListener before
     * any row can be tapped.
     */
    private OnDynamicActionListener listener;
    /**
     * 是否已解锁
     */
    private boolean unlocked = false;

    /**
     * When true, gift and say-hello become INVISIBLE and keep their space. When false, they are
     * made visible again.
     */
    private boolean hideActions = false;

    /**
     * Holds the position from the most recent bindItem call. showImages copies it when building
     * the image tap callback.
     */
    private int position;

    /**
     * Starts with an empty list, locked, with actions shown and no listener.
     */
    public OtherDynamicAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnDynamicActionListener(OnDynamicActionListener listener) {
        this.listener = listener;
    }

    /**
     * Changes the lock state for all rows at once. notifyDataSetChanged rebinds each visible row
     * with the new flag.
     */
    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
        notifyDataSetChanged();
    }

    public void setHideActions(boolean hideActions) {
        this.hideActions = hideActions;
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list itself, and index i of that list is row i.
     */
    public void setDynamics(List<DynamicBean> dynamics) {
        this.dynamics = dynamics;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public HolderView createHolder(ViewGroup parent, int viewType) {
        return new HolderView(inflater.inflate(R.layout.item_other_dynamic_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HolderView viewHolder = (HolderView) holder;
        bindItem(viewHolder, position);
    }

    public void bindItem(HolderView holder, int position) {
        // This must come before the showImages calls below, which copy this field as the row's
        // position.
        this.position = position;
        DynamicBean dynamic = dynamics.get(position);
        // The text view collapses to GONE when the content is empty, so the row takes no space for
        // it.
        if (!StringUtils2.isEmpty(dynamic.getContent())) {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText("" + dynamic.getContent());
        } else {
            holder.tvContent.setVisibility(View.GONE);
        }
        holder.tvGiveLike.setText(dynamic.getPraiseCount() + "");
        holder.tvComment.setText(dynamic.getCommentCount() + "");
        // Joins the creation time, a separator string resource, the distance and "km". For
        // example, distance 3.5 gives text ending in "3.5km".
        String timeAndDistanceString = dynamic.getCreateTime()+context.getString(R.string.spot)+ dynamic.getDistance()+"km";
        holder.tvTimeAndDistance.setText(timeAndDistanceString);
        // Resets to the plain icon first and switches to the red one only when praiseFlag is
        // exactly 1, so recycled rows do not keep a red icon.
        holder.iv_give_like.setImageResource(R.mipmap.dianzan);
        if (dynamic.getPraiseFlag()==1){
            holder.iv_give_like.setImageResource(R.mipmap.dianzhan_red);
        }



        if (hideActions) {
            holder.tvGift.setVisibility(View.INVISIBLE);
            holder.tvSayHello.setVisibility(View.INVISIBLE);
        } else {
            holder.tvGift.setVisibility(View.VISIBLE);
            holder.tvSayHello.setVisibility(View.VISIBLE);
        }

        // The lock overlay is hidden by default, and only the locked image case below shows it.
        holder.llLock.setVisibility(View.GONE);
        // The media type of the first file decides the layout. A value of 0 shows the image grid
        // for all files. Any other value shows only the first file's cover in the video area.
        if (dynamic.getFileVos() != null && dynamic.getFileVos().size() > 0) {
            if (dynamic.getFileVos().get(0).getMediaType() == 0) {
                holder.rlVideo.setVisibility(View.GONE);
                holder.rlImage.setVisibility(View.VISIBLE);
                // Row 0 is always shown clearly. While unlocked is false, every other row gets the
                // lock overlay and a locked image grid, or a blurred video cover.
                if (unlocked) {
                    showImages(holder.rlImage, dynamic.getFileVos(), unlocked);
                } else {
                    if (position == 0) {
                        showImages(holder.rlImage, dynamic.getFileVos(), true);
                    } else {
                        holder.llLock.setVisibility(View.VISIBLE);
                        showImages(holder.rlImage, dynamic.getFileVos(), unlocked);
                    }
                }
            } else {
                holder.rlVideo.setVisibility(View.VISIBLE);
                holder.rlImage.setVisibility(View.GONE);
                if (unlocked) {
                    Glide.with(context).load(dynamic.getFileVos().get(0).getCoverImage()).into(holder.ivVideo);
                } else {
                    if (position == 0) {
                        Glide.with(context).load(dynamic.getFileVos().get(0).getCoverImage()).into(holder.ivVideo);
                    } else {
                        // Locked video rows load the cover through a blur transformation with
                        // radius 50.
                        Glide.with(context).load(dynamic.getFileVos().get(0).getCoverImage()).apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(50))).into(holder.ivVideo);
                    }
                }
            }
        } else {
            // A post with no files, or a null file list, collapses both media areas.
            holder.rlVideo.setVisibility(View.GONE);
            holder.rlImage.setVisibility(View.GONE);
        }
        // Each click handler captures this bind's dynamic and position and passes them to the
        // listener.
        holder.tvGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is passed as its decimal string, so 42 becomes "42".
                listener.onGiftClick(String.valueOf(dynamic.getUserId()), position);
            }
        });

        holder.ll_spot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSpotClick(dynamic, position);
            }
        });

        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommentClick(dynamic, position);
            }
        });

        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(String.valueOf(dynamic.getUserId()), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dynamics.size();
    }

    /**
     * Holds only the adapter made by the latest showImages call, because each call replaces it.
     */
    ImageShowAdapter imageAdapter;

    /**
     * Builds two parallel lists from images: ImageBean objects for the grid and plain URLs for the
     * viewer. Both keep the same order, so a tapped index maps to the same URL. The unlocked
     * argument is passed on to ImageShowAdapter and also gates the tap.
     */
    public void showImages(RecyclerView rl, List<DynamicBean.FileVosBean> images, final boolean unlocked) {
        List<ImageBean> imageLists = new ArrayList<>();
        final ArrayList arrayList = new ArrayList();
        // Copied now because the field changes on the next bind, while the callback runs later
        // when an image is tapped.
        final int boundPosition = this.position;
        for (DynamicBean.FileVosBean imageStr : images) {
            ImageBean imageBean = new ImageBean();
            imageBean.setImageUrl(imageStr.getFileUrl());
            imageLists.add(imageBean);
            arrayList.add(imageStr.getFileUrl());
        }
        imageAdapter = new ImageShowAdapter(imageLists, context, unlocked, new IndexedCallback() {
            @Override
            public void onItemSelected(Object s, int position) {
                // While locked, the viewer opens only if this row's bound position is 0.
                if (!unlocked) {
                    if (boundPosition == 0) {
                        SlidePhotoActivity.start(context, arrayList, position);
                    }
                } else {
                    SlidePhotoActivity.start(context, arrayList, position);
                }
            }

            @Override
            public void onIndexSelected(int position) {

            }
        });
        // Every bind of an image row sets a new 3-column grid layout manager and a new adapter.
        rl.setLayoutManager(new GridLayoutManager(context, 3));
        rl.setAdapter(imageAdapter);
    }

    /**
     * ButterKnife.bind in the constructor fills these fields, and rows are created only through
     * createHolder.
     */
    class HolderView extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.rl_image)
        RecyclerView rlImage;
        @BindView(R.id.iv_video)
        ImageView ivVideo;
        @BindView(R.id.rl_video)
        RelativeLayout rlVideo;
        @BindView(R.id.tv_time_and_distance)
        TextView tvTimeAndDistance;
        @BindView(R.id.tv_give_like)
        TextView tvGiveLike;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_gift)
        TextView tvGift;
        @BindView(R.id.tv_say_hello)
        TextView tvSayHello;
        @BindView(R.id.ll_lock)
        LinearLayout llLock;
        @BindView(R.id.ll_item)
        FrameLayout llItem;
        @BindView(R.id.iv_give_like)
        ImageView iv_give_like;
        @BindView(R.id.ll_spot)
        LinearLayout ll_spot;

        public HolderView(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

    /**
     * position is the row index at bind time, and uid is the post's user id as a string.
     */
    public interface OnDynamicActionListener {
        void onGiftClick(String uid, int position);
        void onSpotClick(DynamicBean dynamic,  int position);
        void onCommentClick(DynamicBean dynamic,  int position);
        void onItemClick(String uid, int position);
    }
}
