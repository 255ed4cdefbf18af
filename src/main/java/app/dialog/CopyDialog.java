/*
 * Builds a bottom-anchored dialog: the builder's constructor inflates the copy layout and applies
 * the BOTTOM animation style and bottom gravity, adding no click handling of its own.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

/**
 * desc   : 复制对话框
 */
public final class CopyDialog {

    public static final class CopyBuilder extends BaseDialog.Builder<CopyBuilder> {

        public CopyBuilder(Context context) {
            super(context);

            setContentView(R.layout.copy_dialog);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
        }
    }
}
