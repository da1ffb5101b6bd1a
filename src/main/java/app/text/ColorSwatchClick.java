/*
 * Click handler for one swatch: it parses its stored string and passes the color and position to
 * the adapter's listener, which it reads at click time and which must be set.
 */
package app.text;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

public final class ColorSwatchClick implements View.OnClickListener {
   public final ColorPickerAdapter adapter;
   public final String color;
   public final int position;

   public ColorSwatchClick(ColorPickerAdapter adapter, String color, int position) {
      this.adapter = adapter;
      this.color = color;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      // An empty string reports color 0 and position 0, whatever the swatch's real position is.
      if (TextUtils.isEmpty(this.color)) {
         // 空颜色表示不使用颜色
         this.adapter.listener.onPick(0, 0);
      } else {
         this.adapter.listener.onPick(Color.parseColor(this.color), this.position);
      }
   }
}
