/*
 * Tracks one app_stay_time event through Analytics, carrying the minutes as its only parameter.
 */
package com.cb.report;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports how many minutes the user has stayed in the app.
 */
public class StayReportUtil {

    public static void reportTime(int minutes) {
        Map<String, Object> map = new HashMap<>();
        map.put("minutes", minutes);
        Analytics.INSTANCE.track("app_stay_time", map);
    }
}
