/*
 * Changes only width and gravity: width -1 makes BaseCenterDialog use MATCH_PARENT, and the height
 * still wraps its content.
 */
package com.library.common.base;

import android.view.Gravity;

/**
 * A dialog that sits at the bottom of the screen across its whole width.
 */
public abstract class BaseBottomDialog extends BaseCenterDialog {

    @Override
    public float getDialogWidthRate() {
        return -1;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}
