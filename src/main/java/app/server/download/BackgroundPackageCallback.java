/*
 * Handles the reply to a background-package fetch that BackgroundDownloadManager made at a given
 * attempt number. A ResponseBgPackages reply hands its package list to the callback, and any other
 * reply or error goes to onFail. The exception is error 251, which asks for a new server key
 * through ServerKissRetryCallback, and that callback then calls fetchBackgroundPackages again with
 * this object's manager, attempt and callback.
 */
package app.server.download;

import app.image.core.analysis.ImageUtils;
import app.server.callback.BackgroundPackagesCallback;
import com.syneno.photocollage.module.server.response.BaseResponse;
import com.syneno.photocollage.module.server.response.ResponseBgPackages;
import com.syneno.photocollage.module.server.response.ResponseErrorMsg;

public class BackgroundPackageCallback extends ResponseObserver {
    public final BackgroundDownloadManager manager;
    public final BackgroundPackagesCallback callback;
    public final int attempt;

    public BackgroundPackageCallback(BackgroundDownloadManager manager, BackgroundPackagesCallback callback, int attempt) {
        this.manager = manager;
        this.callback = callback;
        this.attempt = attempt;
    }

    public void onFailure(ResponseErrorMsg error) {
        // Error 251: request a new server key, then fetch again.
        if (error.getErrorType() == 251) {
            // ServerKissRetryCallback reads manager, attempt and callback from this instance, so
            // the retry repeats the same request.
            ImageUtils.getServerKiss(new ServerKissRetryCallback(this));
        } else if (this.callback != null) {
            this.callback.onFail();
        }
    }

    public void onSuccess(BaseResponse response) {
        if (response instanceof ResponseBgPackages) {
            ResponseBgPackages result = (ResponseBgPackages) response;
            // A ResponseBgPackages whose package list is null reaches neither onSuccess nor
            // onFail.
            if (result.getPackages() != null && this.callback != null) {
                this.callback.onSuccess(result.getPackages());
            }
        } else if (this.callback != null) {
            this.callback.onFail();
        }
    }
}
