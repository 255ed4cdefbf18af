/*
 * Pairs the main task list with a list of pending-report tasks; both are plain TaskData lists
 * returned as stored and null when unset.
 */
package com.hjq.demo.model.entity;

import java.util.List;

/**
 * 任务列表数据
 */
public class TaskListData {
    private List<TaskData> taskInfoList;
    //是否有待填报任务  当暂时没有任务时，提示用户填报任务
    private List<TaskData> pendTaskInfoList;

    public List<TaskData> getTaskInfoList() {
        return taskInfoList;
    }

    public void setTaskInfoList(List<TaskData> taskInfoList) {
        this.taskInfoList = taskInfoList;
    }

    /**
     * Callers must treat both null and an empty list here as nothing pending.
     */
    public List<TaskData> getPendTaskInfoList() {
        return pendTaskInfoList;
    }

    public void setPendTaskInfoList(List<TaskData> pendTaskInfoList) {
        this.pendTaskInfoList = pendTaskInfoList;
    }
}
