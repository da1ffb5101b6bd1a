/*
 * Orders PhotoFramePackageInfo objects by ascending sort number, returning the difference: sort
 * numbers 5 and 2 give 3, so 2 goes first. Equal numbers return 0, which keeps their input order
 * under a stable sort such as Collections.sort.
 */
package app.frame.select;

import com.syneno.photocollage.database.model.PhotoFramePackageInfo;
import com.syneno.photocollage.module.frame.FrameScrollLayout;

import java.util.Comparator;

public class FramePackageSortComparator implements Comparator {

    public FramePackageSortComparator(FrameScrollLayout layout) {
    }

    @Override
    public int compare(Object obj,Object object) {
        PhotoFramePackageInfo photoFramePackageInfo1 = (PhotoFramePackageInfo) obj;
        PhotoFramePackageInfo photoFramePackageInfo2 = (PhotoFramePackageInfo) object;
        if (photoFramePackageInfo1.getSortNumber() != photoFramePackageInfo2.getSortNumber()) {
            return photoFramePackageInfo1.getSortNumber() - photoFramePackageInfo2.getSortNumber();
        }
        return 0;
    }
}
