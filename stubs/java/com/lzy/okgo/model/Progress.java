package com.lzy.okgo.model;

/**
 * Stand-in for the OkGo library (com.lzy.okgo): the state of one download.
 */
public class Progress {

    public static final int NONE = 0;
    public static final int LOADING = 2;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    /** Part done, 0 to 1. */
    public float fraction;
    /** Bytes in all, -1 while unknown. */
    public long totalSize = -1;
    public long currentSize;
    public int status = NONE;
    public Throwable exception;
}
