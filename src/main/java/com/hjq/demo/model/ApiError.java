/*
 * Unchecked exception that carries an integer error code next to its message, so callers can
 * branch on the code.
 */
package com.hjq.demo.model;

public class ApiError extends RuntimeException {
    private int errcode;
    private String errmsg;

    public ApiError(int errcode, String errmsg) {
        // Passing errmsg up means getMessage() returns the same text as getMsg().
        super(errmsg);
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public int getCode() {
        return errcode;
    }

    public String getMsg() {
        return errmsg;
    }

    @Override
    public String toString() {
        return "ApiError{" +
                "code='" + errcode + '\'' +
                ", msg='" + errmsg + '\'' +
                '}';
    }
}
