/*
 * Plays a list of videos one page at a time: the caller passes the list as JSON along with a start
 * index, page number and type, and the pager listener plays whichever page it reports as attached
 * or selected. playVideo finds the on-screen holder whose position matches currentIndex, stops the
 * previous holder's player, loops the new URL and fades out the cover once the player is prepared.
 * Selecting the third-from-last item makes getData request the next page and append it to
 * videoBeanLists, which is then pushed to the adapter. Like, comment, gift, profile and menu
 * actions arrive through the adapter listener and the top-bar icons and go to SocialApi or to
 * dialogs.
 */
package com.jalnorex.yuzong.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.adapter.VideoPagerAdapter;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.VideoBean;
import com.jalnorex.yuzong.event.MessageEvent;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.dialog.DialogComment;
import com.jalnorex.yuzong.dialog.DialogMenu;
import com.jalnorex.yuzong.dialog.GiftDialog;
import com.jalnorex.yuzong.dialog.LoadingDialog;
import com.jalnorex.yuzong.follow.SocialApi;
import com.jalnorex.yuzong.follow.SocialApiImpl;
import com.jalnorex.yuzong.follow.SocialCallback;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.view.recyle.ViewPagerLayoutManager;
import com.jalnorex.yuzong.view.recyle.ViewPagerListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class PlayRecommendVideoActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onContentAdded; these are null before that call.
     */
    @BindView(R.id.recycler_view)RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_back)ImageView ivBack;
    @BindView(R.id.iv_menu)ImageView ivMenu;
    /**
     * Kept so anonymous listeners can pass the activity as a dialog or API context.
     */
    PlayRecommendVideoActivity activity = this;

    private ViewPagerLayoutManager mLayoutManager;
    VideoPagerAdapter videoPagerAdapter;
    /**
     * Positions from the pager and the adapter index this list, so it must stay in the same order
     * as the adapter's data; it is replaced by the intent data and then grown by getData.
     */
    List<VideoBean> videoBeanLists = new ArrayList<>();
    private int defaultIndex;
    /**
     * The page being played; playVideo picks the holder whose position equals this value.
     */
    private int currentIndex;
    private boolean noMoreData;
    /**
     * Blocks a second page request while one is still in flight.
     */
    private boolean loadingData;
    /**
     * Holder whose player is running; playVideo stops it before switching, and onPause and
     * onDestroy act on it.
     */
    private VideoPagerAdapter.HolderView videoPagerHolder;
    private Handler handler = new Handler(Looper.getMainLooper());
    SocialApi socialApi;
    /**
     * User id of the video now playing, read later by the follow and MoreActivity menu actions.
     */
    String other_id = "";
    int videp_type = 1;

    /**
     * Next page number to request; it advances only after a non-empty successful response.
     */
    int page = 1;

    /**
     * The list travels as a Gson JSON string and is rebuilt in onContentAdded; index must be a
     * valid position in data, because the first attached page reads videoBeanLists.get(index).
     */
    public static void start(Context context, int page,int index, int video_type, List<VideoBean> data) {
        Intent intent = new Intent(context, PlayRecommendVideoActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("page", page);
        intent.putExtra("video_type", video_type);
        intent.putExtra("data", new Gson().toJson(data));
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_play_recommend_video;
    }

    @Override
    protected void onContentAdded() {
        // Binding must come before initVideo, which uses recyclerView.
        ButterKnife.bind(this);
        //设置设备声音
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        socialApi = new SocialApiImpl();
        defaultIndex = getIntent().getIntExtra("index", 0);
        videp_type = getIntent().getIntExtra("video_type",1);
        page = getIntent().getIntExtra("page", 1);
        // The TypeToken keeps the generic element type, so Gson builds VideoBean objects instead
        // of plain maps.
        videoBeanLists = new Gson().fromJson(getIntent().getStringExtra("data"), new TypeToken<List<VideoBean>>() {
        }.getType());

        // Starting at defaultIndex lets the first attached child play the requested video.
        currentIndex = defaultIndex;
        initVideo();
    }

    @Override
    protected boolean supportFullScreen() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback and sets the paused tag, so a later tap on the video resumes it.
        pauseVideoView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder is still null if no page was ever played.
        if (videoPagerHolder != null) {
            videoPagerHolder.videoView.stopPlayback();
        }
    }

    public void initVideo() {
        mLayoutManager = new ViewPagerLayoutManager(this, 0);
        mLayoutManager.setPagerListener(new ViewPagerListener() {
            @Override
            public void onFirstChildAttached() {
                Log.v("tags", currentIndex+"-------def="+defaultIndex);
                // Plays currentIndex, which still equals defaultIndex unless a page has already
                // been selected.
                VideoBean video = videoBeanLists.get(currentIndex);
                playVideo(video);
            }

            @Override
            public void onPageSelected(int position, boolean next) {
                Log.d("tags", "onPageSelected: "+position+"------------------"+defaultIndex+"----"+currentIndex);
                VideoBean video = videoBeanLists.get(position);
                // Set before playVideo, because playVideo looks up the holder whose position
                // equals currentIndex.
                currentIndex = position;
                playVideo(video);

                // Prefetch trigger: with 15 videos loaded, selecting position 12 calls getData.
                // Only this exact position triggers it, and loadingData drops repeats while a
                // request runs.
                if(position == videoBeanLists.size() - 3){
                    getData();
                }
            }

            @Override
            public void onPageReleased(View view) {
                // The page leaving the screen has its holder reset through the adapter.
                VideoPagerAdapter.HolderView viewHolder = (VideoPagerAdapter.HolderView) recyclerView.getChildViewHolder(view);
                if (viewHolder != null) {
                    videoPagerAdapter.resetHolder(viewHolder);
                }
            }
        });
        videoPagerAdapter = new VideoPagerAdapter(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(videoPagerAdapter);
        // The list and the pager both start at defaultIndex, so selection callbacks begin from the
        // requested video.
        recyclerView.scrollToPosition(defaultIndex);
        mLayoutManager.setCurrentPosition(defaultIndex);
        videoPagerAdapter.addVideos(videoBeanLists, false);
        videoPagerAdapter.setListener(new VideoPagerAdapter.VideoActionListener() {

            @Override
            public void onLikeClick(VideoBean bean, int position) {
                // A praiseFlag of 0 means the video is not liked yet, so the tap likes it; any
                // other value removes the like.
                if(bean.getPraiseFlag() == 0){
                    spot(String.valueOf(bean.getVideoId()), position);
                }else {
                    cancelSpot(String.valueOf(bean.getVideoId()), position);
                }
            }


            @Override
            public void onCommentClick(VideoBean videoBean, int position) {
                sendComment(videoBean.getVideoUserId(),videoBean.getVideoId());
            }

            @Override
            public void onGiftClick(VideoBean videoBean, int position) {
                GiftDialog giftDialog = new GiftDialog(activity,videoBean.getVideoUserId());
                giftDialog.show();
            }

            @Override
            public void onUserClick(String userId, int position) {
                // userId must be a numeric string; Integer.parseInt throws NumberFormatException
                // otherwise.
                PeopleInformationActivity.start(mContext,Integer.parseInt(userId),1);
            }

        });
    }

    /**
     * Does nothing while finishing; the true tag marks the video as paused by the app.
     */
    private void pauseVideoView() {
        if (videoPagerHolder != null && !isFinishing()) {
            videoPagerHolder.videoView.pause();
            videoPagerHolder.videoView.setTag(true);
        }
    }

    /**
     * Switches playback to the given video on the holder for currentIndex and installs the
     * tap-to-pause handler on that holder.
     */
    public void playVideo(final VideoBean video) {
        // Clears any pending messages on the main-thread handler before the switch.
        handler.removeCallbacksAndMessages(null);
        // Detaches the old holder's tap handler and stops its player, so only one video plays at a
        // time.
        if (videoPagerHolder != null) {
            videoPagerHolder.clickView.setOnClickListener(null);
            videoPagerHolder.videoView.stopPlayback();
        }
        String url = video.getVideoUrl();
        other_id = String.valueOf(video.getVideoUserId());
        VideoPagerAdapter.HolderView viewHolder = null;
        // Scans the attached children for the holder at currentIndex; viewHolder is reset to null
        // after each miss, so it ends null when none matches.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            viewHolder = (VideoPagerAdapter.HolderView) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (viewHolder.position == currentIndex) {
                break;
            }
            viewHolder = null;
        }
        // Falls back to the first attached child when no holder matched currentIndex.
        if (viewHolder == null) {
            viewHolder = (VideoPagerAdapter.HolderView) recyclerView.getChildViewHolder(recyclerView.getChildAt(0));
        }
        videoPagerHolder = viewHolder;
        // Final copy for the animation callback, so the cover that is hidden belongs to the holder
        // that was prepared.
        final VideoPagerAdapter.HolderView preparedHolder = viewHolder;
        videoPagerHolder.videoView.setVideoPath(url);
        videoPagerHolder.videoView.setLooping(true);
        videoPagerHolder.videoView.start();//播放视频！
        // Tag meaning: null means nothing started here, false means playing, true means paused.
        videoPagerHolder.videoView.setTag(false);//是否暂停的标志！
        videoPagerHolder.videoView.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int preparedTime) {
                // Fades the cover from opaque to transparent over 300 ms, then removes it from
                // layout when the fade ends.
                AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
                animation.setDuration(300);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        preparedHolder.coverIv.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                videoPagerHolder.coverIv.startAnimation(animation);

            }
        });

        videoPagerHolder.clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null tag means playback never started on this holder, so the video is started
                // fresh; otherwise the tap toggles pause and resume and updates the tag.
                if (videoPagerHolder.videoView.getTag() == null) {
                    playVideo(video);
                } else {

                    // Pauses only when the player is running and the tag does not already say
                    // paused; any other state resumes.
                    if (videoPagerHolder.videoView.isPlaying() && !isPause()) {
                        videoPagerHolder.videoView.pause();
                        videoPagerHolder.videoView.setTag(true);
                    } else {
                        videoPagerHolder.videoView.start();
                        videoPagerHolder.videoView.setTag(false);
                    }
                }
            }
        });
    }
    /**
     * A null tag counts as not paused.
     */
    private boolean isPause() {
        return videoPagerHolder.videoView.getTag() != null && (boolean) videoPagerHolder.videoView.getTag();
    }

    @OnClick({R.id.iv_back, R.id.iv_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                menu();
                break;
        }
    }

    /**
     * One MoreActivity intent, started with request code 1, is shared by the blacklist and tip-off
     * actions; each action puts other_id as it stands when the action is chosen.
     */
    public void menu(){

        Intent intent;
        intent = new Intent(mContext, MoreActivity.class);
        DialogMenu dialogMenu = new DialogMenu(activity, false);
        dialogMenu.show();
        DialogMenu.MenuListener listener = new DialogMenu.MenuListener() {
            @Override
            public void onFollow() {
                follow(other_id);
            }

            @Override
            public void onBlacklist() {
                intent.putExtra("other_id", other_id);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onTipOff() {
                intent.putExtra("other_id", other_id);
                startActivityForResult(intent, 1);
            }
        };
        dialogMenu.setMenuListener(listener);
    }

    /**
     * A successful follow shows nothing; a failure or network error shows its message.
     */
    public void follow(String userId){
        socialApi.follow(activity,userId, new SocialCallback() {
            @Override
            public void success(String message) {

            }

            @Override
            public void fail(String message) {
                ToastUtils2.show(message);
            }

            @Override
            public void netWorkErr(String message) {
                ToastUtils2.show(message);
            }
        });
    }

    /**
     * All three outcomes of the unfollow call are ignored.
     */
    public void cancelFollow(String userId){
        socialApi.unfollow(activity,userId, new SocialCallback() {
            @Override
            public void success(String message) {

            }

            @Override
            public void fail(String message) {

            }

            @Override
            public void netWorkErr(String message) {

            }
        });
    }

    public void sendComment(int userId,int videoId){
        DialogComment dialogComment = new DialogComment(this,userId,videoId);
        dialogComment.show();
    }


    /**
     * The loading dialog is dismissed in each of the three callbacks. On success the entry at
     * position changes in place, for example praiseTotal 7 becomes 8 and praiseFlag becomes 1; the
     * whole list is then pushed to the adapter and a video_recommend MessageEvent is posted.
     */
    public void spot(String videoId, final int position) {
        Dialog loadingDialog = LoadingDialog.create(mContext);
        loadingDialog.show();
        socialApi.giveThumbsUp(mContext,videoId, new SocialCallback() {
            @Override
            public void success(String message) {
                loadingDialog.dismiss();
                VideoBean voideoBean = videoBeanLists.get(position);
                voideoBean.setPraiseTotal(voideoBean.getPraiseTotal() + 1);
                voideoBean.setPraiseFlag(1);
                videoBeanLists.set(position,voideoBean);
                videoPagerAdapter.setVideos(videoBeanLists);
                EventBus.getDefault().post(new MessageEvent("video_recommend"));
                ToastUtils2.show(message);
            }

            @Override
            public void fail(String message) {
                loadingDialog.dismiss();
                ToastUtils2.show(message);
            }

            @Override
            public void netWorkErr(String message) {
                loadingDialog.dismiss();
                ToastUtils2.show(message);
            }
        });
    }


    /**
     * Mirror of spot: on success praiseTotal 8 becomes 7 and praiseFlag returns to 0, so the next
     * tap likes the video again.
     */
    public void cancelSpot(String videoId, final int position) {
        Dialog loadingDialog = LoadingDialog.create(mContext);
        loadingDialog.show();
        socialApi.cancelThumbsUp(mContext,videoId, new SocialCallback() {
            @Override
            public void success(String message) {
                loadingDialog.dismiss();
                VideoBean voideoBean = videoBeanLists.get(position);
                voideoBean.setPraiseTotal(voideoBean.getPraiseTotal() - 1);
                voideoBean.setPraiseFlag(0);
                videoBeanLists.set(position,voideoBean);
                videoPagerAdapter.setVideos(videoBeanLists);
                EventBus.getDefault().post(new MessageEvent("video_recommend"));
                ToastUtils2.show(message);
            }

            @Override
            public void fail(String message) {
                loadingDialog.dismiss();
                ToastUtils2.show(message);
            }

            @Override
            public void netWorkErr(String message) {
                loadingDialog.dismiss();
                ToastUtils2.show(message);
            }
        });
    }


    /**
     * Requests the next page of recommended videos for the current user, location and videp_type,
     * 15 items per page.
     */
    public void getData() {
        if (loadingData) {
            return;
        }
        loadingData = true;
        Map map = new HashMap<>();
        map.put("userId",mContext.getCurrentUserId());
        // If a coordinate is null, the string concatenation below sends the text "null".
        String lat = LocationUtils.getLatitude(mContext);
        String lng = LocationUtils.getLongitude(mContext);
        map.put("lat", lat + "");
        map.put("lng", lng + "");
        map.put("page",page+"");
        map.put("size", 15);
        map.put("type", videp_type+"");
        // The whole map is encoded into a single "param" form field.
        OkHttpUtils.post()
                .url("https://api.videoapp.example/app/dynamic/RecommendVideoList.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback() {

                    @Override
                    public void onResponse(Object o , int id) {
                        // Cleared before handling the response, so the next prefetch trigger can
                        // request again.
                        loadingData = false;
                        // The callback's object is cast to a BaseResponse holding a video list.
                        loadVideoDetails((BaseResponse<List<VideoBean>>) o ,id);
                    }

                    @Override
                    public void onBefore(Request request , int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call , Exception e , int id) {
                        super.onError(call, e, id);
                        // page is left unchanged, so the same page is requested again at the next
                        // trigger.
                        loadingData = false;
                        ToastUtils2.show(mContext, R.string.system_error);
                    }


                    public void loadVideoDetails(BaseResponse<List<VideoBean>> response , int id) {
                        // A status of 1 with a non-empty list is the only case that changes state:
                        // if page 2 returns 15 videos, page becomes 3 and the list grows by 15;
                        // any other response changes nothing.
                        if(response.m_istatus == 1){
                            if(!(response.m_object == null) && response.m_object.size()>0){
                                page ++;
                                videoBeanLists.addAll(response.m_object);
                                videoPagerAdapter.setVideos(videoBeanLists);
                            }
                        }
                    }
                });
    }
}
