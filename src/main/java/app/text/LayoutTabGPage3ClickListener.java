/*
 * Click handler that moves the text-settings layout's backgroundPager to page 3. The pager is read
 * at click time, so it must exist before any click.
 */
package app.text;

import android.view.View;

import com.syneno.photocollage.module.text.TextSettingLayout;

public final class LayoutTabGPage3ClickListener implements View.OnClickListener{


    public final TextSettingLayout layout;

    public LayoutTabGPage3ClickListener(TextSettingLayout s) {
        this.layout = s;
    }

    @Override
    public final void onClick(View view) {
        layout.backgroundPager.setCurrentItem(3);
    }
}
