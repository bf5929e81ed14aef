/*
 * Shows the detail screen for one post that arrives as JSON in the intent extra "data", and lets
 * the viewer act on it. The screen shows the author header, the text, an image grid or a video
 * cover, the like count and the comments; the viewer can like or unlike, follow or unfollow,
 * comment or reply, send a gift, say hello, and open a menu. onContentAdded parses dynamicBean
 * first, because every other method reads it, then starts the profile request that sets the follow
 * state and builds the views. The like and follow callbacks update dynamicBean and isFriend in
 * place rather than refetching. A successful like, unlike or comment posts a "dynamic_spot"
 * MessageEvent on EventBus.
 */
package com.jalnorex.yuzong.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.constant.Constants;
import com.jalnorex.yuzong.adapter.CommentFirstAdapter;
import com.jalnorex.yuzong.adapter.ImageShowAdapter;
import com.jalnorex.yuzong.event.MessageEvent;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.CommentBean;
import com.jalnorex.yuzong.bean.DynamicBean;
import com.jalnorex.yuzong.bean.ImageBean;
import com.jalnorex.yuzong.bean.PeopleInformationBean;
import com.jalnorex.yuzong.callback.DialogActionListener;
import com.jalnorex.yuzong.callback.IndexedCallback;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.data.SayHelloHelper;
import com.jalnorex.yuzong.dialog.DialogMenu;
import com.jalnorex.yuzong.dialog.DialogRequestResult;
import com.jalnorex.yuzong.dialog.GiftDialog;
import com.jalnorex.yuzong.dialog.LoadingDialog;
import com.jalnorex.yuzong.follow.SocialApi;
import com.jalnorex.yuzong.follow.SocialApiImpl;
import com.jalnorex.yuzong.follow.SocialCallback;
import com.jalnorex.yuzong.data.ImageLoader;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class DynamicInformationActivity extends BaseActivity {


    /**
     * Created in onContentAdded and shared by the like, unlike, follow and unfollow calls, so it
     * must be set before any click reaches them.
     */
    SocialApi socialApi;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.rl_image)
    RecyclerView rlImage;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.iv_authentication)
    ImageView ivAuthentication;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.rl_comment)
    RecyclerView rlComment;
    @BindView(R.id.ll_push_comment)
    LinearLayout llPushComment;
    @BindView(R.id.tv_time_and_distance)
    TextView tvTimeAndDistance;
    @BindView(R.id.bt_is_follow)
    Button btIsFollow;
    @BindView(R.id.tv_context)
    TextView tvContext;
    @BindView(R.id.iv_give_like)
    ImageView ivGiveLike;
    @BindView(R.id.tv_give_like)
    TextView tvGiveLike;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_comment_number)
    TextView tv_comment_number;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @BindView(R.id.tv_say_hello)
    TextView tvSayHello;
    @BindView(R.id.ll_spot)
    LinearLayout llSpot;

    CommentFirstAdapter firstListAdapter;
    ImageShowAdapter showAdapter;
    /**
     * Parsed once from the intent and then changed in place by spot and cancelSpot. Gson returns
     * null for a missing extra, and nearly every method dereferences this field, so the "data"
     * extra is a precondition of the screen.
     */
    DynamicBean dynamicBean;
    /**
     * Set only by the profile response, which reads it just for its follow flag.
     */
    PeopleInformationBean piBean;
    /**
     * Starts false, is set from the profile's follow flag and is then kept in step by the follow
     * and unfollow callbacks. It is read only when the menu dialog is built.
     */
    boolean isFriend = false;

    @Override
    protected int layoutId() {
        return R.layout.activity_dynamic_information;
    }

    /**
     * Replaced as a whole by each successful comment fetch rather than appended to, so a refresh
     * after sending a comment shows the server's full list.
     */
    private List<CommentBean> commentBeanList = new ArrayList<>();

    @Override
    protected void onContentAdded() {
        // Binding has to come before any use of the bound views below, including the click handler
        // wiring.
        ButterKnife.bind(this);
        socialApi = new SocialApiImpl();

        // A TypeToken is used so that Gson deserialises the extra straight into DynamicBean.
        dynamicBean = new Gson().fromJson(getIntent().getStringExtra("data"),
                new TypeToken<DynamicBean>() {
                }.getType());
        // Fired before the views are filled in; the follow button and the say-hello view get their
        // final state only when this asynchronous response arrives.
        getPeopleInformation();
        ivBack.setImageResource(R.mipmap.back_black);
        tvTitle.setText(getString(R.string.details));
        ivMenu.setImageResource(R.drawable.menu_black);
        // Order matters: initViewData starts the comment fetch, whose handler uses
        // firstListAdapter, which showComment creates only afterwards. This depends on the
        // response being delivered after onContentAdded returns.
        initViewData();
        showImage();
        showComment();
    }


    public void initViewData() {
        // The avatar URL is handed to both Glide and ImageLoader for the same ImageView.
        String imageUrl = dynamicBean.getHeadImage();
        Glide.with(this).load(imageUrl).into(ivUser);
        ImageLoader.getInstance().display(mContext,imageUrl,ivUser);

        String levelImage = dynamicBean.getLevelImage();
        // The level badge is hidden when no image URL is given; otherwise it is shown and loaded.
        if (TextUtils.isEmpty(levelImage)) {
            ivVip.setVisibility(View.GONE);
        } else {
            ivVip.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(levelImage).into(ivVip);
        }

        ivAuthentication.setVisibility(View.GONE);
        tvUserName.setText(dynamicBean.getNickName());
        // Joins time, separator and distance; for example, a createTime of "10:30" and a distance
        // of 3.2 give "10:30", then the spot string, then "3.2km".
        String text = dynamicBean.getCreateTime() + getString(R.string.spot)
                +dynamicBean.getDistance()  + "km";
        tvTimeAndDistance.setText(text);
        if (!StringUtils2.isEmpty(dynamicBean.getContent())) {
            tvContext.setVisibility(View.VISIBLE);
            tvContext.setText(dynamicBean.getContent());
        } else {
            tvContext.setVisibility(View.GONE);
        }
        // Resets to the plain icon first, so only a praiseFlag of exactly 1 shows the red liked
        // icon; any other value keeps the plain one.
        ivGiveLike.setImageResource(R.mipmap.dianzan);
        if (dynamicBean.getPraiseFlag() == 1) {
            ivGiveLike.setImageResource(R.mipmap.dianzhan_red);
        }

        // Defaults to the blue style; only sex == 0 switches to the red style, so any other value
        // shows the blue one.
        llSex.setBackground(getResources().getDrawable(R.drawable.bg_blue_437dff_20));
        ivSex.setImageResource(R.mipmap.nan);
        if (dynamicBean.getSex() == 0) {
            llSex.setBackground(getResources().getDrawable(R.drawable.bg_red_fc508c_20));
            ivSex.setImageResource(R.mipmap.nv);
        }
        // Initial counts come from the post. tvComment is overwritten later by the size of the
        // fetched comment list.
        tvGiveLike.setText(dynamicBean.getPraiseCount() + "");
        tvComment.setText(dynamicBean.getCommentCount() + "");
        getCommentList();
    }

    public void showImage() {
        // The media type of the first file decides the layout for the whole list; an empty or null
        // list hides both the image and the video areas.
        if (dynamicBean.getFileVos() != null && dynamicBean.getFileVos().size() > 0) {
            int mediaType = dynamicBean.getFileVos().get(0).getMediaType();//媒体类型
            if (mediaType == 0) {
                List<ImageBean> imgbs = new ArrayList<>();
                // picList is filled in the same order as imgbs, so an adapter position indexes the
                // same picture in both lists.
                ArrayList<String> picList = new ArrayList<>();
                for (DynamicBean.FileVosBean bean : dynamicBean.getFileVos()) {
                    ImageBean bb = new ImageBean();
                    bb.setImageUrl(bean.getFileUrl());
                    imgbs.add(bb);
                    picList.add(bean.getFileUrl());
                }

                rlVideo.setVisibility(View.GONE);
                rlImage.setVisibility(View.VISIBLE);
                // Images are laid out in a three-column grid.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(DynamicInformationActivity.this, 3);
                showAdapter = new ImageShowAdapter(imgbs, DynamicInformationActivity.this, true, new IndexedCallback() {
                    @Override
                    public void onItemSelected(final Object item, int position) {
                        // Opens the full-screen viewer on the whole list, starting at the tapped
                        // position.
                        SlidePhotoActivity.start(DynamicInformationActivity.this, picList, position);
                    }

                    @Override
                    public void onIndexSelected(int index) {

                    }
                });
                rlImage.setLayoutManager(gridLayoutManager);
                rlImage.setAdapter(showAdapter);

            } else {
                // Any non-zero media type is treated as video: only the first file's cover is
                // shown, and a tap plays the first file's URL.
                rlVideo.setVisibility(View.VISIBLE);
                rlImage.setVisibility(View.GONE);
                Glide.with(mContext).load(dynamicBean.getFileVos().get(0).getCoverImage()).into(ivVideo);
                rlVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoPayActivity.start(mContext,dynamicBean.getFileVos().get(0).getFileUrl());
                    }
                });
            }


        } else {
            rlVideo.setVisibility(View.GONE);
            rlImage.setVisibility(View.GONE);
        }

    }

    /**
     * Opens a bottom input sheet. type 0 comments on the post, addressed to the post author with
     * commentId 0; any other type replies to bean's author with bean's commentId, so bean may be
     * null only when type is 0.
     */
    public void showPush(int type, CommentBean bean) {
        Dialog dialog = new Dialog(this, R.style.listDialogWindowAnim);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_comment, null);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full width, content height and bottom gravity make the dialog sit like a sheet at the
        // bottom of the screen; outside taps cancel it.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        //获取控件并初始化
        ImageView iv_close_keyboard = dialogView.findViewById(R.id.iv_close_keyboard);
        EditText et_commentcontent = dialogView.findViewById(R.id.et_commentcontent);
        TextView tv_word_number = dialogView.findViewById(R.id.tv_word_number);
        TextView tv_push = dialogView.findViewById(R.id.tv_push);
        iv_close_keyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The counter starts at zero to match the empty field; getWordNumber updates it after each
        // edit.
        tv_word_number.setText("0/500");
        getWordNumber(et_commentcontent, tv_word_number);
        //当按下发送
        tv_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is passed to sendComment so that it closes only after the server
                // accepts the comment.
                if (type == 0) {//评论
                    sendComment(String.valueOf(dynamicBean.getUserId()),
                            et_commentcontent.getText().toString().trim(), 0, dialog);
                } else {//回复
                    sendComment(String.valueOf(bean.getUserId()),
                            et_commentcontent.getText().toString().trim(),
                            bean.getCommentId(), dialog);
                }
            }
        });
    }

    /**
     * Mirrors the text length into the counter after each edit. It only displays the count and
     * does not limit input.
     */
    public void getWordNumber(EditText editText, TextView textView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing "hello" shows "5/500".
                textView.setText(s.length() + "/500");
            }
        });
    }

    public void showComment() {
        // Sets up a vertical list; the adapter starts empty until getCommentList supplies data.
        rlComment.setLayoutManager(new LinearLayoutManager(this));
        firstListAdapter = new CommentFirstAdapter();
        rlComment.setAdapter(firstListAdapter);

        //----------------------------回复点击事件------------------------------
        firstListAdapter.setReplyListener(new CommentFirstAdapter.ReplyClickListener() {
            @Override
            public void onReplyClick(final CommentBean cb) {
                // A reply uses type 1, so showPush takes the target user and commentId from the
                // clicked comment.
                showPush(1, cb);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_menu, R.id.iv_user, R.id.bt_is_follow,
            R.id.tv_gift, R.id.tv_say_hello, R.id.tv_comment, R.id.ll_push_comment,
            R.id.ll_spot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                showMenu();
                break;
            case R.id.iv_user:
                PeopleInformationActivity.start(mContext,dynamicBean.getUserId(),0);
                break;
            case R.id.bt_is_follow:
                // The follow action is chosen from the button's current label, not from isFriend:
                // a label equal to the follow string follows, and anything else unfollows. Before
                // the profile response arrives, the label is whatever the layout set.
                String text = btIsFollow.getText().toString().trim();
                if (text.equals(getString(R.string.follow))) {
                    //关注
                    follow(String.valueOf(dynamicBean.getUserId()));
                } else {
                    //取消关注
                    cancelFollow(String.valueOf(dynamicBean.getUserId()));
                }
                break;
            case R.id.tv_gift:
                // The gift dialog is given the post author's id.
                GiftDialog giftDialog=new GiftDialog(this,dynamicBean.getUserId());
                giftDialog.show();
                break;
            case R.id.tv_say_hello:
                SayHelloHelper.sayHello(mContext, dynamicBean.getUserId(),
                        mContext.getString(R.string.say_hello_hint), dynamicBean.getNickName());
                break;
            case R.id.tv_comment:
            // Both the comment count and the bottom input bar open a top-level comment sheet.
            case R.id.ll_push_comment:
                showPush(0, null);
                break;
            case R.id.ll_spot:
                // praiseFlag 0 likes the post; any other value unlikes it. spot and cancelSpot
                // flip the flag on success, so repeated taps alternate.
                if (dynamicBean.getPraiseFlag()==0){
                    spot(String.valueOf(dynamicBean.getDynamicId()));
                }else {
                    cancelSpot(String.valueOf(dynamicBean.getDynamicId()));
                }

                break;
        }
    }

    //更多菜单
    public void showMenu() {
        // A single Intent is shared by both menu actions. Blacklist and tip-off both open
        // MoreActivity with the author id as "other_id" and request code 1, and the follow entry
        // does nothing here.
        Intent intent = new Intent(mContext, MoreActivity.class);
        DialogMenu dialogMenu = new DialogMenu(this, isFriend);
        dialogMenu.show();
        dialogMenu.setListener(new DialogMenu.MenuListener() {
            @Override
            public void onFollow() {
            }

            @Override
            public void onBlacklist() {
                intent.putExtra("other_id", String.valueOf(dynamicBean.getUserId()));
                startActivityForResult(intent, 1);
            }

            @Override
            public void onTipOff() {
                intent.putExtra("other_id", String.valueOf(dynamicBean.getUserId()));
                startActivityForResult(intent, 1);
            }
        });
    }

    //获取评论信息
    public void getCommentList() {
        // Both values are packed into one map and sent as a single encoded "param" form field, as
        // every request in this class does.
        Map map = new HashMap();
        map.put("userId", getCurrentUserId());
        map.put("dynamicId", String.valueOf(dynamicBean.getDynamicId()));

        OkHttpUtils.post()
                .url("https://app.service.example/app/dynamicCommentList.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        // The cast is unchecked; it relies on ResponseCallback handing over a
                        // BaseResponse whose payload is a comment list.
                        BaseResponse<List<CommentBean>> br = (BaseResponse<List<CommentBean>>) response;
                        handleResponse(br, id);
                    }

                    public void handleResponse(BaseResponse<List<CommentBean>> response, int id) {
                        Log.e("评论信息", "" + response.m_object);
                        // A status of 1 means success. A null payload returns early, leaving the
                        // list and both counters as they were.
                        if (response.m_istatus == 1) {
                            if (response.m_object == null) {
                                return;
                            }
                            commentBeanList = response.m_object;
                            // The comment count shows the fetched size. For example, 3 comments
                            // give "3" here and the spot string followed by 3 in
                            // tv_comment_number.
                            tvComment.setText("" + commentBeanList.size());
                            String comment=getString(R.string.spot)+commentBeanList.size();
                            tv_comment_number.setText(comment);
                            firstListAdapter.setList(commentBeanList);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A failed fetch keeps the previous list and only shows a system error
                        // toast.
                        ToastUtils2.show(R.string.system_error);
                    }
                });
    }

    //发送评论信息
    public void sendComment(String coverUserId, String sendText, int commentId, final Dialog dialog) {
        // commentId is 0 for a top-level comment and the parent comment's id for a reply;
        // coverUserId is the user being addressed.
        Map map = new HashMap();
        map.put("userId", getCurrentUserId());
        map.put("coverUserId", coverUserId);
        map.put("comment", sendText);
        map.put("dynamicId", String.valueOf(dynamicBean.getDynamicId()));
        map.put("commentId", String.valueOf(commentId));

        OkHttpUtils.post()
                .url("https://app.service.example/app/discussDynamic.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        BaseResponse<String> br = (BaseResponse<String>) response;
                        handleResponse(br, id);
                    }

                    public void handleResponse(BaseResponse<String> response, int id) {
                        // On success the list is refetched, the input sheet closed, the event
                        // posted and a result dialog shown with a fixed notice. Its onConfirm is
                        // empty, so only cancel closes it.
                        if (response.m_istatus == 1) {
                            Log.e("评论信息", "" + response.m_object);
                            getCommentList();
                            dialog.dismiss();
                            EventBus.getDefault().post(new MessageEvent("dynamic_spot"));
                            DialogRequestResult dialogRequestResult = new DialogRequestResult(DynamicInformationActivity.this,
                                    "评论成功，等待审核", new DialogActionListener() {
                                @Override
                                public void onConfirm(Dialog dialog, Object data) {

                                }

                                @Override
                                public void onCancel(Dialog dialog, Object data) {
                                    dialog.dismiss();
                                }
                            });
                            dialogRequestResult.show();

                            dismissLoadingDialog();
                        } else {
                            dismissLoadingDialog();
                            // On a non-success status the input sheet stays open with its text,
                            // and the server message is shown.
                            ToastUtils2.show(response.m_strMessage + "");
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The shared loading dialog is shown before the request; each outcome
                        // below dismisses it.
                        showLoadingDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Uses its own loading dialog instead of the shared one. On success the count and flag are
     * updated locally without refetching, so 4 likes become 5 and the icon turns red.
     */
    public void spot(String dynamicId) {
        Dialog loadingDialog = LoadingDialog.create(mContext);
        loadingDialog.show();

        socialApi.giveThumbsUp(mContext, dynamicId, new SocialCallback() {
            @Override
            public void success(String msg) {
                loadingDialog.dismiss();
                dynamicBean.setPraiseCount(dynamicBean.getPraiseCount()+1);
                dynamicBean.setPraiseFlag(1);
                ivGiveLike.setImageResource(R.mipmap.dianzhan_red);
                tvGiveLike.setText(dynamicBean.getPraiseCount()+"");

                EventBus.getDefault().post(new MessageEvent("dynamic_spot"));
                ToastUtils2.show(msg);
            }

            @Override
            public void fail(String msg) {
                loadingDialog.dismiss();
                // On failure or a network error the dialog is closed and the message shown, and
                // the like state is left unchanged.
                ToastUtils2.show(msg);
            }

            @Override
            public void netWorkErr(String msg) {
                loadingDialog.dismiss();
                ToastUtils2.show(msg);
            }
        });
    }

    /**
     * Mirrors spot: on success the local count drops by one, for example from 5 to 4, the flag
     * returns to 0 and the plain icon comes back.
     */
    public void cancelSpot(String dynamicId) {
        Dialog loadingDialog = LoadingDialog.create(mContext);
        loadingDialog.show();

        socialApi.cancelThumbsUp(mContext, dynamicId, new SocialCallback() {
            @Override
            public void success(String msg) {
                loadingDialog.dismiss();
                dynamicBean.setPraiseCount(dynamicBean.getPraiseCount()-1);
                dynamicBean.setPraiseFlag(0);
                ivGiveLike.setImageResource(R.mipmap.dianzan);
                tvGiveLike.setText(dynamicBean.getPraiseCount()+"");

                EventBus.getDefault().post(new MessageEvent("dynamic_spot"));
                ToastUtils2.show(msg);
            }

            @Override
            public void fail(String msg) {
                loadingDialog.dismiss();
                ToastUtils2.show(msg);
            }

            @Override
            public void netWorkErr(String msg) {
                loadingDialog.dismiss();
                ToastUtils2.show(msg);
            }
        });
    }


    /**
     * Fetches the author's profile relative to the signed-in user, to learn whether that user
     * already follows the author.
     */
    public void getPeopleInformation() {
        Map map = new HashMap();
        map.put("userId", AppManager.getInstance().getUserInfo().t_id);
        map.put("anchorId", dynamicBean.getUserId());

        String lat = LocationUtils.getLatitude(mContext);
        String lon = LocationUtils.getLongitude(mContext);
        // When the stored latitude is empty, both coordinates are replaced by the defaults in
        // Constants; otherwise the stored values are sent.
        map.put("lat", StringUtils2.isEmpty(lat) ? Constants.latitude : lat);//纬度 上传
        map.put("lng", StringUtils2.isEmpty(lat) ? Constants.longitude : lon);

        OkHttpUtils.post()
                .url("https://app.service.example/app/getPersonalData.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        BaseResponse<String> br = (BaseResponse<String>) response;
                        handleResponse(br, id);
                    }

                    public void handleResponse(BaseResponse<String> response, int id) {
                        // A null response is ignored, leaving the button in its layout state.
                        if (response == null) return;
                        if (response.m_istatus == 1) {
                            Log.e("个人信息", com.alibaba.fastjson.JSON.toJSONString((Object) response.m_object));
                            // The payload is a JSON string, parsed with Gson into the profile
                            // bean.
                            piBean = new Gson().fromJson(response.m_object,
                                    new TypeToken<PeopleInformationBean>() {
                                    }.getType());
                            isFriend = false;
                            if (piBean.getFollowFlag() == 1) {
                                //是好友
                                isFriend = true;
                            }
                            //检查是否可以发起聊天,
                            //已经关注
                            if (isFriend) {
                                // Following shows the cancel label, the violet frame and the
                                // say-hello view. Not following shows the follow label, the filled
                                // background and hides say-hello with INVISIBLE, which keeps its
                                // space in the layout.
                                btIsFollow.setText(getString(R.string.cancel_follow));
                                btIsFollow.setBackground(getResources().getDrawable(
                                        R.drawable.bg_violet_frame_20));
                                btIsFollow.setTextColor(getColor(R.color.violet_ae4ffd));
                                tvSayHello.setVisibility(View.VISIBLE);
                            } else {
                                btIsFollow.setText(getString(R.string.follow));
                                btIsFollow.setBackground(getResources().getDrawable(
                                        R.drawable.bt_bg_login_message));
                                btIsFollow.setTextColor(getColor(R.color.white));
                                tvSayHello.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are ignored here, so the follow button keeps its layout state.
                        super.onError(call, e, id);

                    }
                });
    }

    /**
     * On success this applies the same "following" UI as the profile response and sets isFriend.
     * Failure and network errors leave the UI unchanged with no message.
     */
    public void follow(String userId) {
        //关注
        socialApi.follow(mContext, userId, new SocialCallback() {
            @Override
            public void success(String msg) {
                isFriend = true;
                btIsFollow.setText(getString(R.string.cancel_follow));
                btIsFollow.setBackground(getResources().getDrawable(
                        R.drawable.bg_violet_frame_20));
                btIsFollow.setTextColor(getColor(R.color.violet_ae4ffd));
                tvSayHello.setVisibility(View.VISIBLE);
            }

            @Override
            public void fail(String msg) {

            }

            @Override
            public void netWorkErr(String msg) {

            }
        });
    }

    /**
     * On success this returns to the "not following" UI and clears isFriend. A failure shows the
     * server message, and a network error is silent.
     */
    public void cancelFollow(String userId) {
        //取消关注
        socialApi.unfollow(mContext, userId, new SocialCallback() {
            @Override
            public void success(String msg) {
                isFriend = false;
                btIsFollow.setText(getString(R.string.follow));
                btIsFollow.setBackground(getResources().getDrawable(
                        R.drawable.bt_bg_login_message));
                btIsFollow.setTextColor(getColor(R.color.white));
                tvSayHello.setVisibility(View.INVISIBLE);
            }

            @Override
            public void fail(String msg) {
                ToastUtils2.show(msg);
            }

            @Override
            public void netWorkErr(String msg) {

            }
        });
    }
}
