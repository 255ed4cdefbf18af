package com.huantansheng.easyphotos.engine;

/**
 * Stand-in for the EasyPhotos library: the image engine an album is created with. The stand-in's
 * album is the system picker, which draws its own thumbnails, so nothing is called on it.
 */
public interface ImageEngine {
}
