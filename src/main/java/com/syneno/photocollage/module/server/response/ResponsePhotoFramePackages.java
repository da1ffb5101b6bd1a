/*
 * Adds a list of ResponsePhotoFramePackage objects to BaseResponse; the getter hands back the
 * stored list itself, null until setPackages runs.
 */
package com.syneno.photocollage.module.server.response;

import java.util.List;

public class ResponsePhotoFramePackages extends BaseResponse {

    /**
     *  List of PhotoFrame packages
     */
    private List<ResponsePhotoFramePackage> packages;

    public List<ResponsePhotoFramePackage> getPackages() {
        return packages;
    }

    public void setPackages(List<ResponsePhotoFramePackage> packages) {
        this.packages = packages;
    }
}
