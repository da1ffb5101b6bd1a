/*
 * Click handler tied to one TextSettingHorizontalLayout. When TabPageChangeListener is attached to
 * this pager, index 2 makes it show the size row.
 */
package app.text;

import android.view.View;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

/**
 * Moves the border pager to index 2.
 */
public final class HorizontalTabTwoClick implements View.OnClickListener {
   public final TextSettingHorizontalLayout floor;

   public HorizontalTabTwoClick(TextSettingHorizontalLayout floor) {
      this.floor = floor;
   }

   @Override
   public final void onClick(View view) {
      this.floor.borderPager.setCurrentItem(2);
   }
}
