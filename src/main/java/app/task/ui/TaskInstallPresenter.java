/*
 * Drives the on-screen progress of a CPL install task. bind stores the activity and task details,
 * fills a table of per-step messages, builds a four-step task flow and then looks up the views
 * that the flow listener updates. While steps run, the listener shows the progress box and bar and
 * relabels the box at 100 percent. It re-enables the box when a step ends and finishes the flow
 * when upload capture is disabled, and a stop at the final step marks the task completed. release
 * tears the flow down and drops view references. cancel clears a stored install flag before
 * cancelling the flow.
 */
package app.task.ui;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.task.sdk.ui.step.AppStoreStep;
import app.task.sdk.ui.step.TargetAppStep;
import app.task.sdk.ui.step.UploadStep;

import app.task.sdk.flow.engine.FlowListener;
import app.task.sdk.flow.engine.TaskFlow;
import app.task.sdk.flow.engine.TaskFlowBuilder;
import app.task.sdk.flow.engine.TaskStep;

import com.yj.zbsdk.R;
import com.yj.zbsdk.core.task.StepStatus;
import com.yj.zbsdk.core.utils.sp.SPUtils;
import com.yj.zbsdk.data.cpl_taskdetails.CplTaskDetailsData;
import com.yj.zbsdk.floating.AsoStepID;
import com.yj.zbsdk.view.CustomProgressBar;

public class TaskInstallPresenter {
    private Activity activity;
    /**
     * Boxed flag that bind and release reset to false; only onStop sets it to true, and
     * isCompleted returns it as is.
     */
    private Boolean completed = false;
    private TaskFlow taskFlow;
    private CplTaskDetailsData taskDetails;
    private LinearLayout applyLayout; // 申请任务的按钮布局
    private TextView normalTipsText;
    private FrameLayout downProgressBox; // 下载进度框
    private TextView downProgressText; // 下载进度文本
    private CustomProgressBar progressBar; // 进度条
    private int stepIndex = 0;
    /**
     * Keyed by step status id. initStepMessages fills it, and it stays empty when bind receives
     * null details.
     */
    private SparseArray<String> stepMessages = new SparseArray<>();

    public int stepCode = 0;

    private int pendingStep;

    private ProgressBar getProgressBar() {
        return progressBar;
    }

    private void setPendingStep(int index) {
        this.pendingStep = index;
    }

    /**
     * 组装步骤
     */
    private void startTaskFlow() {
        // Without details no flow is built and taskFlow keeps its previous value. If that value is
        // null, cancel and release return early.
        if (taskDetails == null) return;
        // Steps are added in run order: initial, target app, app store, then upload. The flow is
        // keyed by the task id.
        taskFlow = TaskFlowBuilder.create(taskDetails.id, taskDetails)
                .addStep(new InitialTaskStep())
                .addStep(new TargetAppStep())
                .addStep(new AppStoreStep())
                .addStep(new UploadStep())
                .build()
                .setFlowListener(new FlowListener(){
                    @Override
                    public void onProgress(TaskFlow taskFlow, TaskStep step, int stepId, int stepCount, float stepProgress, float stepNumber, boolean repeatable) {
                        super.onProgress(taskFlow, step, stepId, stepCount, stepProgress, stepNumber, repeatable);
                        // Each progress tick shows the bar and the box, hides the apply button and
                        // disables the box so it cannot be tapped mid-step.
                        getProgressBar().setVisibility(View.VISIBLE);
                        getProgressBar().setProgress((int)stepProgress);
                        getDownProgressBox().setVisibility(View.VISIBLE);
                        getApplyLayout().setVisibility(View.GONE);
                        getDownProgressBox().setEnabled(false);
                        // The float is truncated, so 99.9 becomes 99 and the view stays in its
                        // running state. Only values from 100.0 up to just under 101 hide the bar
                        // and relabel the box to continue the task.
                        if ((int)stepProgress == 100) {
                            getProgressBar().setVisibility(View.GONE);
                            getDownProgressText().setText("继续任务");
                        }
                    }

                    @Override
                    public void onStepEnd(TaskFlow taskFlow, TaskStep step, StepStatus stepStatus, int stepId, int stepCount, boolean repeatable) {
                        // Only INSTALL_APP_STORE_SUCCESS changes the view in this chain. The
                        // error, app store download and target installed cases leave it as it is.
                        if (stepStatus.getStatus() == StepStatus.Status.ERROR);
                        else if (stepStatus.getId() == AsoStepID.INSTALL_APP_STORE_SUCCESS)
                            getProgressBar().setVisibility(View.GONE);
                        else if (stepStatus.getId() == AsoStepID.DOWNLOAD_APP_STORE);
                        else if (stepStatus.getId() == AsoStepID.TARGET_APP_INSTALLED);
                        // This line sits outside the if chain, so the box is re-enabled after
                        // every step end, errors included.
                        getDownProgressBox().setEnabled(true);
                    }

                    @Override
                    public void onStepUpdate(TaskFlow taskFlow, TaskStep step, StepStatus stepStatus, int stepId, int stepCount, boolean repeatable) {
                        if (stepStatus.getId() == AsoStepID.START_INSTALL_APP_STORE) {
                        }
                        else if (stepStatus.getId() == AsoStepID.DISABLE_UPLOAD_CAPTURE) {
                            // A DISABLE_UPLOAD_CAPTURE update, whose message reports too few
                            // screenshots, ends the whole flow at once.
                            taskFlow.finish();
                        }
                    }

                    @Override
                    public void onStepStart(TaskFlow taskFlow, TaskStep step, int stepId, int stepCount, boolean repeatable) {
                        super.onStepStart(taskFlow, step, stepId, stepCount, repeatable);
                        // Records the id of the step that is now running.
                        setPendingStep(stepId);
                    }

                    @Override
                    public void onStepSkipped(TaskFlow taskFlow, TaskStep step, int stepId, int stepCount, boolean repeatable) {
                    }

                    @Override
                    public void onStop(TaskFlow taskFlow, TaskStep step, int stepId, int stepCount, boolean isManual, boolean repeatable) {
                        // Completion requires the stopping step id to equal the step count, as in
                        // 4 of 4. A stop at 2 of 4, manual or not, leaves completed false.
                        if (stepId == stepCount) completed = true;
                    }
                });
    }

    private FrameLayout getDownProgressBox() {return downProgressBox;}

    private LinearLayout getApplyLayout() {return applyLayout;}

    private TextView getDownProgressText() {
        return downProgressText;
    }

    /**
     * Maps each step status id to its user-facing text. Entries that name the target package are
     * formatted now: a pack_name of com.example.game gives that name followed by the "opened"
     * suffix. The bare %s entries are stored as unfilled patterns.
     */
    private void initStepMessages() {
        // No messages are built without task details.
        if (taskDetails == null) return;
        stepMessages.put(AsoStepID.ERROR, "");
        stepMessages.put(AsoStepID.REQUEST_USAGE, "正在申请应用查看使用情况权限");
        stepMessages.put(AsoStepID.REQUEST_USAGE_SUCCESS, "申请应用查看使用情况权限成功");
        stepMessages.put(AsoStepID.REQUEST_FLOATING, "正在申请悬浮窗权限");
        stepMessages.put(AsoStepID.REQUEST_FLOATING_SUCCESS, "申请悬浮窗权限成功");
        stepMessages.put(AsoStepID.REQUEST_EXTERNAL_STORAGE, "正在申请读写外存储权限");
        stepMessages.put(AsoStepID.REQUEST_EXTERNAL_STORAGE_SUCCESS, "申请读写外存储权限成功");
        stepMessages.put(AsoStepID.APPLY_TASK, "任务申请中......");
        stepMessages.put(AsoStepID.APPLY_TASK_SUCCESS, "申请任务成功");
        stepMessages.put(AsoStepID.PUSH_TASK_STATE_FAILURE, "");
        stepMessages.put(AsoStepID.CHECK_TARGET_APP_RUNNING_CONDITION, String.format("", taskDetails.pack_name));
        stepMessages.put(AsoStepID.TARGET_APP_IS_RUNNING, String.format("%s已经打开", taskDetails.pack_name));
        stepMessages.put(AsoStepID.START_PUSH_APP_RUNNING_STEP, "");
        stepMessages.put(AsoStepID.PUSH_APP_RUNNING_STEP_SUCCESS, "");
        stepMessages.put(AsoStepID.COUNT_APP_RUNNING_TIME, "%s");
        stepMessages.put(AsoStepID.APP_RUNNING_COMPLETE, "运行任务已完成");
        stepMessages.put(AsoStepID.CHECK_APP_STORE_INSTALL_CONDITION, "正在检查应用商城是否安装");
        stepMessages.put(AsoStepID.DOWNLOAD_APP_STORE, "开始下载应用商城");
        stepMessages.put(AsoStepID.DOWNLOAD_APP_STORE_SUCCESS, "应用商城下载成功");
        stepMessages.put(AsoStepID.START_INSTALL_APP_STORE, "正在安装应用商城");
        stepMessages.put(AsoStepID.INSTALL_APP_STORE_SUCCESS, "已经安装应用商城");
        stepMessages.put(AsoStepID.CHECK_APP_STORE_RUNNING_CONDITION, "正在检查应用商城的运行状况");
        stepMessages.put(AsoStepID.LAUNCH_APP_STORE, "正在打开应用商城");
        stepMessages.put(AsoStepID.APP_STORE_RUNNING, "已经进入应用商城");
        stepMessages.put(AsoStepID.START_PUSH_APP_STORE_RUNNING, "");
        stepMessages.put(AsoStepID.PUSH_APP_STORE_RUNNING_SUCCESS, "");
        stepMessages.put(AsoStepID.CHECK_TARGET_APP_INSTALL_CONDITION, "");
        stepMessages.put(AsoStepID.TARGET_APP_INSTALLED, String.format("%s已安装成功", taskDetails.pack_name));
        stepMessages.put(AsoStepID.START_PUSH_TARGET_APP_DOWNLOAD_STEP, "");
        stepMessages.put(AsoStepID.PUSH_TARGET_APP_DOWNLOAD_STEP_SUCCESS, "");
        stepMessages.put(AsoStepID.START_PUSH_TARGET_APP_INSTALLED, "");
        stepMessages.put(AsoStepID.PUSH_TARGET_APP_INSTALLED_SUCCESS, "");
        stepMessages.put(AsoStepID.UNINSTALL_TARGET_APP, "正在卸载已经存在的任务软件");
        stepMessages.put(AsoStepID.UNINSTALL_TARGET_APP_SUCCESS, "卸载完成, 点击继续");
        stepMessages.put(AsoStepID.ENABLE_UPLOAD_CAPTURE, "正在准备截图上传");
        stepMessages.put(AsoStepID.DISABLE_UPLOAD_CAPTURE, "截图数量不足");
        stepMessages.put(AsoStepID.COMPRESS_CAPTURE, "");
        stepMessages.put(AsoStepID.COMPRESS_CAPTURE_SUCCESS, "");
        stepMessages.put(AsoStepID.COMPRESS_CAPTURE_FAILURE, "截图压缩失败，请检查图片");
        stepMessages.put(AsoStepID.START_PUSH_CAPTURE_STEP, "");
        stepMessages.put(AsoStepID.PUSH_CAPTURE_STEP_SUCCESS, "");
        stepMessages.put(AsoStepID.PUSH_CAPTURE_STEP_FAILURE, "");
        stepMessages.put(AsoStepID.UPLOAD_CAPTURE_SUCCESS, "%s");
        stepMessages.put(AsoStepID.UPLOAD_CAPTURE_FAILURE, "%s");
        stepMessages.put(AsoStepID.START_PUSH_COMPLETE, "");
        stepMessages.put(AsoStepID.PUSH_COMPLETE_SUCCESS, "");
        stepMessages.put(AsoStepID.PUSH_COMPLETE_FAILURE, "更新任务状态失败,任务停止");
        stepMessages.put(AsoStepID.DIRECT_TO_COMPLETE_TASK_WITHOUT_CAPTURE, "");
    }

    /**
     * Call this before the other methods. The details are stored first because both
     * initStepMessages and startTaskFlow read them.
     */
    public void bind(Activity activity, CplTaskDetailsData detail) {
        this.activity = activity;
        this.taskDetails = detail;
        initStepMessages();

        completed = false;
        // The flow is built before the views are looked up. Listener callbacks read the view
        // fields only when they fire, so callbacks that arrive later see the views found below.
        startTaskFlow();

        applyLayout = activity.findViewById(R.id.btnApply);
        normalTipsText = activity.findViewById(R.id.tvNormalTips);
        downProgressBox = activity.findViewById(R.id.boxDownProgress);
        downProgressText = activity.findViewById(R.id.tvDownProgress);
        progressBar = activity.findViewById(R.id.progressBar);
    }

    public void saveInstallTime(String taskId) {
        // Stores -1 under a per-task key; a task id of 42 gives the key cpl_install_time_42.
        SPUtils.getInstance().put("cpl_install_time_" + taskId, -1L);
    }

    public void release() {
        activity = null;
        completed = false;

        applyLayout = null;
        downProgressBox = null;

        // The activity and view references are dropped even when no flow exists.
        if (taskFlow == null) return;

        // The flow is removed from the builder's registry by id before it is finished and
        // destroyed.
        TaskFlowBuilder.remove(taskFlow.getId());
        // finish runs only on a flow that is not already finished, so every flow reaches destroy
        // in a finished state.
        if (!taskFlow.isFinished()) {
            taskFlow.finish();
        }
        taskFlow.destroy();
    }

    public Boolean isCompleted() {
        return completed;
    }

    public void clearInstallFlag() {
        // Writes false under the fixed key cpl_key_is_install, which is the same for every task.
        SPUtils.getInstance().put("cpl_key_is_install", Boolean.FALSE);
    }

    public void cancel() {
        // With no flow, nothing happens and the install flag keeps its value. Otherwise the flag
        // is cleared before the flow is cancelled.
        if (taskFlow == null) return;
        clearInstallFlag();
        taskFlow.cancel();
    }

}
