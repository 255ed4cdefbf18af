package com.hjq.http.config;

import com.hjq.http.EasyConfig;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the EasyHttp library (com.hjq.http): a server; a request that implements it is
 * sent to its own host.
 */
public interface IRequestServer extends IRequestType {

    String getHost();

    default String getPath() {
        return "";
    }

    @Override
    default BodyType getType() {
        return BodyType.FORM;
    }

    default CacheMode getMode() {
        return CacheMode.DEFAULT;
    }

    default OkHttpClient getClient() {
        return EasyConfig.getInstance().getClient();
    }
}
