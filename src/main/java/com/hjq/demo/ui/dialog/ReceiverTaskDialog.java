/*
 * Runs the accept-task dialog for one task order. It shows the task's app, commission and HTML
 * steps, then either downloads and installs the app or launches it. It binds MyAppService to track
 * how long the app runs, and submits or cancels the order through TaskApi. Play time flows from
 * the service's tick listener into the application object, and submitTask checks it against the
 * task's required minutes. A receiver registered in the constructor unbinds the service and
 * unregisters itself when the end broadcast sent after a submit or cancel arrives; release does
 * the same cleanup on demand.
 */
package com.hjq.demo.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hjq.image.ImageLoader;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.helper.AppInstallHelper;
import com.hjq.demo.helper.DownloadHelper;
import com.hjq.demo.helper.UsageAccessHelper;
import com.hjq.demo.model.api.TaskApi;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.lifecycle.RequestLifecycle;
import com.hjq.demo.model.entity.TaskData;
import com.hjq.demo.model.params.CancelTaskParams;
import com.hjq.demo.model.params.SubmitTaskParams;
import com.hjq.demo.other.event.TaskChangedEvent;
import com.hjq.demo.service.MyAppService;
import com.hjq.dialog.MessageDialog;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.DownloadProgressButton;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.shengjue.dqbh.R;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class ReceiverTaskDialog {

    /**
     * Request code used when the usage-access settings screen is opened from startTask or
     * requestPermissionAndDownload.
     */
    private static final int REQUEST_USAGE_ACCESS = 1232;
    /**
     * Server order id; it is package-visible so PermissionCallback can start the same order.
     */
    long taskOrderId;
    private MyAppService appService;
    private TaskData task;
    /**
     * Package-visible so the permission and request callbacks can reach the activity for toasts,
     * settings and lifecycle binding.
     */
    MyActivity activity;


    /**
     * displayCommission chooses between showing the full commission and the task-plus-subtask
     * breakdown, and when true it also skips the give-up confirmation on close.
     */
    public ReceiverTaskDialog(MyActivity activity, long taskOrderId, TaskData task, String contentHtml, boolean displayCommission) {
        this.activity = activity;
        this.taskOrderId = taskOrderId;
        this.task = task;
        this.contentHtml = contentHtml;
        this.showCommission = displayCommission;


        IntentFilter intentFilter = new IntentFilter("com.shengjue.MainAcitiviy.EndReceiver");
        endReceiver = new EndBindReceiver();
        // The receiver is registered on the application context as not exported, so other apps
        // cannot deliver to it. It must later be unregistered either by release or by the receiver
        // itself; each clears the field so the other skips it.
        ContextCompat.registerReceiver(activity.getMyApplication(), endReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private Dialog dialog;
    private String contentHtml;
    private boolean showCommission;

    /**
     * Builds a fresh view each time it is called and stores the created dialog in the field that
     * the submit, launch-failure and close paths dismiss.
     */
    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_accept_task, null, false);
        ImageView ivClose = root.findViewById(R.id.iv_dialog_accept_task_close);
        ImageView ivIcon = root.findViewById(R.id.iv_dialog_accept_task_icon);
        TextView tvName = root.findViewById(R.id.tv_dialog_accept_task_name);
        TextView tvDesc = root.findViewById(R.id.tv_dialog_accept_task_desc);
        View view2 = root.findViewById(R.id.view2);
        TextView tvPointStep2 = root.findViewById(R.id.tv_dialog_accept_task_point_step2);
        TextView tvStep2 = root.findViewById(R.id.tv_dialog_accept_task_step2);
        DownloadProgressButton dpbDownload = root.findViewById(R.id.btn_dialog_accept_task_download);
        Button btnFinish = root.findViewById(R.id.btn_dialog_accept_task_finish);

        ImageLoader.with(activity).load(task.getHeadImgUrl()).into(ivIcon);
        if (showCommission) {
            tvName.setText(task.getCommision() + "元");
        } else {
            // Without an exclusive subtask commission only the task commission is shown
            if (TextUtils.isEmpty(task.getSubTaskCommision()) || !(Float.parseFloat(task.getSubTaskCommision()) > 0)) {
                tvName.setText(task.getTaskCommision() + "元");
            } else {
                // For example, a task commission of 1.0 and a subtask value of 2.5 show the task
                // amount followed by a bracketed note of the 2.5 exclusive amount; a subtask value
                // of "" or "0" takes the first branch.
                tvName.setText(task.getTaskCommision() + "元" + "（还有" + task.getSubTaskCommision() + "元专属）");
            }
        }
        tvDesc.setText(activity.getString(R.string.ac_main_list_format_app_size, task.getAppSize()));

        RichText.from(contentHtml).into(tvStep2);

        builder.setView(root);
        dialog = builder.create();
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the commission display on, closing never asks; otherwise the give-up
                // confirmation opens, and this dialog is dismissed straight away whatever the user
                // later answers.
                if (!showCommission) {
                    confirmGiveUp();
                }

                ReceiverTaskDialog.this.dialog.dismiss();
            }
        });


        // If the app is not installed, the button goes through the permission-then-download path.
        // If it is installed, step 2 is marked done and finish is enabled at once, and the button
        // starts the order and launches the app.
        if (!AppInstallHelper.isInstalled(task.getAppName())) {
            dpbDownload.setCurrentText("开始试玩");
            dpbDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPermissionAndDownload(dpbDownload, tvPointStep2, btnFinish, view2, task);
                }
            });
        } else {
            dpbDownload.setCurrentText("开始任务");
            tvPointStep2.setBackgroundResource(R.drawable.bg_point_green);
            view2.setBackgroundColor(activity.getResources().getColor(R.color.color_37c13b));
            btnFinish.setEnabled(true);

            dpbDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startTask(task, tvPointStep2, view2, btnFinish);
                }
            });
        }

        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitTask(dialog);
            }
        });

        // Back presses and outside touches are ignored, so the dialog closes only through code
        // that calls dismiss.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The required time is getDuration() times 60, compared with the play duration stored by the
     * tick listener, which the toast reports in seconds.
     */
    private void submitTask(Dialog dialog) {
        int duration = activity.getMyApplication().getPlayDuration();
        if (duration < task.getDuration() * 60) {
            int remainDuration = task.getDuration() * 60 - activity.getMyApplication().getPlayDuration();

            // The remainder is rounded up in steps. For a 3-minute task (180 required): 100 played
            // leaves 80, shown as 120; 170 played leaves 10, shown as 30; 30 played leaves 150,
            // which is above 120 and is shown as the full 180. Remainders of exactly 30, 60 or 120
            // are shown unchanged.
            if (remainDuration < 30) {
                remainDuration = 30;
            } else if (remainDuration > 30 && remainDuration < 60) {
                remainDuration = 60;
            } else if (remainDuration > 60 && remainDuration < 120) {
                remainDuration = 120;
            } else if (remainDuration > 120) {
                remainDuration = task.getDuration() * 60;
            }

            activity.toast("还需试玩" + remainDuration + "秒才能领取奖励");
            return;
        }

        // The loading indicator is hidden in both the failure and the success callback.
        activity.showLoading();
        SubmitTaskParams params = new SubmitTaskParams();
        params.setTaskOrderId(taskOrderId);
        params.setTaskId(task.getId());
        TaskApi.submitTask(params)
                .compose(RequestLifecycle.bind(activity))
                .subscribe(new HttpCallback<String>() {
                    @Override
                    public void onFail(String s) {
                        dialog.dismiss();
                        activity.hideLoading();
                        // Matches this exact server message; confirming the resulting dialog does
                        // the same local reset as a successful submit.
                        if ("该任务已完成过，无法重复提交".equals(s)) {
                            showRepeatSubmitDialog(s);
                        } else {
                            activity.toast(s);
                        }
                    }

                    @Override
                    public void onSuccess(String msg) {
                        // Order on success: the end broadcast makes the receiver unbind the
                        // monitoring service, play time is reset to 0 so the next task counts from
                        // zero, and TaskChangedEvent lets subscribers refresh.
                        sendEndBroadcast();

                        activity.getMyApplication().setPlayDuration(0);
                        EventBus.getDefault().post(new TaskChangedEvent());

                        dialog.dismiss();
                        activity.toast("领取成功");
                        activity.hideLoading();

                        // A non-empty server message is shown in a separate non-cancellable tip
                        // dialog after this one is dismissed.
                        if (!TextUtils.isEmpty(msg)) {
                            showTipDialog(msg);
                        }
                    }
                });
    }

    /**
     * Shows msg with a single confirm button and no cancel button; both listener methods are
     * empty.
     */
    private void showTipDialog(String msg) {
        new MessageDialog.Builder(activity)
                .setMessage(msg)
                .setConfirm("确定")
                .setCancelable(false)
                .setCancel(null)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                }).show();
    }

    /**
     * Confirming treats the order as finished: it sends the same broadcast, reset and event as a
     * successful submit.
     */
    private void showRepeatSubmitDialog(String msg) {//该任务已完成过，无法重复提交
        new MessageDialog.Builder(activity)
                .setMessage(msg)
                .setConfirm("确定")
                .setCancelable(false)
                .setCancel(null)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        sendEndBroadcast();
                        activity.getMyApplication().setPlayDuration(0);
                        EventBus.getDefault().post(new TaskChangedEvent());
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                }).show();
    }

    /**
     * Confirming first stops any running download through DownloadHelper, then cancels the order
     * on the server; cancelTask dismisses the confirmation only if the cancel succeeds.
     */
    private void confirmGiveUp() {
        new MessageDialog.Builder(activity)
                .setMessage("确认放弃任务")
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        DownloadHelper.cancelDownload();
                        cancelTask(dialog);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }


    /**
     * On success it posts TaskChangedEvent and sends the end broadcast so the bound service is
     * released; on failure only a toast appears and the confirmation stays open.
     */
    private void cancelTask(Dialog dialog) {
        CancelTaskParams params = new CancelTaskParams();
        params.setId(taskOrderId);
        params.setTaskId(task.getId());
        TaskApi.cancelTask(params)
                .compose(RequestLifecycle.bind(activity))
                .subscribe(new HttpCallback<Integer>() {
                    @Override
                    public void onFail(String msg) {
                        activity.toast(msg);
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        EventBus.getDefault().post(new TaskChangedEvent());
                        sendEndBroadcast();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Before Lollipop, or when usage access is already granted or cannot be requested, the order
     * starts straight away. Otherwise the usage-access settings open and the user must tap the
     * button again after returning.
     */
    void startTask(TaskData task, TextView tvPointStep2, View view2, Button btnFinish) {
        // 检查是否拥有查看app运行时间的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && !UsageAccessHelper.hasUsageAccess(activity)
                && UsageAccessHelper.canRequestUsageAccess(activity)) {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            ToastUtils.show("需要取的查看手机app运行时间的权限");
            activity.startActivityForResult(intent, REQUEST_USAGE_ACCESS);
            return;
        }


        TaskApi.startTask(taskOrderId)
                .compose(RequestLifecycle.bind(activity))
                .subscribe(new HttpCallback<Integer>() {
                    @Override
                    public void onFail(String msg) {
                        activity.toast(msg);
                    }

                    @Override
                    public void onSuccess(Integer integer) {

                        // Binding is requested before launching; monitoring of the package begins
                        // in onServiceConnected once the binding completes.
                        bindAppService(task);
                        launchApp(tvPointStep2, view2, btnFinish);
                    }
                });
    }

    /** Once the task is begun and the service bound: marks step 2 done and opens the app. */
    void launchApp(TextView tvPointStep2, View view2, Button btnFinish) {
        tvPointStep2.setBackgroundResource(R.drawable.bg_point_green);
        view2.setBackgroundColor(activity.getResources().getColor(R.color.color_37c13b));
        btnFinish.setEnabled(true);

        // If launching throws, step 2 stays marked done, but the user is told to reopen the task
        // and the dialog is dismissed.
        try {
            AppInstallHelper.launchApp(task.getAppName());
        } catch (Exception e) {
            Log.e("launchApp", "launchApp");
            activity.toast("请重新打开任务");
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Applies the same usage-access check as startTask, then requests write-storage permission;
     * PermissionCallback handles the result, starting the order and then downloading or launching
     * the app.
     */
    private void requestPermissionAndDownload(DownloadProgressButton dpbDownload, TextView tvPointStep2, Button btnFinish, View view2, TaskData task) {
        // 检查是否拥有查看app运行时间的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && !UsageAccessHelper.hasUsageAccess(activity)
                && UsageAccessHelper.canRequestUsageAccess(activity)) {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            ToastUtils.show("需要取的查看手机app运行时间的权限");
            activity.startActivityForResult(intent, REQUEST_USAGE_ACCESS);
            return;
        }

        XXPermissions.with(activity)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new PermissionCallback(this, task,
                        dpbDownload, tvPointStep2, view2, btnFinish));
    }

    /**
     * On connection the service receives the tick listener and starts monitoring the task's
     * package; on disconnection only the reference is cleared.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            appService = ((MyAppService.LocalBinder) iBinder).getService();
            appService.setListener(progressListener);
            appService.startMonitoring(task.getAppName());
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            appService = null;
        }
    };
    /**
     * Each tick overwrites the application's play duration with the tick value, which submitTask
     * reads later.
     */
    MyAppService.TickListener progressListener = new MyAppService.TickListener() {
        @Override
        public void onTick(int tick) {
            Log.e("=======", "" + tick);
            activity.getMyApplication().setPlayDuration(tick);
        }
    };

    void bindAppService(TaskData task) {
        Intent intent = new Intent(activity, MyAppService.class);
        intent.putExtra("app_package_name", task.getAppName());
        // Binds through the application context, so the binding is not tied to the activity; it
        // lasts until release or the end receiver unbinds it.
        activity.getMyApplication().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

    }

    /**
     * Downloads the task's package URL through DownloadHelper, with the listener keyed by the same
     * URL; start, error and remove events have empty handlers.
     */
    void downloadApp(DownloadProgressButton dpbDownload, TextView tvPointStep2, View view2, Button btnFinish) {
        DownloadHelper.download(task.getPkgUrl(), new DownloadListener(task.getPkgUrl()) {
            @Override
            public void onStart(Progress progress) {

            }

            @Override
            public void onProgress(Progress progress) {
                dpbDownload.setState(1);
                // Converts the fraction into a percentage and adds 0.5; for example, a fraction of
                // 0.42 is passed as 42.5.
                dpbDownload.setProgressText("下载中", progress.fraction * 100 + 0.5f);
            }

            @Override
            public void onFinish(File file, Progress progress) {
                // On completion the button returns to state 0 and step 2 is marked done before the
                // installer is opened for the downloaded file.
                dpbDownload.setState(0);
                dpbDownload.setCurrentText("开始任务");
                tvPointStep2.setBackgroundResource(R.drawable.bg_point_green);
                view2.setBackgroundColor(activity.getResources().getColor(R.color.color_37c13b));
                btnFinish.setEnabled(true);
                // Begun and bound before the download: the next tap only opens the app.
                dpbDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchApp(tvPointStep2, view2, btnFinish);
                    }
                });

                AppInstallHelper.installApk(activity, file.getAbsoluteFile().toString());
            }

            @Override
            public void onError(Progress progress) {

            }

            @Override
            public void onRemove(Progress progress) {

            }
        });
    }

    /**
     * Unbinds only while a service reference is held, and unregisters the receiver only if it has
     * not already unregistered itself, so a second call has no further effect.
     */
    public void release() {

        if (appService != null) {
            activity.getMyApplication().unbindService(serviceConnection);
            appService = null;
        }
        if (endReceiver != null) {
            activity.getMyApplication().unregisterReceiver(endReceiver);
            endReceiver = null;
        }
    }

    /**
     * On the end broadcast it drops the service binding if one is held, then unregisters itself
     * and clears the field so release skips that step.
     */
    public class EndBindReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (appService != null) {
                if (serviceConnection != null) {
                    activity.getMyApplication().unbindService(serviceConnection);
                }
                appService = null;
            }
            activity.getMyApplication().unregisterReceiver(endReceiver);
            endReceiver = null;
        }
    }

    private ReceiverTaskDialog.EndBindReceiver endReceiver;

    private int counter;

    /**
     * The action matches the filter registered in the constructor, which is how submit and cancel
     * reach the end receiver.
     */
    private void sendEndBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.shengjue.MainAcitiviy.EndReceiver");
        activity.sendBroadcast(intent);
    }
}
