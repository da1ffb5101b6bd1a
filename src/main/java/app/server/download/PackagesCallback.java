/*
 * Handles the response to the photo frame package list request started by
 * PhotoFrameManager.fetchPackages. An error of type 251 starts a server key request through
 * PackagesKissCallback, which repeats the fetch with this callback's type, name and listener.
 * Other errors, and responses of the wrong class, reach the listener as onFail. A package list is
 * handed to the listener, and each package's path, width and height is logged.
 */
package app.server.download;

import android.util.Log;

import com.syneno.photocollage.module.server.response.BaseResponse;
import com.syneno.photocollage.module.server.response.ResponseErrorMsg;
import com.syneno.photocollage.module.server.response.ResponsePhotoFramePackage;
import com.syneno.photocollage.module.server.response.ResponsePhotoFramePackages;

import app.image.core.analysis.ImageUtils;
import app.server.callback.PhotoFramePackagesCallback;

public class PackagesCallback extends ResponseObserver {
	public final PhotoFrameManager manager;
	public final PhotoFramePackagesCallback listener;
	/**
	 * type is not used to handle the response; it is kept only so that a key retry can pass it
	 * back to fetchPackages.
	 */
	public final int type;
	public final String name;

	public PackagesCallback(PhotoFrameManager manager, PhotoFramePackagesCallback listener,
	                 int type, String name) {
		this.manager = manager;
		this.listener = listener;
		this.type = type;
		this.name = name;
	}

	@Override
	public void onFailure(ResponseErrorMsg errorMsg) {
		// Error type 251 does not reach the listener: the fetch is retried once a key arrives, or
		// the listener gets onFail if the key request fails.
		if (errorMsg.getErrorType() == 251) {  // 没取到管钥
			ImageUtils.getServerKiss(new PackagesKissCallback(this));
			return;
		}

		Log.d("ServerPhotoFrame", "ServerPhotoFrame onFailure " + errorMsg.getErrorType() + ", " + errorMsg.getErrMsg());

		if (listener != null) {
			listener.onFail();
		}
	}

	@Override
	public void onSuccess(BaseResponse baseResponse) {
		if (!(baseResponse instanceof ResponsePhotoFramePackages)) {  // 响应类型不符，报错
			if (listener != null) {
				listener.onFail();
			}
			return;
		}

		ResponsePhotoFramePackages packagesResponse = (ResponsePhotoFramePackages) baseResponse;
		// A null package list, or a missing listener, ends the call quietly: nothing is reported
		// and nothing is logged.
		if (packagesResponse.getPackages() != null && listener != null) {
			listener.onSuccess(packagesResponse.getPackages());

			if (packagesResponse.getPackages() != null) {  // 打印图片信息
				for (ResponsePhotoFramePackage photoFrame : packagesResponse.getPackages()) {
					Log.d("Shop PhotoFrame", "Shop PhotoFrame "
							+ photoFrame.getFramePath() + ", width: "
							+ photoFrame.getFrameWidth() + ", height: "
							+ photoFrame.getFrameHeight());
				}
			}
		}
	}
}
