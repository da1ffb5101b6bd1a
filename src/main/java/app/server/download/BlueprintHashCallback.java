/*
 * Receives the result of a server key request that comes before a sticker package download. On
 * success it stores "#Blueprints.Collage@" followed by the received code in
 * AppApplication.serverKey. It then calls downloadStickerPackage again with the type, name, hash,
 * path and listener given at construction; on failure it does nothing.
 */
package app.server.download;

import app.server.callback.ResultFinishCallback;
import com.syneno.photocollage.AppApplication;

public class BlueprintHashCallback implements BlueprintListener {
    public final StickerDownloadManager manager;
    public final String type;
    public final String name;
    public final String hash;
    public final String path;
    public final ResultFinishCallback listener;

    public BlueprintHashCallback(StickerDownloadManager manager, String type, String name, String hash, String path, ResultFinishCallback listener) {
        this.manager = manager;
        this.type = type;
        this.name = name;
        this.hash = hash;
        this.path = path;
        this.listener = listener;
    }

    public void onSuccess(String languageCode) {
        StringBuilder codeBuilder = new StringBuilder();
        codeBuilder.append("#Blueprints.Collage");
        codeBuilder.append("@");
        codeBuilder.append(languageCode);

        AppApplication app = AppApplication.instance;
        // For a received code "en" the stored key is "#Blueprints.Collage@en", and it goes into a
        // static field rather than onto the application instance.
        AppApplication.serverKey = codeBuilder.toString();

        StickerDownloadManager.downloadStickerPackage(this.manager, this.type, this.name, this.hash, this.path, this.listener);
    }

    public void onFail() {
    }
}
