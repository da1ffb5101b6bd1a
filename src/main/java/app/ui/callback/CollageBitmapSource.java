/*
 * Emits one Bitmap array to each subscriber: when subscribed, it calls _access$loadCollage on the
 * given collage activity and passes the result to the emitter.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.activity.CollagePhotoActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.internal.operators.observable.ObservableCreate;

public final class CollageBitmapSource<T> implements ObservableOnSubscribe<Bitmap[]> {
    public final CollagePhotoActivity activity;

    public CollageBitmapSource(CollagePhotoActivity collagePhotoActivity) {
        this.activity = collagePhotoActivity;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap[]> e) {
        // The load runs on whichever scheduler the subscription uses. Only onNext is called here,
        // not onComplete, so downstream receives this single value.
        Bitmap[] bitmaps = CollagePhotoActivity._access$loadCollage(this.activity);
        e.onNext(bitmaps);
    }
}
