/*
 * Adds nothing to View but its two constructors, so it draws and measures as an empty View.
 */
package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The countdown slot of the coin store page.
 */
public class CountDownView extends View {

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
