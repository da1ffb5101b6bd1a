/*
 * Clicking the view switches the text settings layout's border pager to the page at index 1, its
 * second page.
 */
package app.text;

import android.view.View;

import com.syneno.photocollage.module.text.TextSettingLayout;

public final class LayoutPageOneClickListener implements View.OnClickListener {
    public final TextSettingLayout layout;

    public LayoutPageOneClickListener(TextSettingLayout layout) {
        this.layout = layout;
    }


    @Override
    public final void onClick(View view) {
        this.layout.borderPager.setCurrentItem(1);
    }
}
