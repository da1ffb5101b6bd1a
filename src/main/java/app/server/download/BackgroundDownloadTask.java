/*
 * Handles the server's answer that lists the backgrounds of one package. When the answer is a
 * ResponseBackgrounds with a non-null list, the list goes to BackgroundDownloadSubscriber, which
 * runs on an IO thread. BackgroundPackConsumer then receives the result on the Android main
 * thread. The final fields are filled once by the constructor and passed along through this
 * object.
 */
package app.server.download;

import app.server.callback.DownloadCallback;

import com.syneno.photocollage.module.server.response.BaseResponse;
import com.syneno.photocollage.module.server.response.ResponseBackgrounds;
import com.syneno.photocollage.module.server.response.ResponseErrorMsg;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

/**
 * Receives the background names of one package and downloads each of them (see
 * BackgroundDownloadSubscriber) into the package's cache folder.
 */
public class BackgroundDownloadTask extends ResponseObserver {
    public final BackgroundDownloadManager manager;
    public final String packageId;
    public final String packName;
    public final boolean forceDownload;
    public final DownloadCallback checkHash;

    public BackgroundDownloadTask(BackgroundDownloadManager manager, String packageId, String packName, boolean forceDownload, DownloadCallback checkHash) {
        this.manager = manager;
        this.packageId = packageId;
        this.packName = packName;
        this.forceDownload = forceDownload;
        this.checkHash = checkHash;
    }

    /**
     * A failed list request is dropped here, and the callback is not told.
     */
    @Override
    public void onFailure(ResponseErrorMsg responseErrorMsg) {
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        // Any other response type, or a null background list, starts no download and calls
        // nothing.
        if (baseResponse instanceof ResponseBackgrounds && ((ResponseBackgrounds) baseResponse).getBackgrounds() != null) {
            // The subscriber and the consumer both get this task, so they can read the manager,
            // package id, name, force flag and callback from its fields.
            new ObservableCreate<>(new BackgroundDownloadSubscriber(this, ((ResponseBackgrounds) baseResponse).getBackgrounds()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BackgroundPackConsumer(this));
        }
    }
}
