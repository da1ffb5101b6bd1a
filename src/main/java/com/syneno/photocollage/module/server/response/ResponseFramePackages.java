/*
 * Adds a list of ResponseFramePackage objects to BaseResponse; the getter returns the stored list,
 * null until setPackages runs.
 */
package com.syneno.photocollage.module.server.response;

import java.util.List;

public class ResponseFramePackages extends BaseResponse {

    /**
     *  List of FramePackages
     */
    private List<ResponseFramePackage> packages;

    public List<ResponseFramePackage> getPackages() {
        return packages;
    }

    public void setPackages(List<ResponseFramePackage> packages) {
        this.packages = packages;
    }
}
