package com.hjq.demo.other.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

/**
 * The end of an upload, on the uploader's thread: the image's address, or why it failed.
 */
public interface UploadCallback {

    void onSuccess(String url);

    void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
}
