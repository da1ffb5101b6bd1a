/*
 * Receives the Retrofit response for one photo frame download attempt made by downloadWithRetry. A
 * network failure re-enters downloadWithRetry with the attempt count raised by one. A successful,
 * non-empty body goes to saveAndVerify together with a runnable that calls redownloadIncomplete.
 * An unsuccessful or empty response goes straight to the listener's onFail, without a retry.
 */
package app.server.download;

import app.server.callback.TripleDownloadCallback;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhotoFrameDownloadCallback implements Callback<ResponseBody> {
	public final PhotoFrameManager manager;
	public final String pgName;
	public final String framePath;
	public final String hash;
	public final String cachePath;
	public final TripleDownloadCallback listener;
	public final int attempt;
	public final boolean overwrite;

	public PhotoFrameDownloadCallback(PhotoFrameManager manager, String pgName,
	                           String framePath, String photoFrameHash, String cachePath,
	                           TripleDownloadCallback dlistener, int counter, boolean flag) {
		this.manager = manager;
		this.pgName = pgName;
		this.framePath = framePath;
		hash = photoFrameHash;
		this.cachePath = cachePath;
		listener = dlistener;
		attempt = counter;
		overwrite = flag;
	}

	@Override
	public void onFailure(Call<ResponseBody> call, Throwable throwable) {
		PhotoFrameManager.downloadWithRetry(manager, attempt + 1, pgName, framePath, hash, cachePath, overwrite, listener);
	}

	@Override
	public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
		try {
			// OkHttp reports an unknown length as -1, so a body of unknown size is still saved.
			// Only a known length of zero counts as empty.
			if (response != null && response.isSuccessful()
					&& response.body() != null && response.body().contentLength() != 0) {
				PhotoFrameManager.saveAndVerify(manager, pgName, framePath, hash, cachePath, response.body(),
						listener, new Runnable() {  // 自己闭环，如果fail应继续请求
							@Override
							public void run() {
								PhotoFrameManager.redownloadIncomplete(manager, pgName, framePath, hash,
										cachePath, listener);
							}
						}
				);
			} else {
				if (listener != null) {
					listener.onFail(pgName, framePath, cachePath);
				}
			}
		} catch (Exception e) {
			// An exception thrown while the save is being started is only printed; the listener is
			// not told.
			e.printStackTrace();
		}
	}
}
