/*
 * Settings screen: the rows open other screens or web pages, a switch updates the location flag on
 * the server, and logout is handed to AppManager. The version check compares the server's version
 * with the built-in one and offers a non-cancellable download dialog. The APK is saved to the
 * update directory and kept only if its package name and signing certificates match the installed
 * app. On API 26 and above, install also needs the unknown-sources permission. Without it, the
 * file waits in mApkFile while the user opens settings, and onActivityResult resumes the install
 * when they return.
 */
package com.jalnorex.yuzong.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.constant.Constants;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.UpdateBean;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.util.FileUtils;
import com.jalnorex.yuzong.util.LogUtils;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SetUpActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_change_pass)
    LinearLayout llChangePass;
    @BindView(R.id.ll_face_back)
    LinearLayout llFaceBack;
    @BindView(R.id.ll_blacklisted)
    LinearLayout llBlacklisted;
    @BindView(R.id.ll_version_checking)
    LinearLayout llVersionChecking;
    @BindView(R.id.ll_notice_to_users)
    LinearLayout llNoticeToUsers;
    @BindView(R.id.ll_privacy_policy)
    LinearLayout llPrivacyPolicy;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.switch_location)
    Switch switchLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    //等待未知来源安装权限的安装包
    private File mApkFile;

    @Override
    protected int layoutId() {
        return R.layout.activity_set_up;
    }

    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);
        ivBack.setImageResource(R.mipmap.back_black);
        tvTitle.setText(getString(R.string.set_up));
        locationMange();

        // The switch starts from the locally stored flag, where 1 means on and any other value
        // means off.
        if (LocationUtils.getLocationFlag(this) == 1) {
            switchLocation.setChecked(true);
        } else {
            switchLocation.setChecked(false);
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_change_pass, R.id.ll_face_back, R.id.ll_blacklisted, R.id.ll_version_checking,
            R.id.ll_notice_to_users, R.id.ll_privacy_policy, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_change_pass:
                startActivity(new Intent(mContext, ChangePassword.class));
                break;
            case R.id.ll_face_back:
                startActivity(new Intent(mContext, FaceBackActivity.class));
                break;
            case R.id.ll_blacklisted:
                startActivity(new Intent(mContext, BlacklistActivity.class));
                break;
            case R.id.ll_version_checking:
                checkUpdate();
                break;
            case R.id.ll_notice_to_users:
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra(Constants.titleKey, getString(R.string.notice_to_users));
                intent.putExtra(Constants.urlKey, "http://app.server.example/agree/agree.htm");
                startActivity(intent);
                break;
            case R.id.ll_privacy_policy:
                Intent i = new Intent(mContext, WebViewActivity.class);
                i.putExtra(Constants.titleKey, getString(R.string.privacy_policy));
                i.putExtra(Constants.urlKey, "https://mp.weixin.qq.com/s/example");
                startActivity(i);
                break;
            case R.id.tv_logout:
                logout();
                break;
            default:
                break;
        }
    }

    boolean isSuccess = false;

    public void locationMange() {
        switchLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click arrives after the switch has toggled, so isChecked() is already the
                // new state. Checked sends 1, unchecked sends 0.
                if (switchLocation.isChecked()) {
                    update_location(1);
                } else {
                    update_location(0);
                }
            }
        });
    }

    /**
     * Posts the flag. On success it refreshes the user-centre data through AppManager, and on
     * failure it flips the switch back.
     */
    public void update_location(final int flag) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", getUserIdString());
        map.put("flag", flag);
        OkHttpUtils.post().url("http://app.server.example/app/updateLocationFlag.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((BaseResponse) response, id);
            }

            public void handleResponse(BaseResponse<String> response, int id) {
                if (response != null && response.m_istatus == 1) {
                    ToastUtils2.showToast("设置成功");
                    // The user centre is fetched again so the cached profile reflects the new
                    // flag.
                    AppManager.getInstance().fetchUserCenter();
                } else {
                    // The server's message is shown on failure, or an empty toast if there is no
                    // response.
                    ToastUtils2.showToast("" + (response != null ? response.m_strMessage : ""));
                    isSuccess = true;
                    // revert the switch to its state before the failed update
                    switch (flag) {
                        case 0:
                            switchLocation.setChecked(true);
                            break;
                        case 1:
                            switchLocation.setChecked(false);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                isSuccess = true;
                // As with a rejected update, a network error puts the switch back to its state
                // before the click: a failed attempt to turn it off (flag 0) re-checks it.
                switch (flag) {
                    case 0:
                        switchLocation.setChecked(true);
                        break;
                    case 1:
                        switchLocation.setChecked(false);
                        break;
                    default:
                        break;
                }
                ToastUtils2.showToast(R.string.system_error);
            }
        });
    }

    public void logout() {
        AppManager.getInstance().logout(null, false);
    }

    private void checkUpdate() {

        Map<String, Object> map = new HashMap<>();
        map.put("userId", getUserIdString());
        OkHttpUtils.post().url("http://app.server.example/app/getNewVersion.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((BaseResponse) response, id);
            }

            public void handleResponse(BaseResponse<UpdateBean> response, int id) {
                // Any loading dialog is dismissed before the result is looked at, and onError
                // dismisses it too.
                dismissLoadingDialog();
                if (response != null && response.m_istatus == 1) {
                    UpdateBean bean = response.m_object;
                    if (bean != null) {
                        String newVersion = bean.t_version;
                        if (!TextUtils.isEmpty(newVersion) && !TextUtils.isEmpty("1.0.9")) {
                            // Only string equality is checked, so any server version other than
                            // "1.0.9" offers the update. Matching versions show "already the
                            // latest", and an empty version shows nothing.
                            if (!"1.0.9".equals(newVersion)) {
                                showUpdateDialog(bean);
                            } else {
                                ToastUtils2.showToast(getApplicationContext(), R.string.already_the_latest);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(getApplicationContext(), R.string.system_error);
                dismissLoadingDialog();
            }
        });
    }

    private void showUpdateDialog(final UpdateBean bean) {
        Dialog dialog = new Dialog(this, R.style.DialogStyle_Dark_Background);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_update_layout, null);
        setUpdateDialogView(dialogView, dialog, bean);
        dialog.setContentView(dialogView);
        //获取屏幕参数api13可以用，低版本进行Object会报错
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Makes the dialog as wide as the screen in pixels, from the default display size.
            lp.width = size.x;
            dialogWindow.setGravity(Gravity.CENTER);
        }
        dialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be cancelled by back or an outside tap, so it leaves only through the
        // download path, which dismisses it on success or error.
        dialog.setCancelable(false);
        if (!this.isFinishing()) {
            // A dialog is not shown once the activity is finishing, since showing one over a
            // closing window can fail.
            dialog.show();
        }
    }

    private void setUpdateDialogView(View dialogView, final Dialog dialog, final UpdateBean bean) {
        TextView tvDes = (TextView) dialogView.findViewById(R.id.des_tv);
        String des = bean.t_version_depict;
        // Without a description, the layout's own text is kept.
        if (!TextUtils.isEmpty(des)) {
            tvDes.setText(des);
        }

        final TextView updateView = dialogView.findViewById(R.id.update_tv);
        updateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.setCancelable(false);
                // The same button then shows the download progress, because downloadApkFile writes
                // the percentage into updateView.
                downloadApkFile(bean, dialog, updateView);
            }
        });
    }

    private void downloadApkFile(UpdateBean bean, final Dialog dialog, final TextView textView) {
        String downloadUrl = bean.t_download_url;
        if (TextUtils.isEmpty(downloadUrl)) {
            ToastUtils2.showToast(getApplicationContext(), R.string.update_fail);
            return;
        }

        // mkdir creates only the last path level, so the parent of the base directory must already
        // exist or the update fails here.
        File picturePathFile = new File(FileUtils.baseDir);
        if (!picturePathFile.exists()) {
            if (!picturePathFile.mkdir()) {
                dialog.dismiss();
                ToastUtils2.showToast(getApplicationContext(), R.string.update_fail);
                return;
            }
        }

        File oldVersion = new File(Constants.updateBaseUrl);
        if (!oldVersion.exists()) {
            if (!oldVersion.mkdir()) {
                dialog.dismiss();
                ToastUtils2.showToast(getApplicationContext(), R.string.update_fail);
                return;
            }
        } else {
            // An existing update directory is emptied first, so only the freshly downloaded file
            // is left in it.
            FileUtils.clearDirectory(oldVersion.getPath());
        }

        // The file is written into the update directory under a fixed name, replacing any earlier
        // download.
        OkHttpUtils.get().url(downloadUrl).build().execute(new FileCallBack(Constants.updateBaseUrl, "chatNew.apk") {
            /**
             * 获取文件或图片等成功
             */
            @Override
            public void onResponse(Object response, int id) {
                handleFile((File) response, id);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // progress runs from 0 to 1, so 0.437 becomes 43 followed by the percent string.
                String mProgress = (int) (progress * 100) + getResources().getString(R.string.percent);
                textView.setText(mProgress);
            }

            public void handleFile(File file, int id) {
                try {
                    dialog.dismiss();
                    if (file == null || !file.exists() || !file.isFile()) {
                        ToastUtils2.showToast(getApplicationContext(), R.string.update_fail);
                        return;
                    }

                    // A package that fails the signer check is deleted so it is never installed or
                    // reused.
                    if (!hasSameSigner(file)) {
                        file.delete();
                        ToastUtils2.showToast(getApplicationContext(), R.string.update_fail);
                        return;
                    }

                    checkIsAndroidO(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    ToastUtils2.showToast(getApplicationContext(), R.string.update_fail);
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                ToastUtils2.showToast(getApplicationContext(), R.string.update_fail);
            }
        });
    }

    /**
     * Accepts the download only if it parses as a package with this app's name and its signing
     * certificates equal the installed ones. Arrays.equals compares them element by element in
     * order.
     */
    private boolean hasSameSigner(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        // A null result means the file could not be parsed as a package.
        if (archive == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && archive.signatures != null
                    && archive.signatures.length > 0
                    && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void checkIsAndroidO(File file) {
        // API 26 added the per-app unknown-sources permission, so older versions install directly.
        if (Build.VERSION.SDK_INT >= 26) {
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            LogUtils.log("=====未知来源安装权限: " + haveInstallPermission);
            if (haveInstallPermission) {
                installApk(file);
            } else {
                // The file is kept so the install can resume after the user returns from the
                // settings screen.
                mApkFile = file;
                showUnkownPermissionDialog();
            }
        } else {
            installApk(file);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从未知来源安装设置返回后继续安装
        if (requestCode == 10086 && mApkFile != null) {
            checkIsAndroidO(mApkFile);
        }
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority is the package name plus ".fileProvider" and has to match the provider
            // declared for the app.
            Uri apkUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileProvider",
                    file);
            //对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // Below API 24, a plain file URI is passed and no new-task flag is set.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    private void showUnkownPermissionDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogStyle_Dark_Background);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_set_unkown_permission_layout, null);
        setUnkownDialogView(dialogView, dialog);
        dialog.setContentView(dialogView);
        //获取屏幕参数apib 13可以用 低版本进行Object会报错
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = size.x;
            dialogWindow.setGravity(Gravity.CENTER);
        }
        // An outside tap does not close this dialog, but back still cancels it, since
        // setCancelable is not called.
        dialog.setCanceledOnTouchOutside(false);
        if (!this.isFinishing()) {
            dialog.show();
        }
    }

    private void setUnkownDialogView(View dialogView, final Dialog dialog) {
        TextView cancelView = dialogView.findViewById(R.id.cancel_tv);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView setView = (TextView) dialogView.findViewById(R.id.set_tv);
        setView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings screen exists only from Android O. On older versions the button
                // just closes the dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    // Started for a result, so onActivityResult can resume the pending install
                    // with the same request code.
                    startActivityForResult(intent, 10086);
                }
                dialog.dismiss();
            }
        });
    }
}
