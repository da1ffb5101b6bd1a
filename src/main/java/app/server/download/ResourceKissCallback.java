/*
 * Continues a font download that was waiting for a server key. On success it stores the prefixed
 * key in AppApplication.serverKey and restarts FontDownloader.startFontDownload with the saved
 * pack, path and hash.
 */
package app.server.download;

import com.syneno.photocollage.AppApplication;

import app.server.callback.BatchFinishCallback;

public class ResourceKissCallback implements BlueprintListener {
	public final FontDownloader manager;
	public final String pgName;
	public final String framePath;
	public final String hash;
	public final BatchFinishCallback listener;

	public ResourceKissCallback(FontDownloader manager, String pgName,
	                     String framePath, String hash, BatchFinishCallback listener) {
		this.manager = manager;
		this.pgName = pgName;
		this.framePath = framePath;
		this.hash = hash;
		this.listener = listener;
	}

	@Override
	public void onSuccess(String code) {
		AppApplication.serverKey = "#Blueprints.Collage@" + code;
		FontDownloader.startFontDownload(manager, pgName, framePath, hash, listener);
	}

	/**
	 * A failed key request is dropped, so the listener is never told about it and the download
	 * does not restart.
	 */
	@Override
	public void onFail() {
		// 不处理
	}
}
