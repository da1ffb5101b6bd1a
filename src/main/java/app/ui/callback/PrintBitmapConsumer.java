/*
 * Sends each non-null bitmap it receives to a PrintHelper held in a Kotlin ObjectRef, under the
 * job name "photo print".
 */
package app.ui.callback;

import android.graphics.Bitmap;

import androidx.print.PrintHelper;

import kotlin.jvm.internal.Ref.ObjectRef;
import io.reactivex.functions.Consumer;

/**
 * 打印传入的bitmap
 */
public final class PrintBitmapConsumer<T> implements Consumer {
  public final ObjectRef contextRef;

  public PrintBitmapConsumer(ObjectRef contextRef) {
    this.contextRef = contextRef;
  }

  @Override
  public void accept(Object o) {
    Bitmap bitmap = (Bitmap) o;
    if (bitmap!=null){
      // The helper is read from the ref's element when each bitmap arrives, not when this consumer
      // is built. That element must be a PrintHelper, or the cast throws.
      PrintHelper printHelper = (PrintHelper) contextRef.element;
      printHelper.printBitmap("photo print", bitmap);
    }
  }
}
