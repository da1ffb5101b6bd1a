package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.activity.CollagePhotoActivity;

import e0.a.ObservableEmitter;
import e0.a.ObservableOnSubscribe;
import e0.a.p.e.b.ObservableCreate;

/**
 * Emits the activity's loaded collage bitmaps as one array and never calls onComplete.
 */
public final class CollageBitmapSource<T> implements ObservableOnSubscribe<Bitmap[]> {
    public final CollagePhotoActivity activity;

    public CollageBitmapSource(CollagePhotoActivity collagePhotoActivity) {
        this.activity = collagePhotoActivity;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap[]> e) {
        Bitmap[] bitmaps = CollagePhotoActivity._access$loadCollage(this.activity);
        ((ObservableCreate.CreateEmitter) e).onNext(bitmaps);
    }
}
