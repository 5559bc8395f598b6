/*
 * Turns a count of milliseconds into clock text. Leftover milliseconds are dropped and hours do
 * not wrap at 24, so 90000000 gives "25:00:00".
 */
package com.library.common.utils;

import java.util.Locale;

public class TimeUtil {

    /** A duration in ms as "hh:mm:ss", e.g. 3723000 gives "01:02:03". */
    public static String getHmsTime(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
