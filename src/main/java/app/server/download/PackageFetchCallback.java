/*
 * Handles the server reply for a sticker package list request that StickerDownloadManager made at
 * a given index. A ResponseStickerPackages reply passes its packages to the listener, and any
 * other reply type is reported as onFail. An error of type 251 asks ImageUtils.getServerKiss for a
 * new blueprint through a RetryCallback. That callback reads this object's manager, index and
 * listener to request again. All other errors are logged and reported as onFail.
 */
package app.server.download;

import android.util.Log;

import com.syneno.photocollage.module.server.response.BaseResponse;
import com.syneno.photocollage.module.server.response.ResponseErrorMsg;
import com.syneno.photocollage.module.server.response.ResponseStickerPackages;

import app.image.core.analysis.ImageUtils;
import app.server.callback.StickerPackagesCallback;

public class PackageFetchCallback extends ResponseObserver {

    public final StickerPackagesCallback listener;

    /**
     * manager, index and listener are public so that RetryCallback can repeat the request or move
     * it to the next index.
     */
    public final StickerDownloadManager manager;
    public final int index;

    public PackageFetchCallback(StickerDownloadManager m, StickerPackagesCallback callback, int index) {
        super();
        this.manager = m;
        this.listener = callback;
        this.index = index;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        if (baseResponse instanceof ResponseStickerPackages) {
            ResponseStickerPackages entityList = (ResponseStickerPackages) baseResponse;
            if (listener != null) {
                listener.onSuccess(entityList.getPackages());
            }
        } else {
            if (listener != null) {
                listener.onFail();
            }
        }
    }

    @Override
    public void onFailure(ResponseErrorMsg responseErrorMsg) {
        if (responseErrorMsg.getErrorType() == 251) {// fetch the server key again, then retry
            ImageUtils.getServerKiss(new RetryCallback(this));
        } else {
            Log.d("ServerStickerService", "ServerStickerService getStickerPackages fail "
                    + responseErrorMsg.getErrorType() + " , " + responseErrorMsg.getErrMsg());
            if (listener != null) {
                listener.onFail();
            }
        }

    }
}
