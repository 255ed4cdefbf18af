/*
 * Feedback request data: the typed text and one string of image addresses, each set through its
 * setter.
 */
package com.hjq.demo.model.params;

/**
 * 意见反馈
 */
public class FeedbackParams {
    private String content;
    // image urls joined by ";"
    private String imgUrl;

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
