package com.hjq.demo.http.entity;

import java.io.Serializable;

/**
 * One category bar of the taoke home: its title, and where its goods come from (a category of the
 * home's own list, or of one platform's list when platform is set).
 */
public final class TaoBaoKeMainBar implements Serializable {

    private String id;
    private String title;
    private String cidType;
    private String cid;
    private String platform;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCidType() {
        return cidType;
    }

    public String getCid() {
        return cid;
    }

    public String getPlatform() {
        return platform;
    }
}
