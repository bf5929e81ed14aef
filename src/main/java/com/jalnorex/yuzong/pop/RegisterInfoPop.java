/*
 * Registration popup with a nickname field, a head-image picker, a city picker and a confirm
 * button. The constructor inflates the layout and binds the views, each click is passed through
 * onClick to the public listener, and onDismiss releases the bindings.
 */
package com.jalnorex.yuzong.pop;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.jalnorex.yuzong.R;

import razerdp.basepopup.BasePopupWindow;

public class RegisterInfoPop extends BasePopupWindow {

    @BindView(R.id.et_nickName)
    EditText etNickName;

    @BindView(R.id.iv_selectHeadImg)
    ImageView ivSelectHeadImg;

    @BindView(R.id.stv_selectCity)
    SuperTextView stvSelectCity;

    @BindView(R.id.stv_ok)
    SuperTextView stvOk;

    private Unbinder unbinder;

    /**
     * Must be assigned before the user can tap anything, because onClick calls it without a null
     * check.
     */
    public Listener listener;

    public interface Listener {
        void onHeadImgSelected(ImageView view);

        void onCitySelected(SuperTextView stv);

        void onOkClicked();
    }

    /**
     * The content view has to be set before ButterKnife.bind, because binding searches
     * getContentView for the annotated ids.
     */
    protected RegisterInfoPop() {
        super((Context) null);
        setContentView(onCreateContentView());
        unbinder = ButterKnife.bind(this, getContentView());
    }

    public View onCreateContentView() {
        View v = createPopupById(R.layout.pop_register_info_layout);
        return v;
    }

    /**
     * Routes by view id. The picker views themselves are passed along so the listener can write
     * the chosen image or city back into them.
     */
    @OnClick({R.id.iv_selectHeadImg, R.id.stv_selectCity, R.id.stv_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_selectHeadImg:
                listener.onHeadImgSelected(ivSelectHeadImg);
                break;
            case R.id.stv_selectCity:
                listener.onCitySelected(stvSelectCity);
                break;
            case R.id.stv_ok:
                listener.onOkClicked();
                break;
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // After this the bound view fields are null. A second dismiss reaches unbind again, and
        // the binding throws IllegalStateException.
        unbinder.unbind();
    }
}
