/*
 * Being Serializable lets it be put into an Intent extra or Bundle; both fields are Strings and
 * start null.
 */
package com.hjq.demo.other;

import java.io.Serializable;

/**
 * 一张图片和它的说明
 */
public class PhotoItem implements Serializable {
    private String imageUrl;
    private String remark;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
