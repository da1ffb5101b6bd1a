/*
 * Static table of drawable ids; some ids repeat, so position, not id, tells entries apart.
 */
package app.cutout.icons;

import com.syneno.photocollage.R;

public class IconIds {
    public static int[] iconIds = {R.drawable.ic_mosaic_black, R.drawable.ic_mosaic_black, R.drawable.ic_line_green, R.drawable.ic_dot_red, R.drawable.ic_dot_red, R.drawable.ic_dot_red};
}
