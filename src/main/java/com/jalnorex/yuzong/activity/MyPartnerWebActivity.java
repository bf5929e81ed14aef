/*
 * Shows a QR code for a share link, a copy button, and a row that opens MyInvitationActivity,
 * driven by an ErWeiBean passed in the intent under data. Startup saves the bean's background
 * path. If LocationUtils has both a cached share URL and an origin, it draws a code from them at
 * once; it then always asks PartnerQrApi for fresh share info. A fresh reply replaces mShareUrl,
 * redraws the code and updates the cache, so the copied link is the newest one received.
 */
package com.jalnorex.yuzong.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.bean.ErWeiBean;
import com.jalnorex.yuzong.callback.ItemCallback;
import com.jalnorex.yuzong.data.PartnerQrApi;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.util.DensityUtils;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.util.ClipboardHelper;
import com.jalnorex.yuzong.util.QrCodeUtil;

public class MyPartnerWebActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.code_iv)
    ImageView codeIv;
    @BindView(R.id.copy_tv)
    TextView copy_tv;

    /**
     * The link behind the QR code and the copy button. It stays null until a cached or fetched URL
     * arrives.
     */
    private String mShareUrl;

    private String mOrigin;

    ErWeiBean erWeiBean;
    String url;
    String title;

    @BindView(R.id.rl_my_invitation)
    RelativeLayout rlMyInvitation;

    @Override
    protected int layoutId() {
        return R.layout.activity_my_partner_web;
    }

    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);

        ivBack.setImageResource(R.mipmap.back_black);
        erWeiBean = (ErWeiBean) getIntent().getSerializableExtra("data");
        // Without the bean, init would dereference null, so the screen closes and returns before
        // any setup.
        if (erWeiBean == null) {
            finish();
            return;
        }
        url = erWeiBean.shareUrl;
        tvTitle.setText(getString(R.string.my_partner));
        init();
        initShare();
    }

    @OnClick({R.id.iv_back, R.id.iv_menu, R.id.rl_my_invitation, R.id.copy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                break;
            case R.id.copy_tv:
                // Copying when there is no link yet shows a toast and leaves the clipboard
                // untouched.
                if (!StringUtils2.isEmpty(mShareUrl)) {
                    ClipboardHelper.getInstance().copy(mContext, "" + mShareUrl);
                } else {
                    ToastUtils2.show("复制失败");

                }

                break;
            case R.id.rl_my_invitation:
                startActivity(new Intent(mContext, MyInvitationActivity.class));
                break;
            default:
                break;
        }
    }

    public void init() {
        LocationUtils.saveBackgroundPath(getApplicationContext(), erWeiBean.backgroundPath);
    }

    private void initShare() {
        String shareUrl = LocationUtils.getSavedShareUrl(getApplicationContext());
        String origin = LocationUtils.getSavedOrigin(getApplicationContext());
        // The cache is used only when both values are non-empty. Otherwise the code stays blank
        // until the request below answers.
        if (!TextUtils.isEmpty(shareUrl) && !TextUtils.isEmpty(origin)) {
            mShareUrl = shareUrl;
            createCode(mShareUrl);
        }
        getShareUrl();
    }

    /**
     * 获取分享链接
     */
    private void getShareUrl() {
        PartnerQrApi.requestShareInfo(new ItemCallback<ErWeiBean>() {
            @Override
            public void accept(ErWeiBean bean) {
                // The reply may arrive after the user has left. A finishing activity skips the
                // view update and the cache writes.
                if (isFinishing()) return;
                // A null bean keeps whatever code and link are already shown.
                if (bean != null) {
                    mShareUrl = bean.shareUrl;
                    mOrigin = bean.origin;
                    createCode(mShareUrl);
                    LocationUtils.saveShareUrl(getApplicationContext(), mShareUrl);

                    // An empty background path in the reply leaves the value saved by init
                    // untouched.
                    if (!TextUtils.isEmpty(bean.backgroundPath)) {
                        LocationUtils.saveBackgroundPath(getApplicationContext(), bean.backgroundPath);
                    }
                }
            }
        });
    }

    private void createCode(String url) {
        try {
            // The code is rendered as a 160 by 160 dp square, converted to pixels.
            Bitmap bitmap = QrCodeUtil.createQrCode(url,
                    DensityUtils.dp2px(getApplicationContext(), 160.0F),
                    DensityUtils.dp2px(getApplicationContext(), 160.0F)
            );
            // A null bitmap or a thrown exception leaves the previous image in place. Errors are
            // only printed.
            if (bitmap != null) {
                codeIv.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
