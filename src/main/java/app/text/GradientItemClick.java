/*
 * Click handler that looks up the GradientStyle at its stored position in the GradientPicker's
 * items only when clicked, so it reports whatever is there at that time.
 */
package app.text;

import android.view.View;

public final class GradientItemClick implements View.OnClickListener {
   public final GradientPicker adapter;
   public final int position;

   public GradientItemClick(GradientPicker adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      this.adapter.listener.onPick(this.adapter.items.get(this.position));
   }
}
