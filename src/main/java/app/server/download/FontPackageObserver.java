/*
 * Handles the server reply to a font package list request and passes either the list or a failure
 * to a FontPackagesCallback; when that callback is null, every outcome does nothing. On error type
 * 251 it requests a new key through FontRetryCallback, which calls fetchFontPackages again with
 * this observer's downloader, callback and retry count.
 */
package app.server.download;

import app.image.core.analysis.ImageUtils;
import app.server.callback.FontPackagesCallback;
import com.syneno.photocollage.module.server.response.BaseResponse;
import com.syneno.photocollage.module.server.response.ResponseErrorMsg;
import com.syneno.photocollage.module.server.response.ResponseFontPackages;

public class FontPackageObserver extends ResponseObserver {
    public final FontDownloader downloader;
    public final FontPackagesCallback callback;
    public final int retryCount;

    public FontPackageObserver(FontDownloader fontDownloader, FontPackagesCallback fontPackagesCallback, int i) {
        this.downloader = fontDownloader;
        this.callback = fontPackagesCallback;
        this.retryCount = i;
    }

    @Override
    public void onFailure(ResponseErrorMsg responseErrorMsg) {
        // Every other error type goes straight to onFail with no retry.
        if (responseErrorMsg.getErrorType() == 251) {
            // Fetch a fresh server key, then retry.
            ImageUtils.getServerKiss(new FontRetryCallback(this));
            return;
        }
        FontPackagesCallback fontPackagesCallback = this.callback;
        if (fontPackagesCallback != null) {
            fontPackagesCallback.onFail();
        }
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        // A successful response of any other type is also reported as a failure.
        if (baseResponse instanceof ResponseFontPackages) {
            ResponseFontPackages responseFontPackages = (ResponseFontPackages) baseResponse;
            // A font response with a null package list is reported as failure.
            if (responseFontPackages.getPackages() != null) {
                FontPackagesCallback fontPackagesCallback = this.callback;
                if (fontPackagesCallback != null) {
                    fontPackagesCallback.onSuccess(responseFontPackages.getPackages());
                }
                return;
            }
        }
        FontPackagesCallback fontPackagesCallback2 = this.callback;
        if (fontPackagesCallback2 != null) {
            fontPackagesCallback2.onFail();
        }
    }
}
