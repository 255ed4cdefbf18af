package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng Share library (com.umeng.socialize): a web link to share.
 */
public class UMWeb extends BaseMediaObject {

    private final String mUrl;

    public UMWeb(String url) {
        mUrl = url;
    }

    public String toUrl() {
        return mUrl;
    }
}
