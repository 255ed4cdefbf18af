/*
 * Request for the getRelationInfoList path with no fields of its own, so only its path and its
 * JSON body type define it. Bean describes one entry of the reply: relation type, name, account
 * and creation time, all kept as Strings.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class TBKRelationListApi implements IRequestApi, IRequestType {
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "taoke/v2/auth/getRelationInfoList";
    }

    /** 一项平台授权 */
    public static final class Bean {

        /** 平台 */
        private String relationType;
        /** 平台名称 */
        private String relationName;
        /** 授权账号 */
        private String account;
        /** 授权时间 */
        private String createTime;

        /**
         * Only getters exist, so no code in this class assigns these fields.
         */
        public String getRelationType() {
            return relationType;
        }

        public String getRelationName() {
            return relationName;
        }

        public String getAccount() {
            return account;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
