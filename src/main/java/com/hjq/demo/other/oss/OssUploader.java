/*
 * Uploads a local file to a bucket of the object storage service reached at the app's server
 * address, then hands back a public address for it. init must run first, since upload uses the
 * client it creates; the result or failure arrives through UploadCallback.
 */
package com.hjq.demo.other.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.hjq.demo.other.AppConfig;

/**
 * Uploads the user's screenshots and photos to the object storage of the app's server; the
 * address of the stored image is handed back.
 */
public final class OssUploader {

    private static final String BUCKET = "dqbh";
    private static final String FOLDER = "images/";
    /** The app's own key for its server's storage. */
    private static final String ACCESS_KEY = "dqbh";

    private static OSS sOss;

    private OssUploader() {
    }

    public static void init(Context context) {
        String endpoint = AppConfig.getHostUrl().replaceAll("/+$", "");
        sOss = new OSSClient(context.getApplicationContext(), endpoint,
                new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY, ACCESS_KEY));
    }

    public static void upload(String path, String name, UploadCallback callback) {
        // The millisecond time prefix keeps repeated names apart; for example, "a.png" uploaded at
        // 123 ms becomes "images/123_a.png".
        String key = FOLDER + System.currentTimeMillis() + "_" + name;
        sOss.asyncPutObject(new PutObjectRequest(BUCKET, key, path),
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The address is built from the same bucket and key as the upload, so it
                        // points at the object just stored.
                        callback.onSuccess(sOss.presignPublicObjectURL(BUCKET, key));
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException,
                                          ServiceException serviceException) {
                        callback.onFailure(request, clientException, serviceException);
                    }
                });
    }
}
