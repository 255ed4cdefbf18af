/*
 * Shows and edits the user's profile: head image, name and the first bound payment account.
 * initData draws the cached UserDetailData at once, then asks the server for a fresh copy. Every
 * server answer is stored in UserManager and drawn by showUser. The head image goes from camera or
 * album to onActivityResult, then to an OSS upload, then to updateUser with the returned URL. The
 * name goes from a dialog straight to updateUser, and a UserUpdateEvent reloads the user from the
 * server.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.model.api.UserApi;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.entity.UserDetailData;
import com.hjq.demo.model.lifecycle.RequestLifecycle;
import com.hjq.demo.other.EasyPhotosConfig;
import com.hjq.demo.other.UserManager;
import com.hjq.demo.other.event.UserUpdateEvent;
import com.hjq.demo.other.oss.OssUploader;
import com.hjq.demo.other.oss.UploadCallback;
import com.hjq.demo.ui.dialog.TakePhotoDialog;
import com.hjq.image.ImageLoader;
import com.hjq.widget.SettingBar;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.shengjue.dqbh.R;

import java.util.ArrayList;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：个人资料: head image, name and the bound payment account; the first two are edited here,
 * the account on BankEditActivity.
 */
public final class PersonalDataActivity extends MyActivity implements TakePhotoDialog.TakePhotoListener {

    /**
     * One request code is shared by camera and album, so onActivityResult handles both results the
     * same way.
     */
    private static final int REQUEST_HEAD = 101;

    @BindView(R.id.iv_person_data_head)
    CircleImageView mHeadView;
    @BindView(R.id.sb_person_data_name)
    SettingBar mNameView;
    @BindView(R.id.sb_person_data_bind_bank)
    SettingBar mBindBank;
    @BindView(R.id.ll_person_data_bind_detail)
    LinearLayout mLlDetail;
    @BindView(R.id.tv_person_data_bind_detail_name)
    TextView mTvName;
    @BindView(R.id.tv_person_data_bind_detail_code)
    TextView mTvCode;

    /**
     * Created on the first head tap and reused afterwards, with this activity as its listener.
     */
    private TakePhotoDialog photoDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalDataActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {

    }

    /** Shows the stored user at once, then the server's, which also brings the accounts. */
    @Override
    protected void initData() {
        showUser(UserManager.getInstance().getUserDetail());
        loadUser();
    }

    private void loadUser() {
        UserApi.getUserDetail(UserManager.getInstance().getUserId()).compose(RequestLifecycle.bind(this)).subscribe(new HttpCallback<UserDetailData>() {
            @Override
            public void onSuccess(UserDetailData data) {
                UserManager.getInstance().setUserDetail(data);
                showUser(data);
            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }
        });
    }

    private void showUser(UserDetailData user) {
        // A missing cached user leaves the views as the layout drew them.
        if (user == null) {
            return;
        }
        // Without a head URL the default image is set explicitly, so an earlier image does not
        // stay on screen.
        if (!TextUtils.isEmpty(user.getHeadUrl())) {
            ImageLoader.with(this).load(user.getHeadUrl()).into(mHeadView);
        } else {
            mHeadView.setImageResource(R.drawable.ic_default_head);
        }
        mNameView.setRightText(user.getUserName());
        List<UserDetailData.AccountListBean> accounts = user.getAccountList();
        // Only the first account is shown; when the list is null or empty, the whole detail row is
        // hidden.
        if (accounts == null || accounts.isEmpty()) {
            mLlDetail.setVisibility(View.GONE);
        } else {
            mTvName.setText(accounts.get(0).getPayName());
            mTvCode.setText(accounts.get(0).getPayCode());
            mLlDetail.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.fl_person_data_head, R.id.sb_person_data_name, R.id.sb_person_data_bind_bank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_person_data_head:
                if (photoDialog == null) {
                    photoDialog = new TakePhotoDialog(this);
                    photoDialog.setListener(this);
                }
                photoDialog.show(view);
                break;
            case R.id.sb_person_data_name:
                editName();
                break;
            case R.id.sb_person_data_bind_bank:
                BankEditActivity.start(this);
                break;
            default:
                break;
        }
    }

    private void editName() {
        EditText input = new EditText(this);
        input.setSingleLine();
        // Fills in the current name so the user edits it instead of retyping it.
        input.setText(mNameView.getRightText());
        new AlertDialog.Builder(this)
                .setTitle(R.string.personal_data_name)
                .setView(input)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_confirm, (dialog, which) -> {
                    // A blank or all-space name shows a toast, and the dialog closes without
                    // sending a request.
                    if (TextUtils.isEmpty(input.getText().toString().trim())) {
                        toast("请输入昵称");
                        return;
                    }
                    // Passes null for the head URL; the upload path passes null for the name
                    // instead, so each call carries one change.
                    updateUser(input.getText().toString().trim(), null);
                })
                .show();
    }

    /** Sends the new name or head image; the answer is stored and shown, and the account tab told. */
    private void updateUser(String userName, String headUrl) {
        showLoading();
        UserApi.updateUser(UserManager.getInstance().getUserId(), userName, headUrl).compose(RequestLifecycle.bind(this)).subscribe(new HttpCallback<UserDetailData>() {
            @Override
            public void onSuccess(UserDetailData data) {
                hideLoading();
                UserManager.getInstance().setUserDetail(data);
                showUser(data);
                // Any registered subscriber reloads the user from this event, including
                // onUserUpdateEvent in this activity.
                EventBus.getDefault().post(new UserUpdateEvent());
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                toast(msg);
            }
        });
    }

    @Override
    public void onTakePhoto() {
        // Both pickers return to onActivityResult under REQUEST_HEAD; the camera also needs the
        // app's file provider authority to hand over the photo file.
        EasyPhotos.createCamera(this)
                .setFileProviderAuthority("com.shengjue.dqbh.provider")
                .start(REQUEST_HEAD);
    }

    @Override
    public void onGallery() {
        EasyPhotos.createAlbum(this, false, EasyPhotosConfig.getImageEngine())
                .start(REQUEST_HEAD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and results without data.
        if (requestCode != REQUEST_HEAD || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
        if (photos == null || photos.isEmpty()) {
            return;
        }
        showLoading("上传中");
        // Passes the application context, not the activity, to the uploader before each upload.
        OssUploader.init(getApplicationContext());
        // Only the first picked photo is uploaded.
        OssUploader.upload(photos.get(0).path, photos.get(0).name, new UploadCallback() {
            @Override
            public void onSuccess(String url) {
                // runOnUiThread moves the callback onto the main thread before it touches views,
                // whatever thread the uploader calls from. This loading view is hidden first, then
                // updateUser shows its own while it saves the URL.
                runOnUiThread(() -> {
                    hideLoading();
                    updateUser(null, url);
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(() -> {
                    hideLoading();
                    toast("上传失败");
                });
            }
        });
    }

    /** A card bound on BankEditActivity shows here when the user comes back. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUpdateEvent(UserUpdateEvent event) {
        // Reloads from the server instead of the cache, so a newly bound account shows up.
        loadUser();
    }
}
