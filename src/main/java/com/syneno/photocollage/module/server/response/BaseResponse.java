package com.syneno.photocollage.module.server.response;

/**
 * Common part of the server's answers: errorCode 0 means success, any other code comes with
 * errorMsg.
 */
public class BaseResponse {

    /**
     * No setter exists; the field stays at its default 0, which reads as success, unless the
     * parser writes it.
     */
    private int errorCode;

    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
