/*
 * Describes one page request of the income bill list: channel, month, page number and size, plus
 * the id of the last item from the previous page, all set through chained setters that return
 * this.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 获取收益账单分页列表
 */
public final class IncomeDetailApi implements IRequestApi {
    /**任务类型*/
    private Long channelId;
    /**当前请求的最后一项Id*/
    private String lastId;
    /**下一页加载的月份*/
    private String month;
    /**页码*/
    private Integer pageNum;
    /**分页大小*/
    private Integer pageSize;

    /**
     * Takes a Long, whereas TaskListApi uses Integer for its channel id.
     */
    public IncomeDetailApi setChannelId(Long channelId) {
        this.channelId = channelId;
        return this;
    }

    /**
     * Every field here is boxed or a string, so any the caller never sets stays null.
     */
    public IncomeDetailApi setLastId(String lastId) {
        this.lastId = lastId;
        return this;
    }
    public IncomeDetailApi setMonth(String month) {
        this.month = month;
        return this;
    }
    public IncomeDetailApi setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public IncomeDetailApi setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public String getApi() {
        return "balance/income/list";
    }

}
