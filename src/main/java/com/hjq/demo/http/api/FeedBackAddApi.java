package com.hjq.demo.http.api;

import g.m.e.i.c_2;
import g.m.e.i.n_2;
import g.m.e.l.a;

/**
 * 意见反馈
 */
public final class FeedBackAddApi implements c_2, n_2 {

    /**
     * 内容
     */
    private String content;
    /**
     * 创建人id
     */
    private String creatorId;

    /**
     * 图片
     */
    private String imgUrl;


    private String type;

    /**
     * Setters return this so the whole request can be built in one chained expression.
     */
    public FeedBackAddApi setContent(String content) {
        this.content = content;
        return this;
    }

    public FeedBackAddApi setCreatorId(String creatorId) {
        this.creatorId = creatorId;
        return this;
    }

    public FeedBackAddApi setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public FeedBackAddApi setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Overrides getType from n_2 to return a.JSON; the classes here without n_2 have no such
     * override.
     */
    @Override
    public a getType() {
        return a.JSON;
    }

    @Override
    public String c() {
        return "shell/feedback/record";
    }
}
