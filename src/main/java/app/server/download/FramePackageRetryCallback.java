/*
 * Repeats the frame package fetch after FramePackageCallback requested a key. On success it stores
 * the key and keeps the attempt. On failure it adds one, which fetchFramePackages caps at 5.
 */
package app.server.download;

import com.syneno.photocollage.AppApplication;

public class FramePackageRetryCallback implements BlueprintListener {
    public final FramePackageCallback outer;

    public FramePackageRetryCallback(FramePackageCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(String str) {
        // set server address
        AppApplication.serverKey = "#Blueprints.Collage@" + str;
        outer.owner.fetchFramePackages(outer.attempt, outer.listener);
    }

    @Override
    public void onFail() {
        outer.owner.fetchFramePackages(outer.attempt + 1, outer.listener);
    }
}
