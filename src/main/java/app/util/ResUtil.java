/*
 * Static helpers that read strings, bitmaps, drawables and colors from application resources
 * through AppApplication.instance, which must already be set, plus a global click debouncer.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.syneno.photocollage.AppApplication;

public class ResUtil {

    /**
     * 获取全局字符串
     */
    public static String getString(int res) {
        return AppApplication.instance.getResources().getString(res);
    }

    /**
     * 获取全局bitmap
     */
    public static Bitmap getBitmap(int res) {
        return BitmapFactory.decodeResource(AppApplication.instance.getResources(), res);
    }

    /**
     * 获取全局drawable
     */
    public static Drawable getDrawable(int res) {
        return AppApplication.instance.getDrawable(res);
    }

    public static int getColor(int res) {
        return ContextCompat.getColor(AppApplication.instance, res);
    }
 
    public static long lastClickTime;

    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click is fast when it lands within 400 ms of the last accepted click, and fast clicks
        // do not move that time. For example, with a click accepted at 1000, 1300 is fast and 1450
        // is accepted. A zero difference counts as not fast.
        if (timeD < 400 && timeD > 0) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
