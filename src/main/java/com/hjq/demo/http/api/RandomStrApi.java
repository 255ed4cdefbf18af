/*
 * Requests a random code from the gold task path; no fields are sent.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 获取随机码
 */

public class RandomStrApi implements IRequestApi {
    @Override
    public String getApi() {
        return "goldTask/random";
    }
}
