/*
 * Groups a frame package manager, a frame downloader and a package listener into one
 * ResourceListener object, with each field set once in the constructor.
 */
package app.server.download;

import app.database.manager.FramePackageManager;
import app.server.callback.PackageListener;
import app.server.callback.ResourceListener;

public class ServerDependencies implements ResourceListener {
	public final FramePackageManager config;
	public final FrameDownloader resources;
	public final PackageListener serviceFactory;

	public ServerDependencies(PhotoFrameManager2 photoFrameManager, FramePackageManager configManager,
	                      FrameDownloader resourceManager, PackageListener listener) {
		this.config = configManager;
		this.resources = resourceManager;
		this.serviceFactory = listener;
	}

}
