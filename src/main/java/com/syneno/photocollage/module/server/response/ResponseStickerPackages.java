/*
 * Adds a list of ResponseStickerPackage objects to BaseResponse; the getter returns the stored
 * list, which is null until setPackages runs.
 */
package com.syneno.photocollage.module.server.response;

import java.util.List;

public class ResponseStickerPackages extends BaseResponse {

    /**
     *  StickerPackages list.
     */
    private List<ResponseStickerPackage> packages;

    public List<ResponseStickerPackage> getPackages() {
        return packages;
    }

    public void setPackages(List<ResponseStickerPackage> packages) {
        this.packages = packages;
    }
}
