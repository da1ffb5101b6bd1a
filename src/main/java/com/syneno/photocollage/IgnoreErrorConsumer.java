/*
 * RxJava Consumer used as the global error handler; it accepts any throwable and does nothing.
 */
package com.syneno.photocollage;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer<T> implements Consumer {
   public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

   @Override
   public final void accept(Object throwable) {
      // errors are deliberately ignored
   }
}
