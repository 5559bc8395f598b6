/*
 * An eager singleton over its own "guide_key_value" prefs file, opened when the class loads. It
 * holds flags that this code only ever moves from false to true.
 */
package com.library.common.user;

import com.library.common.App;
import com.library.common.utils.SPrefsUtil;

/**
 * One-time guide flags, kept apart from the user prefs so a logout does not reset them.
 */
public class GuideKeyValue {

    private static final GuideKeyValue instance = new GuideKeyValue();

    public static GuideKeyValue getInstance() {
        return instance;
    }

    private final SPrefsUtil sPrefsUtil = new SPrefsUtil(App.getContext(), "guide_key_value");

    /** Whether the daily box dialog has already been opened by itself once. */
    public boolean isDisplayDayBox() {
        return sPrefsUtil.getBoolean("display_day_box", false);
    }

    /**
     * There is no way back to false here: once saved, isDisplayDayBox stays true unless this prefs
     * file is cleared.
     */
    public void saveDisplayDayBox() {
        sPrefsUtil.putBoolean("display_day_box", true);
    }
}
