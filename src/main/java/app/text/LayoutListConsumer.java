/*
 * RxJava consumer that stores an emitted list in the layout's imageList field and then binds it
 * through the layout's static bindImages. The field is set first, so it already holds the list
 * while binding runs.
 */
package app.text;

import com.syneno.photocollage.module.text.TextSettingLayout;

import java.util.List;
import io.reactivex.functions.Consumer;

public class LayoutListConsumer implements Consumer {
    public final TextSettingLayout layout;

    public LayoutListConsumer(TextSettingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void accept(Object o) throws Exception {
        List list = (List) o;
        this.layout.imageList = list;
        TextSettingLayout.bindImages(this.layout, list);
    }
}
