/*
 * Asks the user to accept the terms of service and privacy policy before going on. The text is
 * built from string resources holding the app name, and the two policy names are clickable links
 * that open web pages. A checkbox image tracks consent in its selected state. Confirm works only
 * while the checkbox is selected: it saves that the notice was accepted, notifies the listener and
 * closes the dialog. Cancel tells the listener the user chose to exit and closes the dialog.
 */
package com.cb.bunchathomeui.dialog;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.bunchathomeui.R;
import com.cb.router.RouteHelper;
import com.library.common.WebConstantKt;
import com.library.common.base.BaseCenterDialog;
import com.library.common.user.UserManager;
import com.library.common.utils.SpanUtils;
import com.library.common.utils.UIUtils;
import com.library.common.view.CommonToast;

public class ServicePrivacyDialog extends BaseCenterDialog implements View.OnClickListener{

    /**
     * 是否选中协议
     */
    private ImageView ivCheck;
    /**
     * tvContent1 and tvContent2 hold the formatted notice text, and tvService holds the consent
     * line with the links.
     */
    private TextView tvContent1,tvContent2,tvService;

    @Override
    public void parseBundle(@Nullable Bundle bundle) {

    }

    @Override
    @Nullable
    public View getRootView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.dialog_service_privacy,viewGroup,false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(@Nullable View view) {
        // Neither outside taps nor the back key dismiss it, so the choice has to be made with the
        // buttons.
        setDialogCancelable(false);
        setDialogCanceledOnTouchOutside(false);

        ivCheck = view.findViewById(R.id.iv_check);
        tvContent1 = view.findViewById(R.id.tvContent1);
        tvContent2 = view.findViewById(R.id.tvContent2);
        tvService = view.findViewById(R.id.tvService);

        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);

        // The user starts unchecked, so they must tap the box before confirm will proceed.
        ivCheck.setSelected(false);
        ivCheck.setOnClickListener(this);


        // The app name fills two placeholders in the first string and one in the second, so those
        // resources need that many format arguments.
        String appname = getString(R.string.app_name);
        tvContent1.setText(String.format(getString(R.string.service_agreement_and_privacy_policy_1), appname, appname));
        tvContent2.setText(String.format(getString(R.string.service_agreement_and_privacy_policy_2), appname));

        SpanUtils.with(tvService)
                .append("I have read ").setForegroundColor(UIUtils.getColor(getContext(), R.color.color_6))
                .append("《Terms of service》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        RouteHelper.INSTANCE.startWebActivity(WebConstantKt.userAndVipAgreement());
                    }
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds. setColor(UIUtils.getColor(getContext(), R.color.colorAccent));
                        ds.setUnderlineText(false);
                    }
                })
                .append("&").append("《Privacy Policy》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        RouteHelper.INSTANCE.startWebActivity(WebConstantKt.privacyPolicy());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds. setColor(UIUtils.getColor(getContext(), R.color.colorAccent));
                        ds.setUnderlineText(false);
                    }
                })
                .create();

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The checked state lives only in the view's selected flag, and confirm reads that same
        // flag from ivCheck.
        if (id == R.id.iv_check) {
            // 勾选
            view.setSelected(!view.isSelected());

        } else if (id == R.id.tv_cancel) {
            // 退出
            if (confirmListener != null) {
                confirmListener.onClickExit();
            }
            dismissDialog();

        } else if (id == R.id.tv_confirm) {
            // 继续使用
            if (ivCheck.isSelected()) {
                // 确认点击事件
                UserManager.instance().saveShowServicePrivacy(true);
                // The flag is saved before the listener runs, so the listener already sees the
                // notice as accepted.
                if (confirmListener != null) {
                    confirmListener.onClickListener(view);
                }
                dismissDialog();
            } else {
                CommonToast.makeText().show(getString(R.string.str_please_check_rule));
            }
        }
    }

    @Override
    public float getDialogWidthRate() {
        return 0.95f;
    }

    public interface ConfirmListener {
        void onClickListener(View view);
        void onClickExit();
    }

    /**
     * Optional. Without it, both buttons still close the dialog, and confirm still saves the flag.
     */
    private ConfirmListener confirmListener;

    public void setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }
}
