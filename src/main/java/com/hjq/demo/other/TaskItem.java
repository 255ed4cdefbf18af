package com.hjq.demo.other;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.model.entity.TaskData;
import com.hjq.demo.model.entity.TaskOngoingData;

/**
 * A row of the task list: 1 a section header (the task's name is the header's text), 2 a task
 * that can be claimed, 3 a task not open yet, 4 a task of the user in progress.
 */
public class TaskItem implements MultiItemEntity {

    private final int itemType;
    private TaskData taskData;
    private TaskOngoingData ongoingData;

    public TaskItem(int itemType, TaskData taskData) {
        this.itemType = itemType;
        this.taskData = taskData;
    }

    public TaskItem(int itemType, TaskOngoingData ongoingData) {
        this.itemType = itemType;
        this.ongoingData = ongoingData;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public TaskData getTaskData() {
        return taskData;
    }

    public TaskOngoingData getOngoingData() {
        return ongoingData;
    }
}
