/*
 * Builds a non-cancellable dialog where the user pastes a profile URL from the clipboard and binds
 * it through ReadbookBindPresenter. The paste button fills the account field only from clipboard
 * text that starts with "http". Confirm checks the field, asks the presenter to bind, runs the
 * optional confirm listener and dismisses. The example icon opens the task's sample picture full
 * screen. Cancel runs the optional cancel listener before dismissing.
 */
package app.screenshot.task;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import obrevel.sdk.core.AppUtil;
import obrevel.sdk.core.SdkContext;
import com.obrevel.sdk.R;
import com.obrevel.sdk.imagezoomdrag.ImageDetailActivity;

import java.util.ArrayList;

public class BindReadbookDialog extends AlertDialog {
    public View contentView;
    public TextView pasteButton;
    public TextView accountInput;
    public ImageView exampleIcon;
    public TextView confirmButton;
    public TextView cancelButton;
    /**
     * Optional hooks set by callers. Each runs after the dialog's own handling and before dismiss,
     * and a null listener is skipped.
     */
    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;


    public BindReadbookDialog(Context context, final ReadbookBindPresenter presenter) {
        super(context);

        // Together these calls let the dialog close only through the confirm or cancel buttons,
        // not by touching outside it or pressing back.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        contentView = android.view.View.inflate(context, R.layout.bind_readbook_dialog, null);
        accountInput = (TextView) contentView.findViewById(R.id.tv_rb_account);
        pasteButton = (TextView) contentView.findViewById(R.id.tv_rb_paster_url);
        pasteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cl = (ClipboardManager)((SdkContext) AppUtil.sdk).application.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = cl.getPrimaryClip();
                if(clipData != null ){
                    ClipData.Item item = clipData.getItemAt(0);
                    // 剪贴板内容可能不是文本
                    CharSequence text = item.getText();
                    String url = text != null ? text.toString() : null;
                    if (url != null && !url.isEmpty() && url.startsWith("http")) {
                        accountInput.setText(url);
                    } else {
                        AppUtil.showTip("请先去小红书复制您的主页地址！");
                    }
                }else {
                    AppUtil.showTip("请先去小红书复制您的主页地址！");
                }

            }
        });

        exampleIcon = (ImageView) contentView.findViewById(R.id.icon_rb_bindexample);
        exampleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sample picture is passed to the viewer as one remote URL, taken from the
                // task held in the presenter's repository.
                String exampleUrl = presenter.repository.task.bind_rb_example_picture;
                showExample(BindReadbookDialog.this, exampleUrl, ImageDetailActivity.TYPE_URL);

            }
        });

        confirmButton = (TextView) contentView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = accountInput.getText().toString();
                if (account != null && !account.isEmpty() && !account.equals("http://")) {
                    if (presenter != null) {
                        presenter.bindAccount(account);
                    }
                    if (confirmListener != null) {
                        confirmListener.onClick(v);
                    }
                    dismiss();
                } else {
                    AppUtil.showTip("请先粘贴你的小红书主页地址！");
                }

            }
        });
        cancelButton = (TextView) contentView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    /**
     * Static entry point used by the example icon; it forwards to the instance viewer.
     */
    public static void showExample(BindReadbookDialog dialog, String exampleImage, int type) {
        dialog.openImageViewer(exampleImage, type);
    }
    /**
     * Wraps the single URL in a one-element list and opens the image viewer at index 0 with the
     * given source type.
     */
    public final void openImageViewer(String imageUrl, int type) {
        ArrayList<String> imageList = new ArrayList<>();
        imageList.add(imageUrl);
        Intent i = ImageDetailActivity.newIntent(getContext(), imageList, 0, type);
        getContext().startActivity(i);
    }
    @Override
    public void show() {
        // The layout is set after super.show() because AlertDialog installs its own content when
        // it is first shown. Setting the view afterwards places the inflated layout in the window
        // instead.
        super.show();
        setContentView(contentView);
    }
}
