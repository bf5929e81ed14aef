/*
 * Shows another user's profile screen, filling it from one server response. start puts the viewed
 * user's id and a type into the Intent. onContentAdded binds the views, reads those extras in
 * getId and calls getData. getData posts an encoded request; on a status-1 reply it parses piBean
 * and runs initData, setBanner, show, dynamic and gift, which all read that shared bean. Click
 * handlers act on the same state: the follow button decides between follow and cancelFollow from
 * its own label. The lover-binding dialog ends in loverApply.
 */
package com.jalnorex.yuzong.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.adapter.ImageShowAdapter;
import com.jalnorex.yuzong.banner.BannerHolder;
import com.jalnorex.yuzong.banner.BannerHolderCreator;
import com.jalnorex.yuzong.banner.MZBannerView;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.ImageBean;
import com.jalnorex.yuzong.bean.PeopleInformationBean;
import com.jalnorex.yuzong.callback.IndexedCallback;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.data.SayHelloHelper;
import com.jalnorex.yuzong.dialog.DialogRequestToBindLovers;
import com.jalnorex.yuzong.dialog.GiftDialog;
import com.jalnorex.yuzong.dialog.ShareDialog;
import com.jalnorex.yuzong.follow.SocialApi;
import com.jalnorex.yuzong.follow.SocialApiImpl;
import com.jalnorex.yuzong.follow.SocialCallback;
import com.jalnorex.yuzong.util.DensityUtils;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.constant.Constants;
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
 * Screen state is kept in the bound views plus piBean. piBean stays null until the first
 * successful getData reply, so anything that reads it must run after that reply or check for null
 * first.
 */
public class PeopleInformationActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.dian_black_iv)
    ImageView dianBlackIv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.iv_authentication)
    ImageView ivAuthentication;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_time_and_distance)
    TextView tvTimeAndDistance;
    @BindView(R.id.tv_give_spot_number)
    TextView tvGiveSpotNumber;
    @BindView(R.id.tv_fans_number)
    TextView tvFansNumber;
    @BindView(R.id.tv_autograph)
    TextView tvAutograph;
    @BindView(R.id.tv_weight_height)
    TextView tvWeightHeight;
    @BindView(R.id.tv_weight_height_layout)
    LinearLayout tvWeightHeightLayout;
    @BindView(R.id.tv_constellation)
    TextView tvConstellation;
    @BindView(R.id.tv_constellation_layout)
    LinearLayout tvConstellationLayout;
    @BindView(R.id.tv_loaction)
    TextView tvLoaction;
    @BindView(R.id.tv_loaction_layout)
    LinearLayout tvLoactionLayout;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_income_layout)
    LinearLayout tvIncomeLayout;
    @BindView(R.id.tv_occupation)
    TextView tvOccupation;
    @BindView(R.id.tv_occupation_layout)
    LinearLayout tvOccupationLayout;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_school_layout)
    LinearLayout tvSchoolLayout;
    @BindView(R.id.tv_vip_level)
    TextView tvVipLevel;
    @BindView(R.id.tv_vip_level_layout)
    LinearLayout tvVipLevelLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @BindView(R.id.tv_say_hello)
    TextView tvSayHello;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.address_tv)
    TextView address_tv;

    @BindView(R.id.my_banner)
    MZBannerView myBanner;
    @BindView(R.id.nsView)
    NestedScrollView nsView;
    @BindView(R.id.title_nick_tv)
    TextView titleNickTv;
    /**
     * Kept so anonymous listeners and dialogs can refer to the activity, where `this` would point
     * at the inner object instead.
     */
    PeopleInformationActivity activity = this;
    @BindView(R.id.tv_cotn)
    TextView tvcontent;
    @BindView(R.id.ll_other_dynamic)
    LinearLayout llOtherDynamic;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.rlImage)
    RecyclerView rlImage;
    @BindView(R.id.rv_gift)
    RecyclerView rvGift;
    @BindView(R.id.ll_other_gift)
    LinearLayout llOtherGift;
    @BindView(R.id.ll_more_dynamic)
    LinearLayout llMoreDynamic;
    @BindView(R.id.tv_give_like)
    TextView tvGiveLike;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.toolbarLayout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.ll__bind_lovers)
    LinearLayout ll__bind_lovers;
    @BindView(R.id.ll_say_hello)
    LinearLayout ll_say_hello;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.abl_mine)
    AppBarLayout ablMine;
    /**
     * Id of the profile being viewed, read from the "userId" extra, or 0 if the extra is missing.
     * It is sent as anchorId and passed as a string to the follow, more and dynamic screens.
     */
    int other_id;

    /**
     * Follow/unfollow client created in onContentAdded; follow and cancelFollow dereference it, so
     * they rely on that setup having run.
     */
    SocialApi publicDao;
    /**
     * Profile parsed from the most recent status-1 response; null before the first one arrives.
     */
    PeopleInformationBean piBean;

    /**
     * The extra keys written here, "userId" and "user_type", must match the keys getId reads back.
     */
    public static void start(Context c, int other_id,int user_type) {
        Intent it = new Intent(c, PeopleInformationActivity.class);
        it.putExtra("userId", other_id);
        it.putExtra("user_type", user_type);
        c.startActivity(it);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_people_information;
    }

    @Override
    protected boolean supportFullScreen() {
        return true;
    }

    /**
     * Second launch extra, read in getId and left at 0 when the Intent lacks it.
     */
    int user_type = 0;

    @Override
    protected void onContentAdded() {
        // Binding must come first: the visibility calls below and every later view access use the
        // fields ButterKnife fills in.
        ButterKnife.bind(this);
        publicDao = new SocialApiImpl();
        // other_id has to be read before getData, because the request sends it as anchorId.
        getId();
        ll_say_hello.setVisibility(View.VISIBLE);
        ll_share.setVisibility(View.GONE);
        getData(String.valueOf(other_id));
    }

    public void initData() {
        // Starts with the blue background and male icon, and switches to red and the female icon
        // only when sex is 0, so any other value shows the blue style.
        llSex.setBackground(getResources().getDrawable(R.drawable.bg_blue_437dff_20));
        ivSex.setImageResource(R.mipmap.nan);
        if (piBean.getSex() == 0) {
            llSex.setBackground(getResources().getDrawable(R.drawable.bg_red_fc508c_20));
            ivSex.setImageResource(R.mipmap.nv);
        }

        Log.v("==-", piBean.getRealFlag() + "------rea");
        // A realFlag of exactly 1 shows the verification badge; every other value hides it.
        if (piBean.getRealFlag()==1) {
            ivAuthentication.setVisibility(View.VISIBLE);
        } else {
            ivAuthentication.setVisibility(View.GONE);
        }

        String levelImageUrl = piBean.getLevelImageUrl();
        // The VIP badge shows only when the server sends a non-empty image URL, which Glide then
        // loads into it.
        if (TextUtils.isEmpty(levelImageUrl)) {
            ivVip.setVisibility(View.GONE);
        } else {
            ivVip.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(levelImageUrl).into(ivVip);
        }
        tvName.setText(piBean.getNickName());
        tvAge.setText(piBean.getAge() + "");
        tvUserId.setText("ID:" + piBean.getIdCardNo());
        // Starts as the offline text, or the online text when onLineFlag is 1; location details
        // are then put in front of that status.
        String dis = "离线";
        if (piBean.getOnLineFlag() == 1) {
            dis = "在线";
        }
        // Branches by which fields are present, with parts joined by R.string.spot. Distance only:
        // "3.2" gives "3.2km" + status. Province without city: province, then distance with "km"
        // if present. Province and city but no distance: province only. Otherwise: province, city
        // and distance. If province and distance are both empty, only the status is shown.
        if (!StringUtils2.isEmpty(piBean.getProvince()) || !StringUtils2.isEmpty(piBean.getDistance())) {
            if (StringUtils2.isEmpty(piBean.getProvince()) && !StringUtils2.isEmpty(piBean.getDistance())) {
                dis = piBean.getDistance() + "km" + dis;
            } else if (!StringUtils2.isEmpty(piBean.getProvince()) && StringUtils2.isEmpty(piBean.getCity())) {
                dis = piBean.getProvince() + getString(R.string.spot) + (StringUtils2.isEmpty(piBean.getDistance()) ? "" : piBean.getDistance() + "km") + dis;
            } else if (!StringUtils2.isEmpty(piBean.getProvince()) && !StringUtils2.isEmpty(piBean.getCity()) && StringUtils2.isEmpty(piBean.getDistance())) {
                dis = piBean.getProvince() + getString(R.string.spot) + dis;
            } else {
                dis = piBean.getProvince() + getString(R.string.spot) + piBean.getCity() + getString(R.string.spot) +
                        piBean.getDistance() + "km" + dis;
            }
        }
        tvTimeAndDistance.setText(dis);
        // The same combined text is shown in two places, the header line and the address label.
        address_tv.setText(dis);
        // The label doubles as the follow state: onViewClicked compares it with R.string.follow to
        // choose between following and unfollowing. Here it starts as the cancel text and switches
        // to follow only when followFlag is 0.
        tvFollow.setText(getString(R.string.cancel_follow));
        if (piBean.getFollowFlag() == 0) {
            tvFollow.setText(getString(R.string.follow));
        }
        tvGiveSpotNumber.setText(piBean.getPraiseTotal() + "");
        tvFansNumber.setText(piBean.getFansTotal() + "");
        // An empty autograph falls back to the placeholder string.
        tvAutograph.setText(!TextUtils.isEmpty(piBean.getAutograph()) ? piBean.getAutograph() : getString(R.string.not_autograph));
        // 身高 体重
        String weightHeight = String.format("身高%s | 体重%s", piBean.getHeight(), piBean.getWeight());
        tvWeightHeight.setText(weightHeight);
        // Constellation and birthday are joined with the vertical-line string in between.
        String cb = piBean.getConstellation() + getString(R.string.vertical_line) + piBean.getBirthday();
        tvConstellation.setText(cb);
        tvLoaction.setText(piBean.getProvince());
        // 月收入
        tvIncome.setText(piBean.getIncomeStart()+" - "+piBean.getIncomeEnd());
        tvOccupation.setText(piBean.getVocation());
        tvSchool.setText(piBean.getEdu());
        // The level is shown with a "Lv" prefix, so a userLevel of 3 shows "Lv3".
        tvVipLevel.setText("Lv" + piBean.getUserLevel());

        // Each detail row is hidden only when all of its fields are empty. Nothing in this method
        // sets a row back to VISIBLE.
        if (StringUtils2.isEmpty(piBean.getHeight()) && StringUtils2.isEmpty(piBean.getWeight())) {
            tvWeightHeightLayout.setVisibility(View.GONE);
        }

        if (StringUtils2.isEmpty(piBean.getConstellation()) && StringUtils2.isEmpty(piBean.getBirthday())) {
            tvConstellationLayout.setVisibility(View.GONE);
        }

        // The location row depends on the province alone; city is not checked here.
        if (StringUtils2.isEmpty(piBean.getProvince())) {
            tvLoactionLayout.setVisibility(View.GONE);
        }
        // 月收入
        if (StringUtils2.isEmpty(piBean.getIncomeStart()) && StringUtils2.isEmpty(piBean.getIncomeEnd())) {
            tvIncomeLayout.setVisibility(View.GONE);
        }

        if (StringUtils2.isEmpty(piBean.getVocation())) {
            tvOccupationLayout.setVisibility(View.GONE);
        }

        if (StringUtils2.isEmpty(piBean.getEdu())) {
            tvSchoolLayout.setVisibility(View.GONE);
        }

        if (StringUtils2.isEmpty(piBean.getUserLevel())) {
            tvVipLevelLayout.setVisibility(View.GONE);
        }
        // Reapplies the visibility that onContentAdded sets, once the data has loaded.
        ll_say_hello.setVisibility(View.VISIBLE);
        ll_share.setVisibility(View.GONE);
    }

    public void getId() {
        Intent it = getIntent();
        // Missing extras come back as 0, the default given to getIntExtra.
        other_id = it.getIntExtra("userId", 0);
        user_type = it.getIntExtra("user_type", 0);
    }

    private void setBanner(List<String> urls) {
        // A null or empty list leaves the banner untouched.
        if (urls != null && urls.size() != 0) {
            MZBannerView bannerView = findViewById(R.id.my_banner);
            // tag 非空表示轮播图已初始化
            if (bannerView.getTag() != null) {
                return;
            }
            // Indicator drawables, the click listener and alignment are configured once, before
            // the tag marks the banner as set up.
            bannerView.setIndicatorRes(R.drawable.banner_indicator_point_unselected, R.drawable.banner_indicator_point_selected);
            bannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int position) {
                    // Copies the captured URL list into a new ArrayList on every tap and opens the
                    // photo viewer at the tapped index.
                    ArrayList<String> images = new ArrayList<>();
                    for (String url : urls) {
                        images.add(url);
                    }
                    SlidePhotoActivity.start(activity, images, position);
                }
            });
            bannerView.setIndicatorVisible(true);
            bannerView.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);
            // Any non-null tag counts as "initialized", so the empty string is enough. Any later
            // call returns early, even if it brings different URLs.
            bannerView.setTag("");
            bannerView.setPages(urls, new BannerHolderCreator() {
                @Override
                public BannerHolder createViewHolder() {
                    return new BannerHolder();
                }
            });
            // Looping is enabled after the pages are set, and start() then begins autoplay.
            bannerView.setCanLoop(true);
            bannerView.start();
        }
    }

    @OnClick({R.id.back_iv, R.id.dian_black_iv,
            R.id.tv_follow, R.id.tv_gift, R.id.tv_say_hello,
            R.id.ll_other_dynamic, R.id.ll_other_gift, R.id.ll__bind_lovers
            , R.id.ll_say_hello, R.id.ll_share_your_cards, R.id.ll_more_dynamic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.dian_black_iv:
                Intent intent = new Intent(activity, MoreActivity.class);
                intent.putExtra("other_id", String.valueOf(other_id));
                startActivity(intent);
                break;
            case R.id.tv_follow:
                // The choice depends only on the label text, trimmed. initData sets the label from
                // followFlag, and the follow callbacks change it only on success, so the label
                // tracks the last confirmed state.
                if (tvFollow.getText().toString().trim().equals(getString(R.string.follow))) {
                    follow(String.valueOf(other_id));
                } else {
                    cancelFollow(String.valueOf(other_id));
                }
                break;
            case R.id.tv_gift:
                // Tapping before the profile loads does nothing, instead of dereferencing a null
                // bean.
                if (piBean == null) break;
                new GiftDialog(activity, piBean.getUserId()).show();
                break;
            case R.id.tv_say_hello:
                if (piBean == null) break;
                SayHelloHelper.sayHello(mContext, piBean.getUserId(), mContext.getString(R.string.say_hello_hint), piBean.getNickName());
                break;
            case R.id.ll_other_dynamic:
                // The dynamic header row and the "more" row open the same screen for this user.
                OtherDynamicActivity.start(mContext, other_id);
                break;
            case R.id.ll_more_dynamic:
                OtherDynamicActivity.start(mContext, other_id);
                break;
            case R.id.ll_other_gift:
                OtherGiftActivity.start(mContext, other_id);
                break;
            case R.id.ll__bind_lovers:
                // Confirming in the dialog calls loverApply with that dialog, so the response
                // handler can dismiss it.
                new DialogRequestToBindLovers(activity, "", piBean, new DialogRequestToBindLovers.BindLoversListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        loverApply(dialog);
                    }
                }).show();
                break;
            case R.id.ll_say_hello:
                if (piBean == null) break;
                SayHelloHelper.sayHello(mContext, piBean.getUserId(), mContext.getString(R.string.say_hello_hint), piBean.getNickName());
                break;
            case R.id.ll_share_your_cards:
                new ShareDialog(activity).show();
                break;
        }
    }

    public void getData(String uerId) {
        // All values go into one map, which ParamEncoder turns into the single "param" form field.
        Map params = new HashMap();
        // userId is the signed-in user's t_id; anchorId is the profile being viewed.
        params.put("userId", AppManager.getInstance().getUserInfo().t_id);
        params.put("anchorId", uerId);
        String lat = LocationUtils.getLatitude(mContext);
        String lng = LocationUtils.getLongitude(mContext);
        // 无定位时使用默认经纬度
        params.put("lat", StringUtils2.isEmpty(lat) ? Constants.latitude : lat);
        params.put("lng", StringUtils2.isEmpty(lat) ? Constants.longitude : lng);
        OkHttpUtils.post()
                .url("https://app.service.example/app/getPersonalData.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(BaseResponse<String> res, int i) {
                        // Only a non-null response with m_istatus 1 updates the screen. Any other
                        // status leaves the views as they are, and errors are passed to the base
                        // callback.
                        if (res != null && res.m_istatus == 1) {
                            Log.e("个人信息", com.alibaba.fastjson.JSON.toJSONString((Object) res.m_object));
                            // m_object holds the profile as a JSON string, which Gson parses into
                            // the bean. initData and the calls after it all read piBean, so it
                            // must be assigned first.
                            piBean = new Gson().fromJson(res.m_object, new TypeToken<PeopleInformationBean>() {
                            }.getType());
                            initData();
                            // Banner URLs follow the order of coverImageList; a null or empty list
                            // leaves the banner as it is.
                            if (piBean.getCoverImageList() != null && piBean.getCoverImageList().size() > 0) {
                                List<String> urls = new ArrayList<>();
                                for (PeopleInformationBean.CoverImageListBean cb : piBean.getCoverImageList()) {
                                    urls.add(cb.getT_img_url());
                                }
                                setBanner(urls);
                            }
                            show();
                            dynamic();
                            gift();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    public void show() {
        // Flattens houses, cars, educations and arts into one list of tag maps, in that order,
        // each tagged with a type code from "1" to "4" for PeopleTagAdapter. One house and two
        // cars give three entries typed "1", "2", "2", shown in a two-column grid.
        List<Map<String, String>> list = new ArrayList<>();
        if (piBean.getHouses() != null && piBean.getHouses().size() > 0) {
            for (PeopleInformationBean.HousesBean hb : piBean.getHouses()) {
                Map<String, String> pMap = new HashMap<>();
                // A house tag is shown as province and city joined by a slash.
                pMap.put("name", hb.getProvince() + "/" + hb.getCity());
                pMap.put("type", "1");
                list.add(pMap);
            }
        }

        if (piBean.getCars() != null && piBean.getCars().size() > 0) {
            for (PeopleInformationBean.CarsBean cb : piBean.getCars()) {
                Map<String, String> pMap = new HashMap<>();
                pMap.put("name", cb.getCarName());
                pMap.put("type", "2");
                list.add(pMap);
            }
        }

        if (piBean.getEducations() != null && piBean.getEducations().size() > 0) {
            for (PeopleInformationBean.EducationsBean eb : piBean.getEducations()) {
                Map<String, String> pMap = new HashMap<>();
                pMap.put("name", eb.getSchool());
                pMap.put("type", "3");
                list.add(pMap);
            }
        }

        if (piBean.getArts() != null && piBean.getArts().size() > 0) {
            for (PeopleInformationBean.ArtsBean ab : piBean.getArts()) {
                Map<String, String> pMap = new HashMap<>();
                pMap.put("name", ab.getArtName());
                pMap.put("type", "4");
                list.add(pMap);
            }
        }

        // A fresh adapter is attached on each call, replacing the tags from any earlier load.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        PeopleTagAdapter peopleTagAdapter = new PeopleTagAdapter(R.layout.item_people_friend_authentication_list, list);
        recyclerView.setAdapter(peopleTagAdapter);
    }

    public void dynamic() {
        // Returns when there is no dynamic at all, leaving the dynamic views as the layout defined
        // them.
        if (piBean.getLastDynamic() == null) {
            return;
        } else if (piBean.getLastDynamic().size() == 0) {
            return;
        }
        // Only the first entry decides the text and whether the video or the image layout is
        // shown.
        PeopleInformationBean.LastDynamicBean dt = piBean.getLastDynamic().get(0);

        if (!StringUtils2.isEmpty(dt.getT_content())) {
            tvcontent.setVisibility(View.VISIBLE);
            tvcontent.setText(dt.getT_content());
        } else {
            tvcontent.setVisibility(View.GONE);
        }

        // File type 1 is shown as a video thumbnail loaded from that entry's file URL, and the
        // image grid is hidden.
        if (dt.getT_file_type() == 1) {
            rlVideo.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(dt.getT_file_url()).into(ivVideo);
            rlImage.setVisibility(View.GONE);
        } else {
            rlVideo.setVisibility(View.GONE);
            if (!StringUtils2.isEmpty(piBean.getLastDynamic()) && piBean.getLastDynamic().size() > 0) {
                rlImage.setVisibility(View.VISIBLE);
            } else {
                rlImage.setVisibility(View.GONE);
            }

            // The image grid gets one item per entry in lastDynamic, not just the first, each
            // using its file URL.
            List<ImageBean> images = new ArrayList<>();
            for (PeopleInformationBean.LastDynamicBean ss : piBean.getLastDynamic()) {
                ImageBean imageBean1 = new ImageBean();
                imageBean1.setImageUrl(ss.getT_file_url());
                // Every item is marked with image type "0".
                imageBean1.setImageType("0");
                images.add(imageBean1);
            }
            // Images are laid out three per row.
            rlImage.setLayoutManager(new GridLayoutManager(this, 3));
            ImageShowAdapter imageShowAdapter = new ImageShowAdapter(images, this, true, new IndexedCallback() {
                @Override
                public void onItemSelected(Object bean, int index) {

                }

                @Override
                public void onIndexSelected(int count) {

                }
            });
            rlImage.setAdapter(imageShowAdapter);
        }
    }

    public void gift() {
        // A null or empty gift list returns early without attaching an adapter.
        if (piBean.getLastFiveGift() == null) {
            return;
        } else if (piBean.getLastFiveGift().size() == 0) {
            return;
        }
        // Gifts are shown four per row; GiftAdapter sizes each cell to match that column count.
        rvGift.setLayoutManager(new GridLayoutManager(this, 4));
        GiftAdapter giftAdapter = new GiftAdapter(R.layout.item_peopleinformation_gift_list, piBean.getLastFiveGift());
        rvGift.setAdapter(giftAdapter);
    }

    public void follow(String uerId) {
        // On success this toasts the server message and sets the label to the cancel text. Failure
        // and network errors leave the label unchanged.
        publicDao.follow(activity, uerId, new SocialCallback() {
            @Override
            public void success(String msg) {
                ToastUtils2.toast(getApplicationContext(), msg);
                tvFollow.setText(getString(R.string.cancel_follow));
            }

            @Override
            public void fail(String msg) {

            }

            @Override
            public void netWorkErr(String msg) {

            }
        });
    }

    public void cancelFollow(String uerId) {
        // Success puts the label back to the follow text; a failure shows the server message, and
        // a network error changes nothing.
        publicDao.unfollow(activity, uerId, new SocialCallback() {
            @Override
            public void success(String msg) {
                tvFollow.setText(getString(R.string.follow));
            }

            @Override
            public void fail(String msg) {
                ToastUtils2.toast(activity, msg);
            }

            @Override
            public void netWorkErr(String msg) {

            }
        });
    }

    public void loverApply(Dialog dialog) {
        // userId comes from getUserIdString, and anchorId is the viewed user's int id, so the map
        // holds Objects.
        final Map<String, Object> params = new HashMap<>();
        params.put("userId", getUserIdString());
        params.put("anchorId", other_id);
        OkHttpUtils.post()
                .url("https://app.service.example/app/lovers/apply.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback<BaseResponse<String>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The loading dialog shown here is dismissed in both onResponse and
                        // onError.
                        showLoadingDialog();
                    }

                    @Override
                    public void onResponse(BaseResponse<String> res, int i) {
                        // The confirmation dialog is closed once any response arrives, before the
                        // status is checked. Status 1 shows a success toast; otherwise the
                        // server's message is shown.
                        dialog.dismiss();
                        if (res.m_istatus == 1) {
                            ToastUtils2.showToast("申请成功");
                        } else {
                            ToastUtils2.showToast(res.m_strMessage);
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only the loading indicator closes; the confirmation
                        // dialog stays open.
                        super.onError(call, e, id);
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Renders the tags built in show. The type code picks the background and the icon, and every
     * code shows the "name" value.
     */
    class PeopleTagAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

        public PeopleTagAdapter(int layoutResId, List<Map<String, String>> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, Map<String, String> bean) {
            LinearLayout llItem = (LinearLayout) holder.findView(R.id.ll_item);
            ImageView ivIcon = (ImageView) holder.findView(R.id.iv_icon);
            TextView tvName = (TextView) holder.findView(R.id.tv_name);
            // Only the codes "1" to "4" are handled; show never produces any other code.
            switch (bean.get("type")) {
                case "1":
                    llItem.setBackground(getDrawable(R.drawable.bg_blue_f0f8fd_20));
                    ivIcon.setImageResource(R.mipmap.p_a_fancan);
                    tvName.setText(bean.get("name"));
                    break;
                case "2":
                    llItem.setBackground(getDrawable(R.drawable.bg_green_e8f8ed_20));
                    ivIcon.setImageResource(R.mipmap.p_a_jiazuo);
                    tvName.setText(bean.get("name"));
                    break;
                case "3":
                    llItem.setBackground(getDrawable(R.drawable.bg_yellow_f9eada_20));
                    ivIcon.setImageResource(R.mipmap.p_a_xueli);
                    tvName.setText(bean.get("name"));
                    break;
                case "4":
                    llItem.setBackground(getDrawable(R.drawable.bg_violet_f6f0fd_20));
                    ivIcon.setImageResource(R.mipmap.p_a_caiyi);
                    tvName.setText(bean.get("name"));
                    break;
            }
        }
    }

    /**
     * Shows the recent gifts from the profile, one still image per square cell.
     */
    class GiftAdapter extends BaseQuickAdapter<PeopleInformationBean.LastFiveGiftBean, BaseViewHolder> {

        public GiftAdapter(int layoutResId, List<PeopleInformationBean.LastFiveGiftBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, PeopleInformationBean.LastFiveGiftBean bean) {

            ImageView img = (ImageView) holder.findView(R.id.imgs);

            Log.v("tags", bean.getT_gift_still_url());

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
            // Cell width is a quarter of the screen width minus 5dp. On a 1080-px-wide screen
            // where 5dp is 15px, that is 270 − 15 = 255px, and the height is set to the same value
            // to keep the cell square.
            layoutParams.width = DensityUtils.getScreenWidth(mContext) / 4 - DensityUtils.dp2px(mContext, 5);
            layoutParams.height = layoutParams.width;
            img.setLayoutParams(layoutParams);

            // Glide shows the launcher icon while loading and the card image if the load fails.
            Glide.with(mContext).load(bean.getT_gift_still_url()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.card_id_1).into(img);
        }
    }
}
