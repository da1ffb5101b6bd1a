/*
 * Adds a list of ResponseBackgroundPackage objects to BaseResponse; the getter returns the stored
 * list itself, which is null until setPackages runs.
 */
package com.syneno.photocollage.module.server.response;

import java.util.List;

public class ResponseBgPackages extends BaseResponse {

    /**
     * List of background packages
     */
    private List<ResponseBackgroundPackage> packages;

    public List<ResponseBackgroundPackage> getPackages() {
        return packages;
    }

    public void setPackages(List<ResponseBackgroundPackage> packages) {
        this.packages = packages;
    }
}
