/*
 * Tests the in-app language picker. Choosing a new language stores it and restarts the main route
 * with the task cleared, which closes every open screen; later pages then load in that language.
 * Choosing the language already in use is marked as selected and only closes the picker, starting
 * nothing.
 */
package com.cb.bunchatmineui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.cb.bunchatmineui.activity.LanguageSetActivity;
import com.cb.bunchatmineui.activity.SettingActivity;
import com.cb.router.RouteHelper;
import com.library.common.language.MultiLanguages;

import org.junit.Test;

public class LanguageSetTest extends MineTestBase {

    @Test
    public void aNewLanguageIsStoredAndReopensTheMainScreen() {
        // A screen below the picker shows that clearing the task closes more than the picker
        // itself.
        Activity below = open(BlankPage.class, null);
        LanguageSetActivity page = open(LanguageSetActivity.class, null);

        Intent main = tapOpens("Español");
        assertEquals("es", MultiLanguages.getAppLanguage().getLanguage());
        assertEquals(destination(RouteHelper.MAIN_ACTIVITY), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(page.isFinishing() && below.isFinishing());
        open(SettingActivity.class, null);
        // The Spanish labels on the settings page show that resources now load in the stored
        // language.
        assertNotNull(device.find("Ajustes"));
        assertNotNull(device.find("Idioma favorito"));
    }

    @Test
    public void theLanguageInUseIsMarkedAndChoosingItAgainJustCloses() {
        LanguageSetActivity page = open(LanguageSetActivity.class, null);
        assertEquals("en", MultiLanguages.getAppLanguage().getLanguage());
        assertTrue(device.find("English").isSelected());
        assertFalse(device.find("Español").isSelected());

        // Choosing the current language starts no activity, so tapOpens returns null.
        assertNull(tapOpens("English"));
        assertTrue(page.isFinishing());
    }
}
