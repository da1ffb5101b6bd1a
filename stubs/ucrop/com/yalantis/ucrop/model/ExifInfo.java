// Stand-in for uCrop's library classes (com.github.yalantis:ucrop 2.2), which no registry here serves: a small working
// replacement with only the members the app calls. (The crop views are the app's own fork, in module.ucrop.)
package com.yalantis.ucrop.model;

public class ExifInfo {
    private final int exifOrientation;
    private final int exifDegrees;
    private final int exifTranslation;

    /**
     * No getters here, unlike uCrop's.
     */
    public ExifInfo(int exifOrientation, int exifDegrees, int exifTranslation) {
        this.exifOrientation = exifOrientation;
        this.exifDegrees = exifDegrees;
        this.exifTranslation = exifTranslation;
    }

}
