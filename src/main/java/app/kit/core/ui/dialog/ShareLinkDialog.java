/*
 * A bottom-anchored dialog with three share buttons. A click picks the platform from the clicked
 * view's id, passes a share action built from the current link and the listener to
 * ShareHelper.share, and closes the dialog. Call setLink before the user can click, because the
 * action is built from whatever mLink holds at click time.
 */
package app.kit.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import app.kit.share.ShareHelper;
import app.kit.share.ShareListeners;
import app.kit.share.SharePlatform;

/**
 * Shares a link to WeChat, Moments or QQ.
 */
public final class ShareLinkDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final Activity mActivity;
        private UMWeb mLink;
        private ShareListeners.ShareListener mListener;

        public Builder(Activity activity) {
            super(activity);
            mActivity = activity;
            setContentView(R.layout.share_link_dialog);
            setGravity(Gravity.BOTTOM);
            // Only these three ids are routed to onClick, which the platform choice below relies
            // on.
            setOnClickListener(R.id.tv_share_wechat, R.id.tv_share_moment, R.id.tv_share_qq);
        }

        public Builder setLink(UMWeb link) {
            mLink = link;
            return this;
        }

        public Builder setShareListener(ShareListeners.ShareListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // Any id other than the WeChat and Moments buttons falls through to QQ; that is
            // correct only because just three ids are registered.
            SharePlatform platform = view.getId() == R.id.tv_share_wechat ? SharePlatform.WECHAT
                    : view.getId() == R.id.tv_share_moment ? SharePlatform.CIRCLE : SharePlatform.QQ;
            ShareHelper.share(mActivity, platform, new ShareAction(mActivity).withMedia(mLink), mListener);
            // The dialog closes right after the share starts; the outcome reaches the caller later
            // through the listener.
            dismiss();
        }
    }
}
