/*
 * Keeps one static loading Dialog, the Activity that owns it and the text to show. show builds the
 * dialog for the given activity or reuses it, and hide dismisses it and resets the text. A user
 * cancel clears the state so the next show builds a fresh dialog. Call these methods on the main
 * thread, since they touch views.
 */
package com.cb.bunchatbaseres;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

/**
 * One loading dialog at a time over the current screen. setText changes the text of the dialog
 * showing or about to show; hide() dismisses it and goes back to the default text.
 */
public class LoadingBarHelper {

    private static Dialog dialog;
    /**
     * This is non-null exactly when dialog is non-null; hideDialog reads it when deciding whether
     * to dismiss.
     */
    private static Activity owner;
    @StringRes
    private static int textRes = R.string.loading_bar_default_text;

    public static void show(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A dialog belonging to another activity is dropped first, so the new one attaches to the
        // current window.
        if (dialog != null && owner != activity) {
            hideDialog();
        }
        if (dialog == null) {
            dialog = new Dialog(activity, R.style.CommonLoadingDialog);
            dialog.setContentView(R.layout.layout_loading_bar);
            dialog.setCanceledOnTouchOutside(false);
            // Back still cancels the dialog, since only outside touches are disabled. Clearing the
            // fields lets the next show build a new one.
            dialog.setOnCancelListener(d -> {
                dialog = null;
                owner = null;
            });
            owner = activity;
        }
        ((TextView) dialog.findViewById(R.id.loading_bar_text)).setText(textRes);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /** Shows over the fragment's activity; a dialog fragment's own window stays under it. */
    public static void show(Fragment fragment) {
        show(fragment.getActivity());
    }

    public static void hide() {
        hideDialog();
        // For example, setText(X) followed by show displays X; after hide, the next show uses the
        // default text again.
        textRes = R.string.loading_bar_default_text;
    }

    public static void setText(@StringRes int resId) {
        textRes = resId;
        if (dialog != null) {
            ((TextView) dialog.findViewById(R.id.loading_bar_text)).setText(resId);
        }
    }

    private static void hideDialog() {
        // Dismiss is skipped when the owner is destroyed, but the fields are cleared either way.
        if (dialog != null && dialog.isShowing() && !owner.isDestroyed()) {
            dialog.dismiss();
        }
        dialog = null;
        owner = null;
    }
}
