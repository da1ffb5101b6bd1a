/*
 * RxJava consumer that receives the loaded list, stores it in the horizontal layout's bitmapItems
 * field and then applies it through the layout's static applyImages. The raw cast requires the
 * emitted value to be a List.
 */
package app.text;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

import java.util.List;
import io.reactivex.functions.Consumer;

public class HorizontalListConsumer implements Consumer {
    public final TextSettingHorizontalLayout layout;

    public HorizontalListConsumer(TextSettingHorizontalLayout layout) {
        this.layout = layout;
    }

    @Override
    public void accept(Object o) throws Exception {
        List list = (List) o;
        this.layout.bitmapItems = list;
        TextSettingHorizontalLayout.applyImages(this.layout, list);
    }
}
