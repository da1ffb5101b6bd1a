/*
 * Shows the delete confirmation dialog and checks that OK calls the listener once while cancel
 * never does, and that the dialog closes in both cases.
 */
package app.dialog;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.syneno.photocollage.R;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    /**
     * Counts listener calls; JUnit builds a new instance for each test, so the count starts at
     * zero every time.
     */
    private int confirms;

    /**
     * Builds the dialog on a fresh activity with a listener that counts into confirms, and fails
     * early if the dialog is not showing.
     */
    private ConfirmDialog.ConfirmDialogBuilder show() {
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder();
        builder.context = Robolectric.buildActivity(Activity.class).setup().get();
        builder.listener = () -> confirms++;
        builder.buildDeleteDialog();
        builder.show();
        assertTrue(builder.dialog.isShowing());
        return builder;
    }

    @Test
    public void confirmCallsTheListener() {
        ConfirmDialog.ConfirmDialogBuilder builder = show();
        builder.dialog.findViewById(R.id.tvConfirmOk).performClick();
        assertEquals(1, confirms);
        assertFalse(builder.dialog.isShowing());
    }

    @Test
    public void cancelDoesNot() {
        ConfirmDialog.ConfirmDialogBuilder builder = show();
        builder.dialog.findViewById(R.id.tvConfirmCancel).performClick();
        assertEquals(0, confirms);
        assertFalse(builder.dialog.isShowing());
    }
}
