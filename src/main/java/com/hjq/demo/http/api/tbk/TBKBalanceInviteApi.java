/*
 * Builds a JSON-body request for a team's monthly income list, paged by a TBKPageBean and filtered
 * by a month string, and defines Bean as the shape of one row in the reply. The setters chain, and
 * the request object's own fields are what the HTTP library sends.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 *
 * 用户邀请月度流水
 */
public final class TBKBalanceInviteApi implements IRequestApi, IRequestType {

    private TBKPageBean page;
    private String month;

    public TBKBalanceInviteApi setMonth(String month) {
        this.month = month;
        return this;
    }

    public TBKBalanceInviteApi setPage(TBKPageBean page) {
        this.page = page;
        return this;
    }

    /**
     * A JSON body sends the fields as one JSON object instead of form parameters, so the nested
     * page object can travel as a single value.
     */
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "taoke/teamIncomeList";
    }

    /** 一位好友的返利 */
    public static final class Bean {

        /** 昵称 */
        private String nickName;
        /** 手机号 */
        private String mobile;
        /** 返利（元） */
        private String income;
        /** 注册时间 */
        private String createTime;

        /**
         * Bean has getters only, with no setters or constructor, so its values can come only from
         * reflective parsing of a response, and any key missing from the reply leaves its field
         * null.
         */
        public String getNickName() {
            return nickName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIncome() {
            return income;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
