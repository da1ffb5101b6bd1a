/*
 * Receives the Retrofit response for a font file download. A non-empty body is passed to
 * FontDownloader.saveFontFile with no follow-up runnable. The listener receives the pack, path and
 * hash with each onFail call.
 */
package app.server.download;

import app.server.callback.BatchFinishCallback;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves a font download response; failures reach the listener only for empty bodies and network errors.
 */
public class ResourceDownloadCallback implements Callback<ResponseBody> {
	/**
	 * manager is only passed on to saveFontFile.
	 */
	public final FontDownloader manager;
	public final BatchFinishCallback listener;
	public final String pgName;
	public final String framePath;
	public final String hash;
	public final String cachePath;

	public ResourceDownloadCallback(FontDownloader manager, BatchFinishCallback listener,
	                         String pgName, String framePath, String hash, String cachePath) {
		this.manager = manager;
		this.listener = listener;
		this.pgName = pgName;
		this.framePath = framePath;
		this.hash = hash;
		this.cachePath = cachePath;
	}

	@Override
	public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
		// Unsuccessful responses end without notifying the listener.
		if (!response.isSuccessful()) {
			return;
		}

		// A length of -1 means the size is unknown, and such a body is still saved. Only a known
		// length of zero leads to onFail.
		if (response.body().contentLength() == 0) {
			if (listener != null) {
				listener.onFail(pgName, framePath, hash);
				return;
			}
		}

		FontDownloader.saveFontFile(
				manager, pgName, framePath, hash, cachePath, response.body(),
				listener, null  // null 表示不需要该后接回调
		);
	}

	@Override
	public void onFailure(Call<ResponseBody> call, Throwable throwable) {
		// A network error is not retried here; it ends the download with onFail.
		if (listener != null) {
			listener.onFail(pgName, framePath, hash);
		}
	}
}
