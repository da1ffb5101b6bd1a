/*
 * Receives the Uri of a prepared photo. It hides the editor spinner, loads the Uri into the
 * evPhoto editor, saves it as the activity's photoUri, and then updates the VIP UI.
 */
package app.ui.callback;

import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.EditImageActivity;
import com.syneno.photocollage.module.editor.EditorView;

import io.reactivex.functions.Consumer;

public final class EditorUriConsumer<T> implements Consumer {
    public final EditImageActivity activity;

    public EditorUriConsumer(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public void accept(Object o) throws Exception {
        Uri uri = (Uri) o;
        ProgressBar progressBar = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbEditor);
        progressBar.setVisibility(View.GONE);
        // A null Uri only hides the spinner and updates the VIP UI; the editor and photoUri keep
        // their earlier values.
        if (uri != null) {
            ((EditorView) this.activity._$_findCachedViewById(R.id.evPhoto)).setImageUri(uri);
            this.activity.photoUri = uri;
        }
        EditImageActivity.showVipUi(this.activity);
    }
}
