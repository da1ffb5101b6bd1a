/*
 * Click handler that returns the text settings layout's background pager to its first page, index
 * 0.
 */
package app.text;

import android.view.View;

import com.syneno.photocollage.module.text.TextSettingLayout;

public final class LayoutTabZeroClick implements View.OnClickListener {
   public final TextSettingLayout floor;

   public LayoutTabZeroClick(TextSettingLayout floor) {
      this.floor = floor;
   }

   @Override
   public final void onClick(View view) {
      this.floor.backgroundPager.setCurrentItem(0);
   }
}
