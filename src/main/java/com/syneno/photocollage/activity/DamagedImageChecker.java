/*
 * Checks whether the image file at the given path is damaged, via FileUtils, when an Observable
 * built on it is subscribed, and emits that one Boolean to the subscriber.
 */
package com.syneno.photocollage.activity;

import app.util.FileUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class DamagedImageChecker<T> implements ObservableOnSubscribe<Boolean> {
   /**
    * 图片路径
    */
   public final String path;

   @Override
   public final void subscribe(ObservableEmitter<Boolean> emitter) {
      Boolean damaged = FileUtils.INSTANCE.isDamagedImage(this.path);
      emitter.onNext(damaged);
   }

   public DamagedImageChecker(String path) {
      this.path = path;
   }
}
