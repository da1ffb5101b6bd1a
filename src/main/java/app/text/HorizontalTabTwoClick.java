package app.text;

import android.view.View;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

/**
 * Moves the options pager, not the main pager, to index 2.
 */
public final class HorizontalTabTwoClick implements View.OnClickListener {
   public final TextSettingHorizontalLayout floor;

   public HorizontalTabTwoClick(TextSettingHorizontalLayout floor) {
      this.floor = floor;
   }

   @Override
   public final void onClick(View view) {
      this.floor.optionViewPager.setCurrentItem(2);
   }
}
