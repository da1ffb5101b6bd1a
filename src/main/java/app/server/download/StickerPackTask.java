/*
 * Handles the server's answer that lists the stickers of one package. Only a ResponseStickerList
 * with a non-null list goes to StickerDownloadSubscriber, which runs on an IO thread.
 * StickerPackConsumer then receives the result on the Android main thread. The final fields carry
 * the manager, package id, name, force flag and callback for those helpers.
 */
package app.server.download;

import app.server.callback.ExistDownloadCallback;

import com.syneno.photocollage.module.server.response.BaseResponse;
import com.syneno.photocollage.module.server.response.ResponseStickerList;
import com.syneno.photocollage.module.server.response.ResponseErrorMsg;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

/**
 * Receives the sticker names of one package and downloads each of them (see
 * StickerDownloadSubscriber) into the package's cache folder.
 */
public class StickerPackTask extends ResponseObserver {
    public final StickerDownloadManager manager;
    public final String packageId;
    public final String packName;
    public final boolean forceDownload;
    public final ExistDownloadCallback checkHash;

    public StickerPackTask(StickerDownloadManager manager, String packageId, String packName, boolean forceDownload, ExistDownloadCallback checkHash) {
        this.manager = manager;
        this.packageId = packageId;
        this.packName = packName;
        this.forceDownload = forceDownload;
        this.checkHash = checkHash;
    }

    /**
     * A failed sticker list request is ignored, and the callback is not told.
     */
    @Override
    public void onFailure(ResponseErrorMsg responseErrorMsg) {
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        // Any other response type, or a null sticker list, starts no download.
        if (baseResponse instanceof ResponseStickerList && ((ResponseStickerList) baseResponse).getStickers() != null) {
            // The subscriber and the consumer both get this task, so they read the package data
            // from its fields.
            new ObservableCreate<>(new StickerDownloadSubscriber(this, ((ResponseStickerList) baseResponse).getStickers()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new StickerPackConsumer(this));
        }
    }
}
