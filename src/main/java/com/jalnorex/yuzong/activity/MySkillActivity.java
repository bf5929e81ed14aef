/*
 * Lets the user see their existing skill records in a two-column grid and submit a new one with a
 * certificate image. onContentAdded binds views, creates the adapter in showData, then loads
 * records in getData through SocialApi.findAssets with type 3, parsing the JSON into ArtBean
 * items. Submitting reads the form in onViewClicked, requires skill text and a picked image, then
 * runs commit, which uploads the image and on success calls uploadVerifyInfo to post the form with
 * the uploaded image URL. The form values and path_image_1 are fields because they are read later,
 * inside asynchronous callbacks.
 */
package com.jalnorex.yuzong.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.ArtBean;
import com.jalnorex.yuzong.callback.DialogActionListener;
import com.jalnorex.yuzong.callback.ItemCallback;
import com.jalnorex.yuzong.dialog.DialogRequestResult;
import com.jalnorex.yuzong.follow.SocialApi;
import com.jalnorex.yuzong.follow.SocialApiImpl;
import com.jalnorex.yuzong.follow.SocialCallback;
import com.jalnorex.yuzong.image.PictureHelper;
import com.jalnorex.yuzong.util.upload.ImageItem;
import com.jalnorex.yuzong.util.upload.ImageUploader;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 我的才艺
 */
public class MySkillActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_house_renzhen)
    TextView tvHouseRenzhen;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_my_skill)
    EditText etMySkill;
    @BindView(R.id.iv_upload_1)
    ImageView ivUpload1;
    @BindView(R.id.bt_submission)
    Button btSubmission;
    @BindView(R.id.et_card_id)
    EditText etCardId;
    /**
     * Holds the activity so anonymous callbacks can pass it as a context, where a bare this would
     * mean the callback object.
     */
    MySkillActivity activity=this;

    @Override
    protected int layoutId() {
        return R.layout.activity_my_skill;
    }
    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
    @Override
    protected void onContentAdded() {
        // Binding must run first, because every following line touches a bound view.
        ButterKnife.bind(this);
        ivBack.setImageResource(R.drawable.back_white);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText(getString(R.string.my_skill));
        // publicDao has to be assigned before getData runs, since getData calls it directly.
        publicDao = new SocialApiImpl();
        // showData must precede getData, because the success callback calls baseAdapter.setList
        // and would hit a null adapter otherwise.
        showData();
        getData();
    }

    @OnClick({R.id.iv_back, R.id.bt_submission,R.id.iv_upload_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_upload_1:
                //相册
                PictureHelper.getInstance().openImagePicker(activity, CHOICE_IMAGE_1, 0, true, false, true, 1, 1);
                break;
            case R.id.bt_submission:
                // Name and card number are stored as entered and are never required; only the
                // skill text and the image are checked before commit.
                name=etRealName.getText().toString().trim();
                card_id=etCardId.getText().toString().trim();
                caiyi = etMySkill.getText().toString().trim();
                if(TextUtils.isEmpty(caiyi)){
                    ToastUtils2.show(activity,"请填写才艺");
                    return;
                }
                // path_image_1 stays null until a pick succeeds, and TextUtils.isEmpty treats null
                // as empty, so submitting before picking shows this toast.
                if(TextUtils.isEmpty(path_image_1)){
                    ToastUtils2.show(activity,"请上传才艺证书");
                    return;
                }
                commit();
                break;
        }
    }

    /**
     * getData replaces this reference with a new parsed list rather than filling it.
     */
    List <ArtBean> list_bean =new ArrayList<>();
    SkillAdapter baseAdapter;

    /**
     * Trimmed form values captured at submit time and read by uploadVerifyInfo after the upload
     * finishes.
     */
    String caiyi,card_id,name;

    public void showData(){
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        baseAdapter=new SkillAdapter(R.layout.item_my_anthentication_adapter_list);
        recyclerView.setAdapter(baseAdapter);
    }

    class SkillAdapter extends BaseQuickAdapter<ArtBean, BaseViewHolder> {
        public SkillAdapter(int layoutResId) {
            super(layoutResId);
        }
        @Override
        protected void convert(BaseViewHolder helper, ArtBean item) {
            // Every cell shows the same fixed icon; only the skill name comes from the item.
            ImageView iv_icon= helper.findView(R.id.iv_icon);
            TextView tv_name=helper.findView(R.id.tv_name);

            iv_icon.setImageResource(R.mipmap.my_skill);
            tv_name.setText(item.getArtName());
        }
    }

    static final int CHOICE_IMAGE_1 = 10001;
    /**
     * Set only in onActivityResult; a later pick overwrites the earlier one.
     */
    String path_image_1;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here and leaves any earlier image and path in place.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only the first selected item is used.
        List<LocalMedia> selectedList = PictureSelector.obtainMultipleResult(data);
        LocalMedia localMedia = selectedList.get(0);
        String useImagePath = "";
        // Path preference: the compressed or cropped file first, then the Android 10 copied path
        // when it is non-empty, otherwise the original path.
        if (localMedia.isCompressed()) {
            useImagePath = localMedia.getCompressPath();
            Log.i("房产认证", "压缩裁剪");
        } else if (!TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
            useImagePath = localMedia.getAndroidQToPath();
            Log.i("房产认证", "android 10");
        } else {
            useImagePath = localMedia.getPath();
            Log.i("房产认证", "原路径");
        }

        switch (requestCode) {
            case CHOICE_IMAGE_1:
                Glide.with(activity).load(useImagePath).into(ivUpload1);
                path_image_1 = useImagePath;
                break;

        }
    }

    private void commit(){
        // The upload works on a one-item list; after a successful upload the code reads
        // imageItem.url as the remote address of that image.
        ImageItem imageItem = new ImageItem();
        imageItem.path = path_image_1;
        // The loading dialog stays up through the form post; it is dismissed on upload failure, in
        // handleResponse, or in onError.
        showLoadingDialog();
        ImageUploader.upload(Arrays.asList(imageItem), new ItemCallback<Boolean>() {
            @Override
            public void accept(Boolean uploadResult) {
                if (isFinishing()) return;//判断activity是否销毁，如果销毁了就不执行
                if (uploadResult) {
                    uploadVerifyInfo(imageItem.url); //图片上传成功
                }else {
                    dismissLoadingDialog();
                }
            }
        });
    }

    // 提交认证信息
    public void uploadVerifyInfo(String image_url) {
        // type 3 matches the type that getData asks findAssets for, so a new record belongs to the
        // same list; imageTwo and imageThree are sent as null because only one image is collected.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", getUserIdString());
        params.put("userName", name);
        params.put("cardNumber", card_id);
        params.put("type",3);
        params.put("mediaType",0);
        params.put("imageOne",image_url);
        params.put("imageTwo", null);
        params.put("imageThree", null);
        params.put("artName", caiyi);

        // The whole map is encoded into a single form field named param.
        String param = ParamEncoder.encode(params);
        String url = "https://app.service.example/app/user-real/do-add-assets.html";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("param", param)
                .build().execute(new ResponseCallback() {

            @Override
            public void onResponse(Object object, int id) {
                // The cast assumes ResponseCallback hands over a BaseResponse whose payload is a
                // String.
                handleResponse((BaseResponse<String>) object, id);
            }

            public void handleResponse(BaseResponse<String> object, int id) {
                dismissLoadingDialog();
                // A status of 1 means accepted; any other value shows the server's message and
                // keeps the screen open so the user can retry.
                if (object.m_istatus == 1) {
                    Log.e("实名认证", object.m_object+"");

                    // Only the cancel action closes the dialog and finishes the screen; confirm
                    // does nothing.
                    new DialogRequestResult(activity, "提交成功，审核中", new DialogActionListener() {
                        @Override
                        public void onConfirm(Dialog dialog, Object data) {
                        }
                        @Override
                        public void onCancel(Dialog dialog, Object data) {
                            dialog.dismiss();
                            finish();
                        }

                    }).show();

                } else {
                    ToastUtils2.show(activity,object.m_strMessage);
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoadingDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A transport failure clears the loading dialog and shows a generic system error
                // instead of a server message.
                dismissLoadingDialog();
                ToastUtils2.show(activity,R.string.system_error);
            }
        });
    }

    SocialApi publicDao;
    public void getData(){
        publicDao.findAssets(activity, 3, new SocialCallback() {
            @Override
            public void success(String object) {
                Log.e("获取我的座驾",object);
                // Example: a payload of two objects becomes a two-item list, and the grid then
                // shows two cells.
                list_bean = new Gson().fromJson(object, new TypeToken<List<ArtBean>>(){}.getType());
                baseAdapter.setList(list_bean);
            }

            @Override
            public void fail(String errMsg) {
                ToastUtils2.show(activity,errMsg);
            }
            @Override
            public void netWorkErr(String errMsgId) {

            }
        });
    }

}
