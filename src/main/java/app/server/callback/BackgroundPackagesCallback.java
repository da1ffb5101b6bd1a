/*
 * Receives the list of background packages on success, or a bare failure signal.
 */
package app.server.callback;

import com.syneno.photocollage.module.server.response.ResponseBackgroundPackage;

import java.util.List;

public interface BackgroundPackagesCallback {

    public void onSuccess(List<ResponseBackgroundPackage> backgroundPackages);

    public void onFail();
}
