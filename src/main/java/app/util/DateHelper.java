/*
 * Formats the current local time as a fourteen-digit string, year through second with no
 * separators, using a static helper on a DateUtils subclass.
 */
package app.util;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateHelper extends DateUtils {


    public static final int FLAG_NONE = 0;


    public static String getCurrentYMDHMSFormat() {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        Date nowDate = new Date();
        return dateformat.format(nowDate);
    }

}
