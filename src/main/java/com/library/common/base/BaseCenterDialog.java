/*
 * Builds its content through four abstract steps and sizes its window in onStart, once the
 * dialog's window exists. Width and height come from the rate methods, which size turns into
 * pixels. Position comes from getGravity, so subclasses such as the bottom dialog override only
 * those methods. showDialog refuses a second show, and dismissDialog ignores a dialog that is not
 * added.
 */
package com.library.common.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A dialog shown in the middle of the screen. Subclasses get parseBundle, getRootView, initView
 * and initData called in that order when the dialog's view is created.
 */
public abstract class BaseCenterDialog extends DialogFragment {

    /**
     * Read in onStart, so a change takes effect the next time the dialog starts.
     */
    private boolean canceledOnTouchOutside = true;

    public abstract void parseBundle(@Nullable Bundle bundle);

    public abstract View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    public abstract void initView(View view);

    public abstract void initData();

    /** -1 fills the screen's width; a value in (0, 1] is that share of it. */
    public float getDialogWidthRate() {
        return 0.8f;
    }

    /** -1 fills the screen's height; 0 wraps the content. */
    public float getDialogHeightRate() {
        return 0;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the title bar; theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read first, so getRootView and initView can use what parseBundle stored;
        // they are null when the dialog is shown without a bundle.
        parseBundle(getArguments());
        View root = getRootView(inflater, container);
        initView(root);
        initData();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog window there is nothing to size.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = getDialog().getWindow();
        // Clears the window's default background so only the root view's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = getGravity();
        params.width = size(getDialogWidthRate(), getResources().getDisplayMetrics().widthPixels);
        params.height = size(getDialogHeightRate(), getResources().getDisplayMetrics().heightPixels);
        window.setAttributes(params);
    }

    /**
     * Rate 0.8 on a 1080-pixel-wide screen gives 864. -1 gives MATCH_PARENT, and 0 or any other
     * non-positive value gives WRAP_CONTENT.
     */
    private static int size(float rate, int screen) {
        if (rate == -1) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return rate > 0 ? (int) (screen * rate) : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setDialogCanceledOnTouchOutside(boolean canceled) {
        canceledOnTouchOutside = canceled;
    }

    /** Shows the dialog over the given activity with the bundle as its arguments. */
    public void showDialog(@Nullable Context context, @Nullable Bundle bundle) {
        // isAdded stops an instance that is already attached from being shown again; the fragment
        // tag is the subclass's simple name.
        if (!(context instanceof FragmentActivity) || isAdded()) {
            return;
        }
        setArguments(bundle);
        show(((FragmentActivity) context).getSupportFragmentManager(), getClass().getSimpleName());
    }

    public void dismissDialog() {
        if (isAdded()) {
            // Allowing state loss lets the dismiss run after the activity has saved its state
            // without throwing.
            dismissAllowingStateLoss();
        }
    }

    public boolean isShowing() {
        // False before the dialog is created and after it is dismissed.
        return getDialog() != null && getDialog().isShowing();
    }
}
