// Stand-in for uCrop's library classes (com.github.yalantis:ucrop 2.2), which no registry here serves: a small working
// replacement with only the members the app calls. (The crop views are the app's own fork, in module.ucrop.)
package com.yalantis.ucrop.model;

public class AspectRatio {
    private final String aspectRatioTitle;
    private final float aspectRatioX;
    private final float aspectRatioY;

    public AspectRatio(String aspectRatioTitle, float aspectRatioX, float aspectRatioY) {
        this.aspectRatioTitle = aspectRatioTitle;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    public float getAspectRatioX() {
        return aspectRatioX;
    }

    public float getAspectRatioY() {
        return aspectRatioY;
    }

    /** The app's fork: 0 (keep the picture's own ratio) when original, else x / y. */
    public float getAspectRatio(boolean original) {
        return original ? 0f : aspectRatioX / aspectRatioY;
    }
}
