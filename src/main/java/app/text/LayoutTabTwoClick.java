/*
 * Click handler that switches the text settings layout's background pager to index 2, its third
 * page.
 */
package app.text;

import android.view.View;

import com.syneno.photocollage.module.text.TextSettingLayout;

public final class LayoutTabTwoClick implements View.OnClickListener {
   public final TextSettingLayout floor;

   public LayoutTabTwoClick(TextSettingLayout floor) {
      this.floor = floor;
   }

   @Override
   public final void onClick(View view) {
      this.floor.backgroundPager.setCurrentItem(2);
   }
}
