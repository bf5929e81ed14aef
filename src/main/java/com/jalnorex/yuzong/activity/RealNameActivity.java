/*
 * Collects a user's real name, phone number and ID-card number, plus pictures of the card, and
 * submits them for real-name verification. Tapping a card slot opens an image picker with its own
 * request code; onActivityResult picks a local file path from the result, previews it and stores
 * the front and back paths in path1 and path2. Submitting checks the inputs in a fixed order,
 * uploads both images through ImageUploader, then posts the text fields and the returned image
 * URLs as one encoded parameter. A result dialog closes the screen on success, and a toast shows
 * the server's message otherwise.
 */
package com.jalnorex.yuzong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.callback.DialogActionListener;
import com.jalnorex.yuzong.callback.ItemCallback;
import com.jalnorex.yuzong.dialog.DialogRequestResult;
import com.jalnorex.yuzong.image.PictureHelper;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.util.upload.ImageItem;
import com.jalnorex.yuzong.util.upload.ImageUploader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class RealNameActivity extends BaseActivity {
    /**
     * Self-reference used by the anonymous callbacks below, where a bare this would mean the
     * callback object.
     */
    RealNameActivity activity = this;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_card_id)
    EditText etCardId;
    @BindView(R.id.iv_card_1)
    ImageView ivCard1;
    @BindView(R.id.iv_card_2)
    ImageView ivCard2;
    @BindView(R.id.iv_card_3)
    ImageView ivCard3;
    @BindView(R.id.bt_submission)
    Button btSubmission;


    @Override
    protected int layoutId() {
        return R.layout.activity_real_name;
    }


    @Override
    protected void onContentAdded() {
        // Binding must happen before the views are used on the next lines, or the fields are still
        // null.
        ButterKnife.bind(this);
        ivBack.setImageResource(R.mipmap.back_black);
        tvTitle.setText(getString(R.string.real_name));


    }
    /**
     * One handler serves every bound click; the three string locals are only filled on the submit
     * path.
     */
    @OnClick({R.id.iv_back, R.id.iv_card_1, R.id.iv_card_2, R.id.iv_card_3, R.id.bt_submission})
    public void onViewClicked(View view) {
        String realName;
        String phoneNumber;
        String cardId;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_card_1:
                //相片选取
                PictureHelper.getInstance().openImagePicker(activity, CARD_1, 0, true, true, true, 4, 3);
                break;
            case R.id.iv_card_2:
                //相片选取
                PictureHelper.getInstance().openImagePicker(activity, CARD_2, 0, true, true, true, 4, 3);
                break;
            case R.id.iv_card_3:
                //相片选取
                PictureHelper.getInstance().openImagePicker(activity, CARD_3, 0, true, true, true, 4, 3);
                break;
            case R.id.bt_submission:
                realName = etRealName.getText().toString().trim();
                phoneNumber = etPhoneNumber.getText().toString().trim();
                cardId = etCardId.getText().toString().trim();
                // Checks run name, card number, phone, front picture, back picture; the first
                // empty one shows a toast and stops, so at most one message appears per tap.
                if (TextUtils.isEmpty(realName)) {
                    ToastUtils2.showToast(activity, "请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(cardId)) {
                    ToastUtils2.showToast(activity, "请输入身份证号");
                    return;
                }
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils2.showToast(activity, "请输入手机号");
                    return;
                }
                // path1 and path2 stay null until a picture is picked, and TextUtils.isEmpty
                // treats null as empty.
                if (TextUtils.isEmpty(path1)) {
                    ToastUtils2.showToast(activity, "请上传正面身份证");
                    return;
                }
                if (TextUtils.isEmpty(path2)) {
                    ToastUtils2.showToast(activity, "请上传反面身份证");
                    return;
                }
                commit(realName, phoneNumber, cardId);
                break;
        }

    }

    /**
     * Request codes for the three card slots; they only need to be distinct from each other and
     * from the screen's other request codes.
     */
    public static final int CARD_1 = 1001;
    public static final int CARD_2 = 1002;
    public static final int CARD_3 = 1003;
    /**
     * Local file paths of the front and back pictures, set in onActivityResult and read by commit.
     */
    public String path1;
    public String path2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the earlier picture and path in place.
        if (resultCode != Activity.RESULT_OK) return;
        // Only the first selected item is used, so a result with several items keeps just one
        // picture.
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        LocalMedia localMedia = result.get(0);
        String path;
        // The path is chosen in order of preference: a compressed copy if there is one, then the
        // Android 10 copy path when it is non-empty, and otherwise the original path.
        if (localMedia.isCompressed()) {
            path = localMedia.getCompressPath();
            Log.i("实名认证", "压缩裁剪");
        } else if (!TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
            //android 10
            path = localMedia.getAndroidQToPath();
            Log.i("实名认证", "android 10");
        } else {
            path = localMedia.getPath();
            Log.i("实名认证", "原路径");
        }
        switch (requestCode) {
            case CARD_1:
                //显示本地图片
                Glide.with(activity).load(path).into(ivCard1);
                path1 = path;
                break;
            case CARD_2:
                //显示本地图片
                Glide.with(activity).load(path).into(ivCard2);
                path2 = path;
                break;
            // The third slot only shows a preview; its path is kept in no field and is not part of
            // the upload.
            case CARD_3:
                //显示本地图片
                Glide.with(activity).load(path).into(ivCard3);
                break;
        }
    }

    /**
     * Wraps the two stored paths in ImageItem objects so the uploader can fill in each item's url,
     * which the success branch then reads.
     */
    private void commit(String realName, String phoneNumber, String cardId) {
        ImageItem item1 = new ImageItem();
        item1.path = path1;

        ImageItem item2 = new ImageItem();
        item2.path = path2;

        // The loading dialog stays up across both network steps and is dismissed on upload failure
        // or when the second request finishes.
        showLoadingDialog();
        ImageUploader.upload(Arrays.asList(item1, item2), new ItemCallback<Boolean>() {
            @Override
            public void accept(Boolean success) {
                // If the screen is already closing, the result is dropped so no request or dialog
                // is started for a dead activity.
                if (isFinishing()) return;
                if (success) {
                    // item1 maps to the front picture and item2 to the back, matching the frontUrl
                    // and backUrl parameters.
                    uploadVerifyInfo(item1.url, item2.url, realName, phoneNumber, cardId);
                } else {
                    showMsg();
                    dismissLoadingDialog();
                }
            }
        });

    }

    /**
     * Toast shown when the picture upload reports failure.
     */
    private void showMsg() {
        ToastUtils2.showMessage("文件获取失败，请重新选取");
    }

    //上传真实姓名
    public void uploadVerifyInfo(String frontUrl, String backUrl, String realName, String phoneNumber, String cardId) {
        String url = "https://app.example/app/user-real/do-real.html";
        Map<String, Object> params = new HashMap<>();
        params.put("userId", getUserIdValue());
        params.put("userName", realName);
        params.put("cardNumber", cardId);
        params.put("phoneNumber", phoneNumber);
        params.put("cardImageFront", frontUrl);    //一张图片
        params.put("cardImageBack", backUrl);    //一张图片
        params.put("handCardImage", "123");
        // All fields are packed into one encoded string and sent as the single form field param,
        // rather than as separate form fields.
        final String s = ParamEncoder.encode(params);
        OkHttpUtils.post().url(url).addParams("param", s).build().execute(new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onResponse(BaseResponse<String> response, int id) {
                dismissLoadingDialog();
                // A status of 1 means success; any other value shows the server's own message as a
                // toast.
                if (response.m_istatus == 1) {
                    //请求数据更新成功
                    Log.e("实名认证", "" + response.m_object);
                    //成功弹窗
                    String msg = getString(R.string.push_success);
                    // Confirm does nothing; only cancel dismisses the dialog and closes the
                    // screen.
                    new DialogRequestResult(RealNameActivity.this, msg, new DialogActionListener() {
                        @Override
                        public void onConfirm(Dialog dialog, Object tag) {

                        }

                        @Override
                        public void onCancel(Dialog dialog, Object tag) {
                            dialog.dismiss();
                            RealNameActivity.this.finish();
                        }
                    }).show();
                } else {
                    //服务器返回异常
                    ToastUtils2.showToast(activity, response.m_strMessage);
                }
            }

            // onBefore runs when the request is about to start and shows the loading dialog.
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoadingDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                dismissLoadingDialog();
            }
        });
    }
}
