/*
 * Click handler tied to one TextSettingHorizontalLayout; the pager is read at click time, so it
 * must exist on that layout by then.
 */
package app.text;

import android.view.View;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

/**
 * Moves the background pager to its second page, index 1.
 */
public final class HorizontalTabOneClick implements View.OnClickListener {
   public final TextSettingHorizontalLayout floor;

   public HorizontalTabOneClick(TextSettingHorizontalLayout floor) {
      this.floor = floor;
   }

   @Override
   public final void onClick(View view) {
      this.floor.backgroundPager.setCurrentItem(1);
   }
}
