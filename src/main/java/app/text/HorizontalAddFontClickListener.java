/*
 * Click handler that asks the horizontal text-settings layout's listener to add a font. It reads
 * the listener at click time and does nothing while the listener is null.
 */
package app.text;

import android.view.View;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

public final class HorizontalAddFontClickListener implements View.OnClickListener{


    public final TextSettingHorizontalLayout layout;

    public HorizontalAddFontClickListener(TextSettingHorizontalLayout s) {
        this.layout = s;
    }

    @Override
    public final void onClick(View view) {
        if (layout.listener != null)
            layout.listener.onAddTextFont();
    }
}
