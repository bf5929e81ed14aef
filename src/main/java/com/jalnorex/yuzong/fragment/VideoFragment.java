/*
 * Shows a two-column grid of recommended videos, loaded page by page from a server and filtered by
 * one of four types that the screen buttons choose. refreshUI wires pull-to-refresh and load-more
 * to getData. getData posts the user id, location, page, size and type, then appends the results
 * to list_beans and hands that list to VideoAdapter. page and list_beans are shared state: a
 * refresh resets them, and each non-empty response advances page. Tapping a cell's like area
 * toggles a thumbs-up through SocialApi and updates that bean in place; two EventBus messages
 * trigger a reload.
 */
package com.jalnorex.yuzong.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import butterknife.OnClick;

import com.jalnorex.yuzong.constant.Constants;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.activity.PlayRecommendVideoActivity;
import com.jalnorex.yuzong.activity.PushVideoActivity;
import com.jalnorex.yuzong.base.BaseFragment;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.VideoBean;
import com.jalnorex.yuzong.data.ImageLoader;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.dialog.LoadingDialog;
import com.jalnorex.yuzong.follow.SocialApi;
import com.jalnorex.yuzong.follow.SocialApiImpl;
import com.jalnorex.yuzong.follow.SocialCallback;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jalnorex.yuzong.event.MessageEvent;

public class VideoFragment extends BaseFragment {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.s_refresh)
    SmartRefreshLayout sRefresh;
    @BindView(R.id.iv_screen_1)
    ImageView ivScreen1;
    @BindView(R.id.iv_screen_2)
    ImageView ivScreen2;
    @BindView(R.id.iv_screen_3)
    ImageView ivScreen3;
    @BindView(R.id.iv_screen_4)
    ImageView ivScreen4;
    @BindView(R.id.no_content)
    RelativeLayout noContent;

    /**
     * Next page number to request. It is reset to 1 on refresh and advanced only after a non-empty
     * response, so after a refresh that returns 15 items the next load-more asks for page 2.
     */
    int page = 1;
    /**
     * Sent to the server as "size".
     */
    int pageSize = 15;
    VideoAdapter baseAdapter;
    /**
     * Collects every page loaded since the last refresh; the adapter is given this same list, and
     * a cell click passes it to the player screen.
     */
    List<VideoBean> list_beans = new ArrayList<>();
    SocialApi aPublic;
    public int videoType = 1;//视频类别（1-4），由筛选按钮切换


    @Override
    protected int initLayout() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        super.initView(root, savedInstanceState);
        // Views must be bound before showDetails and refreshUI use recyclerView and sRefresh.
        ButterKnife.bind(this, root);
        // Must exist before any like toggle calls giveThumbsUp or cancelThumbsUp.
        aPublic = new SocialApiImpl();
        showDetails();
        refreshUI();
        // The guard stops a repeated initView from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evenBusMessage(MessageEvent event) {
        // Both messages reload the list from page 1; any other message is ignored.
        switch (event.getMessage()) {
            case "video_recommend":
                refreshUI();
                break;
            case "addBackList":
                refreshUI();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void showDetails() {

        // onItemClick opens the player with the current page, position, type and loaded list.
        // onItemLongClick is wired to the like area's tap, not a long press, and picks spot when
        // praiseFlag is 0 (not yet liked), otherwise cancelSpot.
        ItemClickListener itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(VideoBean bean, int position) {
                PlayRecommendVideoActivity.start(getContext(), page, position, videoType, list_beans);

            }

            @Override
            public void onItemLongClick(VideoBean bean, int position) {
                if (bean.getPraiseFlag() == 0) {
                    spot(String.valueOf(bean.getVideoId()), position);
                } else {
                    cancelSpot(String.valueOf(bean.getVideoId()), position);
                }
            }
        };
        // Two cells per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(manager);
        baseAdapter = new VideoAdapter(mContext, itemClickListener);
        recyclerView.setAdapter(baseAdapter);
    }

    public void refreshUI() {
        // autoRefresh starts the refresh indicator and fires the refresh listener. This method
        // runs again after every type change and event, replacing both listeners each time.
        sRefresh.autoRefresh();
        sRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is replaced rather than cleared, so the adapter keeps showing its old
                // list until the first new page arrives.
                page = 1;
                list_beans = new ArrayList<>();
                getData();
            }
        });
        sRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses page as the previous success left it, so the next page is fetched.
                getData();
            }
        });
    }

    public void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", mContext.getUserIdValue());

        String latitude0 = LocationUtils.getLatitude(getContext());
        String longitude0 = LocationUtils.getLongitude(getContext());
        // When the stored latitude is empty, both coordinates come from Constants instead.
        map.put("lat", StringUtils2.isEmpty(latitude0) ? Constants.latitude : latitude0);
        map.put("lng", StringUtils2.isEmpty(latitude0) ? Constants.longitude : longitude0);

        map.put("page", "" + page);
        map.put("size", pageSize);
        map.put("type",""+videoType);

        // The whole map is encoded by ParamEncoder into one "param" form field.
        OkHttpUtils.post().url("https://server.example/app/dynamic/RecommendVideoList.html")
                .addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((BaseResponse<List<VideoBean>>) response, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // The same callback serves refresh and load-more, so both indicators are stopped.
                sRefresh.finishRefresh();
                sRefresh.finishLoadMore();
                ToastUtils2.showResource(getContext(), R.string.system_error);
            }

            public void handleResponse(BaseResponse<List<VideoBean>> response, int id) {
                sRefresh.finishRefresh();
                sRefresh.finishLoadMore();
                // Status 1 means success; any other status only shows the server message, leaving
                // page and list unchanged.
                if (response.m_istatus == 1) {
                    if (!StringUtils2.isEmpty(response.m_object) && response.m_object.size() > 0) {

                        if (recyclerView != null) {
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        if (noContent != null)
                            noContent.setVisibility(View.GONE);
                        // Advancing only here means an empty or failed page is requested again
                        // with the same number.
                        page++;
                        sRefresh.setNoMoreData(false);
                        list_beans.addAll(response.m_object);
                        baseAdapter.setBeans(list_beans);
                    } else {

                        // An empty first page means this type has no videos at all, so the grid is
                        // swapped for the no-content view. On later pages only load-more is
                        // stopped.
                        if (page == 1) {
                            if (recyclerView != null) {
                                recyclerView.setVisibility(View.GONE);
                            }
                            if (noContent != null)
                                noContent.setVisibility(View.VISIBLE);
                            sRefresh.setNoMoreData(true);
                        }
                        // Load-more stays disabled until a later success sets it back to false.
                        sRefresh.setNoMoreData(true);
                    }
                } else {
                    ToastUtils2.show(response.m_strMessage);
                }

            }
        });
    }

    /**
     * 点赞
     */
    public void spot(String videoId, final int position) {
        final Dialog dialog = LoadingDialog.create(getContext());
        dialog.show();
        // Keeps the list as it was when the request started; the callback edits the bean at
        // position in that list.
        final List<VideoBean> beans = list_beans;
        aPublic.giveThumbsUp(getContext(), videoId, new SocialCallback() {
            @Override
            public void success(String data) {
                dialog.dismiss();
                VideoBean bean = beans.get(position);
                // For example, 5 likes become 6, and flag 1 makes bindHolder draw the filled
                // heart.
                bean.setPraiseTotal(bean.getPraiseTotal() + 1);
                bean.setPraiseFlag(1);
                beans.set(position, bean);
                // Handing the list back redraws every cell.
                baseAdapter.setBeans(list_beans);
                ToastUtils2.show(data);
            }

            @Override
            public void fail(String msg) {
                // The loading dialog is dismissed on every outcome.
                dialog.dismiss();
                ToastUtils2.show(msg);
            }

            @Override
            public void netWorkErr(String err) {
                dialog.dismiss();
                ToastUtils2.show(err);
            }
        });
    }

    /**
     * 取消点赞
     */
    public void cancelSpot(String videoId, final int position) {
        final Dialog dialog = LoadingDialog.create(getContext());
        dialog.show();
        final List<VideoBean> beans = list_beans;
        aPublic.cancelThumbsUp(getContext(), videoId, new SocialCallback() {
            @Override
            public void success(String data) {
                dialog.dismiss();
                VideoBean bean = beans.get(position);
                // The reverse of spot: 6 likes become 5, and flag 0 restores the white icon.
                bean.setPraiseTotal(bean.getPraiseTotal() - 1);
                bean.setPraiseFlag(0);
                beans.set(position, bean);
                baseAdapter.setBeans(list_beans);
                ToastUtils2.show(data);
            }

            @Override
            public void fail(String msg) {
                dialog.dismiss();
                ToastUtils2.show(msg);
            }

            @Override
            public void netWorkErr(String err) {
                dialog.dismiss();
                ToastUtils2.show(err);
            }
        });
    }

    /**
     * The four screen buttons set videoType and reload from page 1; push_video opens the
     * publishing screen.
     */
    @OnClick({R.id.iv_screen_1, R.id.iv_screen_2, R.id.iv_screen_3, R.id.iv_screen_4,R.id.push_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_screen_1:
                videoType = 1;
                refreshUI();
                break;
            case R.id.iv_screen_2:
                videoType = 2;
                refreshUI();
                break;
            case R.id.iv_screen_3:
                videoType = 3;
                refreshUI();
                break;
            case R.id.iv_screen_4:
                videoType = 4;
                refreshUI();
                break;
            case R.id.push_video:
                startActivity(new Intent(getContext(), PushVideoActivity.class));
                break;
        }
    }

    /**
     * Row callbacks that the adapter raises; the fragment decides what each does.
     */
    public interface ItemClickListener {
        void onItemClick(VideoBean bean, int position);

        void onItemLongClick(VideoBean bean, int position);
    }

    /**
     * Draws each VideoBean as a grid cell from whatever list setBeans last supplied.
     */
    class VideoAdapter extends RecyclerView.Adapter {

        LayoutInflater inflater;
        List<VideoBean> beans = new ArrayList<>();
        ItemClickListener listener;
        Context context;

        public VideoAdapter(Context context, ItemClickListener itemClickListener) {
            super();
            this.context = context;
            this.listener = itemClickListener;
            this.inflater = LayoutInflater.from(context);

        }

        /**
         * Keeps the caller's list reference, so later changes to list_beans appear on the next
         * notify.
         */
        public void setBeans(List<VideoBean> beans) {
            this.beans = beans;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createHolder(viewGroup, i);
        }

        @Override
        public int getItemCount() {
            return beans.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // Every holder comes from createHolder, so the cast to VideoHolder holds.
            bindHolder((VideoHolder) viewHolder, i);
        }

        public VideoHolder createHolder(ViewGroup parent, int i) {

            return new VideoHolder(inflater.inflate(R.layout.item_recommend_video_list, parent, false));
        }

        public void bindHolder(VideoHolder holder, final int position) {

            final VideoBean bean = beans.get(position);

            ImageLoader.loadImage(mContext, bean.getVideoCoveImage(), holder.contentImage);
            // The distance value is shown with "km" appended.
            holder.distanceText.setText(bean.getDistance() + "km");
            holder.nameText.setText(bean.getVideoUserNickName());
            holder.numberText.setText("" + bean.getPraiseTotal());

            // Holders are recycled, so the icon is reset first; otherwise a liked cell's heart
            // would stay on an unliked one.
            holder.spotImage.setImageResource(R.mipmap.dianzan_white);
            if (bean.getPraiseFlag() == 1) {
                holder.spotImage.setImageResource(R.mipmap.video_xin_1);
            }
            holder.spotLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The like area's tap goes through onItemLongClick, which toggles the like.
                    listener.onItemLongClick(bean, position);
                }
            });
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(bean, position);
                }
            });

        }

        class VideoHolder extends RecyclerView.ViewHolder {

            ImageView contentImage;
            TextView numberText;
            TextView nameText;
            TextView distanceText;
            ImageView spotImage;
            LinearLayout spotLayout;
            FrameLayout itemLayout;

            /**
             * Looks up the row's views once, so binding does not search the layout again.
             */
            public VideoHolder(View itemView) {
                super(itemView);
                distanceText = itemView.findViewById(R.id.tv__distance);
                nameText = itemView.findViewById(R.id.tv_name);
                numberText = itemView.findViewById(R.id.tv_number);
                contentImage = itemView.findViewById(R.id.iv_content);
                spotImage = itemView.findViewById(R.id.iv_spot);
                spotLayout = itemView.findViewById(R.id.ll_spot);
                itemLayout = itemView.findViewById(R.id.fl_item);
            }
        }

    }
}
