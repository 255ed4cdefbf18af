package com.hjq.demo.other.event;

/**
 * A task was taken offline (pushed by the server): the screen of that task shows the message.
 */
public final class TaskOfflineEvent {

    public final String taskId;
    public final String title;
    public final String message;

    public TaskOfflineEvent(String taskId, String title, String message) {
        this.taskId = taskId;
        this.title = title;
        this.message = message;
    }
}
