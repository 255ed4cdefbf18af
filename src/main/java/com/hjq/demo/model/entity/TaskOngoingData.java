/*
 * One claimed task order as Gson reads it from the ongoing and exclusive task calls. It is
 * Serializable so it can be passed whole with Java serialization; writing it fails with
 * NotSerializableException if a non-null taskInfo holds an object that is not Serializable.
 */
package com.hjq.demo.model.entity;

import java.io.Serializable;

/**
 * 一个领取了的任务（任务单）
 */
public class TaskOngoingData implements Serializable {
    /**
     * id is an int, while TaskApi.startTask takes a long order id; passing it widens the value
     * without loss.
     */
    private int id;
    private long taskId;
    private String taskName;
    private TaskData taskInfo;
    // seconds left to finish
    private int duration;
    private boolean start;
    // 0 when the task opens on another day (taskDate, yyyy-MM-dd)
    private int isOrder;
    private String taskDate;
    // 0 claimed, 1 started
    private int status;
    private boolean today;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public TaskData getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(TaskData taskInfo) {
        this.taskInfo = taskInfo;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * The setters for duration, start, status and today let a caller update the order in place,
     * such as lowering duration as time passes, without fetching it again.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    public int getIsOrder() {
        return isOrder;
    }

    public String getTaskDate() {
        return taskDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }
}
