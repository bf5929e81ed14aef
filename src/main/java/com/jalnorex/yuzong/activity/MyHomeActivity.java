/*
 * Lets the user submit a property certificate for verification and lists the property records
 * already on file. On open it sets up a two-column grid and fetches existing records through
 * SocialApi.findAssets. The user picks a province and city from a picker built from the bundled
 * city.json, and picks front and back certificate images, which onActivityResult stores by request
 * code. Submitting checks the address and both images, then uploads the two images with
 * ImageUploader. Only when the upload succeeds does it post the returned URLs with the form
 * fields, showing a result dialog that closes the screen.
 */
package com.jalnorex.yuzong.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.HomeRealBean;
import com.jalnorex.yuzong.callback.DialogActionListener;
import com.jalnorex.yuzong.callback.ItemCallback;
import com.jalnorex.yuzong.dialog.DialogRequestResult;
import com.jalnorex.yuzong.follow.SocialApi;
import com.jalnorex.yuzong.follow.SocialApiImpl;
import com.jalnorex.yuzong.follow.SocialCallback;
import com.jalnorex.yuzong.image.PictureHelper;
import com.jalnorex.yuzong.util.AssetReader;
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
 * description: 我的房产
 */
public class MyHomeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.home_relativelayout)
    ViewGroup home_relativelayout;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_card_id)
    EditText etCardId;
    @BindView(R.id.iv_upload_1)
    ImageView ivUpload1;
    @BindView(R.id.ll_upload_1)
    LinearLayout llUpload1;
    @BindView(R.id.iv_upload_2)
    ImageView ivUpload2;
    @BindView(R.id.ll_upload_2)
    LinearLayout llUpload2;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.bt_submission)
    Button btSubmission;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    @BindView(R.id.tv_house_renzhen)
    TextView tvHouseRenzhen;

    /**
     * Quick adapter behind the grid of existing records; getData replaces its items.
     */
    HouseAdapter baseAdapter;

    MyHomeActivity activity = this;
    /**
     * Form state read at submit time. province and city stay empty until the picker returns a
     * choice, and an empty province blocks submission.
     */
    String name = "", province = "", city = "", card_id = "";
    /**
     * Local file paths of the chosen front and back images; they stay null until onActivityResult
     * fills them.
     */
    String path_url_1;
    String path_url_2;

    /**
     * Request codes given to the image picker, so onActivityResult knows which slot each picked
     * image belongs to.
     */
    final static int CHOICE_IMAGE_1 = 10001, CHOICE_IMAGE_2 = 10002;
    SocialApi publicDao;
    List<HomeRealBean> list_bean = new ArrayList<>();

    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);
        ivBack.setImageResource(R.drawable.back_white);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText(getString(R.string.my_house));
        // publicDao must exist before getData runs two lines later.
        publicDao = new SocialApiImpl();
        showData();
        getData();
    }

    @OnClick({R.id.iv_upload_1, R.id.ll_upload_2, R.id.bt_submission, R.id.iv_back, R.id.ll_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_upload_1:
                // Each upload target opens the picker with its own request code; the other
                // arguments go to PictureHelper unchanged.
                PictureHelper.getInstance().openImagePicker(activity, CHOICE_IMAGE_1, 0, true, false, true, 1, 1);
                break;
            case R.id.ll_upload_2:
                PictureHelper.getInstance().openImagePicker(activity, CHOICE_IMAGE_2, 0, true, false, true, 1, 1);
                break;
            case R.id.bt_submission:
                // The text fields are read only at submit time, so every edit made before the tap
                // is included.
                name = etRealName.getText().toString().trim();
                card_id = etCardId.getText().toString().trim();
                // The checks run in this order: address, front image, back image. The first
                // missing item shows a toast and stops the submission.
                if (TextUtils.isEmpty(province)) {
                    ToastUtils2.showToast(activity, "请选择地址");
                    return;
                }

                if (TextUtils.isEmpty(path_url_1)) {
                    ToastUtils2.showToast(activity, "请上传房产证正面照片");
                    return;
                }

                if (TextUtils.isEmpty(path_url_2)) {
                    ToastUtils2.showToast(activity, "请上传房产证反面照片");
                    return;
                }
                commit();

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_address:
                getAddress();
                break;
        }
    }

    public void showData() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Items arrive only through setNewData in getData, so the grid starts empty.
        baseAdapter = new MyHomeActivity.HouseAdapter(R.layout.item_my_anthentication_adapter_list);
        recyclerView.setAdapter(baseAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick leaves the current image and path unchanged.
        if (resultCode == RESULT_OK) {//如果返回码是可以用的
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            String path = "";
            // Only the first selected item is used, which matches the single-image picks started
            // above.
            LocalMedia media = list.get(0);
            // Prefers the compressed file, then the path given for Android 10 scoped storage, then
            // the original path.
            if (media.isCompressed()) {
                path = media.getCompressPath();
                Log.i("房产认证", "压缩裁剪");

            } else if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                path = media.getAndroidQToPath();
                Log.i("房产认证", "android 10");
            } else {
                path = media.getPath();
                Log.i("房产认证", "原路径");
            }

            // The request code decides which preview and which path field receive the image; any
            // other code is ignored.
            switch (requestCode) {
                case CHOICE_IMAGE_1://房产证正面
                    Glide.with(activity).load(path).into(ivUpload1);
                    path_url_1 = path;
                    break;
                case CHOICE_IMAGE_2://房产证反面
                    Glide.with(activity).load(path).into(ivUpload2);
                    path_url_2 = path;
                    break;
            }
        }
    }

    private void commit() {
        ImageItem imageItem_one = new ImageItem();
        ImageItem imageItem_two = new ImageItem();

        imageItem_one.path = path_url_1;
        imageItem_two.path = path_url_2;

        // Fixed order, front first and back second, matching imageOne and imageTwo in the request.
        List<ImageItem> images = Arrays.asList(imageItem_one, imageItem_two);
        // The loading dialog stays up across the upload and the form post; it is dismissed on
        // upload failure, on a response or on an error.
        showLoadingDialog();
        ImageUploader.upload(images, new ItemCallback<Boolean>() {
            @Override
            public void accept(Boolean success) {
                // Stops if the screen closed during the upload, so no request or dialog is started
                // for a finished activity.
                if (isFinishing()) {
                    return;
                }

                if (success) {
                    // Uses the url each item holds after the upload reports success; these server
                    // URLs are sent instead of the local paths.
                    uploadVerifyInfo(imageItem_one.url, imageItem_two.url);
                } else {
                    dismissLoadingDialog();
                }
            }
        });
    }

    public void uploadVerifyInfo(String url_1, String url_2) {
        Map<String, Object> map = new HashMap<>();
        // Everything is packed into a single "param" field by ParamEncoder, as in the friend-list
        // request.
        map.put("userId", getUserIdString());
        map.put("userName", name);//姓名
        map.put("cardNumber", card_id);//身份证
        map.put("type", 1);
        map.put("mediaType", 0);
        map.put("imageOne", url_1);//房产证正面
        map.put("imageTwo", url_2);//房产证反面
        // The third image slot is sent as null because only two images are collected.
        map.put("imageThree", null);
        map.put("province", province);//省份
        map.put("city", city);//城市
        OkHttpUtils
                .post()
                .url("http://app.example/app/user-real/do-add-assets.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(BaseResponse<String> response, int requestTimes) {
                        dismissLoadingDialog();
                        if (response.m_istatus == 1) {//成功
                            Log.e("", "" + response.m_object);

                            String tips = getString(R.string.push_success);
                            // On success, the result dialog's cancel action dismisses it and
                            // closes this screen; its confirm action does nothing.
                            new DialogRequestResult(activity, tips, new DialogActionListener() {
                                @Override
                                public void onConfirm(Dialog dialog, Object param) {

                                }

                                @Override
                                public void onCancel(Dialog dialog, Object param) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).show();
                        } else {
                            // A status other than 1 shows the server's message text as a toast.
                            ToastUtils2.showToast(activity, response.m_strMessage);
                        }
                    }

                    @Override
                    public void onBefore(Request request, int tab) {
                        super.onBefore(request, tab);
                        showLoadingDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e, int tab) {
                        super.onError(call, e, tab);
                        dismissLoadingDialog();
                        ToastUtils2.showResToast(activity, R.string.system_error);
                    }
                });
    }

    public void getAddress() {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard so it does not cover the picker when the tap comes while a text field
        // has focus.
        imm.hideSoftInputFromWindow(llAddress.getWindowToken(), 0);
        final List<String> provinceNames = new ArrayList<>();
        final List<List<String>> cityNames = new ArrayList<>();
        // city.json must hold a "provinces" array whose entries have a "name" and a "citys" array;
        // each city entry is cast to String below.
        final JSONArray provinceInfoJsonArray = JSON.parseObject(AssetReader.readAsset(getBaseContext(), "city.json")).getJSONArray("provinces");

        // Builds two parallel lists in which provinceNames[k] and cityNames[k] both describe
        // province k, so the picker's second column follows the first.
        for (int k = 0; k < provinceInfoJsonArray.size(); k++) {
            final JSONObject provinceInfoJson = provinceInfoJsonArray.getJSONObject(k);
            provinceNames.add(provinceInfoJson.getString("name"));
            final JSONArray cityInfoJsonArray = provinceInfoJson.getJSONArray("citys");
            final List<String> cityList = new ArrayList<>();
            for (int u = 0; u < cityInfoJsonArray.size(); u++) {
                cityList.add((String) cityInfoJsonArray.get(u));
            }
            cityNames.add(cityList);
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The picker returns indexes into those lists: options1 = 2 with option2 = 0 gives
                // the third province and its first city. The third index is ignored.
                province = provinceNames.get(options1);
                city = cityNames.get(options1).get(option2);
                // Province and city are shown joined with no separator.
                tv_address.setText(province + city);
            }
        }).setDecorView(home_relativelayout).build();

        pvOptions.setPicker(provinceNames, cityNames);
        pvOptions.show();
    }

    public void getData() {
        // The argument 1 is passed to findAssets unchanged; success delivers the records as a JSON
        // string.
        publicDao.findAssets(activity, 1, new SocialCallback() {
            @Override
            public void success(String data) {
                Log.e("获取我的房产", data);
                // The parsed HomeRealBean list replaces the grid's items all at once.
                list_bean = new Gson().fromJson(data, new TypeToken<List<HomeRealBean>>() {
                }.getType());
                baseAdapter.setNewData(list_bean);

            }

            @Override
            public void fail(String msg) {
                ToastUtils2.showToast(activity, msg);
            }

            @Override
            public void netWorkErr(String msg) {

            }
        });
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_my_home;
    }

    /**
     * Each grid cell shows a fixed house icon and the record's location.
     */
    class HouseAdapter extends BaseQuickAdapter<HomeRealBean, BaseViewHolder> {

        public HouseAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HomeRealBean item) {

            ImageView ivIcon = (ImageView) helper.findView(R.id.iv_icon);

            TextView tvName = (TextView) helper.findView(R.id.tv_name);
            ivIcon.setImageResource(R.mipmap.my_house);
            // Joins province and city with a slash, so province "A" and city "B" show as "A/B".
            tvName.setText(item.getProvince() + "/" + item.getCity());
        }
    }


}
