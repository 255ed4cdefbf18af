package com.hjq.demo.helper;

import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

/**
 * Downloads the task apps' APKs with OkServer into its download folder.
 */
public final class DownloadHelper {

    private DownloadHelper() {
    }

    /** Starts downloading the URL; the listener hears the progress and the finished file. */
    public static void download(String url, DownloadListener listener) {
        OkDownload.request(url, OkGo.<File>get(url))
                .register(listener)
                .start();
    }

    /** Stops every running download. */
    public static void cancelDownload() {
        OkDownload.getInstance().removeAll();
    }
}
