/*
 * Lists the ad tasks behind the red packets. The request has no fields; each reply item maps to
 * Bean, which holds the task's ad source and code, daily and hourly counts, gold amount and record
 * fields.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * <pre>
 *     desc   : 红包信息
 * </pre>
 *
 */
public class RedPacketListApi implements IRequestApi {


    /**
     * Its accessors come first and nine of its fields are declared at the end; Java lets a method
     * use a field declared below it, so this order has no effect.
     */
    public static final class Bean {

        /**
         * Boxed Integer, so an absent count reads null, not 0, and unboxing it into an int throws
         * NullPointerException.
         */
        private Integer hourTimes;

        /**
         * id and taskId are strings while modifierId and creatorId are Integers.
         */
        private String id;
        private Integer modifierId;
        private String name;
        private Integer sort;
        private Integer status;
        private String taskId;
        private String updateTime;

        public void setHourTimes(Integer hourTimes) {
            this.hourTimes = hourTimes;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setModifierId(Integer modifierId) {
            this.modifierId = modifierId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Getters for all seventeen fields run from here in alphabetical order, mixing fields
         * declared above with those declared at the end.
         */
        public String getAdCode() {
            return adCode;
        }

        public Integer getAdCodeType() {
            return adCodeType;
        }

        public String getAdSource() {
            return adSource;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Integer getCreatorId() {
            return creatorId;
        }

        public Integer getDayTimes() {
            return dayTimes;
        }

        public String getDescription() {
            return description;
        }

        public Integer getDevice() {
            return device;
        }


        /**
         * Boxed; adding it to an int unboxes it and throws on null.
         */
        public Integer getGold() {
            return gold;
        }

        public Integer getHourTimes() {
            return hourTimes;
        }

        public String getId() {
            return id;
        }

        public Integer getModifierId() {
            return modifierId;
        }

        public String getName() {
            return name;
        }

        public Integer getSort() {
            return sort;
        }

        public Integer getStatus() {
            return status;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        /**
         * Setters for the nine fields declared at the end; the other eight setters are at the top
         * of the class.
         */
        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        public void setAdCodeType(Integer adCodeType) {
            this.adCodeType = adCodeType;
        }

        public void setAdSource(String adSource) {
            this.adSource = adSource;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreatorId(Integer creatorId) {
            this.creatorId = creatorId;
        }

        public void setDayTimes(Integer dayTimes) {
            this.dayTimes = dayTimes;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDevice(Integer device) {
            this.device = device;
        }


        public void setGold(Integer gold) {
            this.gold = gold;
        }


        /**
         * Declared after the methods that use them; this placement does not change initialisation,
         * and all start as null.
         */
        private String adCode;
        private Integer adCodeType;
        private String adSource;
        private String createTime;
        private Integer creatorId;
        private Integer dayTimes;
        private String description;
        private Integer device;
        private Integer gold;
    }

    /**
     * There are no request fields, so every call asks for the whole list the server returns.
     */
    @Override
    public String getApi() {
        return "adtask/list";
    }
}
