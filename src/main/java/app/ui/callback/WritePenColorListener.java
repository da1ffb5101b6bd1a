/*
 * Applies a color picked in the writing screen's palette: the signature pad pen takes the color,
 * and the palette adapter records the picked position and redraws so the highlight moves.
 */
package app.ui.callback;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.WriteActivity;
import com.github.gcacace.signaturepad.views.SignaturePad;

import app.text.ColorPickerAdapter;

public final class WritePenColorListener implements ColorPickerAdapter.ColorPickListener {
    public final WriteActivity activity;

    @Override
    public final void onPick(int color, int position) {
        ((SignaturePad) this.activity._$_findCachedViewById(R.id.signPad)).setPenColor(color);
        // With no adapter set, only the pen color changes.
        ColorPickerAdapter colorAdapter = this.activity.colorAdapter;
        if (colorAdapter != null) {
            colorAdapter.selectedPosition = position;
        }
        if (colorAdapter != null) {
            colorAdapter.notifyDataSetChanged();
        }
    }

    public WritePenColorListener(WriteActivity writeActivity) {
        this.activity = writeActivity;
    }
}
