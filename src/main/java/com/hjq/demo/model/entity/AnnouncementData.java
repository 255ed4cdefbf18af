/*
 * Holds one page of announcements as Gson reads it from the data of ApiClient.getAnnouncementList;
 * there are no setters, so the fields only change through parsing.
 */
package com.hjq.demo.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 公告列表（一页）
 */
public class AnnouncementData {
    private int total;
    private int totalPage;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable so an item can be written with Java serialization; all of its fields are
     * Strings.
     */
    public static class ListBean implements Serializable {
        private String title;
        private String content;
        private String createTime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
