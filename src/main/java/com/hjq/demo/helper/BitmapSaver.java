package com.hjq.demo.helper;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.hjq.toast.ToastUtils;

/**
 * Saves an image to the phone's album and tells the user how it went.
 */
public final class BitmapSaver {

    private BitmapSaver() {
    }

    public static void save(Context context, Bitmap bitmap) {
        if (ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) != null) {
            ToastUtils.show("图片已保存到相册");
        } else {
            ToastUtils.show("图片保存失败");
        }
    }
}
