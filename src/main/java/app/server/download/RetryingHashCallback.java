/*
 * Receives the result of a server key request made during a background download retry. Success
 * stores "#Blueprints.Collage@" plus the received code in AppApplication.serverKey and repeats
 * downloadWithRetry at the same retry count. Failure repeats it with the count raised by one, and
 * type, name, hash, checkHash and listener carry over unchanged either way.
 */
package app.server.download;

import app.server.callback.DownloadCallback;
import com.syneno.photocollage.AppApplication;

public class RetryingHashCallback implements BlueprintListener {
    public final BackgroundDownloadManager manager;
    public final int retryCount;
    public final String type;
    public final String name;
    public final String hash;
    public final boolean checkHash;
    public final DownloadCallback listener;

    public RetryingHashCallback(BackgroundDownloadManager manager, int retryCount, String type, String name, String hash, boolean checkHash, DownloadCallback listener) {
        this.manager = manager;
        this.retryCount = retryCount;
        this.type = type;
        this.name = name;
        this.hash = hash;
        this.checkHash = checkHash;
        this.listener = listener;
    }

    public void onFail() {
        // From retryCount 1 the next call gets 2, so each key failure moves the count up by one.
        BackgroundDownloadManager.downloadWithRetry(this.manager, this.retryCount + 1, this.type, this.name, this.hash, this.checkHash, this.listener);
    }

    public void onSuccess(String languageCode) {
        StringBuilder codeBuilder = new StringBuilder();
        codeBuilder.append("#Blueprints.Collage");
        codeBuilder.append("@");
        codeBuilder.append(languageCode);

        AppApplication app = AppApplication.instance;
        AppApplication.serverKey = codeBuilder.toString();

        // Keeps the same count, because a key refresh rather than a failed download led here; with
        // code "de" the key is "#Blueprints.Collage@de".
        BackgroundDownloadManager.downloadWithRetry(this.manager, this.retryCount, this.type, this.name, this.hash, this.checkHash, this.listener);
    }
}
