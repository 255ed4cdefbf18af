/*
 * Displays the bean's uploaded image in the holder's chosen-image view through the shared
 * ImageLoader at imageSize. bind posts it only when uploaded is not empty.
 */
package app.screenshot.task;

import imaging.loader.core.bitmap.ImageLoader;

public class UploadedImageLoader implements Runnable {
    public final UploadScreenshotHolder holder;

    public UploadedImageLoader(UploadScreenshotHolder uploadScreenshotHolder) {
        holder = uploadScreenshotHolder;
    }

    @Override
    public void run() {
        ImageLoader.getInstance().display(holder.bean.uploaded, holder.chosenImage, ImageLoader.imageSize, ImageLoader.imageSize, false);
    }
}
