/*
 * Opens the privacy page and checks that the loading bar shows and that the title is not yet the
 * policy title. It then advances the main looper clock by two seconds and checks the title, the
 * hidden bar and the non-empty text.
 */
package com.syneno.photocollage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syneno.photocollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** the privacy page shows its title and text once its loading delay is over. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityJobTest {

    @Test
    public void showsThePolicyAfterTheLoadingDelay() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        TextView title = privacy.findViewById(R.id.tvPrivacyTitle);
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.pbPrivacyLoading).getVisibility());
        // Right after setup the title must still differ from the policy title, so a page that
        // fills it at once fails.
        assertNotEquals(privacy.getString(R.string.privacy_title), title.getText().toString());

        // Runs everything posted with a delay of up to 2000 ms on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        assertEquals(privacy.getString(R.string.privacy_title), title.getText().toString());
        assertEquals(View.GONE, privacy.findViewById(R.id.pbPrivacyLoading).getVisibility());
        assertFalse(((TextView) privacy.findViewById(R.id.tvPrivacyContent)).getText().toString().isEmpty());
    }
}
