package com.lzy.okgo.request;

/**
 * Stand-in for the OkGo library (com.lzy.okgo): a GET request for a URL.
 */
public class GetRequest<T> {

    private final String mUrl;

    public GetRequest(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
