/*
 * Request for the paged activity list. The page field, set through a chaining setter, is sent with
 * the shell/activity/list path. The answer maps to Bean: a named activity whose items each carry a
 * sku, a title, a reward text and a status.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 *    desc   : 活动列表
 */
public final class ActivityListApi implements IRequestApi {

    /** 页码，从 1 开始 */
    private int page;

    /**
     * Returns this so calls chain; the value is not checked, so 0 or a negative page is sent as
     * given.
     */
    public ActivityListApi setPage(int page) {
        this.page = page;
        return this;
    }

    @Override
    public String getApi() {
        return "shell/activity/list";
    }

    /** One activity with its items. */
    public static final class Bean {

        private String name;
        private List<ActivityItemListBean> activityItemList;

        public String getName() {
            return name;
        }

        public List<ActivityItemListBean> getActivityItemList() {
            return activityItemList;
        }

        /** One item to do; status 0 not submitted, 1 submitted (in audit), 2 passed. */
        public static final class ActivityItemListBean {

            private String sku;
            private String title;
            private String reward;
            private int status;

            /**
             * This sku is the value ActivitySubmitApi.setTaskId takes to submit the item.
             */
            public String getSku() {
                return sku;
            }

            public String getTitle() {
                return title;
            }

            public String getReward() {
                return reward;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
