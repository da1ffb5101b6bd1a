/*
 * Forwards a tap on its view to the text settings layout's listener as a request to add a font.
 * Nothing happens while that listener is null.
 */
package app.text;

import android.view.View;

import com.syneno.photocollage.module.text.TextSettingLayout;

public final class AddTextFontClickListener implements View.OnClickListener {
    public final TextSettingLayout layout;

    public AddTextFontClickListener(TextSettingLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        if (layout.listener != null) {
            layout.listener.onAddTextFont();
        }
    }
}
