package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Stand-in for the EasyPhotos library: takes a photo with the camera app or picks one with the
 * system picker, through {@link EasyPhotosActivity}, and returns it to the caller's
 * onActivityResult as an ArrayList of {@code Photo} under {@link #RESULT_PHOTOS}.
 */
public final class EasyPhotos {

    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    private EasyPhotos() {
    }

    public static AlbumBuilder createCamera(Activity activity) {
        return new AlbumBuilder(activity, true);
    }

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, false);
    }

    public static final class AlbumBuilder {

        private final Activity activity;
        private final boolean camera;
        private String fileProviderAuthority;

        AlbumBuilder(Activity activity, boolean camera) {
            this.activity = activity;
            this.camera = camera;
        }

        public AlbumBuilder setFileProviderAuthority(String authority) {
            fileProviderAuthority = authority;
            return this;
        }

        public void start(int requestCode) {
            activity.startActivityForResult(new Intent(activity, EasyPhotosActivity.class)
                    .putExtra(EasyPhotosActivity.EXTRA_CAMERA, camera)
                    .putExtra(EasyPhotosActivity.EXTRA_AUTHORITY, fileProviderAuthority), requestCode);
        }
    }
}
