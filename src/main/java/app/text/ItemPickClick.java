/*
 * Click handler for one row of an ImagePickerAdapter; it reads the adapter's listener at click
 * time and reports its stored position, and skips the call when no listener is set.
 */
package app.text;

import android.view.View;

public final class ItemPickClick implements View.OnClickListener {
   public final ImagePickerAdapter adapter;
   public final int position;

   public ItemPickClick(ImagePickerAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      if (this.adapter.listener != null) {
         this.adapter.listener.onPick(this.position);
      }
   }
}
