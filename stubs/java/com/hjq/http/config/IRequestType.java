package com.hjq.http.config;

import com.hjq.http.model.BodyType;

/**
 * Stand-in for the EasyHttp library (com.hjq.http): how a POST request sends its parameters.
 */
public interface IRequestType {

    BodyType getType();
}
