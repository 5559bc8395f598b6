/*
 * A single static timestamp is shared by every caller, so a tap on one button can mark a tap on
 * another button as a double.
 */
package com.library.common.utils;

import android.os.SystemClock;

public class DoubleClickUtil {

    private static final long INTERVAL = 500;
    private static long lastClickTime;

    /** True when the previous call was less than half a second ago. */
    public static boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean isDouble = lastClickTime > 0 && now - lastClickTime < INTERVAL;
        // The time is updated even on a double, so steady taps 400 ms apart all count as doubles
        // after the first.
        lastClickTime = now;
        return isDouble;
    }
}
