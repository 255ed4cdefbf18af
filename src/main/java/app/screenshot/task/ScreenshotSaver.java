/*
 * Downloads one image, sized by the screen size value, and writes it as a JPEG named fileName into
 * the public DCIM directory. It then asks the media scanner to index the file and reports progress
 * on the activity. Several instances share the activity's savedCount and failedCount, and each
 * result compares them with the size of the task's packageload_source list. All view text updates
 * are posted to the SDK handler, but the counters are changed on the thread that runs this.
 */
package app.screenshot.task;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.obrevel.sdk.screenshot_task.ScreenshotRedbookDetailActivity;

import obrevel.sdk.core.AppUtil;
import obrevel.sdk.core.SdkProvider;
import app.screenshot.util.ScreenSizeProvider;
import imaging.loader.core.bitmap.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;

public class ScreenshotSaver implements Runnable {
    public final ScreenshotRedbookDetailActivity activity;
    public final String imageUrl;
    public final String fileName;
    /**
     * showMessage only decides whether each saved file's path is logged.
     */
    public final boolean showMessage;

    public ScreenshotSaver(ScreenshotRedbookDetailActivity activity, String url, String name, boolean toastEnabled) {
        this.activity = activity;
        this.imageUrl = url;
        this.fileName = name;
        this.showMessage = toastEnabled;
    }

    @Override
    public void run() {
        // bitmap stays null when loading throws, so the null branch at the end also runs. Because
        // both posts go through the same handler in order, its failure title replaces the one set
        // in this catch.
        Bitmap bitmap = null;
        try {
            bitmap = ImageLoader.getInstance().loadBitmap(imageUrl, ScreenSizeProvider.getSize().getValue(), ScreenSizeProvider.getSize().getValue(), false);
        } catch (Exception ex) {
            ((SdkProvider) AppUtil.sdkProvider).getHandler().post(new Runnable() {
                public void run() {
                    // ex is effectively final, which lets the anonymous runnable capture it.
                    activity.titleText.setText(new StringBuilder("下载异常:").append(String.valueOf(ex.getMessage())).toString());
                }
            });
        }
        if (bitmap != null) {
            FileOutputStream fos = null;
            try {
                File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                // If the directory still does not exist after mkdirs, opening the stream below
                // throws and the failure path counts the error.
                if (!pictures.exists()) pictures.mkdirs();
                File file = new File(pictures, fileName);
                // An existing file with the same name is removed first, so each run replaces the
                // earlier copy.
                if (file.exists()) file.delete();
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                if (showMessage)
                    AppUtil.logMessage("图片已保存在:" + file.getPath());
                ((SdkProvider) AppUtil.sdkProvider).application.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                // savedCount counts successes only. For example, with 4 sources, the saves that
                // bring it to 1, 2 and 3 show progress such as 2/4, and the save that brings it to
                // 4 switches to the completed state.
                activity.savedCount++;
                ((SdkProvider) AppUtil.sdkProvider).getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The value is read when the posted runnable runs, so it may already
                        // include later saves. A single failed save keeps savedCount from ever
                        // equalling the size, so the completed state is then not reached.
                        if (activity.savedCount == activity.presenter.repository.task.packageload_source.size()) {
                            // The task is marked as loaded before showDetails renders it, so the
                            // new render reflects that flag.
                            activity.presenter.repository.task.setLoadedPackZip();
                            activity.showDetails(activity.presenter.repository.task);
                            activity.statusText.setText(new StringBuilder("已完成下载(").append(activity.presenter.repository.task.packageload_source.size()).append("张)").toString());
                            AppUtil.logMessage("素材已保存在:" + pictures.getPath());
                            activity.titleText.setText(activity.presenter.repository.task.name);
                        } else {
                            activity.statusText.setText(new StringBuilder("正在下载(").append(activity.savedCount).append("/").append(activity.presenter.repository.task.packageload_source.size()).append(")...").toString());
                        }
                    }
                });
            } catch (Exception ex2) {
                AppUtil.showToast(String.valueOf(ex2.getMessage()));
                activity.failedCount++;
                // With 3 sources, failures 1 and 2 only put the error in the title. When the third
                // failure makes failedCount equal the size, the status text goes back to the
                // one-click download label with the total count.
                if (activity.failedCount < activity.presenter.repository.task.packageload_source.size())
                    ((SdkProvider) AppUtil.sdkProvider).getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            activity.titleText.setText(new StringBuilder("保存异常:").append(String.valueOf(ex2.getMessage())).toString());
                        }
                    });
                else
                    ((SdkProvider) AppUtil.sdkProvider).getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            activity.statusText.setText(new StringBuilder("一键打包下载(").append(activity.presenter.repository.task.packageload_source.size()).append("张)").toString());
                        }
                    });
            } finally {
                // Errors while closing the stream are dropped. The block after it runs on both the
                // success and the failure path, making statusText clickable again.
                if (fos != null)
                    try {
                        fos.close();
                    } catch (Exception ex2) {
                    }
                {
                    ((SdkProvider) AppUtil.sdkProvider).getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            activity.statusText.setClickable(true);
                        }
                    });
                }
            }

        } else {
            ((SdkProvider) AppUtil.sdkProvider).getHandler().post(new Runnable() {
                @Override
                public void run() {
                    AppUtil.showToast("下载图片失败:resultBmp=null");
                    activity.titleText.setText("下载图片失败:resultBmp=null");
                    // statusText must be re-enabled here too, because the finally above is reached
                    // only when a bitmap was loaded.
                    activity.statusText.setClickable(true);
                }
            });
        }
    }
}
