/*
 * Carries an error type and an optional message. The int constants supply values for the type, but
 * nothing here checks that a type matches one of them. ERROR_CODE_REKISS is named as a code, not a
 * type.
 */
package com.syneno.photocollage.module.server.response;

public class ResponseErrorMsg {
    public static final int ERROR_TYPE_NETWORK = 1;
    public static final int ERROR_TYPE_UNKNOWN = 2;
    public static final int ERROR_CODE_REKISS = 251;
    public static final int ERROR_TYPE_SERVER = 4;

    /**
     * The description of the Error Message
     */
    private String errMsg;

    /**
     * The type of the Error Message
     */
    private int errorType;

    /**
     * Leaves errMsg null; use the two-argument constructor or setErrMsg to attach text.
     */
    public ResponseErrorMsg(int errorType) {
        this.errorType = errorType;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public int getErrorType() {
        return this.errorType;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public ResponseErrorMsg(int errorType, String errMsg) {
        this.errorType = errorType;
        this.errMsg = errMsg;
    }

}
