package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the OkServer library (com.lzy.okserver): makes download tasks, which fetch a URL
 * with OkHttp into a file of the download folder (by default the app's external download folder).
 */
public final class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    private String mFolder;

    private OkDownload() {
    }

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    public static DownloadTask request(String tag, GetRequest<File> request) {
        return new DownloadTask(tag, request.getUrl(), getInstance().getFolder(), getInstance().mExecutor);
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
