/*
 * Runs the invite-friends screen: it shows the user's invite code and team statistics, copies the
 * code, and shares either an invite link or composed poster images. initData fires three
 * independent requests whose callbacks fill mInviteUrl, mInvitePosterList and the count views, and
 * the two share buttons read those fields, so each share path does nothing until its request has
 * succeeded. Poster sharing hands work to an executor, loads every poster URL with Glide, overlays
 * a QR code of mInviteUrl on each, and once all posters are composed passes the list to
 * sharePosters on the UI thread.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.InvitePosterApi;
import com.hjq.demo.http.api.InviteUrlApi;
import com.hjq.demo.http.api.TeamSummaryApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.shape.view.ShapeTextView;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.kit.core.thread.AppExecutors;
import app.dialog.ShareDialogs;
import app.kit.core.ui.dialog.ShareLinkDialog;
import app.promo.UserStore;
import app.kit.main.util.MoneyFormat;
import app.kit.core.util.PosterUtils;
import app.kit.share.SharePlatform;
import app.kit.share.ShareListeners;
import com.king.zxing.util.CodeUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;

/**
 * 邀请好友页面
 */
public final class InviteActivity extends AppActivity {

    private ShapeTextView mTvInviteCodeCopy;
    private TextView mTvInviteCode;
    private TextView mTvInviteCountTotal;
    private TextView mTvInviteCountToday;
    private TextView mTvInviteIncome;
    private Button mBtnInviteSharePic;
    private Button mBtnInviteShareLink;

    /**
     * Stays null until requestInviteUrl succeeds; it serves both as the shared link and as the
     * content of every poster's QR code.
     */
    private String mInviteUrl;
    /**
     * Filled by requestInvitePosterList; its size is the number of composed posters that
     * createPosters waits for before opening the share dialog.
     */
    private ArrayList<String> mInvitePosterList = new ArrayList<>();

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only for non-Activity contexts such as an application
     * context, because Android refuses to start an activity from those without a new task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InviteActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.invite_activity;
    }

    @Override
    public void initView() {
        mTvInviteCodeCopy = findViewById(R.id.tv_invite_code_copy);
        mTvInviteCode = findViewById(R.id.tv_invite_code);
        mTvInviteCountTotal = findViewById(R.id.tv_invite_count_total);
        mTvInviteCountToday = findViewById(R.id.tv_invite_count_today);
        mTvInviteIncome = findViewById(R.id.tv_invite_income);
        mBtnInviteSharePic = findViewById(R.id.btn_invite_share_pic);
        mBtnInviteShareLink = findViewById(R.id.btn_invite_share_link);
        // All three views route to onClick below, which tells them apart by comparing view
        // identity.
        setOnClickListener(mTvInviteCodeCopy, mBtnInviteSharePic, mBtnInviteShareLink);
    }

    @Override
    public void initData() {
        // The code is filled only when a user is logged in and user data is present; otherwise the
        // view keeps whatever text the layout gives it.
        if (UserStore.getInstance().isLogin()) {
            if (UserStore.getInstance().getUserData() != null) {
                mTvInviteCode.setText(UserStore.getInstance().getUserData().getInviteCode());
            }
        }
        // 请求邀请链接
        requestInviteUrl();

        // 请求邀请海报
        requestInvitePosterList();

        // 邀请数据
        requestInviteSummary();
    }

    @Override
    public void onClick(View v) {
        if (v == mTvInviteCodeCopy) {
            // Copies the text currently shown, so if initData set no invite code, the layout's
            // text is what gets copied.
            ClipboardUtils.copyText(mTvInviteCode.getText().toString());
            toast(R.string.share_platform_copy_hint);
        } else if (v == mBtnInviteSharePic) {
            showSharePicDialog();
        } else if (v == mBtnInviteShareLink) {
            // mInviteUrl is set only by a successful requestInviteUrl; until then the button does
            // nothing.
            if (mInviteUrl == null) {
                return;
            }
            // The link card uses a fixed title and description, with the launcher icon as its
            // thumbnail.
            UMWeb link = new UMWeb(mInviteUrl);
            link.setTitle("点一点赚点零花钱！");
            link.setThumb(new UMImage(this, R.mipmap.launcher_ic));
            link.setDescription("无限任务、简单做，动动手指头，轻松日赚百元，邀请一个好友最高得666元");
            new ShareLinkDialog.Builder(this)
                    .setLink(link)
                    .setShareListener(new ShareListeners.ShareListener() {
                        @Override
                        public void onSuccess(SharePlatform platform) {
                            toast("分享成功");
                        }

                        @Override
                        public void onCancel(SharePlatform platform) {
                            toast("分享取消");
                        }

                        @Override
                        public void onError(SharePlatform platform, Throwable t) {
                            toast(t.getMessage());
                        }
                    })
                    .show();
        }
    }

    /**
     * 请求邀请链接
     */
    private void requestInviteUrl() {

        EasyHttp.get(this)
                .api(new InviteUrlApi())
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> result) {
                        // Each success overwrites the stored URL with the response data.
                        mInviteUrl = result.getData();
                    }

                });
    }

    /**
     * 请求邀请海报
     */
    private void requestInvitePosterList() {

        EasyHttp.post(this)
                .api(new InvitePosterApi())
                .request(new HttpCallback<HttpData<ArrayList<String>>>(this) {

                    @Override
                    public void onSucceed(HttpData<ArrayList<String>> result) {
                        // Entries are appended to the existing list rather than replacing it.
                        mInvitePosterList.addAll(result.getData());
                    }

                });
    }

    /**
     * 统计团队
     */
    private void requestInviteSummary() {
        // Fetches team statistics; these only update the three count views and affect neither
        // share path.
        EasyHttp.get(this).api(new TeamSummaryApi()).request(new HttpCallback<HttpData<TeamSummaryApi.Bean>>(this) {

            @Override
            public void onSucceed(HttpData<TeamSummaryApi.Bean> result) {
                // With no data in the response, the three views are left unchanged.
                if (result.getData() != null) {
                    mTvInviteCountTotal.setText(result.getData().getTotalInvite());
                    mTvInviteCountToday.setText(result.getData().getTodayInvite());
                    // Total income goes through MoneyFormat before display, while the two counts
                    // are set directly.
                    mTvInviteIncome.setText(MoneyFormat.format(result.getData().getTotalIncome()));
                }
            }
        });
    }

    /**
     * 显示分享海报弹窗
     */
    private void showSharePicDialog() {
        // An empty list means the poster request has not succeeded or returned no entries, so
        // neither the loading dialog nor the executor task starts.
        if (mInvitePosterList.isEmpty()) {
            return;
        }
        showDialog();
        // Poster composition runs on the executor; the loading dialog opened here is closed in
        // sharePosters, or when a poster fails to load.
        AppExecutors.getExecutor().execute(() -> createPosters());
    }

    // 加载海报图片并合成邀请二维码，全部完成后弹出分享
    private void createPosters() {
        // Shared by every Glide callback below. Posters are added in load-completion order, not
        // URL order: with three URLs, whichever loads third brings the size to 3 and triggers
        // sharing once.
        ArrayList<Bitmap> posters = new ArrayList<>();
        for (int i = 0; i < mInvitePosterList.size(); i++) {
            Glide.with(this).asBitmap().load(mInvitePosterList.get(i)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // A fresh QR code of mInviteUrl, 100 dp square with the launcher icon as its
                    // centre logo, is built for every poster that loads.
                    Bitmap qrBitmap = CodeUtils.createQRCode(mInviteUrl, ConvertUtils.dp2px(100.0F), BitmapFactory.decodeResource(getResources(), R.mipmap.launcher_ic));
                    // PosterUtils combines the loaded background image with the QR bitmap into one
                    // shareable poster.
                    posters.add(PosterUtils.createPoster(InviteActivity.this, resource, qrBitmap));
                    if (posters.size() == mInvitePosterList.size()) {
                        // Sharing goes through runOnUiThread because it creates and shows a
                        // dialog, which must happen on the main thread.
                        runOnUiThread(() -> sharePosters(posters));
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // A poster that fails to load keeps the count short, so no share dialog opens;
                    // the loading dialog is closed instead.
                    runOnUiThread(() -> hideDialog());
                }
            });
        }
    }

    // 分享海报
    private void sharePosters(ArrayList<Bitmap> posters) {
        // The picture share dialog receives every composed poster and reports the outcome through
        // the same three toasts as the link share.
        new ShareDialogs.SharePicDialog(InviteActivity.this, posters)
                .setShareListener(new ShareListeners.ShareListener() {
                    @Override
                    public void onSuccess(SharePlatform platform) {
                        toast("分享成功");
                    }

                    @Override
                    public void onCancel(SharePlatform platform) {
                        toast("分享取消");
                    }

                    @Override
                    public void onError(SharePlatform platform, Throwable t) {
                        toast(t.getMessage());
                    }
                })
                .show();
        // Closes the loading dialog opened in showSharePicDialog, after the share dialog has been
        // shown.
        hideDialog();
    }
}
