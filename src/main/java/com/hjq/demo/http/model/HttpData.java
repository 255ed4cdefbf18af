package com.hjq.demo.http.model;

/**
 * The server's answer {"code":200,"msg":"...","data":...}; a code other than 200 never gets here
 * (EasyHttp hands it to onFail with msg).
 */
public class HttpData<T> {

    private T data;

    public T getData() {
        return data;
    }
}
