package com.syneno.photocollage.activity;

import app.util.FileUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits exactly one value: whether the image at path is damaged. It never calls onComplete, so
 * subscribers only ever see onNext.
 */
public final class DamagedImageChecker<T> implements ObservableOnSubscribe<Boolean> {
    /**
     * 图片路径
     */
    public final String path;

    @Override
    public final void subscribe(ObservableEmitter<Boolean> it) {
        boolean damagedImage = FileUtils.INSTANCE.isDamagedImage(path);
        it.onNext(Boolean.valueOf(damagedImage));
    }

    public DamagedImageChecker(String path) {
        this.path = path;
    }
}
