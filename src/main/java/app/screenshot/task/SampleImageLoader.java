/*
 * Shows the holder's sample image. A local path is decoded at localImageSize and set directly;
 * otherwise the URL is resolved and passed to the shared ImageLoader to display at imageSize.
 */
package app.screenshot.task;

import android.graphics.Bitmap;

import imaging.loader.core.bitmap.ImageLoader;

public class SampleImageLoader implements Runnable {
    public final UploadScreenshotHolder holder;

    public SampleImageLoader(UploadScreenshotHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // isSampleImgLocalUrl alone picks the branch, so sample must be a file path when the flag
        // is set and a URL when it is not.
        if (holder.bean.isSampleImgLocalUrl) {
            Bitmap b = ImageLoader.decodeBitmap(holder.bean.sample, ImageLoader.localImageSize, ImageLoader.localImageSize, false);
            holder.sampleImage.setImageBitmap(b);
        } else
            ImageLoader.getInstance().display(ImageLoader.resolveUrl(holder.bean.sample), holder.sampleImage, ImageLoader.imageSize, ImageLoader.imageSize, false);
    }
}
