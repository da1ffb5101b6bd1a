/*
 * Adds a list of ResponseMixBgPackage objects to BaseResponse; the list is returned as stored,
 * null until set.
 */
package com.syneno.photocollage.module.server.response;

import java.util.List;

public class ResponseMixBgPackages extends BaseResponse {
    private List<ResponseMixBgPackage> packages;

    public List<ResponseMixBgPackage> getPackages() {
        return packages;
    }

    public void setPackages(List<ResponseMixBgPackage> packages) {
        this.packages = packages;
    }
}
