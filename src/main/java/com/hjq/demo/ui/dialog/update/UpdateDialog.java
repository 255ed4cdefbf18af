/*
 * Shows a version update and downloads and installs it on request. The setters fill the name,
 * description and address, and choose whether the dialog may be closed. A tap on update starts one
 * OkDownload task, whose listener drives the progress bar and button text. mDownloading blocks a
 * second download while one runs, and mApkFile, once set, makes later taps install straight away.
 */
package com.hjq.demo.ui.dialog.update;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.helper.AppInstallHelper;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.shengjue.dqbh.R;

import java.io.File;

/**
 * Tells of a new version. "Update" downloads the APK with a progress bar, then opens the system
 * installer. A forced update cannot be closed.
 */
public final class UpdateDialog extends BaseDialog.Builder<UpdateDialog> {

    private final TextView mNameView;
    private final TextView mContentView;
    private final ProgressBar mProgressView;
    private final TextView mUpdateView;
    private final TextView mCloseView;

    /**
     * Must be set before update is tapped; it is both the request address and the download task's
     * tag.
     */
    private String mDownloadUrl;
    private boolean mDownloading;
    /** The downloaded APK, null until the download has finished. */
    private File mApkFile;

    public UpdateDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_update);
        mNameView = findViewById(R.id.tv_update_name);
        mContentView = findViewById(R.id.tv_update_content);
        mProgressView = findViewById(R.id.pb_update_progress);
        mUpdateView = findViewById(R.id.tv_update_update);
        mCloseView = findViewById(R.id.tv_update_close);
        // Both views route their taps to onClick below.
        setOnClickListener(mUpdateView, mCloseView);
    }

    /**
     * The name also becomes part of the downloaded file's name, so set it before a download
     * starts.
     */
    public UpdateDialog setVersionName(CharSequence name) {
        mNameView.setText(name);
        return this;
    }

    public UpdateDialog setDescription(CharSequence text) {
        mContentView.setText(text);
        return this;
    }

    public UpdateDialog setDownloadUrl(String url) {
        mDownloadUrl = url;
        return this;
    }

    /** A forced update has no close button and ignores back and outside taps. */
    public UpdateDialog setForceUpdate(boolean force) {
        // Back presses and outside taps are disabled too, so a forced dialog offers no way to
        // dismiss it from the screen.
        mCloseView.setVisibility(force ? View.GONE : View.VISIBLE);
        setCancelable(!force);
        setCanceledOnTouchOutside(!force);
        return this;
    }

    @Override
    public void onClick(View view) {
        if (view == mCloseView) {
            dismiss();
        } else if (view == mUpdateView) {
            // A finished download is installed again without downloading twice; while a download
            // runs, taps do nothing.
            if (mApkFile != null) {
                AppInstallHelper.installApk(getContext(), mApkFile.getAbsolutePath());
            } else if (!mDownloading) {
                download();
            }
        }
    }

    private void download() {
        // Set before the request starts, so a second tap during the download is ignored.
        mDownloading = true;
        mProgressView.setVisibility(View.VISIBLE);
        // The file is named from the package and the version text: package pkg and version 1.2
        // give pkg_1.2.apk.
        OkDownload.request(mDownloadUrl, OkGo.<File>get(mDownloadUrl))
                .fileName(getContext().getPackageName() + "_" + mNameView.getText() + ".apk")
                .register(new DownloadListener(mDownloadUrl) {
                    @Override
                    public void onStart(Progress progress) {
                        mUpdateView.setText(R.string.update_status_start);
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        // fraction runs from 0 to 1; 0.456 becomes 45.6, and the int cast
                        // truncates it to 45.
                        int percent = (int) (progress.fraction * 100);
                        mProgressView.setProgress(percent);
                        mUpdateView.setText(getContext().getString(R.string.update_status_running, percent));
                    }

                    @Override
                    public void onError(Progress progress) {
                        // Clearing the flag lets the next tap on update try the download again.
                        mDownloading = false;
                        mUpdateView.setText(R.string.update_status_failed);
                        ToastUtils.show(R.string.update_status_failed);
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        mDownloading = false;
                        // Kept so that tapping update again reinstalls this file instead of
                        // downloading it.
                        mApkFile = file;
                        mUpdateView.setText(R.string.update_status_successful);
                        AppInstallHelper.installApk(getContext(), file.getAbsolutePath());
                    }

                    // Nothing needs undoing when the task is removed.
                    @Override
                    public void onRemove(Progress progress) {
                    }
                })
                .start();
    }
}
