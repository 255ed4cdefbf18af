/*
 * One feedback entry as Gson reads it from the list of ApiClient.getFeedbackList; read-only after
 * parsing.
 */
package com.hjq.demo.model.entity;

/**
 * 一条意见反馈
 */
public class FeedbackData {
    private String content;
    private String imgUrl;
    private String createTime;

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }
}
