/*
 * Click handler that moves the horizontal layout's backgroundPager to page 3. The pager is read at
 * click time, so it must exist before any click.
 */
package app.text;

import android.view.View;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

public final class HorizontalTabGPage3ClickListener implements View.OnClickListener{


    public final TextSettingHorizontalLayout layout;

    public HorizontalTabGPage3ClickListener(TextSettingHorizontalLayout s) {
        this.layout = s;
    }

    @Override
    public final void onClick(View view) {
        layout.backgroundPager.setCurrentItem(3);
    }
}
