package com.hjq.demo.http.model;

import com.hjq.demo.other.AppConfig;

/**
 * Addresses of the app's web pages, on its server.
 */
public final class UrlManager {

    public static final class URL {

        /** The help page. */
        public static final String URL_HELP = AppConfig.getHostUrl() + "h5/help";
    }
}
