package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the OkServer library (com.lzy.okserver): makes download tasks, which fetch a URL
 * with OkHttp into a file of the download folder (by default the app's external download folder),
 * and keeps the running ones by tag until they end or are removed.
 */
public final class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    private final Map<String, DownloadTask> mTaskMap = new ConcurrentHashMap<>();
    private String mFolder;

    private OkDownload() {
    }

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    public static DownloadTask request(String tag, GetRequest<File> request) {
        DownloadTask task = new DownloadTask(tag, request.getUrl(), getInstance().getFolder(), getInstance().mExecutor);
        getInstance().mTaskMap.put(tag, task);
        return task;
    }

    /** Stops every running download; their listeners hear onRemove. */
    public void removeAll() {
        for (DownloadTask task : new ArrayList<>(mTaskMap.values())) {
            task.remove();
        }
    }

    public DownloadTask removeTask(String tag) {
        return mTaskMap.remove(tag);
    }

    public void setFolder(String folder) {
        mFolder = folder;
    }

    public String getFolder() {
        if (mFolder == null) {
            File dir = OkGo.getInstance().getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            mFolder = (dir != null ? dir : new File(OkGo.getInstance().getContext().getFilesDir(), "download"))
                    .getAbsolutePath();
        }
        return mFolder;
    }
}
