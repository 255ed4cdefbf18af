/*
 * Receives the storage-permission result requested by the accept-task dialog. It carries that
 * dialog, its task and the views to update into the follow-up request. On a grant it asks the
 * server to start the task order and passes the response to TaskRequestCallback, which reads these
 * package-visible fields. On a refusal it opens the permission settings or shows a toast.
 */
package com.hjq.demo.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hjq.demo.model.api.TaskApi;
import com.hjq.demo.model.lifecycle.RequestLifecycle;
import com.hjq.demo.model.entity.TaskData;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.DownloadProgressButton;

import java.util.List;

class PermissionCallback implements OnPermission {
    final ReceiverTaskDialog dialog;
    final TaskData task;
    final DownloadProgressButton downloadButton;
    final TextView pointView;
    final View dividerView;
    final Button finishButton;

    PermissionCallback(ReceiverTaskDialog dialog, TaskData task,
                       DownloadProgressButton downloadButton, TextView pointView, View dividerView, Button finishButton) {
        this.dialog = dialog;
        this.task = task;
        this.downloadButton = downloadButton;
        this.pointView = pointView;
        this.dividerView = dividerView;
        this.finishButton = finishButton;
    }

    @Override
    public void hasPermission(List<String> denied, boolean quick) {
        if (quick) {
            TaskApi.startTask(dialog.taskOrderId)
                    .compose(RequestLifecycle.bind(dialog.activity))
                    .subscribe(new TaskRequestCallback(this));
        }
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
        // When quick is true the user is taken to the system permission settings page; otherwise
        // only a failure toast appears.
        if (quick) {
            XXPermissions.gotoPermissionSettings(dialog.activity);
        } else {
            ToastUtils.show("获取权限失败");
        }
    }
}
