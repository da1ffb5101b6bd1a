/*
 * Click handler bound to one font entry; it passes that LabeledItem to the TextFontAdapter's
 * listener, which is called directly and so must be set before any click.
 */
package app.text;

import android.view.View;

import app.model.LabeledItem;

public final class FontItemClick implements View.OnClickListener {
   public final TextFontAdapter adapter;
   public final LabeledItem typeface;

   public FontItemClick(TextFontAdapter adapter, LabeledItem typeface) {
      this.adapter = adapter;
      this.typeface = typeface;
   }

   @Override
   public final void onClick(View view) {
      this.adapter.listener.onClick(this.typeface);
   }
}
