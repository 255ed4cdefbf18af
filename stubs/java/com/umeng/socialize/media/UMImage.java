package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stand-in for the Umeng Share library (com.umeng.socialize): an image to share, from a bitmap
 * or a drawable resource.
 */
public class UMImage extends BaseMediaObject {

    /** How the library shrinks an image that is too large for the platform. */
    public enum CompressStyle {
        SCALE,
        QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;

    private final Bitmap mBitmap;

    public UMImage(Context context, Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public UMImage(Context context, int resourceId) {
        mBitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
    }

    public Bitmap asBitmap() {
        return mBitmap;
    }
}
