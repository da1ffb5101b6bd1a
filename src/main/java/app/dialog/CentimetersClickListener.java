/*
 * Handles the centimeters choice in the unit popup of CustomSizeDialog: shows the centimeters
 * label, stores type 2 on the dialog and closes the popup.
 */
package app.dialog;

import android.view.View;

import com.syneno.photocollage.R;

public final class CentimetersClickListener implements View.OnClickListener {
    public final CustomSizeDialog owner;

    public CentimetersClickListener(CustomSizeDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        CustomSizeDialog dialog = owner;
        dialog.typeText.setText(R.string.centimeters);
        dialog.type = 2;
        dialog.typePopup.dismiss();
    }
}
