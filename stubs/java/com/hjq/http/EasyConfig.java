package com.hjq.http;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the EasyHttp library (com.hjq.http): the client, the server host and the headers
 * sent with every request. Set up once with {@code with(client).setServer(host).into()}.
 */
public final class EasyConfig {

    private static volatile EasyConfig sConfig;

    private final OkHttpClient mClient;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private String mHost;

    private EasyConfig(OkHttpClient client) {
        mClient = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    public static EasyConfig getInstance() {
        if (sConfig == null) {
            throw new IllegalStateException("EasyConfig is not set up: call EasyConfig.with(...).into()");
        }
        return sConfig;
    }

    public EasyConfig setServer(String host) {
        mHost = host;
        return this;
    }

    public EasyConfig addHeader(String key, String value) {
        if (key != null && value != null) {
            mHeaders.put(key, value);
        }
        return this;
    }

    public void into() {
        // EasyHttp throws here when the client or server is missing; this stub keeps any config,
        // so a null host shows up only once a request builds its URL.
        sConfig = this;
    }

    public OkHttpClient getClient() {
        return mClient;
    }

    public String getHost() {
        return mHost;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }
}
