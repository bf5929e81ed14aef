/*
 * Collects an education record (name, ID number, chosen degree, college name and one diploma
 * photo), submits it for review, and shows a record the server already holds. On start,
 * onContentAdded binds the views and sets up the spinner and the pending layout. getData then asks
 * for existing records and switches to the done layout when the list is non-empty. Picking a
 * diploma goes through the image picker and onActivityResult, which stores the local path in
 * path_image_1. Submitting validates the fields in onViewClicked; commit uploads the photo, then
 * uploadVerifyInfo posts the form with the returned URL, and a loading dialog spans both steps.
 */
package com.jalnorex.yuzong.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.EducationRealBean;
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

public class EducationActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_card_id)
    EditText etCardId;
    @BindView(R.id.sp_education)
    Spinner spEducation;
    @BindView(R.id.et_college_name)
    EditText etCollegeName;
    @BindView(R.id.iv_upload_diploma)
    ImageView ivUploadDiploma;
    @BindView(R.id.ll_upload_diploma)
    LinearLayout llUploadDiploma;
    @BindView(R.id.bt_submission)
    Button btSubmission;
    @BindView(R.id.iv_education)
    ImageView ivEducation;
    @BindView(R.id.tv_education_name)
    TextView tvEducationName;
    @BindView(R.id.ll_ok)
    LinearLayout llOk;
    @BindView(R.id.ll_ing)
    LinearLayout llIng;

    /**
     * Kept so anonymous callbacks can pass the activity as a Context without writing
     * EducationActivity.this.
     */
    EducationActivity activity = this;
    /**
     * Created in onContentAdded before getData runs, because getData calls it right away.
     */
    SocialApi publicDao;
    /**
     * Request code passed to the picker and matched in onActivityResult; results with any other
     * code leave path_image_1 unchanged.
     */
    static final int CHOICE_IMAGE_1 = 10001;
    /**
     * Form values are copied from the inputs when submit is pressed and read later by
     * uploadVerifyInfo. education is set by the spinner listener instead and stays null until the
     * first selection callback.
     */
    String name = "";
    String card_id;
    String education;
    String school_name;
    /**
     * Local path of the chosen diploma image; while it is empty or null, submission is blocked.
     */
    String path_image_1;
    /**
     * Spinner labels loaded from R.array.education_list and indexed by spinner position, so their
     * order must match the spinner's entries.
     */
    String[] xueli;
    /**
     * Replaced by the parsed server list in getData; only its first element is displayed.
     */
    List<EducationRealBean> list_bean = new ArrayList<>();
    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_education;
    }

    @Override
    protected void onContentAdded() {
        // Binding must come first, because init and every later callback dereference the bound
        // view fields.
        ButterKnife.bind(this);
        init();
        publicDao = new SocialApiImpl();
        getData();
    }

    public void init() {
        spEducation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            //当选择其中的一项时触发该方法，position代表的是你所选择的数据是数据列表中的第几项
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 maps to an empty string, which submission rejects with the
                // choose-education prompt; for example, position 2 stores xueli[2].
                if (position != 0) {
                    education = xueli[position];
                } else {
                    education = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Starts in the pending/input layout; getData switches to llOk only if a record already
        // exists.
        llOk.setVisibility(View.GONE);
        llIng.setVisibility(View.VISIBLE);
        // Loaded after the listener is attached; the listener reads xueli, so the array must be in
        // place before the first selection callback arrives.
        xueli = getResources().getStringArray(R.array.education_list);

        ivBack.setImageResource(R.drawable.back_white);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText(getString(R.string.my_education));
    }

    @OnClick({R.id.iv_back, R.id.iv_upload_diploma, R.id.bt_submission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_upload_diploma:
                // Opens the picker with request code CHOICE_IMAGE_1; the chosen file comes back
                // through onActivityResult.
                PictureHelper.getInstance().openImagePicker(activity, CHOICE_IMAGE_1, 0, true, false, true,
                        1, 1);
                break;
            case R.id.bt_submission:
                name = etRealName.getText().toString().trim();
                card_id = etCardId.getText().toString().trim();
                school_name = etCollegeName.getText().toString().trim();
                // Checks run in the order education, school name, image and stop at the first
                // failure, so only one toast appears per tap.
                if (TextUtils.isEmpty(education)) {
                    ToastUtils2.showMessage(activity, "请选择学历");
                } else if (TextUtils.isEmpty(school_name)) {
                    ToastUtils2.showMessage(activity, "请填写院校名称");
                } else if (TextUtils.isEmpty(path_image_1)) {
                    ToastUtils2.showMessage(activity, "请上传毕业证书");
                } else {
                    commit();
                }
                break;
        }
    }

    private void commit() {
        ImageItem item = new ImageItem();
        item.path = path_image_1;
        // The dialog stays up through the upload and the form post that follows. It is dismissed
        // here if the upload fails, otherwise by uploadVerifyInfo's response or error handler.
        showLoadingDialog();
        ImageUploader.upload(Arrays.asList(item), new ItemCallback<Boolean>() {
            @Override
            public void accept(Boolean success) {
                // Stops if the activity is closing, so no form request is sent after the screen is
                // gone.
                if (isFinishing()) return;
                if (success) {
                    // Passes item.url, read from the same ImageItem object that was handed to the
                    // uploader.
                    uploadVerifyInfo(item.url);
                } else {
                    dismissLoadingDialog();
                }
            }
        });
    }

    public void uploadVerifyInfo(String url_image) {
        // Every field goes into one map, which ParamEncoder turns into a single "param" form
        // value; type 4 matches the value getData passes to findAssets.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", getCurrentUserId());
        params.put("userName", name);
        params.put("cardNumber", card_id);
        params.put("type", 4);
        params.put("mediaType", 0);
        params.put("imageOne", url_image);
        params.put("education", education);
        params.put("school", school_name);
        params.put("imageTwo", null);
        params.put("imageThree", null);
        String paramString = ParamEncoder.encode(params);
        OkHttpUtils.post()
                .url("http://app.server.example/app/user-real/do-add-assets.html")
                .addParams("param", paramString)
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        // The callback delivers an untyped object, which is cast to BaseResponse
                        // before handling.
                        handleResponse((BaseResponse) response, id);
                    }

                    public void handleResponse(BaseResponse<String> response, int id) {
                        dismissLoadingDialog();
                        // Status 1 means success: a result dialog is shown, and its cancel action
                        // closes the dialog and finishes the activity. Any other status shows the
                        // server's message and keeps the form for correction.
                        if (response.m_istatus == 1) {
                            Log.e("实名认证", "" + response.m_object);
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
                            ToastUtils2.showMessage(activity, response.m_strMessage);
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Called as the request starts; the dialog is closed again in
                        // handleResponse or onError.
                        showLoadingDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A failed request closes the dialog and shows the generic system error
                        // text.
                        dismissLoadingDialog();
                        ToastUtils2.showMessageRes(activity, R.string.system_error);
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous preview and path untouched.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            // Only the first returned item is used.
            LocalMedia media = result.get(0);
            String path;
            // The path is chosen in this order: the compressed copy first, then the Android 10
            // copy path if it is non-empty, else the original path.
            if (media.isCompressed()) {//是否压缩
                path = media.getCompressPath();//压缩
                Log.i("房产认证", "压缩裁剪");
            } else if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                path = media.getAndroidQToPath();
                Log.i("房产认证", "android 10");
            } else {
                path = media.getPath();
                Log.i("房产认证", "原路径");
            }
            if (requestCode == CHOICE_IMAGE_1) {
                Glide.with(activity).load(path).into(ivUploadDiploma);
                path_image_1 = path;
            }
        }
    }

    /*
     * 获取我的学历
     * */
    public void getData() {
        // Asks for existing records of type 4; on success the JSON array is parsed into
        // EducationRealBean objects.
        publicDao.findAssets(activity, 4, new SocialCallback() {
            @Override
            public void success(String set_json) {
                Log.e("获取我的座驾", set_json);
                Gson gson = new Gson();
                list_bean = gson.fromJson(set_json, new TypeToken<List<EducationRealBean>>() {
                }.getType());
                // A non-empty list means a record exists, so the input layout is hidden and the
                // first record's imageOne is loaded into ivEducation.
                if (list_bean.size() > 0) {
                    llOk.setVisibility(View.VISIBLE);
                    llIng.setVisibility(View.GONE);
                    Glide.with(activity).load(list_bean.get(0).getImageOne()).into(ivEducation);
                }
            }

            @Override
            public void fail(String message) {
                // A server-reported failure shows its message; network errors are ignored, and the
                // input layout stays visible.
                ToastUtils2.showMessage(activity, message);
            }

            @Override
            public void netWorkErr(String response) {

            }
        });
    }
}
