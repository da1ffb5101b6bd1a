/*
 * Fetches the photo frame package list and downloads single frame files into the cache, first
 * obtaining a server key whenever AppApplication.serverKey is null. downloadPhotoFrame works out
 * the cache path on an io thread and calls downloadWithRetry. That method skips existing files
 * unless overwrite is set, gives up once the attempt count reaches 3, and enqueues a Retrofit call
 * handled by PhotoFrameDownloadCallback. Saved bodies go through saveAndVerify. The helpers are
 * static and take the manager as an argument, so the callback classes can call back into them.
 */
package app.server.download;

import android.text.TextUtils;
import android.util.Log;

import com.syneno.photocollage.AppApplication;

import app.image.core.analysis.ImageUtils;
import app.server.callback.PhotoFramePackagesCallback;
import app.server.callback.TripleDownloadCallback;
import app.storage.StoragePaths;
import app.util.FileUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Call;

import java.io.File;

public class PhotoFrameManager {

    /**
     * Created on the first getInstance call and shared after that.
     */
    public static PhotoFrameManager instance = null;

    /**
     * Both null checks run while holding the same class lock, and the inner synchronized block
     * re-enters a lock already held, so at most one instance is ever created.
     */
    public static PhotoFrameManager getInstance() {
		synchronized (PhotoFrameManager.class) {
			if (instance == null) {
				synchronized (PhotoFrameManager.class) {
					if (instance == null) {
						instance = new PhotoFrameManager();
					}
				}
			}
			return instance;
		}
    }
    
    /*
     * 获取资源包信息
     * */
    public final void fetchPackages(int type, String name, PhotoFramePackagesCallback listener) {
        // With no key yet, it requests one and runs this method again on success. The recursion
        // ends because serverKey is then a non-null concatenated string.
        if (AppApplication.serverKey == null) {
            ImageUtils.getServerKiss(new BlueprintListener() {
                @Override
                public void onSuccess(String code) {
                    AppApplication.serverKey = "#Blueprints.Collage@" + code;
                    fetchPackages(type, name, listener);
                }

                @Override
                public void onFail() {
                    if (listener != null) {
                        listener.onFail();
                    }
                }
            });
            return;
        }

        // The package list goes through CachedApiClient, while frame files go through ApiClient.
        // PackagesCallback handles a missing-key error by fetching a key and calling this method
        // again.
        CachedApiClient.getInstance().apiService.getPhotoFramePackages(name)
                .compose(new IoMainTransformer())
                .subscribe(new PackagesCallback(this, listener, type, name));
    }
    
    /*
	pgName 包名
	framePath 资源名
     */

    public void downloadPhotoFrame(String pgName,
                                   String framePath,
                                   String hash,
                                   boolean overwrite,
									   TripleDownloadCallback listener) {
        // An empty pack name or frame name returns quietly, without telling the listener.
        if (TextUtils.isEmpty(pgName) || TextUtils.isEmpty(framePath)) {
            return;
        }

        new ObservableCreate<>(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // The cache path nests the frame under photoframes and the pack name. For example,
                // pack spring and frame f1.png give photoframes/spring/f1.png before StoragePaths
                // resolves it.
                try {
                    // 本地存放路径
                    String cachePath = StoragePaths.getCacheResourcePath(
                            "photoframes" + File.separator + pgName + File.separator + framePath,
                            true
                    );

                    downloadWithRetry(PhotoFrameManager.this, 0, pgName, framePath, hash, cachePath, overwrite, listener);
                } catch (Exception e) {
                    Log.e("Download PhotoFrame", "Download PhotoFrame out download error " + e.getMessage());
                    e.printStackTrace();
                }
                // The emitted value goes to an empty consumer. The observable only serves to run
                // the path lookup and the start of the download off the main thread.
                emitter.onNext(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {

                    }
                });
    }
    
    /*
    试图下载
    counter     重试次数
     */
    public static void downloadWithRetry(PhotoFrameManager manager, int counter,
                                   String pgName, String framePath, String string,
                                   String cachePath, boolean overwrite,
                                   TripleDownloadCallback listener) {    // counter：重试次数

        // 特殊情况，不重复下载
        if (!overwrite && FileUtils.INSTANCE.isExist(cachePath)) {
            // An existing file counts as done without any request. It is checked before the
            // attempt limit, so it wins even when the count has already reached 3.
            if (listener != null) {
                listener.onExist(cachePath);
            }
            return;
        }

		// counter counts failed tries and failed key requests. Calls with 0, 1 or 2 may send a
		// request, and a call with 3 reports onFail, so this loop sends at most three download
		// requests.
		try {
			// 重试次数已用完
			if (counter >= 3) {
				if (listener != null) {
					listener.onFail(pgName, framePath, cachePath);
				}
				return;
			}

			// A missing key is fetched first. KissRetryCallback comes back here with the same
			// counter on success, or with counter + 1 on failure.
			if (AppApplication.serverKey == null) {
				try {
					KissRetryCallback kissRetryCallback = new KissRetryCallback(manager, counter, pgName, framePath, string, cachePath, overwrite,listener);

					ImageUtils.getServerKiss(kissRetryCallback);
				} catch (Exception e) {
					e.printStackTrace();
				}

				return;
			}

			// The callback keeps counter and overwrite so that a network failure can retry with
			// counter + 1.
			Call<ResponseBody> request = ApiClient.getInstance().apiService.downloadPhotoFrame(pgName, framePath);
			
			PhotoFrameDownloadCallback downloadCallback = new PhotoFrameDownloadCallback(manager, pgName, framePath, string, cachePath,
					listener,
					counter,
					overwrite);
			request.enqueue(downloadCallback);
		} catch (Exception e) {
			// Any exception while the call is built or enqueued ends the chain with onFail instead
			// of a retry.
			if (listener != null) {
				listener.onFail(pgName, framePath, cachePath);
			}
			e.printStackTrace();
		}
	}

    /**
     * 重新下载不完整的资源
     */
	public static void redownloadIncomplete(PhotoFrameManager manager, String pgName, String framePath, String photoFrameHash, String cachePath,
                                      TripleDownloadCallback listener) {
		// Unlike downloadWithRetry, this path has no attempt count and no existence check. Its
		// response is handled by FrameListDownloadCallback.
		try {
            Log.e("Server PhotoFrame", "Server PhotoFrame incomplete framePath " + framePath + ", photoFrameHash " + photoFrameHash);
            
            if (AppApplication.serverKey == null) {

                // If fetching the code fails here, the listener is told of the failure.
                IncompleteFrameKissCallback incompleteFrameKissCallback = new IncompleteFrameKissCallback(manager, pgName, framePath, photoFrameHash, cachePath, listener);

                ImageUtils.getServerKiss(incompleteFrameKissCallback);

                return;
            }

			Call<ResponseBody> request = ApiClient.getInstance().apiService.downloadPhotoFrame(pgName, framePath);

			FrameListDownloadCallback frameListDownloadCallback = new FrameListDownloadCallback(manager, listener, pgName, framePath, cachePath, photoFrameHash);

            request.enqueue(frameListDownloadCallback);

        } catch (Exception e) {
			// Exceptions on this path are reported to the listener but not printed.
			if (listener != null) {
				listener.onFail(pgName, framePath, cachePath);
			}
        }
    }

    /**
     * 保存PhotoFrame到文件
     */
    public static void saveAndVerify(PhotoFrameManager manager, String pgName, String framePath, String photoFrameHash, String cachePath,
                                    ResponseBody resBody,
                                    TripleDownloadCallback listener,
                                    Runnable runnable) {

			// The body is written on an io thread, and DownloadStatusConsumer receives the result
			// on the main thread. pgName and framePath go only to the consumer; the hash and the
			// runnable go only to the subscriber.
			new ObservableCreate<>(new FileDownloadSubscriber(manager, cachePath, resBody, photoFrameHash, runnable)).
					subscribeOn(Schedulers.io()).
					observeOn(AndroidSchedulers.mainThread()).
					subscribe(new DownloadStatusConsumer(manager, listener, pgName, framePath, cachePath));
	}

}
