/*
 * Builds and holds the views of one row in the upload-screenshot list, either a guide row or an
 * upload row, and tracks whether a local image has been picked for it. bind inflates the layout,
 * connects the handlers and schedules delayed loads of the sample and of any image already
 * uploaded. loadChosenImage, resetToAddState and refreshDeleteButton switch a row between add
 * state and image state. The first two use the upload-row views, so they apply only after bind on
 * a non-guide bean.
 */
package app.screenshot.task;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrevel.sdk.R;
import com.obrevel.sdk.cpl_task.UploadScreenshotBean;
import com.obrevel.sdk.customer_view.AutoAdjustHeightImageView;

import obrevel.sdk.core.AppUtil;
import obrevel.sdk.core.SdkProvider;
import app.screenshot.util.AppLauncher;
import imaging.loader.core.bitmap.ImageLoader;

import java.util.ArrayList;

public class UploadScreenshotHolder {
    /**
     * chosenImage, chooseLayout, indicator, deleteButton, addButton and copyText are assigned only
     * when a non-guide bean is bound.
     */
    public ImageView chosenImage;
    public UploadScreenshotBean bean;
    public AutoAdjustHeightImageView sampleImage;
    public View addButton, chooseLayout, indicator, deleteButton;
    /**
     * hasImage becomes true only after loadChosenImage decodes successfully, and false again after
     * resetToAddState.
     */
    public boolean hasImage;
    public int position, index;
    public TextView copyText, introduceText;
    /**
     * Nothing here assigns imageUri or imagePath. A caller must set imagePath before
     * loadChosenImage, which decodes from it.
     */
    public Uri imageUri;
    public String imagePath;

    public View bind(UploadScreenshotBean bean, int position, View.OnClickListener listener) {
        this.bean = bean;
        this.position = position;
        View view;
        if (bean.isGuide()) {
            view = View.inflate(((SdkProvider) AppUtil.sdkProvider).application, R.layout.obrevel_activity_upload_screenshot_list_item_guide_lay, null);
        } else {
            view = View.inflate(((SdkProvider) AppUtil.sdkProvider).application, R.layout.obrevel_activity_upload_screenshot_list_item_lay, null);
            chosenImage = view.findViewById(R.id.iv_chosen);
            chosenImage.setOnClickListener(listener);
            // The holder is stored under R.id.tag1 on the chosen image but as the plain tag on the
            // delete button. The shared listener must therefore read each view's tag the matching
            // way.
            chosenImage.setTag(R.id.tag1, this);
            chooseLayout = view.findViewById(R.id.layout_choose_pic);
            indicator = view.findViewById(R.id.iv_customer_indicator);
            deleteButton = view.findViewById(R.id.delete_iv);
            addButton = view.findViewById(R.id.btn_add_screenshot);
            copyText = (TextView) view.findViewById(R.id.btn_copy);
            copyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //复制文本
                    ClipboardManager cmb = (ClipboardManager) ((SdkProvider) AppUtil.sdkProvider).application.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The copied text comes from the bean passed to this bind call, captured by
                    // the anonymous listener.
                    ClipData myClip = ClipData.newPlainText("content", bean.copyContent);
                    cmb.setPrimaryClip(myClip);
                    AppUtil.showToast("复制成功");
                }
            });
            deleteButton.setOnClickListener(listener);
            deleteButton.setTag(this);
        }

        sampleImage = view.findViewById(R.id.iv_sample);
        sampleImage.linkedImageView = chosenImage;
        introduceText = (TextView) view.findViewById(R.id.tv_guide);
        view.setTag(this);
        // A null upload_introduce shows empty text instead of being passed to Html.fromHtml.
        introduceText.setText(this.bean.upload_introduce == null ? "" : Html.fromHtml(this.bean.upload_introduce));
        // The sample load is posted 500 ms later on introduceText, so it runs on the UI thread
        // after bind has returned the inflated view.
        introduceText.postDelayed(new SampleImageLoader(this), 500);
        ArrayList origins = new ArrayList();
        origins.add(this.bean.sample);
        // The preview receives a one-element list that holds only the sample.
        sampleImage.setOnClickListener(new ImagePreviewClickListener(this, origins));
        if (!this.bean.isGuide()) {
            indicator.setVisibility(View.GONE);
            // When AppLauncher.isEmpty reports uploaded as empty, the row shows the add button and
            // the dashed orange border. Otherwise it hides the add button, switches to the plain
            // border, shows the indicator and loads the uploaded image after the same 500 ms
            // delay.
            if (AppLauncher.isEmpty(this.bean.uploaded)) {
                addButton.setVisibility(View.VISIBLE);
                chooseLayout.setBackgroundResource(R.drawable.border_dash_orange_1px);
            } else {
                addButton.setVisibility(View.GONE);
                chooseLayout.setBackgroundResource(R.drawable.border_dfdfdf_1px);
                introduceText.postDelayed(new UploadedImageLoader(this), 500);
                indicator.setVisibility(View.VISIBLE);
            }
            if (AppLauncher.isEmpty(this.bean.copyContent))
                copyText.setVisibility(View.GONE);
            else {
                copyText.setVisibility(View.VISIBLE);
                copyText.setText(new StringBuilder("点击复制: ").append(this.bean.copyContent).toString());
            }
        }
        // This is called for both row kinds; for guide rows it returns without touching the views.
        refreshDeleteButton();
        return view;
    }

    /**
     * Delete is visible only when the bean has no uploaded image and a local image has been picked.
     * Guide rows are left untouched.
     */
    public void refreshDeleteButton() {
        if (bean.isGuide())
            return;
        else if (AppLauncher.isEmpty(bean.uploaded) && hasImage)
            deleteButton.setVisibility(View.VISIBLE);
        else
            deleteButton.setVisibility(View.GONE);
    }

    /**
     * Clears the picked image and restores the add-state views; loadChosenImage calls it after a
     * failed decode. Delete ends up hidden because hasImage is now false.
     */
    public void resetToAddState() {
        hasImage = false;
        chosenImage.setImageDrawable(null);
        addButton.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.GONE);
        chooseLayout.setBackgroundResource(R.drawable.border_dash_orange_1px);
        refreshDeleteButton();
    }

    public boolean loadChosenImage() {
        AppUtil.logDebug(imagePath);
        // A null result, such as from a missing or undecodable file, takes the reset-and-toast
        // path and returns false.
        Bitmap b = ImageLoader.decodeBitmap(imagePath, ImageLoader.imageSize, ImageLoader.imageSize, false);
        if (b != null) {
            // hasImage is set before refreshDeleteButton, so delete becomes visible when the bean
            // has nothing uploaded yet.
            hasImage = true;
            chosenImage.setImageBitmap(b);
            chooseLayout.setBackgroundResource(R.drawable.border_dfdfdf_1px);
            addButton.setVisibility(View.GONE);
            indicator.setVisibility(View.VISIBLE);
            refreshDeleteButton();
            return true;
        }
        resetToAddState();
        AppUtil.showToast("图片解析错误,请选择正确图片文件");
        return false;
    }
}
