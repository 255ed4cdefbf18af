/*
 * Turns any full URL into a request target: getHost returns the stored url and getApi returns an
 * empty path, so the request goes to exactly that url. For that reason setUrl has to run before
 * the request is sent.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

import okhttp3.OkHttpClient;

/**
 *
 *   弹窗url
 */
public final class TBKDialogUrlApi implements IRequestServer, IRequestApi {

    private String url;

    public TBKDialogUrlApi setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public String getHost() {
        return url;
    }

    /**
     * Mode, client, path and body type all defer to the IRequestServer defaults; only the host and
     * the empty api path are overridden here.
     */
    @Override
    public CacheMode getMode() {
        return IRequestServer.super.getMode();
    }

    @Override
    public OkHttpClient getClient() {
        return IRequestServer.super.getClient();
    }

    @Override
    public String getApi() {
        return "";
    }

    @Override
    public String getPath() {
        return IRequestServer.super.getPath();
    }

    @Override
    public BodyType getType() {
        return IRequestServer.super.getType();
    }
}
