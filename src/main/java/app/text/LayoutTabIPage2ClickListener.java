/*
 * Click handler that moves the text-settings layout's borderPager to page 2. The pager is read at
 * click time, so it must exist before any click.
 */
package app.text;

import android.view.View;

import com.syneno.photocollage.module.text.TextSettingLayout;

public final class LayoutTabIPage2ClickListener implements View.OnClickListener{


    public final TextSettingLayout layout;

    public LayoutTabIPage2ClickListener(TextSettingLayout s) {
        this.layout = s;
    }

    @Override
    public final void onClick(View view) {
        layout.borderPager.setCurrentItem(2);
    }
}
