/*
 * Pages through a feed of videos, one item layout per video. onBindViewHolder fills what the
 * VideoBean already carries and wires the author, like, comment and gift buttons to the
 * VideoActionListener. It then starts loadVideoDetails, whose response later fills the avatar,
 * like count, distance and text. The holder records its bound position so a late response can tell
 * whether it still shows the same video. Attach, detach and recycle all go through resetHolder,
 * which stops running playback; this adapter starts none itself.
 */
package com.jalnorex.yuzong.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.constant.Constants;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.VideoBean;
import com.jalnorex.yuzong.bean.VideoDetailsBean;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.data.ImageLoader;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class VideoPagerAdapter extends RecyclerView.Adapter<VideoPagerAdapter.HolderView> {

    private Context context;
    private LayoutInflater inflater;
    private VideoActionListener listener;


    /**
     * The list starts empty so getItemCount returns 0 and addVideos can append before any
     * setVideos call.
     */
    public VideoPagerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        videos = new ArrayList<>();
    }


    private List<VideoBean> videos;

    /**
     * Keeps the caller's list by reference and redraws all pages; later addVideos calls change
     * that same list.
     */
    public void setVideos(List<VideoBean> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    /**
     * With clear true the current list is emptied before appending, and a null argument appends
     * nothing. No notify call is made here, so pages redraw only once the caller notifies the
     * adapter.
     */
    public void addVideos(List<VideoBean> videos, boolean clear) {
        if(clear) {
            this.videos.clear();
        }
        if(videos != null) {
            this.videos.addAll(videos);
        }
    }

    /**
     * All four click handlers call this listener directly, so it must be set before any page is
     * tapped.
     */
    public void setListener(VideoActionListener listener) {
        this.listener = listener;
    }

    public interface VideoActionListener {
        void onUserClick(String userId, int position);
        void onLikeClick(VideoBean video, int position);
        void onCommentClick(VideoBean video, int position);
        void onGiftClick(VideoBean video, int position);
    }

    @Override
    public VideoPagerAdapter.HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoPagerAdapter.HolderView view = new VideoPagerAdapter.HolderView(inflater.inflate(R.layout.item_video_play_list, parent, false));
        return view;
    }

    @Override
    public void onBindViewHolder(final VideoPagerAdapter.HolderView viewHolder, final int position) {
          final VideoBean video = videos.get(position);
        viewHolder.ivGiveLike.setImageResource(R.mipmap.video_xin_2);
        // The like icon is set to the unliked image first and switched only when praiseFlag is 1,
        // so a recycled page never keeps an earlier video's liked state.
        if(video.getPraiseFlag() == 1) {
            viewHolder.ivGiveLike.setImageResource(R.mipmap.video_xin_1);
        }
        // The gift button is hidden on the viewer's own videos, found by comparing the logged-in
        // user's t_id with the video's author id.
        if(AppManager.getInstance().getUserInfo().getT_id() == video.getVideoUserId()) {
            viewHolder.ivGift.setVisibility(View.GONE);
        } else {
            viewHolder.ivGift.setVisibility(View.VISIBLE);
        }
        viewHolder.tvName.setText(video.getVideoUserNickName());
        viewHolder.ivUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUserClick(String.valueOf(video.getVideoUserId()), position);
            }
        });
        viewHolder.ivGiveLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLikeClick(video, position);
            }
        });
        viewHolder.ivGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGiftClick(video, position);
            }
        });
        viewHolder.ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommentClick(video, position);
            }
        });
        // Runs on every bind, so scrolling back to a page requests its details again.
        loadVideoDetails(viewHolder, String.valueOf(video.getVideoId()));


        // Read by handleResponse to check that this holder still shows the video the request was
        // made for.
        viewHolder.position = position;

        // The cover skips Glide's memory cache, is scaled with centerInside and is requested at
        // 720 by 1280 pixels.
        RequestBuilder<Drawable> li = Glide.with(context)
                .load(video.getVideoCoveImage()).skipMemoryCache(true);

        RequestBuilder<Drawable> format = li.centerInside();

        RequestBuilder<Drawable> override = format.override(720, 1280);

        override.into(viewHolder.coverIv);
    }




    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {

        @BindView(R.id.video_view)
        public PLVideoTextureView videoView;
        @BindView(R.id.cover_iv)
        public ImageView coverIv;
        @BindView(R.id.click_view)
        public View clickView;
        @BindView(R.id.iv_user)
        ImageView ivUser;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_give_like)
        ImageView ivGiveLike;
        @BindView(R.id.tv_give_like_number)
        TextView tvGiveLikeNumber;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment_number)
        TextView tvCommentNumber;
        @BindView(R.id.iv_gift)
        ImageView ivGift;
        @BindView(R.id.container)
        FrameLayout container;
        public int position;

        public HolderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Tags the item view with its holder so code holding only the view can reach the
            // holder and its player.
            itemView.setTag(this);
        }
    }

    @Override
    public void onViewDetachedFromWindow(HolderView holder) {
        resetHolder(holder);
    }

    @Override
    public void onViewAttachedToWindow(HolderView holder) {
        resetHolder(holder);
    }

    @Override
    public void onViewRecycled(HolderView holder) {
        resetHolder(holder);
    }

    /**
     * Runs on detach, attach and recycle, so a page leaving or entering the screen does not keep
     * playing or keep an old click handler. Playback is stopped only if the player reports it is
     * playing, then the player's tag and the click overlay's listener are cleared.
     */
    public final void resetHolder(HolderView holder) {
        if (holder.videoView.isPlaying()) {
            holder.videoView.stopPlayback();
        }
        holder.videoView.setTag(null);
        holder.clickView.setOnClickListener(null);
    }


    /**
     * 加载视频详情数据
     */
    public void loadVideoDetails(final HolderView holder, String dynamicId) {
        // Collects the current user's id, the location and the video id, which ParamEncoder packs
        // into one "param" field.
        Map<String, String> value = new HashMap<>();
        value.put("userId", String.valueOf(AppManager.getInstance().getUserInfo().getT_id()));
        String latitude = LocationUtils.getLatitude(context);
        String longitude = LocationUtils.getLongitude(context);
        // When the stored latitude is empty, both coordinates fall back to the values in
        // Constants.
        value.put("lat", !StringUtils2.isEmpty(latitude)?latitude: Constants.latitude);
        value.put("lng", !StringUtils2.isEmpty(latitude)?longitude: Constants.longitude);
        value.put("dynamicId", dynamicId);
        OkHttpUtils.post()
                .url("https://api.example/app/dynamic/RecommendVideoDetails.html")
                .addParams("param", ParamEncoder.encode(value))
                .build()
                .execute(new ResponseCallback() {

                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((BaseResponse<VideoDetailsBean> )response, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    public void handleResponse(BaseResponse<VideoDetailsBean> homeBean, int id) {
                        // Drops responses that arrive after the holder was rebound. Example: a
                        // holder at position 3 asks for video 42, then is rebound to position 7
                        // showing video 88; when the answer for 42 arrives, the id at position 7
                        // no longer matches and nothing is drawn. The size check covers a list
                        // that shrank meanwhile.
                        if (holder.position >= videos.size()
                                || !dynamicId.equals(String.valueOf(videos.get(holder.position).getVideoId()))) {
                            return;
                        }
                        // Only status 1 with a non-null object updates the page; any other
                        // response leaves it unchanged.
                        if (homeBean.m_istatus == 1) {
                           if(homeBean.m_object == null){
                               return;
                           }
                            Log.e("推荐视频详情",""+ String.valueOf(homeBean.m_object));
                            VideoDetailsBean videoDetailsBean = homeBean.m_object;
                            ImageLoader.getInstance().load(context, videoDetailsBean.getVideoUserHeadImg(), holder.ivUser);
                            holder.tvGiveLikeNumber.setText(videoDetailsBean.getPraiseTotal() + "");
                            // The distance line is the address, then the spot string resource,
                            // then the distance followed by "km".
                            String content = videoDetailsBean.getAddress() + context.getString(R.string.spot) + videoDetailsBean.getDistance() + "km";
                            holder.tvDistance.setText(content);
                            holder.tvContent.setText(videoDetailsBean.getContent());
                        }
                    }

                    // A failure only shows the system error toast; the page keeps what it showed
                    // before.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        ToastUtils2.show(context, R.string.system_error);
                    }
                });
    }

}
