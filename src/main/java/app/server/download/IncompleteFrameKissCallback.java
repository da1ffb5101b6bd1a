/*
 * Handles the reply to a server key request made while a half-saved photo frame is being fetched
 * again. On success it stores the prefixed key in the shared AppApplication.serverKey and calls
 * PhotoFrameManager.redownloadIncomplete again with its saved arguments. On failure it reports the
 * pack, frame and cache path to the listener, if one was given.
 */
package app.server.download;

import com.syneno.photocollage.AppApplication;

import app.server.callback.TripleDownloadCallback;

public class IncompleteFrameKissCallback implements BlueprintListener {
	public final PhotoFrameManager manager;
	public final String pgName;
	public final String framePath;
	public final String hash;
	public final String cachePath;
	public final TripleDownloadCallback listener;

	public IncompleteFrameKissCallback(PhotoFrameManager manager, String packName,
	                            String resPath, String md5, String cPath,
	                            TripleDownloadCallback lst) {
		this.manager = manager;
		pgName = packName;
		framePath = resPath;
		hash = md5;
		cachePath = cPath;
		listener = lst;
	}

	@Override
	public void onFail() {
		if (listener != null) {
			listener.onFail(pgName, framePath, cachePath);
		}
	}

	@Override
	public void onSuccess(String code) {
		// The key must be stored before the retry; otherwise redownloadIncomplete would find
		// serverKey still null and request a key again.
		AppApplication.serverKey = "#Blueprints.Collage@" + code;
		PhotoFrameManager.redownloadIncomplete(manager, pgName, framePath, hash, cachePath, listener);
	}
}
