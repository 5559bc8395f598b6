/*
 * A plain holder filled field by field from the answer. Gson matches the fields by name:
 * errorCode, msg and data.
 */
package com.library.common.http;

/**
 * The server's answer: errorCode "0" is success, any other code is a business error described by
 * msg; data is the payload.
 */
public class BaseResponse<T> {
    /**
     * This is a String, so success is the text "0", compared with equals, not the number 0.
     */
    private String errorCode;
    private String msg;
    private T data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
