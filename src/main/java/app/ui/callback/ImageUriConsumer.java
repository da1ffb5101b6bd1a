/*
 * Receives a picked image Uri and loads it into the editor photo view. It also stores the Uri on
 * the activity as photoUri and leaves double exposure mode.
 */
package app.ui.callback;

import android.net.Uri;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.EditImageActivity;
import com.syneno.photocollage.module.editor.EditorView;
import io.reactivex.functions.Consumer;

/** 文件用途：图像Uri消费者处理类。 */
public final class ImageUriConsumer<T> implements Consumer {
    public final EditImageActivity activity;

    @Override
    public void accept(Object o) throws Exception {
        Uri uri = (Uri) o;
        // A null Uri is ignored. An item that is not a Uri fails the cast above with a
        // ClassCastException.
        if (uri != null) {
            ((EditorView) this.activity._$_findCachedViewById(R.id.evPhoto)).setImageUri(uri);
            EditImageActivity activity = this.activity;
            activity.photoUri = uri;
            activity.setDoubleExposureMode(false);
        }
    }

    public ImageUriConsumer(EditImageActivity activity) {
        this.activity = activity;
    }
}
