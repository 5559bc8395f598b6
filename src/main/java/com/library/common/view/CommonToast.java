/*
 * Holds no state: each makeText returns a fresh object and each show builds a new Toast from the
 * application context, so no activity is needed.
 */
package com.library.common.view;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.library.common.App;

/**
 * A short toast over the application context: CommonToast.makeText().show(...).
 */
public class CommonToast {

    public static CommonToast makeText() {
        return new CommonToast();
    }

    public void show(@StringRes int resId) {
        // The string is resolved through the application context, so it follows the application's
        // configuration, which MultiLanguages keeps on the app language.
        show(App.getContext().getString(resId));
    }

    /** Nothing is shown for a null or empty text. */
    public void show(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void showCenter(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast toast = Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT);
        // Zero offsets place the toast exactly in the center.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
