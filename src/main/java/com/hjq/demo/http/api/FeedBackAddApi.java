/*
 * Builds a feedback submission: chained setters fill content, creator id, image and type, each
 * returning this, and getType tells the library to send these values as a JSON body to the
 * feedback record path.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 意见反馈
 */
public final class FeedBackAddApi implements IRequestApi, IRequestType {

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


    /**
     * Plain request value, sent as a string like the other fields.
     */
    private String type;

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

    /**
     * Sets the type field only; getType below returns the body format and never reads this value.
     */
    public FeedBackAddApi setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Overrides getType from IRequestType to return BodyType.JSON; the classes here without
     * IRequestType have no such override.
     */
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "shell/feedback/record";
    }
}
