/*
 * Click handler that moves the horizontal layout's backgroundPager to page 0. The pager is read at
 * click time, so it must exist before the view can be clicked.
 */
package app.text;

import android.view.View;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

public final class HorizontalTabGPage0ClickListener implements View.OnClickListener{


    public final TextSettingHorizontalLayout layout;

    public HorizontalTabGPage0ClickListener(TextSettingHorizontalLayout s) {
        this.layout = s;
    }

    @Override
    public final void onClick(View view) {
        layout.backgroundPager.setCurrentItem(0);
    }
}
