package com.hjq.http.model;

/**
 * Stand-in for the EasyHttp library (com.hjq.http): cache mode; this stand-in never caches.
 */
public enum CacheMode {
    DEFAULT
}
