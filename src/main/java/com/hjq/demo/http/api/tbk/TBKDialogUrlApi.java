package com.hjq.demo.http.api.tbk;

import g.m.e.i.c_2;
import g.m.e.i.e_2;
import g.m.e.i.l_2;
import g.m.e.i.m_2;
import g.m.e.l.a;
import g.m.e.l.b_2;

import okhttp3.OkHttpClient;

/**
 *
 *   弹窗url
 */
public final class TBKDialogUrlApi implements m_2, c_2 {

    private String url;

    public TBKDialogUrlApi setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public String getHost() {
        // The host is the whole url given to setUrl, and is null until setUrl is called.
        return url;
    }

    @Override
    public b_2 a() {
        return l_2.a(this);
    }

    @Override
    public OkHttpClient b() {
        return e_2.a(this);
    }

    @Override
    public String c() {
        // Returns an empty string, unlike the other requests, which return a relative path.
        return "";
    }

    @Override
    public String getPath() {
        return l_2.b(this);
    }

    @Override
    public a getType() {
        return l_2.$default$getType(this);
    }
}
