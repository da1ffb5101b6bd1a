package com.syneno.photocollage.module.server.response;

import java.util.List;

/**
 * Response wrapper for the background file names of one package; the list is null until it is set.
 */
public class ResponseBackgrounds extends BaseResponse {

    private List<String> backgrounds;

    /**
     * No empty default: callers must check for null before iterating.
     */
    public List<String> getBackgrounds() {
        return backgrounds;
    }
}
