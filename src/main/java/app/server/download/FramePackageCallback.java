/*
 * Receives the frame package list from the server, merges it into the local FramePackageManager
 * records and starts a download for each package that has a frame path. The listener must be a
 * ServerDependencies, which supplies the repository, the FrameDownloader and the PackageListener
 * used for downloads. Existing records are matched by id, changed in place and saved in one batch
 * update, while unknown packages are inserted one by one. An error of type 251 asks for a new
 * server key and fetches the list again.
 */
package app.server.download;

import android.text.TextUtils;

import com.syneno.photocollage.database.model.FramePackageInfo;
import com.syneno.photocollage.module.server.response.BaseResponse;
import com.syneno.photocollage.module.server.response.ResponseErrorMsg;
import com.syneno.photocollage.module.server.response.ResponseFramePackage;
import com.syneno.photocollage.module.server.response.ResponseFramePackages;

import java.util.ArrayList;
import java.util.List;

import app.database.manager.FramePackageManager;
import app.image.core.analysis.ImageUtils;
import app.server.callback.PackageListener;
import app.server.callback.ResourceListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public class FramePackageCallback extends ResponseObserver {
    public final FrameDownloader owner;
    public final ResourceListener listener;
    public final int attempt;

    public FramePackageCallback(FrameDownloader owner, ResourceListener listener, int attempt) {
        this.owner = owner;
        this.listener = listener;
        this.attempt = attempt;
    }

    @Override
    public void onSuccess(BaseResponse r) {
        // Any other response type skips both the merge and the downloads.
        if (r instanceof ResponseFramePackages) {
            final ResponseFramePackages responseFramePackages = (ResponseFramePackages) r;
            // A null package list returns before the listener is touched. A non-null empty list
            // returns a few lines later, also with no database work.
            if (responseFramePackages.getPackages() == null)
                return;
            if (listener != null) {
                List<ResponseFramePackage> packages = responseFramePackages.getPackages();
                // The cast is unchecked, so a listener that is not a ServerDependencies throws
                // ClassCastException here.
                final ServerDependencies deps = (ServerDependencies) listener;
                if (packages == null || packages.size() == 0) {
                    return;
                }

                FramePackageManager frameRepository = deps.config;

                if (!packages.isEmpty()) {
                    ArrayList<FramePackageInfo> infoList = new ArrayList<>();
                    // The saved records are read once before the loop, so each response package is
                    // compared against the records as they were before this pass.
                    List<FramePackageInfo> packageInfoList = frameRepository.getAllFramePackages();

                    for (ResponseFramePackage responsePackage : packages) {
                        boolean isExist = false;
                        FramePackageInfo packageInfo = null;
                        for (FramePackageInfo savedPackageInfo : packageInfoList) {
                            // Both ids must be non-empty to match. A response package with an
                            // empty id therefore never matches and is inserted as a new record on
                            // every call.
                            final boolean equalById = !TextUtils.isEmpty(responsePackage.getId()) && !TextUtils.isEmpty(savedPackageInfo.getFrameId()) &&
                                    responsePackage.getId().equals(savedPackageInfo.getFrameId());
                            if (equalById) {
                                isExist = true;
                                // Each differing field is written onto the saved record itself.
                                // packageInfo points at that record from the first change found,
                                // so a record is queued at most once per response package.
                                if (savedPackageInfo.getIsFragment() != responsePackage.isFragment()) {
                                    savedPackageInfo.setIsFragment(responsePackage.isFragment());
                                    if (packageInfo == null) {
                                        packageInfo = savedPackageInfo;
                                    }
                                }
                                if (savedPackageInfo.getIsNeedVip() != responsePackage.isNeedVip()) {
                                    if (packageInfo == null) {
                                        packageInfo = savedPackageInfo;
                                    }
                                    packageInfo.setIsNeedVip(responsePackage.isNeedVip());
                                }
                                if (savedPackageInfo.getIsAllowUnlock() != responsePackage.isAllowUnlock()) {
                                    if (packageInfo == null) {
                                        packageInfo = savedPackageInfo;
                                    }
                                    packageInfo.setIsAllowUnlock(responsePackage.isAllowUnlock());
                                }

                                if (savedPackageInfo.getFrameSum() != responsePackage.getFrameSum()) {
                                    if (packageInfo == null) {
                                        packageInfo = savedPackageInfo;
                                    }
                                    packageInfo.setFrameSum(responsePackage.getFrameSum());
                                }

                                // The path is replaced only when the server sends a non-null value
                                // that differs. For example, a saved "a" with a server null stays
                                // "a", and a saved null with a server "b" becomes "b".
                                if ((savedPackageInfo.getFramePath() == null && responsePackage.getFramePath() != null) ||
                                        (savedPackageInfo.getFramePath() != null && responsePackage.getFramePath() != null &&
                                                !savedPackageInfo.getFramePath().equals(responsePackage.getFramePath()))) {
                                    if (packageInfo == null) {
                                        packageInfo = savedPackageInfo;
                                    }
                                    packageInfo.setFramePath(responsePackage.getFramePath());
                                }
                                if (savedPackageInfo.getSortNumber() != responsePackage.getSortNumber()) {
                                    if (packageInfo == null) {
                                        packageInfo = savedPackageInfo;
                                    }
                                    packageInfo.setSortNumber(responsePackage.getSortNumber());
                                }
                                // The same rule as for the path applies: a null hash from the
                                // server never clears the saved one.
                                if ((savedPackageInfo.getFrameHash() == null && responsePackage.getFrameHash() != null) ||
                                        (savedPackageInfo.getFrameHash() != null && responsePackage.getFrameHash() != null &&
                                                !savedPackageInfo.getFrameHash().equals(responsePackage.getFrameHash()))) {
                                    if (packageInfo == null) {
                                        packageInfo = savedPackageInfo;
                                    }
                                    packageInfo.setFrameHash(responsePackage.getFrameHash());
                                }
                                if (savedPackageInfo.getFrameWidth() != responsePackage.getFrameWidth()) {
                                    if (packageInfo == null) {
                                        packageInfo = savedPackageInfo;
                                    }
                                    packageInfo.setFrameWidth(responsePackage.getFrameWidth());
                                }
                                if (savedPackageInfo.getFrameHeight() != responsePackage.getFrameHeight()) {
                                    if (packageInfo == null) {
                                        packageInfo = savedPackageInfo;
                                    }
                                    packageInfo.setFrameHeight(responsePackage.getFrameHeight());
                                }
                                // Only the first saved record with a matching id is compared and
                                // updated.
                                break;
                            }
                        }
                        // Records with no changed field are left out of the batch update.
                        if (packageInfo != null) {
                            infoList.add(packageInfo);
                        }
                        // New records are inserted right away, one call per package, while changes
                        // to existing records wait for the single update below.
                        if (!isExist) {
                            FramePackageInfo info = new FramePackageInfo();
                            info.setFrameId(responsePackage.getId());
                            info.setIsFragment(responsePackage.isFragment());
                            info.setIsNeedVip(responsePackage.isNeedVip());
                            info.setIsAllowUnlock(responsePackage.isAllowUnlock());

                            info.setFramePath(responsePackage.getFramePath());
                            info.setFrameSum(responsePackage.getFrameSum());
                            info.setSortNumber(responsePackage.getSortNumber());
                            info.setFrameHash(responsePackage.getFrameHash());
                            info.setFrameWidth(responsePackage.getFrameWidth());
                            info.setFrameHeight(responsePackage.getFrameHeight());
                            frameRepository.insert(info);
                        }
                    }
                    // One update call covers every changed record, and it is skipped when nothing
                    // changed.
                    if (infoList.size() > 0) {
                        frameRepository.update(infoList);
                    }
                }

                // Downloads start for every package in the response, changed or not. Each runs
                // FrameDownloadSubscriber on an IO thread and reports to FrameSubscriptionConsumer
                // on the main thread.
                for (ResponseFramePackage responsePackage : packages) {
                    FrameDownloader downloader = deps.resources;
                    String framePath = responsePackage.getFramePath();
                    String frameHash = responsePackage.getFrameHash();
                    boolean needVip = responsePackage.isNeedVip();
                    boolean allowUnlock = responsePackage.isAllowUnlock();
                    PackageListener packageListener = deps.serviceFactory;
                    // Packages without a frame path get no download.
                    if (TextUtils.isEmpty(framePath)) {
                        continue;
                    }
                    new ObservableCreate<>(new FrameDownloadSubscriber(downloader, framePath, frameHash, needVip, allowUnlock, packageListener))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new FrameSubscriptionConsumer(downloader));
                }
            }
            return;
        }
        if (listener != null) {
            final ServerDependencies deps = (ServerDependencies) listener;
        }
    }

    @Override
    public void onFailure(ResponseErrorMsg errorMsg) {
        // On error type 251, FramePackageRetryCallback repeats the fetch with the same attempt
        // when the key request succeeds and with the next attempt when it fails.
        if (errorMsg.getErrorType() == 251) {
            ImageUtils.getServerKiss(new FramePackageRetryCallback(this));
            return;
        }

        if (listener != null) {
            final ServerDependencies deps = (ServerDependencies) listener;
        }
    }
}
