/*
 * Click handler that moves the horizontal layout's borderPager to page 4. ViewPager clamps an
 * index past its last page to that last page.
 */
package app.text;

import android.view.View;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

public final class HorizontalTabIPage4ClickListener implements View.OnClickListener{


    public final TextSettingHorizontalLayout layout;

    public HorizontalTabIPage4ClickListener(TextSettingHorizontalLayout s) {
        this.layout = s;
    }

    @Override
    public final void onClick(View view) {
        layout.borderPager.setCurrentItem(4);
    }
}
