package app.ui.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.print.PrintAttributes;
import android.print.PrintManager;

import g0.n.c.p;

/**
 * 打印传入的bitmap
 */
public final class PrintBitmapConsumer<T> implements e0.a.o.b {
  public final p contextRef;

  public PrintBitmapConsumer(p contextRef) {
    this.contextRef = contextRef;
  }

  @Override
  public void accept(Object o) {
    Bitmap bitmap = (Bitmap) o;
    if (bitmap!=null){
      d0.q.b printHelper = (d0.q.b) contextRef.e;
      PrintManager printManager = (PrintManager) printHelper.a.getSystemService(Context.PRINT_SERVICE);

      final PrintAttributes.MediaSize paperSize;
      // A square bitmap takes portrait, since only a strictly wider image selects landscape.
      if (bitmap.getWidth() > bitmap.getHeight()) {
        paperSize = PrintAttributes.MediaSize.UNKNOWN_LANDSCAPE;
      } else {
        paperSize = PrintAttributes.MediaSize.UNKNOWN_PORTRAIT;
      }
      PrintAttributes attr = new PrintAttributes.Builder().setMediaSize(paperSize).setColorMode(PrintAttributes.COLOR_MODE_COLOR).build();
      String jobName = "photo print";
      // The bitmap goes to the print adapter with the same job name given to the print manager.
      printManager.print(jobName, printHelper.new b_2(jobName, printHelper.b_3, bitmap, null), attr);
    }
  }
}
