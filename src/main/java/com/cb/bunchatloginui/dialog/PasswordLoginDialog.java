/*
 * Centered dialog with account and password fields. The screen sets an OnLoginClickListener and
 * receives both values each time the login button is pressed; nothing here checks them.
 */
package com.cb.bunchatloginui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.bunchatloginui.R;
import com.library.common.base.BaseCenterDialog;

/**
 * Account and password; the login button hands both to the listener and the dialog stays open
 * until the screen closes it.
 */
public class PasswordLoginDialog extends BaseCenterDialog {

    public interface OnLoginClickListener {
        void onClickLogin(String account, String passWord);
    }

    /**
     * While this is null, the login button has no effect.
     */
    private OnLoginClickListener onLoginClickListener;

    public void setOnLoginClickListener(OnLoginClickListener listener) {
        onLoginClickListener = listener;
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
    }

    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_password_login, container, false);
    }

    @Override
    public void initView(View view) {
        EditText account = view.findViewById(R.id.et_account);
        EditText password = view.findViewById(R.id.et_password);
        view.findViewById(R.id.tv_login).setOnClickListener(v -> {
            if (onLoginClickListener != null) {
                // The account is trimmed but the password is passed as typed, so "  user " arrives
                // as "user" while spaces in a password are kept. Empty fields arrive as empty
                // strings.
                onLoginClickListener.onClickLogin(account.getText().toString().trim(), password.getText().toString());
            }
        });
    }

    @Override
    public void initData() {
    }
}
