/*
 * Describes one task as a serializable bean: identity and category codes, commission text, app
 * package and image links, a time window, audit and status codes, and an optional list of per-day
 * subtask entries. Every field is private and reached through a getter and setter pair that only
 * reads or stores it. Implementing Serializable lets instances, with their subtask list, go
 * through Java serialization, since ArrayList and the nested entry class are both serializable and
 * every other field is a primitive or String.
 */
package com.hjq.demo.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskData implements Serializable {
    /**
     * id : 15
     * appClass : 1
     * type : 5
     */
    private long id;
    private int appClass;
    private int type;
    /**
     * name : 大数据4月2号任务
     * num : 0
     * commision : 0.6元
     */
    private String name;
    private int num;
    /**
     * Commission is display text such as the sample "0.6元", so it is not summed or compared as a
     * number here.
     */
    private String commision;
    //周任务佣金区间
    private String taskCommision;
    //周任务佣金
    private String subTaskCommision;
    /**
     * headImgUrl :
     * iosBundleId :
     * pkgUrl :
     * cancelDuration :
     * appSize :
     */
    private int cancelDuration;//取消放弃任务后无法重新领取天数
    private String headImgUrl;
    private String pkgUrl;
    private int appSize;
    //任务规则备注 链接
    private String stepImgUrl;

    /**
     * 任务时间扩列
     */
    //开始时间
    private String startTime;
    //结束时间
    private String endTime;
    //点击按钮的时候判断有无外链
    private String externalLinkUrl;
    //递交任务时需要填写的url
    private String externalCommitUrl;
    //任务时长
    private int expectedEndTime;
    //任务难度
    private String difficultyLevel;
    //任务备注
    private String taskNote;
    /**
     * 1：是（如包含子任务，其前置任务完成才能领取此任务）
     * 2：否
     */
    private int isContainSubtask;// 是否包含子任务(1是 2否)
    /**
     * 管控类型：
     * 1-从入驻到高收益，用户申请接单后需要审核，审核通过后方可继续完成任务
     * 2-普通用户，申请接单后，直接完成任务
     */
    private int isAudit;// 管控类型(1审核 2正常)
    /**
     * 应用工作状态：
     * 1-开启状态
     * 2-关闭状态
     * 关闭状态下，不允许用户接单
     */
    private int status;// 工作状态(1开启 2暂停)
    //排序
    private int sort;
    //通过率
    private String passRate;
    //佣金生效规则:
    // 1：当前日期+下单后天数 0点生效
    // 2：次日0点生效
    private int incomeTime;
    /**
     * Text form kept beside the incomeTime code; nothing in this class keeps the two in step.
     */
    private String incomeTimeStr;
    //应用名称
    private String appName;
    /**
     * ios II科应用 才有： Bundle id
     */
    private String iosBundleId;

    /**
     * 判断当前任务是否是需要检测版本的
     * 0：不需要 1：需要
     */
    private int isCheckProcessing;

    //任务列表私有
    private ArrayList<subTaskInfoAppVoList> subTaskInfoAppVoList;

    /**
     * id is a long, unlike the other numeric fields, so it can hold values beyond int range.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getAppClass() {
        return appClass;
    }

    public void setAppClass(int appClass) {
        this.appClass = appClass;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getCommision() {
        return commision;
    }

    public void setCommision(String commision) {
        this.commision = commision;
    }

    /**
     * The weekly range and weekly commission are separate text fields from commision, so each has
     * to be set on its own.
     */
    public String getTaskCommision() {
        return taskCommision;
    }

    public void setTaskCommision(String taskCommision) {
        this.taskCommision = taskCommision;
    }

    public String getSubTaskCommision() {
        return subTaskCommision;
    }

    public void setSubTaskCommision(String subTaskCommision) {
        this.subTaskCommision = subTaskCommision;
    }

    public int getCancelDuration() {
        return cancelDuration;
    }

    public void setCancelDuration(int cancelDuration) {
        this.cancelDuration = cancelDuration;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getPkgUrl() {
        return pkgUrl;
    }

    public void setPkgUrl(String pkgUrl) {
        this.pkgUrl = pkgUrl;
    }

    public int getAppSize() {
        return appSize;
    }

    public void setAppSize(int appSize) {
        this.appSize = appSize;
    }

    /**
     * Returns 0 when never set, which matches neither 1 nor 2.
     */
    public int getIsContainSubtask() {
        return isContainSubtask;
    }

    public void setIsContainSubtask(int isContainSubtask) {
        this.isContainSubtask = isContainSubtask;
    }

    public int getIsAudit() {
        return isAudit;
    }

    public void setIsAudit(int isAudit) {
        this.isAudit = isAudit;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * remark and duration are declared further down, after their accessors; Java allows a method
     * to use a field declared later in the class.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Pass rate is text, so its format is whatever was stored.
     */
    public String getPassRate() {
        return passRate;
    }

    public void setPassRate(String passRate) {
        this.passRate = passRate;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * With rule 1, an order placed on day 3 with 2 days after ordering takes effect at 0:00 on day
     * 5; with rule 2 it takes effect at 0:00 on day 4. An unset value reads 0 and matches neither
     * rule.
     */
    public int getIncomeTime() {
        return incomeTime;
    }

    public void setIncomeTime(int incomeTime) {
        this.incomeTime = incomeTime;
    }

    public String getIncomeTimeStr() {
        return incomeTimeStr;
    }

    public void setIncomeTimeStr(String incomeTimeStr) {
        this.incomeTimeStr = incomeTimeStr;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIosBundleId() {
        return iosBundleId;
    }

    public void setIosBundleId(String iosBundleId) {
        this.iosBundleId = iosBundleId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * These two fields sit apart from the other declarations; duration defaults to 0 and remark to
     * null when never set.
     */
    private int duration;
    private String remark;

    public String getStepImgUrl() {
        return stepImgUrl;
    }

    public void setStepImgUrl(String stepImgUrl) {
        this.stepImgUrl = stepImgUrl;
    }

    /**
     * Start and end times are plain strings; no parsing or ordering check happens here.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getExternalLinkUrl() {
        return externalLinkUrl;
    }

    public void setExternalLinkUrl(String externalLinkUrl) {
        this.externalLinkUrl = externalLinkUrl;
    }

    public String getExternalCommitUrl() {
        return externalCommitUrl;
    }

    public void setExternalCommitUrl(String externalCommitUrl) {
        this.externalCommitUrl = externalCommitUrl;
    }

    /**
     * Despite the name this is an int holding the task length, not a time string like startTime
     * and endTime.
     */
    public int getExpectedEndTime() {
        return expectedEndTime;
    }

    public void setExpectedEndTime(int expectedEndTime) {
        this.expectedEndTime = expectedEndTime;
    }

    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setDifficultyLevel(String difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public String getTaskNote() {
        return taskNote;
    }

    public void setTaskNote(String taskNote) {
        this.taskNote = taskNote;
    }

    /**
     * 0 means no version check and 1 means check; an unset field also reads 0, so the default is
     * no check.
     */
    public int getIsCheckProcessing() {
        return isCheckProcessing;
    }

    public void setIsCheckProcessing(int isCheckProcessing) {
        this.isCheckProcessing = isCheckProcessing;
    }

    /**
     * Returns null when no subtask list was set, so callers must check before iterating.
     */
    public ArrayList<TaskData.subTaskInfoAppVoList> getSubTaskInfoAppVoList() {
        return subTaskInfoAppVoList;
    }

    /**
     * Stores the reference to the given list, not a copy, so later changes to that list show
     * through the getter.
     */
    public void setSubTaskInfoAppVoList(ArrayList<TaskData.subTaskInfoAppVoList> subTaskInfoAppVoList) {
        this.subTaskInfoAppVoList = subTaskInfoAppVoList;
    }

    /**
     * Per-day subtask entry; it shares its name with the field that holds the list of it, and in
     * type positions Java resolves that name to this class.
     */
    public static class subTaskInfoAppVoList implements Serializable {
        private String commision;
        /**
         * The date is kept as text and is not parsed.
         */
        private String taskDate;
        /**
         * status holds the code and statusName its display text; they are set separately, so
         * updating one does not change the other.
         */
        private int status;
        private String statusName;

        public String getCommision() {
            return commision;
        }

        public void setCommision(String commision) {
            this.commision = commision;
        }

        public String getTaskDate() {
            return taskDate;
        }

        public void setTaskDate(String taskDate) {
            this.taskDate = taskDate;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }
    }
}
