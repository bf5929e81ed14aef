/*
 * Renders a feed of user posts. Each row shows an avatar, level badge, name, text, like and
 * comment counts, a time, address and distance line, a gender tag, and either an image grid or a
 * video cover. The list comes from the constructor or setDynamics. Each bind resets the view state
 * it changes before setting it, so recycled holders carry nothing over, and attaches click
 * handlers that forward to a DynamicActionListener given through setListener. Image posts get a
 * nested three-column ImageShowAdapter that opens SlidePhotoActivity, while a video cover opens
 * VideoPayActivity with the first file's URL.
 */
package com.jalnorex.yuzong.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.activity.SlidePhotoActivity;
import com.jalnorex.yuzong.activity.VideoPayActivity;
import com.jalnorex.yuzong.bean.DynamicBean;
import com.jalnorex.yuzong.bean.ImageBean;
import com.jalnorex.yuzong.callback.IndexedCallback;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DynamicFriendAdapter extends RecyclerView.Adapter<DynamicFriendAdapter.HolderView> {
    private Context context;
    /**
     * Replaced by reference in the constructor and in setDynamics; getItemCount reads its size
     * directly.
     */
    private List<DynamicBean> dynamics = new ArrayList<>();
    /**
     * Holds only the ImageShowAdapter made by the latest showImages call; each image post that is
     * bound replaces it.
     */
    ImageShowAdapter imageAdapter;
    private LayoutInflater inflater;
    /**
     * When true, bindDynamic makes the say-hello button INVISIBLE, so it keeps its layout space.
     * setHideSayHello does not redraw rows, so only later binds see the change.
     */
    private boolean hideSayHello;
    private DynamicActionListener listener;

    @Override
    public void onBindViewHolder(HolderView holder, @SuppressLint("RecyclerView") int position) {
        bindHolder(holder, position);
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The inflater is made once here from the context and reused for every holder created.
     */
    public DynamicFriendAdapter(List<DynamicBean> dynamics, boolean hideSayHello, Context context) {
        this.dynamics = dynamics;
        this.context = context;
        this.hideSayHello = hideSayHello;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(DynamicActionListener listener) {
        this.listener = listener;
    }

    public void setDynamics(List<DynamicBean> dynamics) {
        this.dynamics = dynamics;
        notifyDataSetChanged();
    }

    public void setHideSayHello(boolean hideSayHello) {
        this.hideSayHello = hideSayHello;
    }

    public boolean isHideSayHello() {
        return hideSayHello;
    }

    public HolderView createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_dynamic_friend_list, parent, false);
        HolderView holderView = new HolderView(view);
        return holderView;
    }

    /**
     * Looks up the post by adapter position and passes it to bindDynamic together with that
     * position, which the click handlers capture.
     */
    public void bindHolder(HolderView holder, @SuppressLint("RecyclerView") int position) {
        DynamicBean dynamic = dynamics.get(position);
        bindDynamic(holder, dynamic, position);
    }

    public void bindDynamic(HolderView holder, final DynamicBean dynamic, final int position) {

        // Reset to VISIBLE first because a recycled holder may still be hidden from an earlier
        // bind.
        holder.tvSayHello.setVisibility(View.VISIBLE);
        if (hideSayHello) {
            holder.tvSayHello.setVisibility(View.INVISIBLE);
        }

        String userImgUrl = dynamic.getHeadImage();
        String levelImg = dynamic.getLevelImage();

        Glide.with(context).load(userImgUrl).into(holder.ivUser);

        // A null or empty level image URL hides the badge; otherwise Glide loads it into ivVip.
        if (TextUtils.isEmpty(levelImg)) {
            holder.ivVip.setVisibility(View.GONE);
        } else {
            holder.ivVip.setVisibility(View.VISIBLE);
            Glide.with(context).load(levelImg).into(holder.ivVip);
        }
        holder.tvUserName.setText(dynamic.getNickName());
        // The level picks the name colour. Levels 2, 8 and 9 each have their own colour resource.
        // Any other level, or one that StringUtils2.isEmpty treats as empty, falls back to black.
        if (!StringUtils2.isEmpty(dynamic.getLevel())) {
            if (dynamic.getLevel() == 2) {
                holder.tvUserName.setTextColor(context.getResources().getColor(R.color.yellow_fcb11e));
            } else if (dynamic.getLevel() == 8) {
                holder.tvUserName.setTextColor(context.getResources().getColor(R.color.yellow_fe3939));
            } else if (dynamic.getLevel() == 9) {
                holder.tvUserName.setTextColor(context.getResources().getColor(R.color.yellow_fc6e06));
            } else {
                holder.tvUserName.setTextColor(context.getResources().getColor(R.color.black));
            }
        } else {
            holder.tvUserName.setTextColor(context.getResources().getColor(R.color.black));
        }
        // Hidden by default and shown only when getRealFlag() equals 1.
        holder.ivAuthentication.setVisibility(View.GONE);
        if (dynamic.getRealFlag() == 1) {
            holder.ivAuthentication.setVisibility(View.VISIBLE);
        }
        holder.tvGiveLike.setText("" + dynamic.getPraiseCount());
        holder.tvComment.setText("" + dynamic.getCommentCount());
        if (!StringUtils2.isEmpty(dynamic.getContent())) {
            holder.tvContext.setVisibility(View.VISIBLE);
            holder.tvContext.setText(dynamic.getContent());
        } else {
            holder.tvContext.setVisibility(View.GONE);
        }
        // Joins the creation time, address and distance with the spot string between each, and
        // appends km, so a distance of 2.5 ends the line with 2.5km.
        String address = dynamic.getCreateTime() + context.getString(R.string.spot) + dynamic.getAddress() + context.getString(R.string.spot) + dynamic.getDistance() + "km";
        holder.tv_time_and_distance.setText(address);
        // Starts from the plain like icon and switches to the red one only when getPraiseFlag() is
        // 1.
        holder.iv_give_like.setImageResource(R.mipmap.dianzan);
        if (dynamic.getPraiseFlag() == 1) {
            holder.iv_give_like.setImageResource(R.mipmap.dianzhan_red);
        }


        // A blue tag with the nan icon is the default. Sex 0 switches to the red tag with the nv
        // icon, and any other value stays blue.
        holder.llSex.setBackground(context.getResources().getDrawable(R.drawable.bg_blue_437dff_20));
        holder.ivSex.setImageResource(R.mipmap.nan);
        if (dynamic.getSex() == 0) {
            holder.llSex.setBackground(context.getResources().getDrawable(R.drawable.bg_red_fc508c_20));
            holder.ivSex.setImageResource(R.mipmap.nv);
        }


        // A null or empty file list hides both media views. Otherwise the first file's media type
        // decides the layout: 0 shows a grid of all the files, and any other value shows only the
        // first file's cover image as a video.
        List<DynamicBean.FileVosBean> imageBeansTest = dynamic.getFileVos();
        if (imageBeansTest!=null&&imageBeansTest.size()>0){
            List<DynamicBean.FileVosBean> imageBeans = dynamic.getFileVos();
            if (imageBeans.get(0).getMediaType() == 0) {
                holder.rlVideo.setVisibility(View.GONE);
                holder.rlImage.setVisibility(View.VISIBLE);
                List<ImageBean> datas = new ArrayList<>();
                final ArrayList<String> imageUrls = new ArrayList<>();
                // Each file becomes an ImageBean for the grid and a URL in imageUrls, in the same
                // order. That way the grid index passed to the click callback points at the
                // matching URL for SlidePhotoActivity.
                for (DynamicBean.FileVosBean fileVo : imageBeans) {
                    ImageBean image = new ImageBean();
                    image.setImageUrl(fileVo.getFileUrl());

                    Log.e("动态图片和视频显示", "" + fileVo.getFileUrl());
                    datas.add(image);
                    imageUrls.add(fileVo.getFileUrl());
                }
                showImages(holder.rlImage, datas, imageUrls);
            } else {
                holder.rlVideo.setVisibility(View.VISIBLE);
                Glide.with(context).load(dynamic.getFileVos().get(0).getCoverImage()).into(holder.ivVideo);
                holder.rlImage.setVisibility(View.GONE);

            }
        }else {
            holder.rlVideo.setVisibility(View.GONE);
            holder.rlImage.setVisibility(View.GONE);
        }


        // Each handler captures this post and its bind-time position. listener is dereferenced
        // only at click time, so setListener must have been called before a row is tapped.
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

        holder.tvGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gift, avatar, menu and item clicks pass the poster's user id as a string.
                // Say-hello passes an empty string, and comment and spot pass the whole post.
                listener.onGiftClick(String.valueOf(dynamic.getUserId()), position);
            }
        });

        holder.tvSayHello.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSayHelloClick("", position);
            }
        });

        holder.ivUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAvatarClick(String.valueOf(dynamic.getUserId()), position);
            }
        });

        holder.ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMenuClick(String.valueOf(dynamic.getUserId()), position);
            }
        });

        // Uses the first file's URL, matching the cover loaded above. This view is visible only
        // when the first file's media type is not 0.
        holder.rlVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPayActivity.start(context, dynamic.getFileVos().get(0).getFileUrl());
            }
        });

        holder.ll_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onItemClick(String.valueOf(dynamic.getUserId()), position);
            }
        });

    }

    /**
     * Builds a fresh three-column GridLayoutManager and ImageShowAdapter for the given
     * RecyclerView on each call, so a recycled holder's grid is fully replaced. Tapping a picture
     * opens SlidePhotoActivity at the selected index within imageUrls, and index callbacks do
     * nothing.
     */
    public void showImages(RecyclerView rvContent, List<ImageBean> datas, final ArrayList<String> imageUrls) {

        int column = 3;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, column);
        imageAdapter = new ImageShowAdapter(datas, context, true, new IndexedCallback() {
            @Override
            public void onItemSelected(Object object, int select) {
                SlidePhotoActivity.start(context, imageUrls, select);
            }

            @Override
            public void onIndexSelected(int index) {
            }

        });
        rvContent.setLayoutManager(gridLayoutManager);
        rvContent.setAdapter(imageAdapter);

    }

    @Override
    public int getItemCount() {
        return dynamics.size();
    }

    /**
     * 监听
     */
    public interface DynamicActionListener {
        /**
         * Receives the poster's user id as a string when the whole row is tapped.
         */
        void onItemClick(String data,int position);

        void onMenuClick(String data,int position);

        void onAvatarClick(String data,int position);

        /**
         * This adapter always passes an empty string as data, so an implementation needs the
         * position to find the post.
         */
        void onSayHelloClick(String data,int position);

        void onGiftClick(String data,int position);

        /**
         * Receives the full post rather than an id, as does onSpotClick.
         */
        void onCommentClick(DynamicBean data, int position);

        void onSpotClick(DynamicBean data,int position);

    }

    class HolderView extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.iv_user)
        CircleImageView ivUser;
        @BindView(R.id.iv_sex)
        ImageView ivSex;
        @BindView(R.id.ll_sex)
        LinearLayout llSex;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.iv_authentication)
        ImageView ivAuthentication;
        @BindView(R.id.iv_menu)
        ImageView ivMenu;
        @BindView(R.id.tvcontent)
        TextView tvContext;
        @BindView(R.id.rl_image)
        RecyclerView rlImage;
        @BindView(R.id.iv_video)
        ImageView ivVideo;
        @BindView(R.id.rl_video)
        RelativeLayout rlVideo;
        @BindView(R.id.tv_give_like)
        TextView tvGiveLike;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_gift)
        TextView tvGift;
        @BindView(R.id.tv_say_hello)
        TextView tvSayHello;
        @BindView(R.id.tv_time_and_distance)
        TextView tv_time_and_distance;
        @BindView(R.id.iv_give_like)
        ImageView iv_give_like;
        @BindView(R.id.ll_spot)
        LinearLayout ll_spot;

        public HolderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
