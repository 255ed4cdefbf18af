/*
 * Handles the start-task response on the permission path. A failure is shown as a toast through
 * the dialog's activity. On success it binds the monitoring service, then downloads the app if it
 * is missing or launches it if it is installed, using the views that PermissionCallback carries.
 */
package com.hjq.demo.ui.dialog;

import com.hjq.demo.helper.AppInstallHelper;
import com.hjq.demo.model.callback.HttpCallback;

class TaskRequestCallback extends HttpCallback<Integer> {
    final PermissionCallback permissionCallback;

    TaskRequestCallback(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onFail(String msg) {
        permissionCallback.dialog.activity.toast(msg);
    }

    @Override
    public void onSuccess(Integer data) {
        permissionCallback.dialog.bindAppService(permissionCallback.task);
        // The install check is repeated here, so an app installed while the permission prompt was
        // open is launched instead of downloaded.
        if (!AppInstallHelper.isInstalled(permissionCallback.task.getAppName())) {
            permissionCallback.dialog.downloadApp(permissionCallback.downloadButton, permissionCallback.pointView, permissionCallback.dividerView, permissionCallback.finishButton);
        } else {
            permissionCallback.dialog.launchApp(permissionCallback.pointView, permissionCallback.dividerView, permissionCallback.finishButton);
        }
    }
}
