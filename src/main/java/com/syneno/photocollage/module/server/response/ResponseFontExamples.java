package com.syneno.photocollage.module.server.response;

import java.util.List;

/**
 * Response wrapper for the example image names of one font package; the list is null until it is
 * set.
 */
public class ResponseFontExamples extends BaseResponse {

    private List<String> examples;

    /**
     * Null unless the answer carried a list, so check before iterating.
     */
    public List<String> getExamples() {
        return examples;
    }
}
