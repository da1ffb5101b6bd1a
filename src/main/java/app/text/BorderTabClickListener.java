/*
 * Click handler that moves the layout's border pager to page index 1, whichever view was clicked.
 */
package app.text;

import android.view.View;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

public final class BorderTabClickListener implements View.OnClickListener {
    public final TextSettingHorizontalLayout layout;

    @Override
    public final void onClick(View it) {
        this.layout.borderPager.setCurrentItem(1);
    }

    public BorderTabClickListener(TextSettingHorizontalLayout layout) {
        this.layout = layout;
    }
}
