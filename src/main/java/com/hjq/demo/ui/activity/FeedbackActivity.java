/*
 * Runs a feedback screen where the user types up to 500 characters and attaches up to five images,
 * then submits them, and it also lists the user's earlier feedback. Tapping a slot stores its
 * number in currentIndex, asks for camera and storage permissions, and opens a photo dialog. The
 * dialog starts the camera or album picker, and onActivityResult uploads the first returned photo
 * through OssUploader. The upload callback puts the returned URL into imageUrls and imagePaths at
 * currentIndex-1 and shows it in that slot. Removing an image shifts both arrays left and redraws
 * the slots, and submitting joins the non-empty URLs with ';'.
 */
package com.hjq.demo.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.hjq.image.ImageLoader;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.model.api.ApiClient;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.lifecycle.RequestLifecycle;
import com.hjq.demo.model.entity.FeedbackData;
import com.hjq.demo.model.params.FeedbackParams;
import com.hjq.demo.other.EasyPhotosConfig;
import com.hjq.demo.other.UserManager;
import com.hjq.demo.other.oss.OssUploader;
import com.hjq.demo.other.oss.UploadCallback;
import com.hjq.demo.ui.adapter.FeedbackListAdapter;
import com.hjq.demo.ui.dialog.TakePhotoDialog;
import com.hjq.demo.widget.ListDividerDecoration;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.shengjue.dqbh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要吐槽（我要反馈）
 */
public final class FeedbackActivity extends MyActivity implements TakePhotoDialog.TakePhotoListener{

    /**
     * Request codes for startActivityForResult. The camera and album pickers started from the
     * dialog use 101 instead, and onActivityResult only acts on 101.
     */
    public final static int REQUEST_CAMERA = 1;
    public final static int REQUEST_ALBUM = 2;
    /**
     * 1-based slot number (1..5) of the slot being filled or removed. The arrays are indexed with
     * currentIndex-1, and the upload callback reads it only when the upload finishes.
     */
    private int currentIndex = 1;
    /**
     * Sizes both URL arrays and sets the slot counts that removeImage compares against.
     */
    private static int MAX_IMAGE_COUNT = 5;

    @BindView(R.id.ed_feedback)
    EditText mEtContent;
    @BindView(R.id.tv_afb_current_text)
    TextView mTvAfbCurrentText;
    @BindView(R.id.iv_afb_1)
    ImageView mIvAfb1;
    @BindView(R.id.iv_afb_cancel_1)
    ImageView mIvAfbCancel1;
    @BindView(R.id.iv_afb_2)
    ImageView mIvAfb2;
    @BindView(R.id.iv_afb_cancel_2)
    ImageView mIvAfbCancel2;
    @BindView(R.id.iv_afb_3)
    ImageView mIvAfb3;
    @BindView(R.id.iv_afb_cancel_3)
    ImageView mIvAfbCancel3;
    @BindView(R.id.iv_afb_4)
    ImageView mIvAfb4;
    @BindView(R.id.iv_afb_cancel_4)
    ImageView mIvAfbCancel4;
    @BindView(R.id.iv_afb_5)
    ImageView mIvAfb5;
    @BindView(R.id.iv_afb_cancel_5)
    ImageView mIvAfbCancel5;
    @BindView(R.id.rl_afb_iv_1)
    RelativeLayout mRlAfbIv1;
    @BindView(R.id.rl_afb_iv_2)
    RelativeLayout mRlAfbIv2;
    @BindView(R.id.rl_afb_iv_3)
    RelativeLayout mRlAfbIv3;
    @BindView(R.id.rl_afb_iv_4)
    RelativeLayout mRlAfbIv4;
    @BindView(R.id.rl_afb_iv_5)
    RelativeLayout mRlAfbIv5;
    @BindView(R.id.tv_feedback_history_title)
    TextView mTvTitle;
    @BindView(R.id.rv_feedback)
    RecyclerView mRecyclerView;
    private TakePhotoDialog photoDialog;
    private String photoPath;
    private FeedbackListAdapter feedbackAdapter;

    /**
     * Parallel arrays indexed by slot-1 and kept in step. An upload writes the same URL into both,
     * removeImage shifts both together, and a null or empty entry marks a free slot.
     */
    String[] imageUrls = new String[MAX_IMAGE_COUNT];   // 图片地址
    String[] imagePaths = new String[MAX_IMAGE_COUNT];   // 图片地址
    private ArrayList<FeedbackData> feedbackList;

    {
        // Created in an instance initializer so the list exists before initView hands it to the
        // adapter.
        feedbackList=new ArrayList<>();
    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Past 500 characters the text is cut back to the first 500, which fires this
                // watcher again with length 500 and so updates the counter to "500/500". For
                // example, pasting up to 520 characters keeps the first 500, and the toast reports
                // 20 removed. The cursor is moved to the end because setText resets it.
                int length = s.length();
                int max = 500;
                if(length <= max) {
                    mTvAfbCurrentText.setText(length + "/" + max);
                }else {
                    mEtContent.setText(mEtContent.getText().toString().substring(0,max));
                    mEtContent.setSelection(mEtContent.length());
                    toast("文字被截取,因为文字已经超出最大限制(" + (length - max) + "个)!");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mEtContent.addTextChangedListener(watcher);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Vertical list with a 2-unit divider in the line color.
        mRecyclerView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.colorLine)));
        feedbackAdapter = new FeedbackListAdapter(feedbackList);
        mRecyclerView.setAdapter(feedbackAdapter);
        // Shown by the adapter when the history list is empty.
        feedbackAdapter.setEmptyView(R.layout.view_empty);
    }

    @Override
    protected void initData() {
        // Loads this user's past feedback, and failures are ignored. An empty result hides both
        // the history title and the list, and a non-empty one replaces the adapter's data.
        ApiClient.getFeedbackList(UserManager.getInstance().getUserId())
                .compose(RequestLifecycle.bind(this))
                .subscribe(new HttpCallback<List<FeedbackData>>() {
                    @Override
                    public void onFail(String message) { }

                    @Override
                    public void onSuccess(List<FeedbackData> data) {
                        if(data.size() == 0) {
                            mTvTitle.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.GONE);
                        }else{
                            feedbackAdapter.setNewData(data);
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the path saved by onSaveInstanceState, and the "path" key must match the one
        // written there.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("path");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("path", photoPath);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRightClick(View view) {
        // Right title-bar button that submits the feedback. Empty text stops here with a toast, so
        // nothing is sent.
        String content = mEtContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            toast("请输入您的意见或建议");
            return;
        }

        FeedbackParams params = new FeedbackParams();
        params.setContent(content);
        if (imageUrls.length != 0) {
            // Builds the image field from the filled slots. For example, {"a","b","",null,null}
            // becomes "a;b;", and the trailing ';' is then cut to give "a;b". If no slot has a URL
            // the string stays empty and no image field is set.
            String imgUrl = "";
            for (String u : imageUrls) {
                if (!TextUtils.isEmpty(u)) imgUrl += (u + ";");
            }
            if (!TextUtils.isEmpty(imgUrl))
                params.setImgUrl(imgUrl.substring(0, imgUrl.length() - 1));// 去除最后一个';'
        }

        // Both callbacks hide this dialog. On success the screen also closes, and on failure the
        // server message is shown and the screen stays open.
        showLoading("提交中");
        ApiClient.submitFeedback(params)
                .compose(RequestLifecycle.bind(this))
                .subscribe(new HttpCallback<Integer>() {

                    @Override
                    public void onSuccess(Integer data) {
                        hideLoading();
                        toast("感谢您的宝贵建议");
                        finish();
                    }

                    @Override
                    public void onFail(String message) {
                        hideLoading();
                        toast(message);
                    }
                });

    }

    @OnClick({R.id.iv_afb_cancel_1, R.id.iv_afb_1, R.id.rl_afb_iv_1, R.id.iv_afb_cancel_2, R.id.iv_afb_2, R.id.rl_afb_iv_2, R.id.iv_afb_cancel_3, R.id.iv_afb_3, R.id.rl_afb_iv_3, R.id.iv_afb_cancel_4, R.id.iv_afb_4, R.id.rl_afb_iv_4, R.id.iv_afb_cancel_5, R.id.iv_afb_5, R.id.rl_afb_iv_5})
    public void onClick(View v){
        // Tapping image n picks a new image for slot n, and tapping cancel n removes image n. The
        // rl_afb_iv_n containers are bound here too but match no case, so tapping them does
        // nothing.
        switch (v.getId()){
            case R.id.iv_afb_1:
                chooseImage(1);
                break;
            case R.id.iv_afb_2:
                chooseImage(2);
                break;
            case R.id.iv_afb_3:
                chooseImage(3);
                break;
            case R.id.iv_afb_4:
                chooseImage(4);
                break;
            case R.id.iv_afb_5:
                chooseImage(5);
                break;
            case R.id.iv_afb_cancel_1:
                removeImage(1);
                break;
            case R.id.iv_afb_cancel_2:
                removeImage(2);
                break;
            case R.id.iv_afb_cancel_3:
                removeImage(3);
                break;
            case R.id.iv_afb_cancel_4:
                removeImage(4);
                break;
            case R.id.iv_afb_cancel_5:
                removeImage(5);
                break;
        }
    }


    private void chooseImage(int index) {
        // Only records the slot and asks for permissions. The picked image lands in whatever slot
        // currentIndex names when the upload completes.
        currentIndex = index;
        requestPickPermission();
    }


    // 获取当前imageView对象
    private ImageView getImageView(int number){
        // Takes a 0-based index, unlike the 1-based slot numbers elsewhere, and any value outside
        // 0..4 maps to the first view.
        ImageView iv = null;
        switch(number){
            case 0:
                iv = mIvAfb1;
                break;
            case 1:
                iv = mIvAfb2;
                break;
            case 2:
                iv = mIvAfb3;
                break;
            case 3:
                iv = mIvAfb4;
                break;
            case 4:
                iv = mIvAfb5;
                break;
            default:
                iv = mIvAfb1;
                break;
        }
        return iv;
    }


    /**
     * 移除图片
     */
    private void removeImage(int index) {
        currentIndex = index;
        // Counts the filled entries before removing, so count is also the 1-based number of the
        // last filled slot.
        int count = 0;
        for (int i = 0; i < imageUrls.length; i++) {
            if(!TextUtils.isEmpty(imageUrls[i])){
                count++;
            }
        }
        //数组前移
        for (int i = 0; i < imageUrls.length; i++) {
            // Each entry from the removed one onward takes the value of the next, and the fifth
            // entry is left as it is. Trace with {A,B,C,"",""} and index 2: entry 1 becomes C and
            // entries 2 and 3 take the empty values after it. Then count is 3, entry 2 is cleared,
            // and the result is {A,C,"","",""}.
            if(i >= (index-1) && i!= imageUrls.length -1){
                imageUrls[i] = imageUrls[i+1];      // 路径集合数组存的是键集合中的下一个
                imagePaths[i] = imagePaths[i+1];    // 同上
            }

        }
        //最后一个设置空
        imageUrls[count-1] = "";
        imagePaths[count-1] = "";

        //设置添加按钮
        if(count == MAX_IMAGE_COUNT) {
            // Slot count is the one left empty after the shift. It gets the add icon back and
            // loses its cancel icon, and the container after it becomes invisible so only one add
            // button shows. Slot 5 has no container after it.
            ImageLoader.with(this).load(R.drawable.ic_tianjiatupian).into(mIvAfb5);
            mIvAfbCancel5.setVisibility(View.GONE);
        }else if(count == MAX_IMAGE_COUNT -1) {
            ImageLoader.with(this).load(R.drawable.ic_tianjiatupian).into(mIvAfb4);
            mIvAfbCancel4.setVisibility(View.GONE);
            mRlAfbIv5.setVisibility(View.INVISIBLE);
        }else if(count == MAX_IMAGE_COUNT -2) {
            ImageLoader.with(this).load(R.drawable.ic_tianjiatupian).into(mIvAfb3);
            mIvAfbCancel3.setVisibility(View.GONE);
            mRlAfbIv4.setVisibility(View.INVISIBLE);
        }else if(count == MAX_IMAGE_COUNT -3) {
            ImageLoader.with(this).load(R.drawable.ic_tianjiatupian).into(mIvAfb2);
            mIvAfbCancel2.setVisibility(View.GONE);
            mRlAfbIv3.setVisibility(View.INVISIBLE);
        }else if(count == MAX_IMAGE_COUNT -4) {
            ImageLoader.with(this).load(R.drawable.ic_tianjiatupian).into(mIvAfb1);
            mIvAfbCancel1.setVisibility(View.GONE);
            mRlAfbIv2.setVisibility(View.INVISIBLE);
        }

        //重新加载图片显示
        for (int i = 0; i < imagePaths.length; i++) {
            // Draws the remaining images into their shifted positions with getImageView, which
            // uses the same 0-based index as the arrays.
            if(!TextUtils.isEmpty(imagePaths[i])){
                ImageLoader.with(this).load(imagePaths[i]).into(getImageView(i));
            }
        }
    }

    private void requestPickPermission() {
        // Asks for the camera and external storage write permissions together, and the photo
        // dialog opens only when both are granted.
        XXPermissions.with(this)
                .permission(Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (all) {
                            // The dialog is created once, with this activity as its listener, and
                            // reused on later taps. It is shown anchored to the character counter
                            // view.
                            if (photoDialog == null) {
                                photoDialog = new TakePhotoDialog(FeedbackActivity.this);
                                photoDialog.setListener(FeedbackActivity.this);
                            }
                            photoDialog.show(mTvAfbCurrentText);

                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // Permanent denial sends the user to the app's permission settings,
                        // because asking again would not show a prompt.
                        if (never) {
                            toast( "被永久拒绝授权，请手动授予权限");
                            XXPermissions.gotoPermissionSettings(FeedbackActivity.this);
                        } else {
                            toast( "获取权限失败");
                        }
                    }
                });
    }

    @Override
    public void onTakePhoto() {
        // Starts the camera capture with request code 101, which is the code onActivityResult
        // uploads.
        EasyPhotos.createCamera(this)
                .setFileProviderAuthority("com.shengjue.dqbh.provider") // 必须设置FileProvider的Authority
                .start(101);
    }

    //启动拍图
    private void launchCamera(String path) {
        try {

            // Creates a MediaStore image entry for the given file path, and the camera app is told
            // to write into the Uri it returns. If the insert gives back null, no output extra is
            // set. The result comes back under REQUEST_CAMERA, and any exception is only printed.
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            contentValues.put(MediaStore.Images.Media.DATA, path);
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (uri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            }

            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onGallery() {
        // Starts the album picker with request code 101, the same code the camera capture uses.
        EasyPhotos.createAlbum(this,false, EasyPhotosConfig.getImageEngine())
                .start(101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The loading dialog is shown and OssUploader initialized before the result code is
        // checked. A cancelled result hides the dialog again, and an OK result with code 101
        // leaves it up for the upload callback to hide.
        showLoading("上传中");
        //初始化oss
        OssUploader.init(getApplicationContext());
        if (resultCode == RESULT_OK) {
            //easy_photos
            if (requestCode == 101) {
                // Only the first returned photo is used, and its file path and name are passed to
                // the uploader.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);

                OssUploader.upload(resultPhotos.get(0).path, resultPhotos.get(0).name, createUploadCallback());
            }
        } else if (resultCode == RESULT_CANCELED) {
            hideLoading();
        }
    }

    private UploadCallback createUploadCallback(){
        // Wraps both outcomes in runOnUiThread because they touch views and the loading dialog.
        return new UploadCallback() {
            @Override
            public void onSuccess(String url) {
                // 图片刷新要在主线程中操作
                FeedbackActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The slot is drawn first, and then the URL is stored at currentIndex-1 in
                        // both arrays. imagePaths holds the remote URL too, and removeImage
                        // redraws from it.
                        showImage(url);
                        imageUrls[currentIndex-1] = url;
                        imagePaths[currentIndex-1] = url;
                        hideLoading();
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // On failure the loading dialog is closed and the user told. The slot keeps
                // whatever it showed before.
                runOnUiThread(() -> {
                    hideLoading();
                    toast("上传失败");
                });
            }
        };
    }

    private void showImage(String url){
        // For slot n this makes its image and cancel icon visible and reveals container n+1 so the
        // next add button appears, then loads the URL into the slot. For example, a first upload
        // into slot 1 shows cancel 1 and opens slot 2. Slot 5 has no next container.
        switch(currentIndex){
            case 1:
                if(mIvAfb1.getVisibility()!=View.VISIBLE) mIvAfb1.setVisibility(View.VISIBLE);
                if(mIvAfbCancel1.getVisibility()!=View.VISIBLE) mIvAfbCancel1.setVisibility(View.VISIBLE);
                if(mRlAfbIv2.getVisibility()!=View.VISIBLE) mRlAfbIv2.setVisibility(View.VISIBLE);
                ImageLoader.with(this).load(url).into(mIvAfb1);
                break;
            case 2:
                if(mIvAfb2.getVisibility()!=View.VISIBLE) mIvAfb2.setVisibility(View.VISIBLE);
                if(mIvAfbCancel2.getVisibility()!=View.VISIBLE) mIvAfbCancel2.setVisibility(View.VISIBLE);
                if(mRlAfbIv3.getVisibility()!=View.VISIBLE) mRlAfbIv3.setVisibility(View.VISIBLE);
                ImageLoader.with(this).load(url).into(mIvAfb2);
                break;
            case 3:
                if(mIvAfb3.getVisibility()!=View.VISIBLE) mIvAfb3.setVisibility(View.VISIBLE);
                if(mIvAfbCancel3.getVisibility()!=View.VISIBLE) mIvAfbCancel3.setVisibility(View.VISIBLE);
                if(mRlAfbIv4.getVisibility()!=View.VISIBLE) mRlAfbIv4.setVisibility(View.VISIBLE);
                ImageLoader.with(this).load(url).into(mIvAfb3);
                break;
            case 4:
                if(mIvAfb4.getVisibility()!=View.VISIBLE) mIvAfb4.setVisibility(View.VISIBLE);
                if(mIvAfbCancel4.getVisibility()!=View.VISIBLE) mIvAfbCancel4.setVisibility(View.VISIBLE);
                if(mRlAfbIv5.getVisibility()!=View.VISIBLE) mRlAfbIv5.setVisibility(View.VISIBLE);
                ImageLoader.with(this).load(url).into(mIvAfb4);
                break;
            case 5:
                if(mIvAfb5.getVisibility()!=View.VISIBLE) mIvAfb5.setVisibility(View.VISIBLE);
                if(mIvAfbCancel5.getVisibility()!=View.VISIBLE) mIvAfbCancel5.setVisibility(View.VISIBLE);
                ImageLoader.with(this).load(url).into(mIvAfb5);
                break;
        }
    }

}
