/*
 * Runs one trial-play task screen. It reads the task from the launching intent and shows the
 * reward, countdown and instructions. It downloads and installs the app package, starts the task
 * on the server and launches the app, then submits for the reward once enough play time has been
 * reported. Play time comes from MyAppService, which is bound after a successful start and feeds
 * playedSeconds through a tick listener. Cancelling, submitting, or confirming an
 * already-completed task each send the end broadcast, post a TaskChangedEvent and finish; the
 * broadcast's receiver and onDestroy are where the service binding is released.
 */
package com.hjq.demo.ui.activity;

import android.Manifest;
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
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.hjq.demo.common.MyActivity;
import com.hjq.demo.helper.AppInstallHelper;
import com.hjq.demo.helper.DownloadHelper;
import com.hjq.demo.helper.UsageAccessHelper;
import com.hjq.demo.model.api.TaskApi;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.entity.TaskData;
import com.hjq.demo.model.entity.TaskOngoingData;
import com.hjq.demo.model.lifecycle.RequestLifecycle;
import com.hjq.demo.model.params.CancelTaskParams;
import com.hjq.demo.model.params.SubmitTaskParams;
import com.hjq.demo.other.event.TaskChangedEvent;
import com.hjq.demo.service.MyAppService;
import com.hjq.dialog.MessageDialog;
import com.hjq.image.ImageLoader;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.DownloadProgressButton;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.shengjue.dqbh.R;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

/**
 * desc   : 试玩界面
 */
public final class TryActivity extends MyActivity {

    /**
     * Request code passed when openApp opens the usage-access settings screen.
     */
    private static final int USAGE_ACCESS_REQUEST_CODE = 1232;

    @BindView(R.id.tv_try_money)
    TextView mTvMoney;
    @BindView(R.id.iv_try_card1)
    ImageView mIvHead;
    @BindView(R.id.tv_try_card1_name)
    TextView mTvName;
    @BindView(R.id.cv_try_time)
    CountdownView mCvTime;
    @BindView(R.id.tv_try_card1_desc)
    TextView mTvDesc;
    @BindView(R.id.btn_try_download)
    DownloadProgressButton mBtnDownload;
    @BindView(R.id.btn_try_open_app)
    Button mBtnOpenApp;
    @BindView(R.id.btn_try_get_reward)
    Button mBtnGetReward;
    @BindView(R.id.tv_try_richtext)
    TextView mTvRichText;

    /**
     * Filled from the launch intent in initData and read by the button handlers; taskData and
     * taskOngoingData are dereferenced there straight away, so the launcher must supply both.
     */
    private TaskOngoingData taskOngoingData;
    private long taskOrderId;
    private TaskData taskData;
    private String taskStatementInfo;
    private boolean isFromExclusive; // 是不是独家任务

    /**
     * Registered in initView and unregistered in onDestroy; when the end broadcast arrives it
     * releases the service binding.
     */
    private EndBindReceiver endReceiver;

    /**
     * Non-null only after onServiceConnected and until a release; both release paths check it
     * before unbinding and null it afterwards, so the other path does not unbind a second time.
     */
    private MyAppService appService;

    /**
     * The extra keys here must match the ones read back in initData; the two data objects travel
     * as Serializable extras, since initData reads them with getSerializableExtra.
     */
    public static void start(Context context, TaskOngoingData taskOngoingData, long taskOrderId, TaskData taskData, String taskStatementInfo, boolean isFromExclusive) {
        Intent intent = new Intent(context, TryActivity.class);
        intent.putExtra("taskOngoingData", taskOngoingData);
        intent.putExtra("taskOrderId", taskOrderId);
        intent.putExtra("taskData", taskData);
        intent.putExtra("taskStatementInfo", taskStatementInfo);
        intent.putExtra("isFromExclusive", isFromExclusive);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_try;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        //动态注册广播
        IntentFilter filter = new IntentFilter("com.shengjue.TryAcitiviy.EndReceiver");
        // Registered before any button can be pressed, so the end broadcast sent by cancel or
        // submit has a receiver; as not exported, it takes broadcasts from this app only.
        endReceiver = new EndBindReceiver();
        ContextCompat.registerReceiver(this, endReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        mBtnDownload.setCurrentText("开始下载");
    }

    @Override
    protected void initData() {
        taskOngoingData = (TaskOngoingData) getIntent().getSerializableExtra("taskOngoingData");
        taskOrderId = getIntent().getLongExtra("taskOrderId", 0);
        taskData = (TaskData) getIntent().getSerializableExtra("taskData");
        taskStatementInfo = getIntent().getStringExtra("taskStatementInfo");
        isFromExclusive = getIntent().getBooleanExtra("isFromExclusive", false);
        RichText.from(taskStatementInfo).into(mTvRichText);
        // An already-installed app skips the download: the download button is disabled and opening
        // the app is enabled at once.
        if (AppInstallHelper.isInstalled(taskData.getAppName())) {
            mBtnDownload.setEnabled(false);
            mBtnOpenApp.setEnabled(true);
        }
        ImageLoader.with(this).load(taskData.getHeadImgUrl())
                .into(mIvHead);
        mTvName.setText(taskData.getName());
        // The sub-commission is appended only when it is non-empty and parses above zero; e.g.
        // commission 2 with sub-commission 0.5 shows 2+0.5元, while 0 or an empty value shows just
        // 2元.
        if (!TextUtils.isEmpty(taskData.getSubTaskCommision()) && Float.parseFloat(taskData.getSubTaskCommision()) > 0) {
            mTvMoney.setText(taskData.getTaskCommision() + "+" + taskData.getSubTaskCommision() + "元");
        } else {
            mTvMoney.setText(taskData.getTaskCommision() + "元");
        }
        // The ongoing task's duration is multiplied by 1000 for the countdown, so it is taken as
        // seconds; e.g. 1800 counts down 30 minutes. At zero the task is cancelled on the server,
        // not merely closed.
        mCvTime.start(taskOngoingData.getDuration() * 1000);
        mCvTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {

            @Override
            public void onEnd(CountdownView countdownView) {
                cancelTask();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        unregisterReceiver(endReceiver);
        RichText.clear(this);
        // Closed without the end broadcast: the service bound by openApp is released here.
        if (appService != null) {
            unbindService(appServiceConnection);
            appService = null;
        }
    }

    @OnClick({R.id.iv_try_card1_question, R.id.iv_try_close, R.id.btn_try_download, R.id.btn_try_open_app, R.id.btn_try_get_reward})
    public void OnClick(View v) {
        // The question icon has no action; the close icon, back press and title-bar left click all
        // lead to showGiveUpDialog.
        switch (v.getId()) {
            case R.id.btn_try_download:
                requestPermissionAndDownload();
                break;

            case R.id.btn_try_get_reward:
                receiveReward();
                break;
            case R.id.btn_try_open_app:
                openApp();
                break;
            case R.id.iv_try_card1_question:
                break;
            case R.id.iv_try_close:
                showGiveUpDialog();
                break;
        }
    }

    private void showGiveUpDialog() {
        // Exclusive tasks close without a confirmation and without cancelling the task or its
        // download; every other task asks first.
        if (isFromExclusive) {
            finish();
        } else {
            new MessageDialog.Builder(this)
                    .setMessage("确认放弃任务")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            // The running download is stopped before the server cancel is sent, so
                            // it stays stopped even if that cancel fails.
                            DownloadHelper.cancelDownload();
                            cancelTask();
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Shared by the give-up dialog and the countdown end. Success does the same cleanup as a
     * reward submission (end broadcast, TaskChangedEvent, finish); failure only toasts the server
     * message and keeps the screen open.
     */
    private void cancelTask() {
        CancelTaskParams params = new CancelTaskParams();
        params.setId(taskOrderId);
        params.setTaskId(taskData.getId());
        TaskApi.cancelTask(params)
                .compose(RequestLifecycle.bind(this)) // 加入生命周期中
                .subscribe(new HttpCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        sendEndBroadcast();
                        EventBus.getDefault().post(new TaskChangedEvent());
                        finish();
                    }

                    @Override
                    public void onFail(String message) {
                        TryActivity.this.toast(message);
                    }
                });

    }

    /**
     * Two stages. On Lollipop and later, if usage access is missing and UsageAccessHelper reports
     * it can be requested, the user is sent to system settings instead of starting. Otherwise the
     * task is started on the server, and on success the reward button is enabled, the tracking
     * service bound and the target app launched. Any exception in that success block only toasts
     * the user to reopen the task.
     */
    private void openApp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !UsageAccessHelper.hasUsageAccess(this)
                && UsageAccessHelper.canRequestUsageAccess(this)) {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            ToastUtils.show("需要取的查看手机app运行时间的权限");
            startActivityForResult(intent, USAGE_ACCESS_REQUEST_CODE);
        } else {
            TaskApi.startTask(taskOrderId)
                    .compose(RequestLifecycle.bind(this)) // 加入生命周期中
                    .subscribe(new HttpCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer result) {
                            try {
                                mBtnGetReward.setEnabled(true);
                                bindAppService(taskData);
                                AppInstallHelper.launchApp(taskData.getAppName());
                            } catch (Exception e) {
                                TryActivity.this.toast("请重新打开任务");
                            }
                        }

                        @Override
                        public void onFail(String message) {
                            TryActivity.this.toast(message);
                        }
                    });
        }
    }

    /**
     * 申请读写存储卡权限，即可下载apk
     */
    private void requestPermissionAndDownload() {
        // Downloading starts only when every requested permission is granted; a partial grant does
        // nothing here.
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            downloadApp();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // When quick is true the user is sent to this app's permission settings
                        // page; any other denial just toasts a failure.
                        if (quick) {
                            XXPermissions.gotoPermissionSettings(TryActivity.this);
                        } else {
                            ToastUtils.show("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Latest seconds value reported by MyAppService through onTick; it starts at 0 and
     * receiveReward compares it with the required play time.
     */
    private int playedSeconds;

    /**
     * Links the bound service to this screen: on connection the tick listener is set before
     * monitoring of the task app's package starts, so the ticks land in playedSeconds.
     */
    private ServiceConnection appServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            MyAppService.LocalBinder binder = (MyAppService.LocalBinder) service;
            appService = binder.getService();
            appService.setListener(appServiceProgressListener);
            appService.startMonitoring(taskData.getAppName());
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            appService = null;
        }
    };

    /**
     * Called from openApp after the server start succeeds; BIND_AUTO_CREATE creates the service if
     * needed, and the package name travels both in this extra and in startMonitoring.
     */
    private void bindAppService(TaskData taskData) {
        Intent bindIntent = new Intent(TryActivity.this, MyAppService.class);
        bindIntent.putExtra("app_package_name", taskData.getAppName());
        bindService(bindIntent, appServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Runs for each tick the service delivers and only records the count; the reward check reads
     * it later.
     */
    MyAppService.TickListener appServiceProgressListener = new MyAppService.TickListener() {
        @Override
        public void onTick(int seconds) {
            Log.e("=======", seconds + "");
            playedSeconds = seconds;

        }
    };

    private void downloadApp() {
        // The package URL serves both as the download address and as the listener's tag.
        DownloadHelper.download(taskData.getPkgUrl(), new DownloadListener(taskData.getPkgUrl()) {
            @Override
            public void onStart(Progress progress) {
            }


            @Override
            public void onProgress(Progress progress) {
                // 1: downloading
                mBtnDownload.setState(1);
                // The fraction runs from 0 to 1 and is shown as a percentage plus 0.5; e.g. 0.456
                // gives 46.1.
                mBtnDownload.setProgressText("下载中", progress.fraction * 100 + 0.5f);
            }


            @Override
            public void onError(Progress progress) {

            }


            // Completion resets the button, enables opening the app and starts installing from the
            // file's absolute path; the open button is enabled before the install itself
            // completes.
            @Override
            public void onFinish(File s, Progress progress) {
                // 0: normal
                mBtnDownload.setState(0);
                mBtnDownload.setCurrentText("开始安装");
                mBtnOpenApp.setEnabled(true);
                AppInstallHelper.installApk(TryActivity.this, s.getAbsoluteFile().toString());
            }

            @Override
            public void onRemove(Progress progress) {

            }
        });

    }

    /**
     * 领取奖励
     */
    private void receiveReward() {
        // The required time is taskData's duration times 60, compared with playedSeconds, so the
        // duration is read as minutes. The shortfall shown is bucketed: under 30 shows 30, 31 to
        // 59 shows 60, 61 to 119 shows 120, over 120 shows the full requirement, and exactly 30,
        // 60 or 120 shows as is. E.g. a 3-minute task with 100 s played has 80 left and shows 120.
        if (playedSeconds < taskData.getDuration() * 60) {
            int remainSeconds = taskData.getDuration() * 60 - playedSeconds;
            if (remainSeconds < 30) {
                remainSeconds = 30;
            } else if (remainSeconds > 30 && remainSeconds < 60) {
                remainSeconds = 60;
            } else if (remainSeconds > 60 && remainSeconds < 120) {
                remainSeconds = 120;
            } else if (remainSeconds > 120) {
                remainSeconds = taskData.getDuration() * 60;
            }
            toast("还需试玩" + remainSeconds + "秒才能领取奖励");
        } else {
            // The loading state is hidden again in both callbacks.
            showLoading();
            SubmitTaskParams params = new SubmitTaskParams();
            params.setTaskOrderId(taskOrderId);
            params.setTaskId(taskData.getId());
            TaskApi.submitTask(params)
                    .compose(RequestLifecycle.bind(this)) // 加入生命周期中
                    .subscribe(new HttpCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // The end broadcast releases the service binding before the result is
                            // shown.
                            sendEndBroadcast();
                            EventBus.getDefault().post(new TaskChangedEvent());
                            TryActivity.this.toast("领取成功");
                            hideLoading();
                            // 领取成功
                            if (!TextUtils.isEmpty(result)) {
                                showFinishDialog(result);
                            } else {
                                finish();
                            }

                        }

                        @Override
                        public void onFail(String message) {
                            hideLoading();
                            // 该任务已完成过，无法重复提交
                            if ("该任务已完成过，无法重复提交".equals(message)) {
                                showCompletedDialog(message);
                            } else {

                                TryActivity.this.toast(message);
                            }
                        }
                    });
        }
    }

    /**
     * Not cancelable and given no cancel text, so the user leaves through confirm, which finishes;
     * the caller has already done the cleanup.
     */
    private void showFinishDialog(String message) {
        new MessageDialog.Builder(this)
                .setMessage(message)
                .setConfirm("确定")
                .setCancelable(false)
                .setCancel(null)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog) {
                        finish();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .show();

    }

    /**
     * Like showFinishDialog, but confirming also does the success cleanup, because the failed
     * submission did none.
     */
    private void showCompletedDialog(String message) {
        new MessageDialog.Builder(this)
                .setMessage(message)
                .setConfirm("确定")
                .setCancelable(false)
                .setCancel(null)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog) {
                        sendEndBroadcast();
                        EventBus.getDefault().post(new TaskChangedEvent());
                        finish();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .show();

    }

    /**
     * Sends the action EndBindReceiver listens for, so whichever path ends the task also releases
     * the service binding.
     */
    private void sendEndBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.shengjue.TryAcitiviy.EndReceiver");
        sendBroadcast(intent);
    }

    /**
     * An inner class so it can reach this activity's appService and unbindService; it is the
     * broadcast counterpart of the release in onDestroy.
     */
    public class EndBindReceiver extends BroadcastReceiver {
        //接受到通知执行反注册
        @Override
        public void onReceive(Context context, Intent intent) {
            if (appService != null) {
                if (null != appServiceConnection) {
                    unbindService(appServiceConnection);
                }
                appService = null;
            }
        }
    }

    /**
     * Back press asks before leaving instead of closing straight away; exclusive tasks are the
     * exception.
     */
    @Override
    public void onBackPressed() {
        showGiveUpDialog();
    }

    @Override
    public void onLeftClick(View view) {
        showGiveUpDialog();
    }

}
