package com.hjq.demo.model.api;

import com.google.gson.reflect.TypeToken;
import com.hjq.demo.model.entity.AuditData;
import com.hjq.demo.model.entity.TaskDetailHtml;
import com.hjq.demo.model.entity.TaskExclusiveData;
import com.hjq.demo.model.entity.TaskLabelData;
import com.hjq.demo.model.entity.TaskListData;
import com.hjq.demo.model.entity.TaskOngoingData;
import com.hjq.demo.model.entity.TaskRecommitData;
import com.hjq.demo.model.params.CancelTaskParams;
import com.hjq.demo.model.params.GetTaskParams;
import com.hjq.demo.model.params.SubmitTaskParams;
import com.hjq.demo.model.params.TaskLabelParams;
import com.hjq.demo.model.params.TaskParams;
import com.hjq.demo.model.params.TaskQuestionParams;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

/**
 * Tasks and the user's task orders: claim, start, cancel, answer, submit, audit.
 */
public final class TaskApi {

    private TaskApi() {
    }

    /** Tasks of a type that can be claimed, and those not open yet. */
    public static Observable<TaskListData> getTaskList(TaskParams params) {
        return ApiClient.post("app/task/list", params, TaskListData.class);
    }

    /** Tasks of a type that the user gave up. */
    public static Observable<TaskListData> getCancelTaskList(TaskParams params) {
        return ApiClient.post("app/task/cancelled", params, TaskListData.class);
    }

    public static Observable<List<TaskOngoingData>> getOngoingTasks(String userId, int type) {
        return ApiClient.get("app/task/ongoing", new TypeToken<List<TaskOngoingData>>() {}.getType(),
                "userId", userId, "type", type);
    }

    public static Observable<TaskLabelData> getLabelTasks(TaskLabelParams params) {
        return ApiClient.post("app/task/label", params, TaskLabelData.class);
    }

    /** The tasks given to this user alone, with their count and total reward. */
    public static Observable<TaskExclusiveData> getExclusiveTasks(String userId) {
        return ApiClient.get("app/task/exclusive", TaskExclusiveData.class, "userId", userId);
    }

    /** One page (from 1) of the exclusive tasks; the count and reward stay the totals. */
    public static Observable<TaskExclusiveData> getExclusiveTasks(String userId, int pageIndex) {
        return ApiClient.get("app/task/exclusive", TaskExclusiveData.class, "userId", userId, "pageIndex", pageIndex);
    }

    public static Observable<TaskDetailHtml> getTaskDetail(long taskId, long taskOrderId) {
        return ApiClient.get("app/task/detail", TaskDetailHtml.class, "taskId", taskId, "taskOrderId", taskOrderId);
    }

    /** Claims a task; the answer is the new order's id. */
    public static Observable<Integer> getTask(GetTaskParams params) {
        return ApiClient.post("app/task/claim", params, Integer.class);
    }

    public static Observable<Integer> startTask(long taskOrderId) {
        return ApiClient.post("app/task/start", Collections.singletonMap("id", taskOrderId), Integer.class);
    }

    public static Observable<Integer> cancelTask(CancelTaskParams params) {
        return ApiClient.post("app/task/cancel", params, Integer.class);
    }

    public static Observable<String> submitQuestion(TaskQuestionParams params) {
        return ApiClient.post("app/task/question", params, String.class);
    }

    /** Submits an order; the answer is a tip to show, empty for none. */
    public static Observable<String> submitTask(SubmitTaskParams params) {
        return ApiClient.post("app/task/submit", params, String.class);
    }

    public static Observable<List<AuditData>> getAuditList(String token) {
        return ApiClient.get("app/task/audit", new TypeToken<List<AuditData>>() {}.getType(), "token", token);
    }

    /** The form of a submitted order, with the values sent before. */
    public static Observable<TaskRecommitData> getRecommitData(String taskOrderId, String taskId) {
        return ApiClient.get("app/task/recommit", TaskRecommitData.class, "taskOrderId", taskOrderId, "taskId", taskId);
    }
}
