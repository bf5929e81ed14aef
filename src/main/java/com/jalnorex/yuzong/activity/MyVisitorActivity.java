/*
 * Shows the current user's visitors as a paged list: pull-to-refresh starts over at page 1,
 * load-more asks for the next page, and each successful response is appended to list_beans and
 * handed to the inner adapter. Both gestures share the page counter and the list_beans field, and
 * getData reads them when it builds the request, so they must be updated before it is called.
 * Tapping a visitor's avatar opens that user's profile through the click listener the activity
 * gives the adapter.
 */
package com.jalnorex.yuzong.activity;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.FansBean;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.data.ImageLoader;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

public class MyVisitorActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.ll_not_data)
    LinearLayout llNotData;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.s_refresh)
    SmartRefreshLayout sRefresh;
    /**
     * Created once in showData and keeps its own list reference, so after a refresh replaces
     * list_beans the adapter keeps drawing the old rows until a successful response passes the new
     * list through setData.
     */
    FansAdapter2 baseAdapter;
    List<FansBean> list_beans = new ArrayList<>();
    /**
     * 1-based page number sent to the server; refresh resets it, load-more raises it before the
     * request, and onError lowers it again when that request fails.
     */
    int page = 1;

    @Override
    protected int layoutId() {
        return R.layout.activity_my_visitor;
    }

    /**
     * Views must be bound before anything touches them, and showData installs the adapter before
     * refreshUI starts loading, so a response always finds baseAdapter set.
     */
    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);
        ivBack.setImageResource(R.mipmap.back_black);
        tvTitle.setText(getString(R.string.my_visitor));

        llNotData.setVisibility(View.GONE);
        showData();
        refreshUI();
    }

    public void showData(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        baseAdapter=new FansAdapter2(mContext,list_beans);
        recyclerView.setAdapter(baseAdapter);
        // The listener is only called from the avatar click in onBindViewHolder; the second
        // argument given to PeopleInformationActivity.start is fixed at 0 here.
        baseAdapter.setOnFansClickListener(new OnFansClickListener() {
            @Override
            public void onFansClick(FansBean fans) {
                PeopleInformationActivity.start(mContext, fans.getT_id(), 0);
            }
        });
    }

    public void refreshUI(){
        // No direct call to getData is made here; the first page is requested only when the
        // refresh listener set just below runs.
        sRefresh.autoRefresh();
        sRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts over with page 1 and a new empty list, so the next response
                // replaces what was loaded before instead of extending it.
                page=1;
                list_beans=new ArrayList<>();
                getData();

            }
        });
        sRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves before the request so getData sends the next page, e.g. from
                // page 2 the request asks for 3; onError undoes this step on failure.
                page++;
                getData();
            }
        });
    }

    /**
     * Posts userId and the current page, encoded by ParamEncoder into a single 'param' field, and
     * merges the reply into list_beans; it neither checks nor sets page, so callers set it first.
     */
    public void getData(){
        Map<String,Object> parmaMap = new HashMap<>();
        parmaMap.put("userId", mContext.getUserIdString());
        parmaMap.put("page",page);
        OkHttpUtils.post()
                .url("http://app.example/app/myViewList.html")
                .addParams("param", ParamEncoder.encode(parmaMap))
                .build()
                .execute(new ResponseCallback<BaseResponse<String>>() {

                    @Override
                    public void onBefore(Request request, int i) {
                        super.onBefore(request, i);
                    }

                    @Override
                    public void onResponse(BaseResponse<String> baseResponse, int i) {
                        // Both animations are stopped on every reply whatever its status, so a
                        // non-1 status still ends the spinner; only status 1 changes the list.
                        sRefresh.finishRefresh();
                        sRefresh.finishLoadMore();
                        switch (baseResponse.m_istatus){
                            case 1:
                                Log.e("获取关注", com.alibaba.fastjson.JSON.toJSONString(baseResponse));

                                // m_object is a JSON string holding a 'data' array of visitors
                                // beside 'pageCount'; fastjson reads the wrapper and Gson turns
                                // the array into FansBean objects.
                                JSONObject object=JSONObject.parseObject(baseResponse.m_object);
                                int pageCount=object.getInteger("pageCount");
                                List<FansBean> list=new Gson().fromJson(object.getString("data"), new TypeToken<List<FansBean>>() {}.getType());
                                // New rows go to the end, so after pages 1 and 2 with 10 items
                                // each the adapter gets all 20 in page order; after a refresh
                                // list_beans is the fresh list, so only the new page remains.
                                list_beans.addAll(list);
                                baseAdapter.setData(list_beans);
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        super.onError(call, e, i);
                        // Undoing the increment lets the next load-more ask for the same page
                        // again, e.g. a failed request for page 3 leaves page at 2 and the retry
                        // asks for 3; a failed page-1 refresh stays at 1.
                        if (page > 1) {
                            page--;
                        }
                        sRefresh.finishRefresh();
                        sRefresh.finishLoadMore();
                        ToastUtils2.showToast(mContext,R.string.system_error);
                    }
                });
    }

    /**
     * Both ids are bound to this method, but only the back arrow has an action; a tap on
     * ll_not_data falls through and does nothing.
     */
    @OnClick({R.id.iv_back, R.id.ll_not_data})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }



    /**
     * Inner rather than static so onBindViewHolder can call the activity's getString and
     * getResources; it draws whatever list it was last given and forwards avatar taps to listener.
     */
    class FansAdapter2 extends RecyclerView.Adapter<FansAdapter2.FansViewHolder> {

        private Context context;
        private LayoutInflater inflater;
        private List<FansBean> fans = new ArrayList();
        OnFansClickListener listener ;

        public FansAdapter2(Context context, List<FansBean> fans) {
            this.context = context;
            this.fans = fans;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Swaps the list reference rather than its contents and redraws every row; the caller's
         * list object is kept, not copied.
         */
        public void setData(List<FansBean> data){
            this.fans = data;
            notifyDataSetChanged();
        }

        public void setOnFansClickListener(OnFansClickListener listener){
            this.listener = listener;
        }


        @Override
        public FansViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FansViewHolder(inflater.inflate(R.layout.item_my_friend_fans_follow_list, parent, false));
        }

        /**
         * Each field is set on every bind because holders are recycled: the sex badge is first
         * reset to the blue style and switched to the red one only when t_sex is 0, so a holder
         * reused from a t_sex 0 row does not keep red for another row.
         */
        @Override
        public void onBindViewHolder(FansViewHolder holder, int position) {
            final FansBean fan = fans.get(position);
            ImageLoader.getInstance().loadImage(context, fan.getT_handImg(), holder.userIcon);
            holder.nameText.setText(fan.getT_nickName());
            String autograph = fan.getT_autograph();
            // An empty or null signature shows the not_autograph text instead of a blank line.
            if (TextUtils.isEmpty(autograph)) {
                holder.contentText.setText(getString(R.string.not_autograph));
            } else {
                holder.contentText.setText(autograph);
            }
            holder.timeText.setText(fan.getCreate_time());
            holder.sexLayout.setVisibility(View.VISIBLE);
            holder.sexLayout.setBackground(getResources().getDrawable(R.drawable.bg_blue_437dff_20));
            holder.sexIcon.setImageResource(R.mipmap.nan);
            // Concatenation gives setText a String, whatever type the age getter returns.
            holder.ageText.setText("" + fan.getT_age());
            if (fan.getT_sex() == 0) {
                holder.sexLayout.setBackground(getResources().getDrawable(R.drawable.bg_red_fc508c_20));
                holder.sexIcon.setImageResource(R.mipmap.nv);
            }
            // Every row on this screen gets the same fixed type label.
            holder.typeNameText.setText("来访");

            //用户头像点击
            holder.userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFansClick(fan);
                }
            });

            // Clearing the view when there is no level image keeps a recycled holder from showing
            // the badge of the row it displayed before.
            if(!StringUtils2.isEmpty(fan.getT_level_image())){
                Glide.with(context)
                        .load(fan.getT_level_image())
                        .into(holder.levelIcon);
            } else {
                Glide.with(context).clear(holder.levelIcon);
            }
        }

        @Override
        public int getItemCount() {
            return fans.size();
        }

        /**
         * Looks up the child views once per inflated row so binding does not search the view tree
         * again.
         */
        class FansViewHolder extends RecyclerView.ViewHolder{
            ImageView userIcon;
            ImageView sexIcon, levelIcon;
            TextView nameText, ageText, contentText, timeText, typeNameText;
            RelativeLayout itemLayout;
            LinearLayout sexLayout;
            public FansViewHolder(@NonNull View itemView) {
                super(itemView);
                userIcon = itemView.findViewById(R.id.iv_user_icon);
                sexIcon = itemView.findViewById(R.id.iv_sex);
                nameText = itemView.findViewById(R.id.tv_name);
                ageText = itemView.findViewById(R.id.tv_age);
                contentText = itemView.findViewById(R.id.tv_content);
                timeText = itemView.findViewById(R.id.tv_time);
                typeNameText = itemView.findViewById(R.id.tv_type_name);
                itemLayout = itemView.findViewById(R.id.rl_item);
                sexLayout = itemView.findViewById(R.id.ll_sex);
                levelIcon = itemView.findViewById(R.id.ll_level);
            }
        }
    }

    /**
     * Implemented in showData; receives the FansBean of the row whose avatar was tapped.
     */
    public interface OnFansClickListener{
        void onFansClick(FansBean t);
    }
}
