/*
 * Click handler that moves the layout's stroke pager to page index 1, whichever view was clicked.
 */
package app.text;

import android.view.View;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

public final class StrokeTabClickListener implements View.OnClickListener {

    public final TextSettingHorizontalLayout layout;

    @Override
    public final void onClick(View it) {
        this.layout.strokePager.setCurrentItem(1);
    }

    public StrokeTabClickListener(TextSettingHorizontalLayout layout) {
        this.layout = layout;
    }
}
