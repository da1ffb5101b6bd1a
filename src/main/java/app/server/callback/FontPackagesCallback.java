/*
 * Receives the list of font packages on success, or a bare failure signal.
 */
package app.server.callback;

import com.syneno.photocollage.module.server.response.ResponseFontPackage;

import java.util.List;

public interface FontPackagesCallback {

    public void onSuccess(List<ResponseFontPackage> fontPackages);

    public void onFail();
}
