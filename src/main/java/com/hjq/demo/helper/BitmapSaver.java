/*
 * Writes a bitmap into the shared image collection through MediaStore and shows one of two toasts.
 * Success needs three things: a row was inserted, a stream opened on it, and compress returned
 * true. Every other outcome ends at the failure toast, including an IOException.
 */
package com.hjq.demo.helper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.hjq.toast.ToastUtils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves an image to the phone's album, as the type it is written in, and tells the user how it went.
 */
public final class BitmapSaver {

    private BitmapSaver() {
    }

    public static void save(Context context, Bitmap bitmap, Bitmap.CompressFormat format) {
        boolean png = format == Bitmap.CompressFormat.PNG;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        values.put(MediaStore.MediaColumns.MIME_TYPE, png ? "image/png" : "image/jpeg");
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null row gives a null stream, and try-with-resources skips closing a null resource, so
        // the code falls through to the failure toast.
        try (OutputStream out = uri == null ? null : resolver.openOutputStream(uri)) {
            // Quality 100 gives the highest JPEG quality; PNG ignores the quality value.
            if (out != null && bitmap.compress(format, 100, out)) {
                ToastUtils.show("图片已保存到相册");
                return;
            }
        } catch (IOException e) {
            // reported below
        }
        ToastUtils.show("图片保存失败");
    }
}
