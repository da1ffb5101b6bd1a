/*
 * Checks that picking French stores "fr" in ConfigService, closes the language screen and
 * recreates a screen that was already open. It then checks that a new language screen highlights
 * the stored choice. The Before method clears the database and config singletons first, so an
 * earlier test's language setting cannot leak in.
 */
package com.syneno.photocollage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.TextView;

import com.syneno.photocollage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.database.manager.ConfigService;
import app.database.manager.DatabaseManager;
import app.ui.callback.BaseLocaleActivity;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    @Before
    public void freshDatabase() {
        DatabaseManager.instance = null;
        ConfigService.instance = null;
    }

    @Test
    public void chosenLanguageIsStoredAndOpenScreensFollow() {
        ActivityController<BaseLocaleActivity> open = Robolectric.buildActivity(BaseLocaleActivity.class).setup();
        BaseLocaleActivity before = open.get();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();

        language.findViewById(R.id.tvLangFrench).performClick();

        assertEquals("fr", ConfigService.getInstance().getLanguage());
        assertTrue(language.isFinishing());
        // the screen that was open recreated itself for the new language
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(before.isDestroyed());
        // Destroying through the controller ends the lifecycle it started.
        open.destroy();

        // opened again, the stored choice is highlighted
        LanguageActivity again = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        int french = ((TextView) again.findViewById(R.id.tvLangFrench)).getCurrentTextColor();
        int english = ((TextView) again.findViewById(R.id.tvLangEnglish)).getCurrentTextColor();
        // Only the chosen language is drawn in the highlight colour; the next line checks that
        // English is not.
        assertEquals(again.getColor(R.color.paintBrushBlue), french);
        assertNotEquals(french, english);
    }
}
