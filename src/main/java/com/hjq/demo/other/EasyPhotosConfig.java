package com.hjq.demo.other;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The image engine that the album of EasyPhotos is created with.
 */
public final class EasyPhotosConfig implements ImageEngine {

    private static final EasyPhotosConfig ENGINE = new EasyPhotosConfig();

    private EasyPhotosConfig() {
    }

    public static ImageEngine getImageEngine() {
        return ENGINE;
    }
}
