package app.text;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

import java.util.List;

/**
 * Stores the loaded bitmap list on the horizontal layout, then binds it.
 */
public class HorizontalListConsumer implements e0.a.o.b {
    public final TextSettingHorizontalLayout layout;

    public HorizontalListConsumer(TextSettingHorizontalLayout layout) {
        this.layout = layout;
    }

    @Override
    public void accept(Object o) throws Exception {
        List list = (List) o;
        this.layout.bitmapItems = list;
        TextSettingHorizontalLayout.bindImages(this.layout, list);
    }
}
