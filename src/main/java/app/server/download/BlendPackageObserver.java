/*
 * Handles the server's list of blend background packages. On success it merges each remote package
 * into the stored package records, updating records whose VIP flag, unlock flag, path, sort number
 * or hash differ and inserting packages it does not find. It then starts a background cache job
 * for every package that has a path. The database manager, the BlendSync and the status callback
 * all come from the listener, cast to PackageResponseHandler. On error type 251 it requests a new
 * key through BlendSyncRetryCallback, which calls getMixBackgrounds again with this observer's
 * sync, listener and retry count.
 */
package app.server.download;

import android.text.TextUtils;

import app.database.manager.TemplatePackageManager;
import app.image.core.analysis.ImageUtils;
import app.server.callback.DownloadStatusCallback;
import app.server.callback.EventListener;
import com.syneno.photocollage.database.greendao.MixBgPackageInfoDao;
import com.syneno.photocollage.database.model.MixBgPackageInfo;
import com.syneno.photocollage.module.server.response.BaseResponse;
import com.syneno.photocollage.module.server.response.ResponseErrorMsg;
import com.syneno.photocollage.module.server.response.ResponseMixBgPackage;
import com.syneno.photocollage.module.server.response.ResponseMixBgPackages;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public class BlendPackageObserver extends ResponseObserver {
    public final BlendSync sync;
    public final EventListener listener;
    /**
     * Count of attempts so far, read by BlendSyncRetryCallback to choose the count for the next
     * getMixBackgrounds call.
     */
    public final int retryCount;

    public BlendPackageObserver(BlendSync blendSync, EventListener eventListener, int i) {
        this.sync = blendSync;
        this.listener = eventListener;
        this.retryCount = i;
    }

    @Override
    public void onFailure(ResponseErrorMsg responseErrorMsg) {
        // Only error type 251 leads to a retry.
        if (responseErrorMsg.getErrorType() == 251) {
            // Fetch a fresh server key, then retry.
            ImageUtils.getServerKiss(new BlendSyncRetryCallback(this));
            return;
        }
        EventListener eventListener = this.listener;
        if (eventListener != null) {
            PackageResponseHandler packageResponseHandler = (PackageResponseHandler) eventListener;
        }
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        if (baseResponse instanceof ResponseMixBgPackages) {
            ResponseMixBgPackages responseMixBgPackages = (ResponseMixBgPackages) baseResponse;
            // A null list, a null listener or an empty list returns with nothing stored or
            // downloaded.
            if (responseMixBgPackages.getPackages() != null) {
                EventListener eventListener = this.listener;
                if (eventListener != null) {
                    List<ResponseMixBgPackage> packages = responseMixBgPackages.getPackages();
                    // The listener must be a PackageResponseHandler; any other EventListener type
                    // throws ClassCastException here.
                    PackageResponseHandler packageResponseHandler = (PackageResponseHandler) eventListener;
                    if (packages != null && packages.size() != 0) {
                        TemplatePackageManager dbManager = packageResponseHandler.client;
                        Objects.requireNonNull(dbManager);
                        if (!packages.isEmpty()) {
                            ArrayList<MixBgPackageInfo> changedInfos = new ArrayList<>();
                            MixBgPackageInfoDao dao = (MixBgPackageInfoDao) dbManager.dao;
                            // All stored records are loaded once and searched in order for each
                            // remote package, so the merge makes up to remote count times stored
                            // count comparisons.
                            List<MixBgPackageInfo> storedInfos = dao.queryBuilder().list();
                            for (ResponseMixBgPackage remotePackage : packages) {
                                MixBgPackageInfo changedInfo = null;
                                Iterator<MixBgPackageInfo> iterator = storedInfos.iterator();
                                boolean found = false;
                                while (iterator.hasNext()) {
                                    MixBgPackageInfo storedInfo = iterator.next();
                                    // Records match only on equal, non-empty ids; a remote package
                                    // with an empty id never matches and is inserted as a new
                                    // record below.
                                    if (TextUtils.isEmpty(remotePackage.getId()) || TextUtils.isEmpty(storedInfo.getMixBgId())
                                            || !remotePackage.getId().equals(storedInfo.getMixBgId())) {
                                        continue;
                                    }
                                    // changedInfo stays null unless some field differs, so an
                                    // unchanged record is neither added to the update list nor
                                    // written.
                                    if (storedInfo.getIsNeedVip() != remotePackage.isNeedVip()) {
                                        storedInfo.setIsNeedVip(remotePackage.isNeedVip());
                                        changedInfo = storedInfo;
                                    }
                                    if (storedInfo.getIsAllowUnlock() != remotePackage.isAllowUnlock()) {
                                        if (changedInfo == null) {
                                            changedInfo = storedInfo;
                                        }
                                        changedInfo.setIsAllowUnlock(remotePackage.isAllowUnlock());
                                    }
                                    // The path is copied only when the remote path is non-null and
                                    // differs, so a null remote path never clears a stored one:
                                    // stored "a" with remote null keeps "a", while stored null
                                    // with remote "b" becomes "b".
                                    if (storedInfo.getMixBgPath() == null && remotePackage.getBlendBgPath() != null
                                            || storedInfo.getMixBgPath() != null && remotePackage.getBlendBgPath() != null
                                            && !storedInfo.getMixBgPath().equals(remotePackage.getBlendBgPath())) {
                                        if (changedInfo == null) {
                                            changedInfo = storedInfo;
                                        }
                                        changedInfo.setMixBgPath(remotePackage.getBlendBgPath());
                                    }
                                    if (storedInfo.getSortNumber() != remotePackage.getSortNumber()) {
                                        if (changedInfo == null) {
                                            changedInfo = storedInfo;
                                        }
                                        changedInfo.setSortNumber(remotePackage.getSortNumber());
                                    }
                                    // The hash follows the same rule as the path: a null remote
                                    // hash leaves the stored hash in place.
                                    boolean hashChanged = storedInfo.getBlendBgHash() == null && remotePackage.getBlendBgHash() != null
                                            || storedInfo.getBlendBgHash() != null && remotePackage.getBlendBgHash() != null
                                            && !storedInfo.getBlendBgHash().equals(remotePackage.getBlendBgHash());
                                    if (hashChanged) {
                                        if (changedInfo != null) {
                                            storedInfo = changedInfo;
                                        }
                                        storedInfo.setBlendBgHash(remotePackage.getBlendBgHash());
                                        changedInfo = storedInfo;
                                    }
                                    // The first matching record ends the search, so stored records
                                    // with the same id later in the list are never updated.
                                    found = true;
                                    break;
                                }
                                if (changedInfo != null) {
                                    changedInfos.add(changedInfo);
                                }
                                // A package not found is built from all its remote fields and
                                // inserted at once, while changed records are written together in
                                // one update after the loop.
                                if (!found) {
                                    MixBgPackageInfo newInfo = new MixBgPackageInfo();
                                    newInfo.setMixBgId(remotePackage.getId());
                                    newInfo.setIsNeedVip(remotePackage.isNeedVip());
                                    newInfo.setIsAllowUnlock(remotePackage.isAllowUnlock());
                                    newInfo.setMixBgPath(remotePackage.getBlendBgPath());
                                    newInfo.setSortNumber(remotePackage.getSortNumber());
                                    newInfo.setBlendBgHash(remotePackage.getBlendBgHash());
                                    dbManager.insert(newInfo);
                                }
                            }
                            if (changedInfos.size() > 0) {
                                dbManager.update(changedInfos);
                            }
                        }
                        // This loop covers the whole remote list, not only new or changed
                        // packages, so every package with a non-empty path gets a MixBgCacheSource
                        // job each time this response arrives.
                        for (ResponseMixBgPackage responseMixBgPackage : packages) {
                            BlendSync blendSync = packageResponseHandler.cache;
                            String blendBgPath = responseMixBgPackage.getBlendBgPath();
                            String blendBgHash = responseMixBgPackage.getBlendBgHash();
                            boolean needVip = responseMixBgPackage.isNeedVip();
                            boolean allowUnlock = responseMixBgPackage.isAllowUnlock();
                            DownloadStatusCallback callback = packageResponseHandler.listener;
                            Objects.requireNonNull(blendSync);
                            if (TextUtils.isEmpty(blendBgPath)) {
                                continue;
                            }
                            MixBgCacheSource task = new MixBgCacheSource(blendSync, blendBgPath, blendBgHash, needVip, allowUnlock, callback);
                            // Each job runs on the IO scheduler and delivers to the main thread,
                            // where NoOpConsumer receives its output.
                            new ObservableCreate<>(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new NoOpConsumer(blendSync));
                        }
                    }
                }
            }
            return;
        }
        EventListener eventListener2 = this.listener;
        if (eventListener2 != null) {
            PackageResponseHandler packageResponseHandler2 = (PackageResponseHandler) eventListener2;
        }
    }
}
