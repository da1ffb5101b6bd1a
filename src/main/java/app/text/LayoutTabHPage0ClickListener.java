/*
 * Click handler that moves the text-settings layout's strokePager to page 0. The pager is read at
 * click time, so it must exist before any click.
 */
package app.text;

import android.view.View;

import com.syneno.photocollage.module.text.TextSettingLayout;

public final class LayoutTabHPage0ClickListener implements View.OnClickListener{


    public final TextSettingLayout layout;

    public LayoutTabHPage0ClickListener(TextSettingLayout s) {
        this.layout = s;
    }

    @Override
    public final void onClick(View view) {
        layout.strokePager.setCurrentItem(0);
    }
}
