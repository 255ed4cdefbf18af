package com.hjq.http.model;

/**
 * Stand-in for the EasyHttp library (com.hjq.http): body of a POST request.
 */
public enum BodyType {
    /** Form fields. */
    FORM,
    /** One JSON object. */
    JSON
}
