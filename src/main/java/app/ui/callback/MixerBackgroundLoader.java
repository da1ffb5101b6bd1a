/*
 * Fills the photo mixer activity's background list and then emits true. It first appends fixed
 * entries: one entry of type -1 followed by bundled mipmap images of type 0, some of which are
 * created with a third argument of true. It then reads all stored mixer background packages, sorts
 * them by sort number and appends a type 1 entry for each package whose file exists in the cache
 * resource folder. If an exception occurs, it is printed and nothing is emitted.
 */
package app.ui.callback;

import android.text.TextUtils;

import app.database.manager.AbstractPackageManager;
import app.database.manager.TemplatePackageManager;
import app.model.PositionInfo;
import app.storage.StoragePaths;
import app.util.FileUtils;
import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.PhotoMixerActivity;
import com.syneno.photocollage.database.greendao.MixBgPackageInfoDao;
import com.syneno.photocollage.database.model.MixBgPackageInfo;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class MixerBackgroundLoader<T> implements ObservableOnSubscribe<Boolean> {
    public final PhotoMixerActivity activity;

    public MixerBackgroundLoader(PhotoMixerActivity photoMixerActivity) {
        this.activity = photoMixerActivity;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        if (emitter != null) {
            try {
                // The list is not cleared first, so each subscription appends these 20 fixed
                // entries again: one -1 entry and 19 bundled images.
                this.activity.mixerBgItems.add(new PositionInfo(-1));
                this.activity.mixerBgItems.add(new PositionInfo(0, R.mipmap.mixer_bg1));
                this.activity.mixerBgItems.add(new PositionInfo(0, R.mipmap.mixer_bg2));
                this.activity.mixerBgItems.add(new PositionInfo(0, R.mipmap.mixer_bg3));
                this.activity.mixerBgItems.add(new PositionInfo(0, R.mipmap.mixer_bg4));
                this.activity.mixerBgItems.add(new PositionInfo(0, R.mipmap.mixer_bg5));
                this.activity.mixerBgItems.add(new PositionInfo(0, R.mipmap.mixer_bg6, true));
                this.activity.mixerBgItems.add(new PositionInfo(0, R.mipmap.mixer_bg7));
                this.activity.mixerBgItems.add(new PositionInfo(0, R.mipmap.mixer_bg8, true));
                this.activity.mixerBgItems.add(new PositionInfo(0, R.mipmap.mixer_bg10, true));
                this.activity.mixerBgItems.add(new PositionInfo(0, R.mipmap.mixer_bg11, true));
                this.activity.mixerBgItems.add(new PositionInfo(0, R.mipmap.mixer_bg12));
                this.activity.mixerBgItems.add(new PositionInfo(0, R.mipmap.mixer_bg13, true));
                this.activity.mixerBgItems.add(new PositionInfo(0, R.mipmap.mixer_bg14, true));
                this.activity.mixerBgItems.add(new PositionInfo(0, R.mipmap.mixer_bg15, true));
                this.activity.mixerBgItems.add(new PositionInfo(0, R.mipmap.mixer_bg17, true));
                this.activity.mixerBgItems.add(new PositionInfo(0, R.mipmap.mixer_bg18, true));
                this.activity.mixerBgItems.add(new PositionInfo(0, R.mipmap.mixer_bg19, true));
                this.activity.mixerBgItems.add(new PositionInfo(0, R.mipmap.mixer_bg20, true));
                this.activity.mixerBgItems.add(new PositionInfo(0, R.mipmap.mixer_bg21, true));
                // The package manager is created on first use and reused afterwards.
                if (TemplatePackageManager.instance == null) {
                    TemplatePackageManager.instance = new TemplatePackageManager();
                }
                AbstractPackageManager instance = TemplatePackageManager.instance;
                Intrinsics.checkExpressionValueIsNotNull(instance, "DbMixBgPackageService.getInstance()");
                // The manager's dao is expected to be a MixBgPackageInfoDao; a null dao throws a
                // NullPointerException here, which the catch below prints.
                MixBgPackageInfoDao dao = (MixBgPackageInfoDao) instance.dao;
                Objects.requireNonNull(dao);
                List list = dao.queryBuilder().list();
                ArrayList arrayList = (ArrayList) list;
                // With no stored packages, only the fixed entries are kept and true is emitted
                // right away.
                if (arrayList.size() == 0) {
                    emitter.onNext(true);
                    return;
                }
                // The list is sorted in place before iteration, so the stored entries are appended
                // in ascending sort-number order.
                Collections.sort(list, new MixBgSortComparator());
                for (MixBgPackageInfo next : (ArrayList<MixBgPackageInfo>) arrayList) {
                    Intrinsics.checkExpressionValueIsNotNull(next, "mixBgPackageInfo");
                    // Packages with an empty or null path are skipped.
                    if (TextUtils.isEmpty(next.getMixBgPath())) {
                        continue;
                    }
                    // The file is looked up as mixBgs/<path> in the cache resource folder; for
                    // example, a path of a.png resolves to mixBgs/a.png there.
                    String mixBgPath = StoragePaths.getCacheResourcePath("mixBgs" + File.separator
                            + next.getMixBgPath(), true);
                    FileUtils fileUtils = FileUtils.INSTANCE;
                    Intrinsics.checkExpressionValueIsNotNull(mixBgPath, "mixBgPath");
                    // Only files that already exist are listed; missing files are skipped without
                    // notice.
                    if (fileUtils.isExist(mixBgPath)) {
                        // A type 1 entry carries the full file path and the package's isNeedVip
                        // value.
                        PositionInfo positionInfo = new PositionInfo(1, mixBgPath, next.isNeedVip());
                        next.getMixBgId();
                        if (next.getUnlockTime() > 0L) {
                            System.currentTimeMillis();
                            next.getUnlockTime();
                        }
                        this.activity.mixerBgItems.add(positionInfo);
                    }
                }
                emitter.onNext(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intrinsics.checkNotNullParameter(emitter, "emitter");
            throw null;
        }
    }
}
