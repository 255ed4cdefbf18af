/*
 * Shows a centered authorization prompt with two buttons that cannot be closed by back press or
 * outside touch. Either button first dismisses the dialog. The auth button runs the AlibcLogin
 * flow, logging out any current session before showing the login screen again, and on success
 * loads the configured url in a caller-supplied WebView or else in BrowserActivity. The other
 * button opens a fixed guide page in BrowserActivity. The url, WebView parts and finish flag are
 * read at click time, so their setters must be called before the user taps a button.
 */
package app.dialog;

import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.ui.activity.BrowserActivity;

public final class TbAuthDialog {

    public static final class TbAuthBuilder
            extends BaseDialog.Builder<TbAuthBuilder>
            implements View.OnClickListener {

        /**
         * Kept as AppActivity rather than a plain Context because the login callback uses its
         * toast and onClick may finish it.
         */
        private AppActivity activity;

        /**
         * When true, onClick finishes the host activity after handling either button.
         */
        private boolean finishOnClick;
        private TextView authButton;
        private TextView dismissButton;

        private String url;
        private WebView webView;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;

        public TbAuthBuilder(AppActivity activity) {
            super(activity);
            this.activity = activity;

            setContentView(R.layout.dialog_tb_auth);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.CENTER);
            // Back presses and outside touches are turned off, so within this class the dialog
            // closes only through the dismiss call in onClick.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            dismissButton = findViewById(R.id.tv_dismiss);
            authButton = findViewById(R.id.tv_auth);
            // 设置点击事件
            dismissButton.setOnClickListener(this);
            authButton.setOnClickListener(this);
        }

        public TbAuthBuilder setFinishOnClick(boolean finishOnClick) {
            this.finishOnClick = finishOnClick;
            return this;
        }

        public TbAuthBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * 传入调用方的 WebView 组件，不为空时授权成功后在其中加载页面
         */
        public TbAuthBuilder setWebViewComponents(WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient) {
            // All three are stored as given; showLogin checks only webView for null and then
            // installs both clients exactly as passed.
            this.webView = webView;
            this.webViewClient = webViewClient;
            this.webChromeClient = webChromeClient;
            return this;
        }

        /**
         * {@link View.OnClickListener}
         */
        @Override
        public void onClick(View v) {
            // Dismissal comes before either branch, so the login screen or browser opens with the
            // dialog already gone.
            dismiss();
            if (v == authButton) {
                toggleLogin();
            } else if (v == dismissButton) {
                // 启动浏览器
                BrowserActivity.start(getActivity(), "https://guide.example/taobao-auth", 4);
            }

            // Applies to both buttons and runs once their action has been started.
            if (finishOnClick) {
                activity.finish();
            }
        }

        /**
         * Forces a fresh login. With no session the login screen is shown directly; otherwise the
         * session is logged out first and the login screen is shown from the logout success
         * callback, so it never appears while the old session is still active.
         */
        private void toggleLogin() {
            if (!AlibcLogin.getInstance().isLogin()) {
                showLogin();
            } else {
                AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int i, String s, String s1) {
                        showLogin();
                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }
                });
            }
        }

        /**
         * On success the url loads in the caller's WebView when one was supplied, otherwise
         * in the browser screen. On failure the code and message are toasted.
         */
        private void showLogin() {
            AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int i, String s, String s1) {
                    if (webView != null) {
                        // Both clients are installed before loadUrl so that the authorized page
                        // load is handled by the caller's clients.
                        webView.setWebViewClient(webViewClient);
                        webView.setWebChromeClient(webChromeClient);
                        webView.loadUrl(url);
                    } else {
                        BrowserActivity.start(activity, url);
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    activity.toast(String.format("淘宝用户授权失败(%s): %s", code, message));
                }
            });
        }
    }
}
