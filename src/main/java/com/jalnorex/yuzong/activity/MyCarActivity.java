/*
 * Lets the user register a vehicle. It shows the vehicles already on record in a two-column grid,
 * collects a car model and three photos picked from the device, uploads the photos, and then posts
 * the form. onContentAdded binds the views, builds the grid and starts the asset fetch. Picker
 * results arrive in onActivityResult, which stores each local path in path_url_1, path_url_2 or
 * path_url_3 according to the request code. Submitting runs commit, whose upload callback passes
 * the resulting URLs to uploadVerifyInfo. The click handler fills name, card_id and cars, and that
 * request reads them.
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.CarRealBean;
import com.jalnorex.yuzong.callback.DialogActionListener;
import com.jalnorex.yuzong.callback.ItemCallback;
import com.jalnorex.yuzong.dialog.DialogRequestResult;
import com.jalnorex.yuzong.follow.SocialApi;
import com.jalnorex.yuzong.follow.SocialApiImpl;
import com.jalnorex.yuzong.follow.SocialCallback;
import com.jalnorex.yuzong.image.PictureHelper;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.util.upload.ImageItem;
import com.jalnorex.yuzong.util.upload.ImageUploader;
import com.jalnorex.yuzong.net.ResponseCallback;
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
 * 介绍:车辆认证
 */
public class MyCarActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_house_renzhen)
    TextView tvHouseRenzhen;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_card_id)
    EditText etCardId;
    @BindView(R.id.et_card_type)
    EditText etCardType;
    @BindView(R.id.iv_upload_1)
    ImageView ivUpload1;
    @BindView(R.id.ll_upload_1)
    LinearLayout llUpload1;
    @BindView(R.id.iv_upload_2)
    ImageView ivUpload2;
    @BindView(R.id.ll_upload_3)
    LinearLayout llUpload3;
    @BindView(R.id.iv_upload_3)
    ImageView ivUpload3;
    @BindView(R.id.bt_submission)
    Button btSubmission;
    CarListAdapter baseAdapter;
    /**
     * Request codes passed to the image picker. onActivityResult switches on them to decide which
     * of the three photo slots receives the result.
     */
    static final int CHOICE_IMAGE_1 = 10001, CHOICE_IMAGE_2 = 10002, CHOICE_IMAGE_3 = 10003;
    /**
     * Kept so the anonymous callbacks below can pass the activity as a Context without writing
     * MyCarActivity.this.
     */
    MyCarActivity activity = this;
    SocialApi publicDao;
    /**
     * Local file paths of the three chosen photos. They stay null until a picker result arrives,
     * and submission is blocked while any of them is empty.
     */
    String path_url_1, path_url_2, path_url_3;

    @Override
    protected void onContentAdded() {
        // Binding must come first because every later step touches the bound views. showData must
        // run before getData so that baseAdapter exists when the asset callback calls setList.
        ButterKnife.bind(this);
        ivBack.setImageResource(R.drawable.back_white);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText(getString(R.string.my_cars));
        publicDao = new SocialApiImpl();
        showData();
        getData();
    }

    /**
     * Snapshot of the form taken on submit. uploadVerifyInfo reads these fields later, after the
     * photo upload completes.
     */
    String name = "", cars = "", card_id = "";
    List<CarRealBean> list_bean = new ArrayList<>();

    @OnClick({R.id.iv_back, R.id.ll_upload_1, R.id.ll_upload_2, R.id.ll_upload_3, R.id.bt_submission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_upload_1:
                // The three upload areas differ only in the request code, which routes the picked
                // image back to the matching ImageView and path field.
                PictureHelper.getInstance().openImagePicker(activity, CHOICE_IMAGE_1, 0, true, true, false, 1, 1);
                break;
            case R.id.ll_upload_2:
                PictureHelper.getInstance().openImagePicker(activity, CHOICE_IMAGE_2, 0, true, true, false, 1, 1);
                break;
            case R.id.ll_upload_3:
                PictureHelper.getInstance().openImagePicker(activity, CHOICE_IMAGE_3, 0, true, true, false, 1, 1);
                break;
            case R.id.bt_submission:
                name = etRealName.getText().toString().trim();
                card_id = etCardId.getText().toString().trim();
                cars = etCardType.getText().toString().trim();
                // The checks run in order and only the first missing item is reported. For
                // example, with a model entered and photo 1 chosen but photo 2 missing, the user
                // sees the back-photo toast and commit is not called.
                if (TextUtils.isEmpty(cars)) {
                    ToastUtils2.showToast(activity, "请输入车辆型号");
                } else if (TextUtils.isEmpty(path_url_1)) {
                    ToastUtils2.showToast(activity, "请上传行驶证正面照片");
                } else if (TextUtils.isEmpty(path_url_2)) {
                    ToastUtils2.showToast(activity, "请上传行驶证反面照片");
                } else if (TextUtils.isEmpty(path_url_3)) {
                    ToastUtils2.showToast(activity, "请上传驾驶证照片");
                } else {
                    commit();
                }
                break;
        }
    }

    public void showData() {
        // Two columns. Rows are filled by getData's success callback.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        baseAdapter = new CarListAdapter(R.layout.item_my_anthentication_adapter_list);
        recyclerView.setAdapter(baseAdapter);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_my_car;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so a slot keeps its previous image and path.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            // The picker is opened for a single image, so only the first entry is used.
            LocalMedia item = localMedia.get(0);
            //是否开启压缩
            boolean isHasCompress = item.isCompressed();
            String instructionPath = "";
            //判断原图还是裁剪还是压缩
            if (isHasCompress) {
                instructionPath = item.getCompressPath();
                Log.i("车辆认证", "压缩裁剪");
            } else {
                //如果是android 10
                if (!TextUtils.isEmpty(item.getAndroidQToPath())) {
                    instructionPath = item.getAndroidQToPath();
                    Log.i("车辆认证", "android 10");
                } else {//否则都是原路径
                    instructionPath = item.getPath();
                    Log.i("车辆认证", "原路径");
                }
            }
            String path = instructionPath;
            // An unrecognised request code falls through, so the image is neither shown nor
            // stored.
            switch (requestCode) {
                case CHOICE_IMAGE_1:
                    Glide.with(activity).load(path).into(ivUpload1);
                    path_url_1 = path;
                    break;
                case CHOICE_IMAGE_2:
                    Glide.with(activity).load(path).into(ivUpload2);
                    path_url_2 = path;
                    break;
                case CHOICE_IMAGE_3:
                    Glide.with(activity).load(path).into(ivUpload3);
                    path_url_3 = path;
                    break;
            }
        }

    }



    /**
     * Each grid cell shows the same fixed car icon next to the vehicle's name.
     */
    class CarListAdapter extends BaseQuickAdapter<CarRealBean, BaseViewHolder> {
        public CarListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CarRealBean item) {
            ImageView iv_icon = (ImageView) helper.findView(R.id.iv_icon);
            TextView tv_name = (TextView) helper.findView(R.id.tv_name);
            iv_icon.setImageResource(R.mipmap.my_cars);
            tv_name.setText(item.getCarName());
        }
    }

    /**
     * 提交信息
     */
    private void commit() {
        // Each ImageItem carries one local path in. After the upload, the same objects are read
        // back for their url fields.
        ImageItem item1 = new ImageItem();
        item1.localPath = path_url_1;
        ImageItem item2 = new ImageItem();
        item2.localPath = path_url_2;
        ImageItem item3 = new ImageItem();
        item3.localPath = path_url_3;
        // The loading dialog stays up across both steps. It is dismissed either on upload failure
        // here or in uploadVerifyInfo's response or error handlers.
        showLoadingDialog();
        ImageUploader.upload(Arrays.asList(item1, item2, item3), new ItemCallback<Boolean>() {
            @Override
            public void accept(Boolean item) {
                // If the activity is closing when the upload finishes, the callback stops before
                // touching the dialog or starting the form request.
                if (isFinishing()) {
                    return;
                }
                if (item) {
                    // The URLs go in slot order, front, back and licence, matching imageOne,
                    // imageTwo and imageThree.
                    uploadVerifyInfo(item1.url, item2.url, item3.url);
                } else {
                    dismissLoadingDialog();
                }
            }
        });

    }

    /**
     * Posts the form together with the three uploaded image URLs. All fields are packed into one
     * map, and ParamEncoder turns that map into a single "param" value.
     */
    public void uploadVerifyInfo(String image1, String image2, String image3) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", getUserIdString());
        map.put("userName", name);
        map.put("cardNumber", card_id);
        // type 2 matches the 2 that getData passes to findAssets when listing this user's
        // vehicles.
        map.put("type", 2);
        map.put("mediaType", 0);
        map.put("imageOne", image1);
        map.put("imageTwo", image2);
        map.put("imageThree", image3);
        map.put("carInfo", cars);

        OkHttpUtils.post().url("https://api.server.example/app/user-real/do-add-assets.html")
                .addParams("param", ParamEncoder.encode(map))
                .build().execute(new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onResponse(BaseResponse<String> response, int id) {
                dismissLoadingDialog();
                // Only status 1 counts as success. Both dialog buttons dismiss and close the
                // screen, so the user cannot resubmit from here. Any other status shows the
                // server's message and keeps the form.
                if (response.m_istatus == 1) {
                    Log.e("实名认证", "" + response.m_object);
                    new DialogRequestResult(activity, "提交成功，审核中", new DialogActionListener() {
                        @Override
                        public void onConfirm(Dialog dialog, Object obj) {
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onCancel(Dialog dialog, Object obj) {
                            dialog.dismiss();
                            finish();
                        }
                    }).show();
                } else {
                    ToastUtils2.showToast(activity, response.m_strMessage);
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // Shows the dialog again when the request starts. It is dismissed in onResponse or
                // onError.
                showLoadingDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                dismissLoadingDialog();
                ToastUtils2.showToastRes(activity, R.string.system_error);
            }
        });
    }

    /**
     * Loads the user's vehicles of type 2. On success, the JSON array is parsed into CarRealBean
     * objects and replaces the grid contents. On failure, the description is shown as a toast. A
     * network error is ignored.
     */
    public void getData() {
        publicDao.findAssets(activity, 2, new SocialCallback() {
            @Override
            public void success(String json) {
                list_bean = new Gson().fromJson(json, new TypeToken<List<CarRealBean>>() {
                }.getType());
                baseAdapter.setList(list_bean);
            }

            @Override
            public void fail(String desc) {
                ToastUtils2.showToast(activity, desc);
            }

            @Override
            public void netWorkErr(String msg) {

            }
        });
    }
}
