/*
 * Opens or closes the soft keyboard through InputMethodManager, which needs a focused view to show
 * the keyboard and any window token of the window to hide it.
 */
package com.library.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    /** Hides the soft keyboard whichever view of the activity holds it. */
    public static void hideForce(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view's token still identifies the activity window,
            // which is enough for hideSoftInputFromWindow.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Focuses the view and opens the soft keyboard for it. */
    public static void show(Context context, View view) {
        if (view == null) {
            return;
        }
        // The view takes focus first, because showSoftInput acts only on the view that has input
        // focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
