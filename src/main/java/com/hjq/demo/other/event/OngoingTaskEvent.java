package com.hjq.demo.other.event;

import com.hjq.demo.model.entity.TaskOngoingData;

/**
 * The user's ongoing trial task, found when the task list loads (null when there is none): the
 * trial screen keeps it to refuse a second task at the same time.
 */
public final class OngoingTaskEvent {

    public final TaskOngoingData data;

    public OngoingTaskEvent(TaskOngoingData data) {
        this.data = data;
    }
}
