/*
 * start posts onStart and hands run to the executor; run streams the body to the file in 8 KB
 * reads, checks the removed flag between reads, and posts every callback through the main-thread
 * handler, which drops it while no listener is registered.
 */
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the OkServer library (com.lzy.okserver): one download, run on a worker thread; its
 * listener hears the start, the progress (at most every 200 ms), the error, the finished file or
 * its removal.
 */
public class DownloadTask {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Progress mProgress = new Progress();
    private final Executor mExecutor;
    private DownloadListener mListener;
    private volatile boolean mRemoved;

    public DownloadTask(String tag, String url, String folder, Executor executor) {
        mExecutor = executor;
        mProgress.tag = tag;
        mProgress.url = url;
        mProgress.folder = folder;
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        mProgress.fileName = query >= 0 ? name.substring(0, query) : name;
    }

    public DownloadTask fileName(String fileName) {
        mProgress.fileName = fileName;
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        mListener = listener;
        return this;
    }

    public DownloadTask start() {
        mProgress.status = Progress.LOADING;
        post(() -> mListener.onStart(mProgress));
        mExecutor.execute(this::run);
        return this;
    }

    /** Stops the download (the part written stays); the listener hears onRemove. */
    public void remove() {
        mRemoved = true;
        OkDownload.getInstance().removeTask(mProgress.tag);
        post(() -> mListener.onRemove(mProgress));
    }

    private void run() {
        File file = new File(mProgress.folder, mProgress.fileName);
        mProgress.filePath = file.getAbsolutePath();
        // Unlike OkServer, which resumes a download with a Range request from the size already
        // saved, this stub always asks for the whole file and rewrites it from its first byte.
        Request request = new Request.Builder().url(mProgress.url).build();
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + mProgress.url);
            }
            File folder = file.getParentFile();
            if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("cannot create " + folder);
            }
            mProgress.totalSize = body.contentLength();
            long lastReport = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (mRemoved) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    mProgress.currentSize += read;
                    if (mProgress.totalSize > 0) {
                        mProgress.fraction = mProgress.currentSize * 1f / mProgress.totalSize;
                    }
                    long now = System.nanoTime() / 1_000_000;
                    if (now - lastReport >= 200) {
                        lastReport = now;
                        post(() -> mListener.onProgress(mProgress));
                    }
                }
            }
            OkDownload.getInstance().removeTask(mProgress.tag);
            mProgress.fraction = 1f;
            mProgress.status = Progress.FINISH;
            post(() -> {
                mListener.onProgress(mProgress);
                mListener.onFinish(file, mProgress);
            });
        } catch (IOException | RuntimeException e) {
            OkDownload.getInstance().removeTask(mProgress.tag);
            mProgress.status = Progress.ERROR;
            mProgress.exception = e;
            post(() -> mListener.onError(mProgress));
        }
    }

    private void post(Runnable runnable) {
        MAIN.post(() -> {
            if (mListener != null) {
                runnable.run();
            }
        });
    }
}
