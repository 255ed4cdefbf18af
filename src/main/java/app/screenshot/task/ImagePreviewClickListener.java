/*
 * Opens the full-screen image viewer for a holder's sample images when the view is clicked.
 */
package app.screenshot.task;

import android.view.View;

import com.obrevel.sdk.imagezoomdrag.ImageDetailActivity;

import java.util.ArrayList;

/**
 * 点击查看大图
 */
public class ImagePreviewClickListener implements View.OnClickListener {
    public final UploadScreenshotHolder holder;
    // 图片列表
    public final ArrayList images;

    public ImagePreviewClickListener(UploadScreenshotHolder holder, ArrayList images) {
        this.holder = holder;
        this.images = images;
    }

    @Override
    public void onClick(View view) {
        // The viewer always starts at the first image. The holder bean's isSampleImgLocalUrl flag
        // picks TYPE_LOCAL when true and TYPE_URL otherwise.
        view.getContext().startActivity(ImageDetailActivity.newIntent(
                view.getContext(),
                images,
                0,
                holder.bean.isSampleImgLocalUrl
                        ? ImageDetailActivity.TYPE_LOCAL
                        : ImageDetailActivity.TYPE_URL
        ));
    }
}
