/*
 * Finishes a package list fetch that failed for lack of a key. On success it stores the prefixed
 * key and calls fetchPackages again with the saved type, name and listener. On failure it tells
 * the saved listener.
 */
package app.server.download;

import com.syneno.photocollage.AppApplication;

public class PackagesKissCallback implements BlueprintListener {
	public final PackagesCallback callback;

	public PackagesKissCallback(PackagesCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFail() {
		if (callback.listener != null) {
			callback.listener.onFail();
		}
	}

	@Override
	public void onSuccess(String code) {
		AppApplication.serverKey = "#Blueprints.Collage@" + code;
		callback.manager.fetchPackages(callback.type, callback.name, callback.listener);
	}
}
