package com.hjq.permissions;

import android.Manifest;

/**
 * Stand-in for the XXPermissions library (com.hjq.permissions): names of dangerous permissions.
 */
public final class Permission {

    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private Permission() {
    }
}
