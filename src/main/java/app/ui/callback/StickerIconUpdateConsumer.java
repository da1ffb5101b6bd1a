/*
 * Handles the check result for one downloaded sticker file on the sticker detail screen. A damaged
 * file is deleted. An intact file whose path contains icon may become the package icon, and any
 * other intact file is added once to the sticker list shown by the adapter.
 */
package app.ui.callback;

import android.text.TextUtils;

import com.syneno.photocollage.activity.ShopStickerDetailActivity;

import app.database.manager.StickerPackageManager;
import app.util.FileUtils;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StickerIconUpdateConsumer<T> implements Consumer {

   public final ShopStickerDetailActivity activity;
   public final String filePath;

   public StickerIconUpdateConsumer(ShopStickerDetailActivity activity, String filePath) {
      this.activity = activity;
      this.filePath = filePath;
   }

   @Override public final void accept(Object obj) {
      // The stream emits true when the file at filePath is damaged.
      Boolean damaged = (Boolean) obj;
      Intrinsics.checkExpressionValueIsNotNull(damaged, "damaged");
      if (damaged) {
         FileUtils.INSTANCE.deleteFile(filePath);
      } else {
         Boolean bool = null;
         if (filePath == null) {
           bool = null;
         } else {
           // The match is case-sensitive: a path ending in icon.png is treated as the icon, while
           // one ending in Icon.png is not.
           bool = Boolean.valueOf(StringsKt.contains(filePath, "icon", false));
         }

         if (bool) {
           if (activity.packageInfo != null) {
             String iconPath = activity.packageInfo.getIconPath();
             // An existing icon file is kept; the new path is stored and persisted only when the
             // recorded icon is empty or no longer on disk.
             if (!TextUtils.isEmpty(iconPath) && FileUtils.INSTANCE.isExist(iconPath)) {
               return;
             }
             activity.packageInfo.setIconPath(filePath);
             StickerPackageManager.getInstance().update(activity.packageInfo);
           }
         } else if (!activity.stickerPaths.contains(filePath)) {
           activity.stickerPaths.add(filePath);
           if (activity.stickerAdapter != null) {
             activity.stickerAdapter.notifyDataSetChanged();
           }
         }
      }
   }
}
