/*
 * ButterKnife binding for RegisterInfoPop, located by ButterKnife from the Target_ViewBinding
 * class name when RegisterInfoPop calls ButterKnife.bind. The constructor looks up each annotated
 * view, casts it into the popup's fields and attaches debounced click listeners that forward to
 * RegisterInfoPop.onClick. unbind reverses all of this once.
 */
package com.jalnorex.yuzong.pop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.jalnorex.yuzong.R;

public class RegisterInfoPop_ViewBinding implements Unbinder {
    private RegisterInfoPop target;

    /**
     * The clickable views are kept separately so unbind can detach their listeners after the
     * popup's fields have been nulled.
     */
    private View headImgView;

    private View selectCityView;

    private View okView;

    public RegisterInfoPop_ViewBinding(final RegisterInfoPop target, View source) {
        this.target = target;

        View view;
        // The findRequired* helpers throw if the id is missing from the layout or the view has the
        // wrong type. The description string names the field in that error.
        target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'etNickName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_selectHeadImg, "field 'ivSelectHeadImg' and method 'onClick'");
        target.ivSelectHeadImg = Utils.castView(view, R.id.iv_selectHeadImg, "field 'ivSelectHeadImg'", ImageView.class);
        headImgView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap on confirm reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_selectCity, "field 'stvSelectCity' and method 'onClick'");
        target.stvSelectCity = Utils.castView(view, R.id.stv_selectCity, "field 'stvSelectCity'", SuperTextView.class);
        selectCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_ok, "field 'stvOk' and method 'onClick'");
        target.stvOk = Utils.castView(view, R.id.stv_ok, "field 'stvOk'", SuperTextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterInfoPop target = this.target;
        // target is nulled first, so the binding is single-use: any later unbind call fails here
        // instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNickName = null;
        target.ivSelectHeadImg = null;
        target.stvSelectCity = null;
        target.stvOk = null;

        // Detaching the listeners removes the anonymous classes that hold target, so the popup is
        // no longer reachable through its views.
        headImgView.setOnClickListener(null);
        headImgView = null;
        selectCityView.setOnClickListener(null);
        selectCityView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
