/*
 * Computes an age in whole years from a birthday string, using the device's default time zone, and
 * returns it as text ready to show.
 */
package com.cb.tools;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AgeUtil {

    /**
     * Full years since a "yyyy-MM-dd" birthday, e.g. "1999-05-20" on 2024-05-19 gives "24". An
     * empty or unreadable birthday gives "".
     */
    public static String getAge(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return "";
        }
        Calendar birth = Calendar.getInstance();
        try {
            // Locale.US keeps the parsing independent of the user's language settings.
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday));
        } catch (ParseException e) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // The year difference is one too high until this year's birthday has passed. For example,
        // born 2000-03-15 and checked on 2024-03-14 gives 24 - 1 = 23. A 29 February birthday
        // counts only from 1 March in other years.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return String.valueOf(age);
    }
}
