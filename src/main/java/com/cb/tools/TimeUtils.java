/*
 * Turns a purchased VIP length in days into a label, preferring whole years, then whole months
 * under a year, then plain days.
 */
package com.cb.tools;

public class TimeUtils {

    public static String getVipInterval(int buyDay) {
        try {
            // 36500 days or more counts as lifetime.
            if (buyDay >= 100 * 365) {
                return "+ALife VIP"; //终身会员
            } else if (buyDay >= 365 && buyDay % 365 == 0) {
                return "+" + buyDay / 365 + " Year VIP";
            } else if (buyDay >= 30 && buyDay < 365 && buyDay % 30 == 0) {
                return "+" + buyDay / 30 + " Month VIP";
            } else {
                return "+" + buyDay + " Day VIP";
            }
        } catch (Exception e) {
            return "";
        }
    }

}
