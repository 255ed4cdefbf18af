/*
 * Builds one Glide request from a model set by either load overload, an optional corner radius and
 * a target view. Each with call starts a fresh builder, and nothing is requested until into, so
 * load and corner must be called first.
 */
package com.hjq.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Loads images into views through Glide: {@code ImageLoader.with(context).load(url).corner(px).into(view)}.
 */
public final class ImageLoader {

    private final Context mContext;
    private Object mModel;
    private int mCorner;

    private ImageLoader(Context context) {
        mContext = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        mModel = url;
        return this;
    }

    public ImageLoader load(int resourceId) {
        mModel = resourceId;
        return this;
    }

    /** Rounds the image's corners with this radius in pixels. */
    public ImageLoader corner(int radius) {
        mCorner = radius;
        return this;
    }

    public void into(ImageView view) {
        // Glide.with ties the request to the context's lifecycle. The model is a String address or
        // a boxed resource id.
        RequestBuilder<?> request = Glide.with(mContext).load(mModel);
        if (mCorner > 0) {
            request = request.transform(new CenterCrop(), new RoundedCorners(mCorner));
        }
        request.into(view);
    }
}
