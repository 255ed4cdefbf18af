package app.mobile.client.image.loader;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The other version's image loading: Glide's request manager for a screen or a page, so a load is
 * bound to its life: {@code ImageLoader.with(this).load(url).into(view)}.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }
}
