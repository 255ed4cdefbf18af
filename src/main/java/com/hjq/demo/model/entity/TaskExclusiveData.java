/*
 * Exclusive-tasks reply: a count and an amount, the amount kept as text, plus the orders as
 * TaskOngoingData items.
 */
package com.hjq.demo.model.entity;

import java.util.List;

/**
 * 专属任务
 */
public class TaskExclusiveData {
    private int num;
    private String amount;
    private List<TaskOngoingData> taskInfo;

    public int getNum() {
        return num;
    }

    public String getAmount() {
        return amount;
    }

    public List<TaskOngoingData> getTaskInfo() {
        return taskInfo;
    }
}
