/*
 * Shows one ad, an AdsBean taken from the arguments, as a centered dialog holding its wide picture
 * and a close icon. parseBundle stores the bean, and initView loads its image and wires the
 * clicks.
 */
package com.cb.bunchathomeui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.bunchathomeui.R;
import com.library.common.base.BaseCenterDialog;
import com.library.common.glide.ImageLoader;
import com.net.httpworker.entity.AdsBean;

public class AdDialog extends BaseCenterDialog {

    private ImageView adImg;
    private AdsBean adsBean;

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        // initView reads adsBean without a null check, so the bundle has to carry an AdsBean under
        // the "ads" key.
        adsBean = bundle.getParcelable("ads");
    }

    @Override
    @NonNull
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group) {
        return inflater.inflate(R.layout.dialog_ad_home, group, false);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(@NonNull View view) {
        // With both cancel paths turned off, the close icon is the only control in this dialog
        // that calls dismissDialog.
        setDialogCancelable(false);
        setDialogCanceledOnTouchOutside(false);
        adImg = view.findViewById(R.id.iv_ad_home);
        // The placeholder drawable shows until the wide picture has loaded.
        ImageLoader.INSTANCE.loadImg(getContext(), adsBean.getWide_pic(), adImg, R.drawable.icon_refresh_placeholder);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        view.findViewById(R.id.iv_ad_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }


    @Override
    public float getDialogWidthRate() {
        return -1;
    }

}
