/*
 * Handles a successful server list of background packages. On an io thread it stores the list
 * through the DB service and reads back all stored package records. For each server package whose
 * id matches a stored record's pgId, it starts a download with a BackgroundDownloadCallback bound
 * to that record. Both services come in Ref.ObjectRef holders, and their element is read each time
 * it is used. The single true value is observed on the main thread and discarded by
 * BlankBooleanConsumer.
 */
package app.ui.callback;

import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.database.model.BackgroundPackageInfo;
import com.syneno.photocollage.module.server.response.ResponseBackgroundPackage;

import java.util.Iterator;
import java.util.List;

import app.database.manager.BackgroundPackageDbService;
import app.server.callback.BackgroundPackagesCallback;
import app.server.download.BackgroundDownloadManager;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class BackgroundPackageSuccessCallback implements BackgroundPackagesCallback {
    public final CollagePhotoActivity activity;
    /**
     * Holder whose element is cast to BackgroundPackageDbService each time it is used.
     */
    public final Ref.ObjectRef $dbBackgroundPackageService;
    /**
     * Holder whose element is cast to BackgroundDownloadManager when a download is started.
     */
    public final Ref.ObjectRef $serverBackgroundService;

    @Override
    public void onFail() {
    }

    @Override
    public void onSuccess(List<ResponseBackgroundPackage> packages) {
        // Nothing happens once the activity is flagged destroyed, or for a null or empty list;
        // onFail above does nothing either.
        if (!activity.destroyed && packages != null) {
            if (!packages.isEmpty()) {
                // This source runs on Schedulers.io(), so the DB writes and download calls stay
                // off the main thread.
                ObservableOnSubscribe<Boolean> source = new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public final void subscribe(ObservableEmitter<Boolean> emitter) {
                        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
                        ((BackgroundPackageDbService) $dbBackgroundPackageService.element).setBackgroundPackages(packages);
                        BackgroundPackageDbService dbBackgroundPackageService = (BackgroundPackageDbService) $dbBackgroundPackageService.element;
                        Intrinsics.checkExpressionValueIsNotNull(dbBackgroundPackageService, "dbBackgroundPackageService");
                        // The stored records are read once, after setBackgroundPackages, and the
                        // same list is searched for every server package.
                        Iterable backgrounds = dbBackgroundPackageService.getAllBackgroundPackages();
                        // Linear search for each server package, so n server packages and m stored
                        // records cost up to n*m comparisons. The first record whose pgId equals
                        // the server id is used, and later records with the same id are ignored.
                        for (ResponseBackgroundPackage rbp : packages) {
                            Intrinsics.checkExpressionValueIsNotNull(backgrounds, "pgInfos");
                            Iterator it = backgrounds.iterator();
                            Object value;
                            while (true) {
                                if (!it.hasNext()) {
                                    // When nothing matches, value ends as null and that server
                                    // package gets no download.
                                    value = null;
                                    break;
                                }
                                value = it.next();
                                BackgroundPackageInfo backgroundPackageInfo = (BackgroundPackageInfo) value;
                                Intrinsics.checkExpressionValueIsNotNull(backgroundPackageInfo, "it");
                                if (Intrinsics.areEqual(backgroundPackageInfo.getPgId(), rbp.getId())) {
                                    break;
                                }
                            }
                            BackgroundPackageInfo value2 = (BackgroundPackageInfo) value;
                            if (value2 != null) {
                                CollagePhotoActivity collagePhotoActivity = activity;
                                BackgroundDownloadManager backgroundDownloadManager = (BackgroundDownloadManager) $serverBackgroundService.element;
                                Intrinsics.checkExpressionValueIsNotNull(backgroundDownloadManager, "serverBackgroundService");
                                BackgroundPackageDbService backgroundPackageDbService = (BackgroundPackageDbService) $dbBackgroundPackageService.element;
                                Intrinsics.checkExpressionValueIsNotNull(backgroundPackageDbService, "dbBackgroundPackageService");
                                // The third argument is passed as false. Each download gets its
                                // own callback bound to the matched record, so icon updates go to
                                // that record.
                                backgroundDownloadManager.downloadBackgrounds(value2.getPgId(), value2.getName(), false, new BackgroundDownloadCallback(collagePhotoActivity, value2, backgroundPackageDbService));
                            }
                        }
                        // The true value carries no information; it only lets the chain reach its
                        // main-thread subscriber.
                        Boolean valueOf = Boolean.TRUE;
                        emitter.onNext(valueOf);
                    }
                };

                // Subscribing here is what starts the work above.
                new ObservableCreate<Boolean>(source)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(BlankBooleanConsumer.INSTANCE);
            }
        }
    }

    public BackgroundPackageSuccessCallback(CollagePhotoActivity collagePhotoActivity, Ref.ObjectRef objectRef, Ref.ObjectRef objectRef2) {
        this.activity = collagePhotoActivity;
        this.$dbBackgroundPackageService = objectRef;
        this.$serverBackgroundService = objectRef2;
    }
}
