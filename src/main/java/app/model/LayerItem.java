/*
 * Groups an id and name with a TextItem, a StickerView and a DrawTextView; no constructor is
 * declared, so every field starts null or 0.
 */
package app.model;

import com.syneno.photocollage.module.text.DrawTextView;
import com.syneno.photocollage.widget.StickerView;

import app.text.TextItem;

public class LayerItem {
    public int id;
    public String name;
    public TextItem layer;
    public StickerView sticker;
    public DrawTextView textView;
}
