/*
 * Shows a list of nearby people in which each row is a full profile card filled from its own
 * server request. onBindViewHolder clears the banner tag and calls loadPersonalData, which tags
 * the row with the requested user id and posts the request. When the answer still matches the
 * row's tag, the response is parsed into a PeopleInformationBean and passed to loadBanner,
 * bindProfile, bindTags, bindDynamic and bindGifts in turn. Click listeners installed by
 * bindProfile start follow, unfollow and lover-binding requests that update the same holder. View
 * tags are the shared state that drops stale responses and keeps the banner from being set up
 * twice.
 */
package com.jalnorex.yuzong.adapter;

import android.app.Activity;
import android.app.Dialog;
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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.constant.Constants;
import com.jalnorex.yuzong.activity.OtherDynamicActivity;
import com.jalnorex.yuzong.activity.OtherGiftActivity;
import com.jalnorex.yuzong.activity.SlidePhotoActivity;
import com.jalnorex.yuzong.banner.BannerHolderCreator;
import com.jalnorex.yuzong.banner.BannerViewHolder;
import com.jalnorex.yuzong.banner.MZBannerView;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.ImageBean;
import com.jalnorex.yuzong.bean.PeopleInformationBean;
import com.jalnorex.yuzong.bean.PeopleNearbyBean;
import com.jalnorex.yuzong.callback.IndexedCallback;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.data.SayHelloHelper;
import com.jalnorex.yuzong.dialog.DialogRequestToBindLovers;
import com.jalnorex.yuzong.dialog.LoadingDialog;
import com.jalnorex.yuzong.follow.SocialApiImpl;
import com.jalnorex.yuzong.follow.SocialCallback;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * A RecyclerView adapter over PeopleNearbyBean rows. Only each bean's user id is read; everything
 * else in a row comes from the network answer.
 */
public class NearPeopleListAdapter extends RecyclerView.Adapter<NearPeopleListAdapter.HolderView> {
    /**
     * The list starts empty, so getItemCount returns 0 before setData is called. setData stores
     * the caller's list itself, and it must not be null because getItemCount calls size on it.
     */
    private List<PeopleNearbyBean> mData = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Used for inflation, resources, Glide, dialogs and starting activities. The bind-lovers click
     * casts it to Activity, so that click needs an Activity context.
     */
    private Context mContext;

    public interface OnAdapterListener {
    }

    private NearPeopleListAdapter.OnAdapterListener mListener;

    public NearPeopleListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Redrawing every row makes each bound row send a new profile request.
     */
    public void setData(List<PeopleNearbyBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setListener(NearPeopleListAdapter.OnAdapterListener listener) {
        this.mListener = listener;
    }

    @Override
    public NearPeopleListAdapter.HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolderView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(NearPeopleListAdapter.HolderView holder, int position) {
        bindHolderView(holder, position);
    }

    /**
     * Inflates the row without attaching it to parent, because RecyclerView attaches rows itself.
     * viewType is ignored, so every row uses this layout.
     */
    public NearPeopleListAdapter.HolderView createHolderView(ViewGroup parent, int viewType) {
        return new NearPeopleListAdapter.HolderView(mInflater.inflate(R.layout.item_near_people_list_list, parent, false));
    }

    public void bindHolderView(final NearPeopleListAdapter.HolderView holder, int position) {
        // A negative position binds nothing, and the holder keeps its old content.
        if (position< 0){
            return;
        }
        // Only getT_user_id is read from the bean; it becomes the request's anchorId.
        PeopleNearbyBean bean = mData.get(position);
        // Row content arrives only when this request answers. Until then the holder keeps whatever
        // the previous binding put into it, and the response fills the holder only if it is still
        // bound to the same person. The banner is set up again for the new person.
        holder.mMZBannerView.setTag(null);
        loadPersonalData(holder, String.valueOf(bean.getT_user_id()), holder.itemView);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Sets the banner pages at most once per binding. A null or empty list, or a banner that is
     * already tagged, returns at once. Otherwise the cover urls are copied, a click listener is
     * attached, the tag is set and the pages start looping.
     */
    private void loadBanner(HolderView holder, List<PeopleInformationBean.CoverImageListBean> coverImageList) {

        // On this early return the banner keeps its previous pages. loadPersonalData has already
        // hidden the banner in that case.
        if (coverImageList == null || coverImageList.size() == 0) {
            return;
        }

        // Any non-null tag, including the empty string set below, marks a banner whose pages are
        // already set for the person bound now.
        if (holder.mMZBannerView.getTag() != null) {
            return;
        }
        holder.mMZBannerView.setIndicatorRes(R.drawable.banner_indicator_point_unselected, R.drawable.banner_indicator_point_selected);
        //设置banner数据
        ArrayList<String> imageUrls = new ArrayList<>();
        if (imageUrls.size() > 0) {
            imageUrls.clear();
        }
        // Urls are added in list order, so page index i matches imageUrls index i. For example,
        // clicking the second of three pages opens SlidePhotoActivity at index 1 of the same three
        // urls.
        for (PeopleInformationBean.CoverImageListBean bean : coverImageList) {
            imageUrls.add(bean.getT_img_url());
        }
        for (String s : imageUrls) {
            Log.d("wzl!", imageUrls.size() + "s:" + s);
        }
        //添加点击回调
        holder.mMZBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {

            @Override
            public void onPageClick(View view, int index) {
                //开始播放大图
                SlidePhotoActivity.start(mContext, imageUrls, index);
            }
        });

        holder.mMZBannerView.setIndicatorVisible(true);
        //设置指示器的对齐方式
        holder.mMZBannerView.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);
        // From here on the tag is non-null, so any further loadBanner call for this binding
        // returns at the tag check. bindHolderView resets the tag to null to allow a new setup.
        holder.mMZBannerView.setTag("");
        holder.mMZBannerView.setPages(imageUrls, new BannerHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        holder.mMZBannerView.setCanLoop(true);
        holder.mMZBannerView.start();
    }

    /**
     * Requests the profile of anchorId for the current user and binds the answer into holder. A
     * loading dialog is shown in onBefore and dismissed on response or error.
     */
    public void loadPersonalData(final HolderView holder, String anchorId, View view) {
        final Dialog loadingDialog = LoadingDialog.create(mContext);
        final String requestedId = anchorId;
        // The row's tag records which person it is waiting for. A later bind of the same holder
        // overwrites the tag, so an older answer fails the check in onResponse. Example: a holder
        // bound to "12" and then reused for "34" gets tag "34", and the answer for "12" is
        // dropped.
        holder.itemView.setTag(requestedId);
        Map<String, String> params = new HashMap<>();
        // All parameters are sent encoded by ParamEncoder.encode in the single "param" form field.
        params.put("userId", String.valueOf(AppManager.getInstance().getUserInfo().t_id));
        params.put("anchorId", anchorId);
        String lat = LocationUtils.getLatitude(mContext);
        String lng = LocationUtils.getLongitude(mContext);
        // Whether the stored latitude is empty decides, for both lat and lng, whether the
        // Constants values are sent.
        params.put("lat",StringUtils2.isEmpty(lat)?Constants.latitude:lat);
        params.put("lng",StringUtils2.isEmpty(lat)?Constants.longitude:lng);

        OkHttpUtils.post()
                .url("https://app.service.example/app/getPersonalData.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(BaseResponse<String> response, int id) {
                        // The dialog is dismissed before the stale check, so it closes even when
                        // the answer is discarded.
                        loadingDialog.dismiss();
                        if (!requestedId.equals(holder.itemView.getTag())) {
                            return;
                        }
                        // Status 1 means success. Any other status on a non-null response shows
                        // the server message, and a null response shows nothing.
                        if (response!=null && response.m_istatus == 1) {
                            Log.e("个人信息", com.alibaba.fastjson.JSON.toJSONString((Object) response.m_object));
                            Gson gson = new Gson();
                            // m_object carries the profile as a JSON string, which Gson parses
                            // here.
                            PeopleInformationBean bean = gson.fromJson(response.m_object,
                                    new TypeToken<PeopleInformationBean>() {
                                    }.getType());

                            // The banner is hidden when there are no cover images.
                            // loadBanner(null) then returns at once and leaves the tag null.
                            if (bean.getCoverImageList()!=null && bean.getCoverImageList().size() > 0){
                                holder.mMZBannerView.setVisibility(View.VISIBLE);
                                loadBanner(holder,bean.getCoverImageList());
                            }else {
                                holder.mMZBannerView.setVisibility(View.GONE);
                                loadBanner(holder,null);
                            }

                            // Each binder writes its own views from the same bean. They run only
                            // for a successful answer that still matches the row.
                            bindProfile(holder, bean);
                            bindTags(holder, bean);
                            bindDynamic(holder, bean);
                            bindGifts(holder, bean);
                        }else if (response != null) {
                            ToastUtils2.show(response.m_strMessage);
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The dialog appears before the request goes out, so every bound row shows
                        // one dialog of its own.
                        loadingDialog.show();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // An error only closes the dialog, and the row keeps what it showed
                        // before.
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Writes identity, counts and profile text into the holder and installs click listeners that
     * capture bean, so each rebind replaces them with listeners for the new person. Views that
     * vary are set to a default first and then changed, so a reused holder does not keep the
     * previous person's state.
     */
    public void bindProfile(final HolderView holder, final PeopleInformationBean bean) {

        // The blue background and nan icon are the default. Only sex 0 switches to red and nv; any
        // other value stays blue.
        holder.llSex.setBackground(mContext.getResources().getDrawable(R.drawable.bg_blue_437dff_20));
        holder.ivSex.setImageResource(R.mipmap.nan);
        if (bean.getSex() == 0) {
            holder.llSex.setBackground(mContext.getResources().getDrawable(R.drawable.bg_red_fc508c_20));
            holder.ivSex.setImageResource(R.mipmap.nv);
        }

       // The share-your-cards row is always hidden here. The authentication icon shows only when
       // getRealFlag is 1.
       holder. ll_share_your_cards.setVisibility(View.GONE);
       holder. ivAuthentication.setVisibility(View.GONE);
        if (bean.getRealFlag()==1){
            holder.ivAuthentication.setVisibility(View.VISIBLE);
        }



        String headImag = bean.getHeadImag();
        String levelImageUrl =  bean.getLevelImageUrl();
        // An empty or null level image url hides the VIP icon. Otherwise Glide loads the url into
        // ivVip.
        if (TextUtils.isEmpty(levelImageUrl)) {
            holder.ivVip.setVisibility(View.GONE);
        } else {
            holder.ivVip.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(levelImageUrl).into(holder.ivVip);
        }
        holder.tvName.setText(bean.getNickName());
        holder.tvAge.setText(bean.getAge() + "");
        holder.tvUserId.setText("ID:" + bean.getIdCardNo());
        // getOnLineFlag 1 picks the second status label, and any other value keeps the first.
        String msg = "离线";
        if (bean.getOnLineFlag() == 1) msg = "在线";
        // Example: province "P" and city "C" at distance 2.5 give P, the spot separator, C, the
        // separator, then "2.5km" and the status label. The distance is appended as returned, and
        // the same text goes to both tvTimeAndDistance and address_tv.
        String s = bean.getProvince() + mContext.getString(R.string.spot) + bean.getCity() + mContext.getString(R.string.spot) + bean.getDistance() + "km"+msg;
        holder.tvTimeAndDistance.setText(s);
        holder.address_tv.setText(s);
        // The label starts as cancel_follow and becomes follow when getFollowFlag is 0. The click
        // handler below reads this label back to decide what to do.
        holder.tvFollow.setText(StringUtils.getString(R.string.cancel_follow));
        if (bean.getFollowFlag() == 0) {
            holder.tvFollow.setText(StringUtils.getString(R.string.follow));
        }

        holder.tvGiveSpotNumber.setText(bean.getPraiseTotal() + "");
        holder.tvFansNumber.setText(bean.getFansTotal() + "");
        holder.tvAutograph.setText(!TextUtils.isEmpty(bean.getAutograph()) ? bean.getAutograph() : mContext.getString(R.string.not_autograph));

        // %s inserts each value's text form, so a null height or weight shows as "null".
        String weightHeight = String.format("身高%s | 体重%s", bean.getHeight(), bean.getWeight());
        holder.tvWeightHeight.setText(weightHeight);
        String constellation = bean.getConstellation() + mContext.getString(R.string.vertical_line) + bean.getBirthday();
        holder.tvConstellation.setText(constellation);
        holder.tvLoaction.setText(bean.getProvince());
        // Example: incomeStart 5000 and incomeEnd 8000 show "5000 - 8000".
        String income = bean.getIncomeStart() + " - " + bean.getIncomeEnd();
        holder.tvIncome.setText(income);
        holder.tvOccupation.setText(bean.getVocation());
        holder.tvSchool.setText(bean.getEdu());
        // Example: user level 3 shows "Lv3".
        holder.tvVipLevel.setText("Lv" + bean.getUserLevel());

        holder.tvSayHello.setVisibility(View.VISIBLE);
        holder.ll_share.setVisibility(View.GONE);

        holder.tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed label decides the action: text equal to the follow string calls
                // follow, anything else calls unfollow. The label changes only when the call
                // succeeds, so after a failure the next click repeats the same action.
                if (holder.tvFollow.getText().toString().trim().equals(mContext.getString(R.string.follow))) {
                    follow(String.valueOf(bean.getUserId()), holder);
                } else {
                    unfollow(String.valueOf(bean.getUserId()), holder);
                }
            }
        });
        holder.llOtherDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtherDynamicActivity.start(mContext,bean.getUserId());
            }
        });
        holder.llOtherGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtherGiftActivity.start(mContext,bean.getUserId());
            }
        });
        holder.tvSayHello.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tvSayHello and ll_say_hello both call sayHello with the same arguments.
                SayHelloHelper.sayHello(mContext, bean.getUserId(),mContext.getString(R.string.say_hello_hint), bean.getNickName());
            }
        });

        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        holder.ll__bind_lovers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming sends the bind request. The dialog is passed along so
                // requestBindLovers can close it once the server answers.
                new DialogRequestToBindLovers((Activity) mContext, "", bean, new DialogRequestToBindLovers.BindLoversListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        requestBindLovers(dialog, String.valueOf(bean.getUserId()));
                    }
                }).show();
            }
        });

        holder.ll_say_hello.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SayHelloHelper.sayHello(mContext, bean.getUserId(),mContext.getString(R.string.say_hello_hint), bean.getNickName());
            }
        });

    }

    //个人标签
    public void bindTags(HolderView holder, PeopleInformationBean bean) {
        // Builds one map per tag, holding "name" and "type": houses as "1" named province/city,
        // then cars "2", schools "3" and arts "4", in that order. Example: a house in X/Y and a
        // car Z give [{X/Y, 1}, {Z, 2}].
        List<Map<String, String>> data = new ArrayList<>();
        if (bean.getHouses() != null && bean.getHouses().size() > 0) {
            for (PeopleInformationBean.HousesBean temp : bean.getHouses()) {
                Map<String, String> value = new HashMap<>();
                value.put("name", temp.getProvince() + "/" + temp.getCity());
                value.put("type", "1");
                data.add(value);
            }
        }
        if (bean.getCars() != null && bean.getCars().size() > 0) {
            for (PeopleInformationBean.CarsBean temp : bean.getCars()) {
                Map<String, String> value = new HashMap<>();
                value.put("name", temp.getCarName());
                value.put("type", "2");
                data.add(value);
            }
        }
        if (bean.getEducations() != null && bean.getEducations().size() > 0) {
            for (PeopleInformationBean.EducationsBean temp : bean.getEducations()) {
                Map<String, String> value = new HashMap<>();
                value.put("name", temp.getSchool());
                value.put("type", "3");
                data.add(value);
            }
        }
        if (bean.getArts() != null && bean.getArts().size() > 0) {
            for (PeopleInformationBean.ArtsBean temp : bean.getArts()) {
                Map<String, String> value = new HashMap<>();
                value.put("name", temp.getArtName());
                value.put("type", "4");
                data.add(value);
            }
        }

        // Each bind sets a fresh two-column layout manager and adapter, replacing the previous
        // person's tags. An empty list leaves the grid empty.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(AppManager.getInstance(), 2));
        TagAdapter tagAdapter = new TagAdapter(R.layout.item_people_friend_authentication_list, data);
        holder.recyclerView.setAdapter(tagAdapter);
    }

    //个人动态
    public void bindDynamic(HolderView holder, PeopleInformationBean bean) {
        // With no dynamic, a reused holder is cleared of the previous user's dynamic.
        holder.tvcontent.setText("");
        holder.rlVideo.setVisibility(View.GONE);
        holder.rlImage.setVisibility(View.GONE);
        if (bean.getLastDynamic() == null)return;
        if (bean.getLastDynamic().size()==0)return;
        // The first dynamic alone supplies the text and decides between video and image mode.
        PeopleInformationBean.LastDynamicBean lastDynamicBean = bean.getLastDynamic().get(0);
        holder.tvcontent.setText(lastDynamicBean.getT_content());
        // t_file_type 1 shows the first file url as a still loaded by Glide into ivVideo. Every
        // other type shows the image grid.
        if (lastDynamicBean.getT_file_type() == 1) {
            holder.rlVideo.setVisibility(View.VISIBLE);
            holder.rlImage.setVisibility(View.GONE);
            Glide.with(mContext).load(lastDynamicBean.getT_file_url()).into(holder.ivVideo);
        } else {
            holder.rlVideo.setVisibility(View.GONE);
            holder.rlImage.setVisibility(View.VISIBLE);

            List<ImageBean> datas = new ArrayList<>();
            // The grid gets one image for every dynamic in the list, not just the first, each with
            // image type "0", three per row.
            for (PeopleInformationBean.LastDynamicBean temp : bean.getLastDynamic()) {
                ImageBean imageBean = new ImageBean();
                imageBean.setImageUrl(temp.getT_file_url());
                imageBean.setImageType("0");
                datas.add(imageBean);
            }
            holder.rlImage.setLayoutManager(new GridLayoutManager(mContext, 3));
            ImageShowAdapter imageshowAdapter = new ImageShowAdapter(datas, mContext, true, new IndexedCallback() {
                @Override
                public void onIndexSelected(int index) {
                }

                @Override
                public void onItemSelected(Object object, int position) {

                }
            });
            holder.rlImage.setAdapter(imageshowAdapter);
        }

    }

    //个人礼物
    public void bindGifts(HolderView holder, PeopleInformationBean bean) {
        // With no gifts, a reused holder's gift grid is emptied. Otherwise the gifts are laid out
        // four per row.
        holder.rvGift.setAdapter(null);
        if (bean.getLastFiveGift() == null)return;
        if (bean.getLastFiveGift().size()==0)return;
        holder.rvGift.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The adapter is given the bean's gift list directly.
        GiftAdapter tagAdapter = new GiftAdapter(R.layout.item_peopleinformation_gift_list, bean.getLastFiveGift());
        holder.rvGift.setAdapter(tagAdapter);
    }

    /**
     * Sends a follow through SocialApiImpl, and only success reacts. It shows the returned text
     * and switches the label to cancel_follow, so the next click unfollows. Network errors and
     * failures leave the label unchanged and show nothing.
     */
    public void follow(String anchorId, final HolderView holder) {
        SocialApiImpl social = new SocialApiImpl();
        social.follow(mContext, anchorId, new SocialCallback() {
            @Override
            public void netWorkErr(String s) {
            }

            @Override
            public void fail(String s) {
            }

            @Override
            public void success(String s) {
                ToastUtils2.show(s);
                holder.tvFollow.setText(StringUtils.getString(R.string.cancel_follow));
            }
        });
    }

    /**
     * A failure shows its message. Success switches the label to follow without a toast, and
     * network errors do nothing.
     */
    public void unfollow(String anchorId, final HolderView holder) {
        SocialApiImpl social = new SocialApiImpl();
        social.unfollow(mContext, anchorId, new SocialCallback() {
            @Override
            public void netWorkErr(String s) {
            }

            @Override
            public void fail(String s) {
                ToastUtils2.show(s);
            }

            @Override
            public void success(String s) {
                holder.tvFollow.setText(StringUtils.getString(R.string.follow));
            }
        });
    }


    /**
     * Posts a lover-binding application from the current user to anchorId. Any response closes
     * both the loading dialog and the confirm dialog, then shows a success toast for status 1 or
     * the server message otherwise. An error closes only the loading dialog, so the confirm dialog
     * stays open.
     */
    public void requestBindLovers(final Dialog dialog, String anchorId) {
        final Dialog loadingDialog = LoadingDialog.create(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + AppManager.getInstance().getUserInfo().getT_id());
        params.put("anchorId", anchorId);
        OkHttpUtils.post()
                .url("https://app.service.example/app/lovers/apply.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(BaseResponse<String> response, int id) {
                        loadingDialog.dismiss();
                        dialog.dismiss();
                        if (response.m_istatus == 1) {
                            ToastUtils2.show("申请成功");
                        }else {
                            ToastUtils2.show(response.m_strMessage);
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        loadingDialog.show();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        loadingDialog.dismiss();
                    }
                });
    }



    /**
     * Holds every view of a profile row. ButterKnife.bind in the constructor fills the fields by
     * layout id through the binding class, and it throws if any required id is missing. The fields
     * are package-private so that class can assign them.
     */
    class HolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.my_banner)
        MZBannerView mMZBannerView;
        @BindView(R.id.toolbar_layout)
        CollapsingToolbarLayout toolbarLayout;
        @BindView(R.id.abl_mine)
        AppBarLayout ablMine;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_authentication)
        ImageView ivAuthentication;
        @BindView(R.id.iv_sex)
        ImageView ivSex;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.ll_sex)
        LinearLayout llSex;
        @BindView(R.id.tv_user_id)
        TextView tvUserId;
        @BindView(R.id.tv_follow)
        TextView tvFollow;
        @BindView(R.id.tv_give_spot_number)
        TextView tvGiveSpotNumber;
        @BindView(R.id.tv_fans_number)
        TextView tvFansNumber;
        @BindView(R.id.tv_autograph)
        TextView tvAutograph;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.tv_weight_height)
        TextView tvWeightHeight;
        @BindView(R.id.tv_constellation)
        TextView tvConstellation;
        @BindView(R.id.tv_loaction)
        TextView tvLoaction;
        @BindView(R.id.tv_income)
        TextView tvIncome;
        @BindView(R.id.tv_occupation)
        TextView tvOccupation;
        @BindView(R.id.tv_school)
        TextView tvSchool;
        @BindView(R.id.tv_vip_level)
        TextView tvVipLevel;
        @BindView(R.id.tv_more_dynamic)
        LinearLayout tvMoreDynamic;
        @BindView(R.id.tvcontent)
        TextView tvcontent;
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
        @BindView(R.id.ll_other_dynamic)
        LinearLayout llOtherDynamic;
        @BindView(R.id.ll_other_gift)
        LinearLayout llOtherGift;
        @BindView(R.id.rv_gift)
        RecyclerView rvGift;
        @BindView(R.id.ns_view)
        NestedScrollView nsView;
        @BindView(R.id.back_iv)
        ImageView backIv;
        @BindView(R.id.title_nick_tv)
        TextView titleNickTv;
        @BindView(R.id.dian_black_iv)
        ImageView dianBlackIv;
        @BindView(R.id.ll_share)
        LinearLayout ll_share;
        @BindView(R.id.ll__bind_lovers)
        LinearLayout ll__bind_lovers;
        @BindView(R.id.ll_share_your_cards)
        LinearLayout ll_share_your_cards;
        @BindView(R.id.address_tv)
        TextView address_tv;
        @BindView(R.id.ll_say_hello)
        LinearLayout ll_say_hello;



        public HolderView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * convert loads each gift's still image url into imgs. The launcher icon shows while the image
     * loads and stays if loading fails.
     */
    class GiftAdapter extends BaseQuickAdapter<PeopleInformationBean.LastFiveGiftBean, BaseViewHolder> {


        public GiftAdapter(int layoutResId, List<PeopleInformationBean.LastFiveGiftBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PeopleInformationBean.LastFiveGiftBean item) {
            ImageView iv = helper.findView(R.id.imgs);
            Log.v("tags", item.getT_gift_still_url() + "--------------");
            Glide.with(mContext).load(item.getT_gift_still_url()).error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher).into(iv);
        }
    }


    /**
     * Draws the maps built by bindTags: the type picks the background and icon, and the name
     * supplies the text. A type outside "1" to "4" sets nothing, so a recycled item would keep its
     * earlier look.
     */
    class TagAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {


        public TagAdapter(int layoutResId, List<Map<String, String>> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Map<String, String> item) {

            LinearLayout llItem = helper.findView(R.id.ll_item);
            ImageView ivIcon = helper.findView(R.id.iv_icon);
            TextView tvName = helper.findView(R.id.tv_name);

            // A switch on a null string throws, so every map needs a "type" entry. bindTags sets
            // one on each map it builds.
            switch (item.get("type")) {
                case "1":
                    llItem.setBackground(AppManager.getInstance().getDrawable(R.drawable.bg_blue_f0f8fd_20));
                    ivIcon.setImageResource(R.mipmap.p_a_fancan);
                    tvName.setText(item.get("name"));
                    break;
                case "2":
                    llItem.setBackground(AppManager.getInstance().getDrawable(R.drawable.bg_green_e8f8ed_20));
                    ivIcon.setImageResource(R.mipmap.p_a_jiazuo);
                    tvName.setText(item.get("name"));
                    break;
                case "3":
                    llItem.setBackground(AppManager.getInstance().getDrawable(R.drawable.bg_yellow_f9eada_20));
                    ivIcon.setImageResource(R.mipmap.p_a_xueli);
                    tvName.setText(item.get("name"));
                    break;
                case "4":
                    llItem.setBackground(AppManager.getInstance().getDrawable(R.drawable.bg_violet_f6f0fd_20));
                    ivIcon.setImageResource(R.mipmap.p_a_caiyi);
                    tvName.setText(item.get("name"));
                    break;

            }
        }
    }
}
