/*
 * Requests one page of the user's task orders, filtered by channel, month and status, and sends
 * the filter fields as a JSON body. Chained setters fill the boxed fields; the reply items map to
 * Bean, which carries each order's channel, task, status and review note.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 *    desc   : 获取任务分页列表
 */
public final class TaskListApi implements IRequestApi, IRequestType {

    /**任务类型*/
    private Integer channelId;
    /**下一页加载的月份*/
    private String month;
    /**页码*/
    private Integer pageNum;
    /**分页大小*/
    private Integer pageSize;
    /**任务状态*/
    private Integer status;

    /**
     * Integer here, while IncomeDetailApi takes a Long for its channel id, so only that class can
     * hold values above Integer.MAX_VALUE.
     */
    public TaskListApi setChannelId(Integer channelId) {
        this.channelId = channelId;
        return this;
    }

    /**
     * A free string; nothing here checks its format.
     */
    public TaskListApi setMonth(String month) {
        this.month = month;
        return this;
    }

    /**
     * Boxed fields stay null until their setter runs.
     */
    public TaskListApi setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public TaskListApi setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * Filters by order status; Bean has its own status field of the same Integer type for each
     * returned order.
     */
    public TaskListApi setStatus(Integer status) {
        this.status = status;
        return this;
    }

    /**
     * Overrides getType from IRequestType to return BodyType.JSON, as FeedBackAddApi and MessageReadApi do.
     */
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "v1/task/order/query";
    }

    /**
     * Reply item; id and taskId are Long while channelId and status are Integer, so ids beyond the
     * int range are kept whole.
     */
    public static final  class Bean {
        /**任务拉取渠道*/
        private Integer channelId;
        /**渠道名称*/
        private String channelName;
        /**审核说明*/
        private String explain;
        /**自增主键Id*/
        private Long id;
        /**下单时间*/
        private String orderTime;
        /**订单状态*/
        private Integer status;
        /**任务Icon*/
        private String taskIcon;
        /**任务Id*/
        private Long taskId;
        /**任务名称*/
        private String taskName;

        public Integer getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getExplain() {
            return explain;
        }

        /**
         * Boxed Long; compare with equals, since == compares object identity outside the cached
         * range.
         */
        public Long getId() {
            return id;
        }

        public String getOrderTime() {
            return orderTime;
        }

        /**
         * Integer that is null when absent, so switching on it unboxes and throws
         * NullPointerException on null.
         */
        public Integer getStatus() {
            return status;
        }

        public String getTaskIcon() {
            return taskIcon;
        }

        public Long getTaskId() {
            return taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setChannelId(Integer channelId) {
            this.channelId = channelId;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setTaskIcon(String taskIcon) {
            this.taskIcon = taskIcon;
        }

        public void setTaskId(Long taskId) {
            this.taskId = taskId;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }
    }
}
