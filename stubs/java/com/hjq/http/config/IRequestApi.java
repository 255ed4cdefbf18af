package com.hjq.http.config;

/**
 * Stand-in for the EasyHttp library (com.hjq.http): a request; its fields are the parameters.
 */
public interface IRequestApi {

    /** The path relative to the server host. */
    String getApi();
}
