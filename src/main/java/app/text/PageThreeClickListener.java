/*
 * Clicking the view switches the text settings layout's border pager to the page at index 3, its
 * fourth page.
 */
package app.text;

import android.view.View;

import com.syneno.photocollage.module.text.TextSettingLayout;

public final class PageThreeClickListener implements View.OnClickListener {
    public final TextSettingLayout layout;

    public PageThreeClickListener(TextSettingLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        this.layout.borderPager.setCurrentItem(3);
    }
}
