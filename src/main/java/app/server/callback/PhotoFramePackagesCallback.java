/*
 * Receives the list of photo frame packages on success, or a bare failure signal.
 */
package app.server.callback;

import com.syneno.photocollage.module.server.response.ResponsePhotoFramePackage;

import java.util.List;

public interface PhotoFramePackagesCallback {

    public void onSuccess(List<ResponsePhotoFramePackage> photoframePackages);

    public void onFail();
}
