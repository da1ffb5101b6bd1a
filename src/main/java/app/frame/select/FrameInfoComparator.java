/*
 * Orders PhotoFramePackageInfo entries by ascending sort number. Equal numbers compare as 0, so a
 * stable sort keeps their input order.
 */
package app.frame.select;

import com.syneno.photocollage.database.model.PhotoFramePackageInfo;
import com.syneno.photocollage.module.frame.FrameSelectScrollLayout;

import java.util.Comparator;

public class FrameInfoComparator implements Comparator {

    public FrameInfoComparator(FrameSelectScrollLayout layout) {

    }

    @Override
    public int compare(Object obj, Object obj2) {
        // This is a raw Comparator, so both arguments are cast and any other type throws
        // ClassCastException. Sort numbers 3 and 7 return -4, which places the 3 first.
        PhotoFramePackageInfo info = (PhotoFramePackageInfo) obj;
        PhotoFramePackageInfo info2 = (PhotoFramePackageInfo) obj2;
        if (info.getSortNumber() != info2.getSortNumber()) {
            return info.getSortNumber() - info2.getSortNumber();
        }
        return 0;
    }
}
