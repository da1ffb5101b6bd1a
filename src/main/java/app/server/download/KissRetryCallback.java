/*
 * Resumes PhotoFrameManager.downloadWithRetry after a server key request made during a frame
 * download. It keeps every argument of that call, including the attempt count, so either outcome
 * re-enters the same retry loop.
 */
package app.server.download;

import com.syneno.photocollage.AppApplication;

import app.server.callback.TripleDownloadCallback;

public class KissRetryCallback implements BlueprintListener {
	public final PhotoFrameManager manager;
	public final int attempt;
	public final String pgName;
	public final String framePath;
	public final String photoFrameHash;
	public final String cachePath;
	public final boolean overwrite;
	public final TripleDownloadCallback listener;

	public KissRetryCallback(PhotoFrameManager manager, int attempt, String pgName,
	                  String framePath, String photoFrameHash, String cachePath,
	                  boolean overwrite, TripleDownloadCallback listener) {
		this.manager = manager;
		this.attempt = attempt;
		this.pgName = pgName;
		this.framePath = framePath;
		this.photoFrameHash = photoFrameHash;
		this.cachePath = cachePath;
		this.overwrite = overwrite;
		this.listener = listener;
	}

	@Override
	public void onFail() {
		// A failed key request uses up one attempt. Once the count reaches 3, downloadWithRetry
		// reports onFail and the loop ends.
		PhotoFrameManager.downloadWithRetry(manager, attempt + 1, pgName, framePath, photoFrameHash, cachePath,
				overwrite, listener);
	}

	@Override
	public void onSuccess(String code) {
		AppApplication.serverKey = "#Blueprints.Collage@" + code;
		// Success keeps the attempt count unchanged, because the missing piece was the key, not
		// the download itself.
		PhotoFrameManager.downloadWithRetry(manager, attempt, pgName, framePath, photoFrameHash, cachePath, overwrite, listener);
	}
}
