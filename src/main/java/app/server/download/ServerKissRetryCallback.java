/*
 * Server key callback for the error 251 path of BackgroundPackageCallback. Success stores
 * "#Blueprints.Collage@" plus the received code in AppApplication.serverKey and fetches the
 * background packages again at the owner's attempt number. Failure fetches them again at that
 * attempt plus one, using the owner's manager and callback.
 */
package app.server.download;

import com.syneno.photocollage.AppApplication;

public class ServerKissRetryCallback implements BlueprintListener {
    public final BackgroundPackageCallback owner;

    public ServerKissRetryCallback(BackgroundPackageCallback owner) {
        this.owner = owner;
    }

    public void onFail() {
        this.owner.manager.fetchBackgroundPackages(this.owner.attempt + 1, this.owner.callback);
    }

    public void onSuccess(String languageCode) {
        StringBuilder codeBuilder = new StringBuilder();
        codeBuilder.append("#Blueprints.Collage");
        codeBuilder.append("@");
        codeBuilder.append(languageCode);

        AppApplication app = AppApplication.instance;
        AppApplication.serverKey = codeBuilder.toString();

        this.owner.manager.fetchBackgroundPackages(this.owner.attempt, this.owner.callback);
    }
}
